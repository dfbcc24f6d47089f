/*
 * Builds an after-sales request screen: initData wires the toolbar, two bottom popup pickers that
 * write their choice into tv_classify_query and explain_txt, and one selectable image row added to
 * product_layout, then logs an analytics action. The bound view fields are filled by the generated
 * binding before initData uses them. Typing in description_txt drives two callbacks that enable
 * the submit button and update a remaining-character counter against maxLength. Both edit fields
 * lose the keyboard when a picker opens and when the screen pauses.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.gartenix.widget.linkageview.SinglePickerWindow;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_apply_for_after_sales)
public class ApplyForAfterSalesActivity extends BaseActivity {

    /**
     * Character budget for the description counter; the counter shows 200 minus the current text
     * length.
     */
    private final int maxLength = 200;
    private LayoutInflater inflater;
    /**
     * Selection state of the image row; it starts false and is flipped by each tap on that row.
     */
    private boolean imageChecked = false;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_classify_query)
    public TextView tv_classify_query;

    @BindView(R.id.explain_txt)
    public TextView explain_txt;

    @BindView(R.id.email_text)
    public EditText email_text;

    @BindView(R.id.description_txt)
    public EditText description_txt;

    @BindView(R.id.lable_txt)
    public TextView lable_txt;

    @BindView(R.id.btn_after_sales_submit)
    public Button btn_after_sales_submit;

    @BindView(R.id.product_layout)
    public LinearLayout product_layout;

    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("历史订单");

        setupClassifyPicker();
        setupExplainPicker();
        addSelectImageItem();
        setupPlaceholder();

        // The user id is read from preferences under "userId" with 0 passed as the fallback, then
        // turned into its decimal string for the tracker.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0l).longValue()), "历史订单");

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the soft keyboard for both edit fields whenever the screen leaves the foreground.
        AppUtils.hideKeyboard(email_text, getApplicationContext());
        AppUtils.hideKeyboard(description_txt, getApplicationContext());
    }

    private void addSelectImageItem(){
        inflater = getWindow().getLayoutInflater();
        // Inflated without a parent and appended to product_layout at the end, so each call adds
        // one more row.
        final View view = inflater.inflate(R.layout.item_apply_for_after_sales, null);

        LinearLayout select_img_layout = (LinearLayout)view.findViewById(R.id.select_img_layout);
        final ImageView checkIcon = (ImageView)view.findViewById(R.id.select_icon_img);
        // Toggles the check icon on each tap
        select_img_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is true the icon becomes sasa_check_select_icon and the flag turns
                // false; otherwise the icon becomes sasa_check_icon and the flag turns true.
                if (imageChecked) {
                    checkIcon.setImageResource(R.drawable.sasa_check_select_icon);
                    imageChecked = false;
                } else {
                    checkIcon.setImageResource(R.drawable.sasa_check_icon);
                    imageChecked = true;
                }
            }
        });
        product_layout.addView(view);
    }

    private void setupPlaceholder() {
    }

    private void setupClassifyPicker() {

        List<String> mData = new ArrayList<>();
        mData.add("产品部分损坏");
        mData.add("产品部分损坏");
        mData.add("产品部分损坏");

        // One picker instance is built here and reused for every tap; a selection writes the
        // chosen string into tv_classify_query.
        final SinglePickerWindow picker = new SinglePickerHelper().createPicker(this, mData, new OnSingleSelectedListener() {
            @Override
            public void onSelected(String data) {
                tv_classify_query.setText(data);
            }
        });

        // Restore the background when the picker closes
        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                picker.setBackgroundAlpha(1F);
            }
        });

        tv_classify_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields drop the keyboard before the picker opens at the bottom of the
                // window.
                AppUtils.hideKeyboard(email_text, getApplicationContext());
                AppUtils.hideKeyboard(description_txt, getApplicationContext());

                // Dim the background while the picker is shown
                picker.setBackgroundAlpha(0.7f);
                picker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void setupExplainPicker() {

        List<String> mData = new ArrayList<>();
        mData.add("申诉要求");
        mData.add("申诉要求");
        mData.add("申诉要求");

        // Built the same way as the classify picker, but its selection goes into explain_txt.
        final SinglePickerWindow picker = new SinglePickerHelper().createPicker(this, mData, new OnSingleSelectedListener() {
            @Override
            public void onSelected(String data) {
                explain_txt.setText(data);
            }
        });

        // Puts the alpha back to 1 after the 0.7 set on open, whichever way the picker closes.
        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                picker.setBackgroundAlpha(1F);
            }
        });
        explain_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(email_text, getApplicationContext());
                AppUtils.hideKeyboard(description_txt, getApplicationContext());

                picker.setBackgroundAlpha(0.7f);
                picker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
    }


    @OnTextChanged(R.id.description_txt)
    public void afterTextChanged(Editable s) {
        // The submit button state depends only on the description text: any non-empty text enables
        // it, and clearing it disables the button again.
        if (!TextUtils.isEmpty(s.toString())) {
            btn_after_sales_submit.setEnabled(true);
        } else {
            btn_after_sales_submit.setEnabled(false);
        }
    }

    // Shows how many characters are still allowed
    @OnTextChanged(R.id.description_txt)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: 15 characters typed shows "185"; text longer than 200 gives a negative number,
        // as nothing here caps it.
        lable_txt.setText((maxLength - s.length()) + "");
    }
}
