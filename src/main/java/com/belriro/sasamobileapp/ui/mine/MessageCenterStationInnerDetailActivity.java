/*
 * Shows one in-box message passed in through the intent and lets the user delete it. initData sets
 * up the toolbar, then the delete icon, then fills the title, time and HTML body from the Message
 * extra. Tapping the icon opens a confirm dialog. Confirming sends a delete request for the
 * message id, and a reply with status 0 returns RESULT_OK to the caller and closes the screen.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.model.Message;
import com.gartenix.business.request.DeleteActionRequestQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.CircleDialog;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.inject.ContentView;

/**
 * 消息中心站内信详情界面
 */

@ContentView(value = R.layout.activity_message_center_station_inner_detail)
public class MessageCenterStationInnerDetailActivity extends BaseActivity {


    /**
     * Message read from the intent extra "Message" in bindMessageData; the delete confirm reads
     * its id later, so it has to be set before the dialog can be confirmed.
     */
    private Message message;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    //标题
    @BindView(R.id.title_txt)
    public TextView title_txt;

    //时间
    @BindView(R.id.time_txt)
    public TextView time_txt;

    //内容
    @BindView(R.id.content_txt)
    public TextView content_txt;

    //删除按钮
    @BindView(R.id.iv_head_right)
    public ImageView iv_head_right;




    @Override
    protected void initData() {
        setSupportActionBar(toolbar);
        setTitle("");
        setupDeleteButton();
        bindMessageData();
        // The user id falls back to 0 when none is stored.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l).longValue()), "消息中心-站内信详情");
    }

    // 设置删除按钮
    private void setupDeleteButton() {
        iv_head_right.setVisibility(View.VISIBLE);
        // The icon gets a 20dp square and is pinned to the right edge of the toolbar with a 12dp
        // right margin, all converted to pixels for this screen's density.
        Toolbar.LayoutParams layoutParams = new
                Toolbar.LayoutParams(ScreenUtil.dip2px(this, 20)
                , ScreenUtil.dip2px(this, 20));
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.setMargins(0, 0, ScreenUtil.dip2px(this, 12), 0);
        iv_head_right.setLayoutParams(layoutParams);
        iv_head_right.setBackgroundResource(R.drawable.btn_delete);
        iv_head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog("");
            }
        });
    }

    // 删除提示
    private void showDeleteDialog(String fileName) {
        CircleDialog dialog = new CircleDialog(this);
        dialog.setTitleText(fileName);
        dialog.show();
        dialog.setupWindow();
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request is sent, without waiting for the
                // reply; the screen itself closes only later, in the response handler.
                deleteMessage(message.getId());
                AppUtils.showToast("");
                dialog.dismiss();
            }
        });

        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //绑定数据
    private void bindMessageData(){

        //获取传递过来的消息
        if(getIntent().getParcelableExtra("Message")!=null){
            message = getIntent().getParcelableExtra("Message");
        }
        title_txt.setText(message.getTitle());
        time_txt.setText(message.getTime());
        String comment = message.getComment();
        // The comment is rendered as HTML markup, so tags in it style the text rather than showing
        // up literally.
        content_txt.setText(Html.fromHtml(comment));
    }

    /**
     * 删除消息
     */
    private void deleteMessage(long messageId) {
        DeleteActionRequestQuery query = new DeleteActionRequestQuery();
        // The request carries the action constant and the message id; the callback below handles
        // the server reply asynchronously.
        query.setAction(AIIAction.NIGHT);
        query.setId(messageId);
        App.getPostClient().send(query, new AIIResponse(this, false) {

            @Override
            public void onSuccess(Object response, int what) {
                this.handleDeleteResponse((ResponseQuery) response, what);
            }

            public void handleDeleteResponse(ResponseQuery response, int what) {

                // Status 0 counts as success. Any other status does nothing, which leaves the
                // screen open with the message still shown.
                if (response.getStatus() == 0) {
                    LogUtil.d("");
                    AppUtils.showToast("");
                    dismissLoadingDialog();
                    // RESULT_OK tells the launching activity that the message was removed, before
                    // this screen finishes.
                    MessageCenterStationInnerDetailActivity.this.setResult(RESULT_OK);
                    MessageCenterStationInnerDetailActivity.this.finish();
                }
            }
        });
    }
}
