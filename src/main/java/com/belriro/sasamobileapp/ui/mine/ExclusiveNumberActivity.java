/*
 * Lets a user look up and then bind an exclusive number, showing one of four panels at a time:
 * entry, verification result, existing binding and bind success. initData picks the starting
 * panel: if the current user already has a clerk number, it shows the binding panel, otherwise the
 * entry panel. The submit button sends the typed code with action ONE and, on success, shows the
 * result panel with the code and value the server returns. The bind button sends the clerkCode
 * field with action TWO and then shows the success panel. clerkCode is the state the steps share,
 * so submit must run before bind on the entry path.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.User;
import com.gartenix.business.request.ClerkBindSubmitRequestQuery;
import com.gartenix.business.response.ClerkBindSubmitResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;

/**
 * 专属号页面
 */

@ContentView(R.layout.activity_exclusive_number)
public class ExclusiveNumberActivity extends BaseActivity {


    @BindView(R.id.exclusive_number_sumber_layout)
    public LinearLayout exclusive_number_sumber_layout;

    @BindView(R.id.exclusive_number_result_layout)
    public LinearLayout exclusive_number_result_layout;

    @BindView(R.id.exclusive_number_binding_layout)
    public LinearLayout exclusive_number_binding_layout;

    @BindView(R.id.exclusive_number_succ_layout)
    public LinearLayout exclusive_number_succ_layout;

    @BindView(R.id.exclusive_number_edit)
    public EditText exclusive_number_edit;

    @BindView(R.id.ll_zhuanshuhao)
    public LinearLayout ll_zhuanshuhao;

    @BindView(R.id.submit_button)
    public Button submit_button;

    @BindView(R.id.bandin_button)
    public Button bandin_button;

    @BindView(R.id.exclusive_number_text)
    public TextView exclusive_number_text;

    @BindView(R.id.binding_name)
    public TextView binding_name;

    @BindView(R.id.binding_name2)
    public TextView binding_name2;

    @BindView(R.id.binding_name3)
    public TextView binding_name3;

    @BindView(R.id.exclusive_number_succ_text)
    public TextView exclusive_number_succ_text;

    @BindView(R.id.exclusive_number_succ_text2)
    public TextView exclusive_number_succ_text2;

    @BindView(R.id.tv_gongxi)
    public TextView tv_gongxi;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Cached by initData from getCurrentUser and read again there to fill the binding panel.
     */
    private User user;
    /**
     * Shared between initData, submitClerkCode and bindClerkCode; bind sends whatever this holds
     * when it is clicked.
     */
    private String clerkCode;

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        exclusive_number_sumber_layout.setVisibility(View.VISIBLE);
        user = getCurrentUser();
        // A user whose id is not positive leaves clerkCode null, so the entry panel is shown.
        if (user!=null && user.getId()>0L){
            clerkCode = user.getClerkNum();
        }
        // Read from preferences with a default of 0L and used only as the analytics identifier, so
        // a missing key is tracked as "0".
        long currentUserId = PreferenceHelper.getLong2(ExclusiveNumberActivity.this, "userId", 0L);
        // Both buttons are wired before a panel is chosen, so they respond whichever branch runs.
        setListeners();
        // On the first call clerkCode can be non-empty only through the assignment above, so user
        // is non-null here; an empty clerk number such as "" takes the entry branch instead.
        if (clerkCode!=null && clerkCode.length()>0){
            setTitle("专属绑定");
            AnalyticsTracker.trackAction(String.valueOf(currentUserId),"专属绑定");
            exclusive_number_sumber_layout.setVisibility(View.GONE);
            exclusive_number_result_layout.setVisibility(View.GONE);
            exclusive_number_succ_layout.setVisibility(View.GONE);
            binding_name3.setText(user.getClerkName());
            exclusive_number_succ_text2.setText(user.getClerkNum());
            exclusive_number_binding_layout.setVisibility(View.VISIBLE);
        }else {
            setTitle("确认资料");
            AnalyticsTracker.trackAction(String.valueOf(currentUserId),"确认资料");
            // Each branch sets all four panels, so exactly one is visible afterwards.
            exclusive_number_sumber_layout.setVisibility(View.VISIBLE);
            exclusive_number_result_layout.setVisibility(View.GONE);
            exclusive_number_succ_layout.setVisibility(View.GONE);
            exclusive_number_binding_layout.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitClerkCode();
            }
        });
        bandin_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindClerkCode();
            }
        });
    }

    /**
     * 提交验证专属号
     */
    private void submitClerkCode() {
        // Assigned before the empty check, so an empty entry also replaces any code kept from an
        // earlier step.
        clerkCode = exclusive_number_edit.getText().toString();
        ClerkBindSubmitRequestQuery query = new ClerkBindSubmitRequestQuery();
        // ONE marks this as the verify request; bindClerkCode sends the same query type with TWO.
        query.setAction(AIIAction.ONE);
        if (!TextUtils.isEmpty(clerkCode)){
            query.setCode(clerkCode);
            // The cast in onSuccess assumes the response is a ClerkBindSubmitResponseQuery.
            App.getPostClient().send(query, new AIIResponse(ExclusiveNumberActivity.this,true) {
                @Override
                public void onSuccess(Object response, int what) {
                    handleVerifyResponse((ClerkBindSubmitResponseQuery) response,what);
                }

                // Shows the code and value returned by the server rather than the typed text, and
                // hides the other three panels.
                public void handleVerifyResponse(ClerkBindSubmitResponseQuery response,int what){
                    LogUtil.d("验证专属号ok");
                    exclusive_number_sumber_layout.setVisibility(View.GONE);
                    exclusive_number_succ_layout.setVisibility(View.GONE);
                    exclusive_number_binding_layout.setVisibility(View.GONE);
                    setTitle("确认资料");
                    exclusive_number_text.setText(response.getCode());
                    binding_name.setText(response.getValue());
                    exclusive_number_result_layout.setVisibility(View.VISIBLE);
                }

            });
        }else {
            // Empty input sends no request and leaves the panels as they were.
            AppUtils.showToast("专属号不能为空");
        }
    }

    /**
     * 绑定专属号
     */
    private void bindClerkCode() {
        // The code comes from the clerkCode field, not the edit box, so text changed after
        // verification is not sent.
        ClerkBindSubmitRequestQuery query = new ClerkBindSubmitRequestQuery();
        query.setAction(AIIAction.TWO);
        query.setCode(clerkCode);
        App.getPostClient().send(query, new AIIResponse(ExclusiveNumberActivity.this,true) {
            @Override
            public void onSuccess(Object response, int what) {
                handleBindResponse((ClerkBindSubmitResponseQuery) response,what);
            }

            // Hides the other panels and shows the success panel filled from the server response.
            public void handleBindResponse(ClerkBindSubmitResponseQuery response,int what){
                LogUtil.d("绑定专属号ok");
                exclusive_number_sumber_layout.setVisibility(View.GONE);
                exclusive_number_result_layout.setVisibility(View.GONE);
                exclusive_number_binding_layout.setVisibility(View.GONE);
                setTitle("完成绑定");
                exclusive_number_succ_text.setText(response.getCode());
                binding_name2.setText(response.getValue());
                exclusive_number_succ_layout.setVisibility(View.VISIBLE);
            }

        });
    }
}
