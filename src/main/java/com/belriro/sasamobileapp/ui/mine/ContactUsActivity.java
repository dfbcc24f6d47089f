/*
 * Runs a contact form screen. Three chained pickers choose a channel, a topic and a category. A
 * form collects name, salutation, email, order number, address and message, and a submit button
 * posts them as one feedback query. initData fills the option lists before any popup is built,
 * then wires the popups and clicks. Picking a higher level resets the texts below it, and the
 * category popup is rebuilt from optionMenu each time a topic is picked. Long-pressing either
 * phone number opens a dialog that copies it to the clipboard.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.gartenix.business.request.FeedbackRequestQuery;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.ToastUtil;
import com.gartenix.widget.linkageview.OptionPopupWindow;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.Validator;
import com.belriro.sasamobileapp.inject.ContentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_contact_us)
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.item_one_layout)
    public LinearLayout item_one_layout;
    @BindView(R.id.item_one_txt)
    public TextView item_one_txt;
    @BindView(R.id.item_two_layout)
    public LinearLayout item_two_layout;
    @BindView(R.id.item_two_txt)
    public TextView item_two_txt;
    @BindView(R.id.item_three_layout)
    public LinearLayout item_three_layout;
    @BindView(R.id.item_three_txt)
    public TextView item_three_txt;
    @BindView(R.id.web_view)
    public WebView web_view;

    @BindView(R.id.user_info_layout)
    public LinearLayout user_info_layout;
    @BindView(R.id.surname_edit)
    public EditText surname_edit;
    @BindView(R.id.name_edit)
    public EditText name_edit;
    @BindView(R.id.ll_appellation)
    public LinearLayout ll_appellation;
    @BindView(R.id.sex_txt)
    public TextView sex_txt;
    @BindView(R.id.email_edit)
    public EditText email_edit;
    @BindView(R.id.address_edit)
    public EditText address_edit;
    @BindView(R.id.order_no_edit)
    public EditText order_no_edit;
    @BindView(R.id.content_edit)
    public EditText content_edit;


    @BindView(R.id.submit_button)
    public Button submit_button;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * 联系我们电话
     */
    @BindView(R.id.cantact_phone1)
    public TextView cantact_phone1;
    @BindView(R.id.cantact_phone2)
    public TextView cantact_phone2;

    /**
     * Popups for channel, topic and category; the category one stays null until a topic is picked,
     * because initItemThreePickerView runs only from the topic listener.
     */
    private OptionPopupWindow itemOnePickerView, itemTwoPickerView, itemThreePickerView;
    /**
     * Channel entries; only entry 0 shows the topic and category rows.
     */
    private List<String> itemOneList = new ArrayList<>();
    private List<String> itemTwoList = new ArrayList<>();
    /**
     * Replaced by the list from optionMenu on each topic pick before its popup is built, so this
     * initial empty list is never shown.
     */
    private List<String> itemThreeList = new ArrayList<>();
    /**
     * Maps each topic string to its categories; keys must match the itemTwoList entries exactly,
     * since the topic listener looks up by the picked text.
     */
    private HashMap<String, List<String>> optionMenu = new HashMap<>();

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; each long press
     * replaces it with a new dialog.
     */
    private AlertDialog copyDialog;

    @Override
    protected void initData() {
        // Order matters: the option lists must be filled before the popups that are built from
        // them.
        initOptionData();
        setupToolbar();
        initItemOnePickerView();
        initItemTwoPickerView();
        initSexPickerView();
        initClickListener();

        // Reports the visit under the stored userId, which falls back to 0 when none is saved.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0L).longValue()), "联系我们");
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    /**
     * Hides the keyboard for every text field, as the code does not track which one has focus;
     * called before each popup opens and on pause.
     */
    private void hideKeyboard() {
        AppUtils.hideKeyboard(surname_edit, getApplicationContext());
        AppUtils.hideKeyboard(name_edit, getApplicationContext());
        AppUtils.hideKeyboard(email_edit, getApplicationContext());
        AppUtils.hideKeyboard(address_edit, getApplicationContext());
        AppUtils.hideKeyboard(order_no_edit, getApplicationContext());
        AppUtils.hideKeyboard(content_edit, getApplicationContext());
    }

    /**
     * Fills the channel and topic lists and one category list per topic; each of the six topics in
     * itemTwoList has a key here, so the topic listener always finds a list.
     */
    private void initOptionData() {
        itemOneList.add("Sasa.com网上商店");
        itemOneList.add("莎莎店铺零售服务查询");
        itemOneList.add("莎莎批发服务查询");

        itemTwoList.add("网上订购及售后服务");
        itemTwoList.add("贵宾会员事宜");
        itemTwoList.add("一般账户事宜");
        itemTwoList.add("产品查询");
        itemTwoList.add("推广优惠查询");
        itemTwoList.add("其他");

        List<String> options = new ArrayList<>();
        options.add("修改订单");
        options.add("取消订单");
        options.add("运费");
        options.add("配送方式");
        options.add("订单追踪");
        options.add("付款查询");
        options.add("产品退换");
        options.add("其他");
        optionMenu.put("网上订购及售后服务", options);

        options = new ArrayList<>();
        options.add("贵宾会员优惠");
        options.add("申请方法");
        options.add("批核時間");
        options.add("补发卡申请");
        options.add("其他");
        optionMenu.put("贵宾会员事宜", options);

        options = new ArrayList<>();
        options.add("忘记密码");
        options.add("查询积分");
        options.add("我的账户");
        options.add("其他");
        optionMenu.put("一般账户事宜", options);

        options = new ArrayList<>();
        options.add("有效日期");
        options.add("产品资料");
        options.add("产品库存");
        options.add("产品品质");
        options.add("其他");
        optionMenu.put("产品查询", options);

        options = new ArrayList<>();
        options.add("最新推广优惠");
        options.add("其他");
        optionMenu.put("推广优惠查询", options);

        options = new ArrayList<>();
        options.add("技术支援");
        options.add("赞赏");
        options.add("投诉");
        options.add("其他");
        optionMenu.put("其他", options);
    }

    private void setupToolbar() {
        setupToolbar(toolbar);
        setTitle("联络我们");
        // The user info block starts hidden and is shown only by the picker listeners.
        user_info_layout.setVisibility(View.GONE);
    }

    /**
     * Builds the channel popup; a pick writes the choice in dark text and resets topic and
     * category to their grey placeholder prompts, so stale lower choices are not submitted.
     */
    private void initItemOnePickerView() {
        itemOnePickerView = new OptionPopupHelper().createPopup(this, itemOneList, new OnOptionSelectedListener() {
            @Override
            public void onSelected(String oneStr) {
                item_one_txt.setText(oneStr);
                item_one_txt.setTextColor(Color.parseColor("#333333"));

                item_two_txt.setText("请选择查询主题");
                item_two_txt.setTextColor(Color.parseColor("#888888"));

                item_three_txt.setText("请选择查询分类");
                item_three_txt.setTextColor(Color.parseColor("#888888"));

                // Only the first channel shows the topic and category rows; any other channel
                // hides them.
                if (item_one_txt.getText().toString().equals(itemOneList.get(0))) {
                    item_two_layout.setVisibility(View.VISIBLE);
                    item_three_layout.setVisibility(View.VISIBLE);
                } else {
                    item_two_layout.setVisibility(View.GONE);
                    item_three_layout.setVisibility(View.GONE);
                }
                // For that same first entry the user info stays hidden until a category is picked,
                // while any other channel shows it at once.
                if ("Sasa.com网上商店".equals(oneStr)) {
                    user_info_layout.setVisibility(View.GONE);
                } else {
                    user_info_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Restores full background alpha when the popup closes, undoing the 0.7 set when it
        // opened.
        itemOnePickerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                itemOnePickerView.setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Builds the topic popup; picking a topic clears the category, hides the user info again and
     * rebuilds the category popup for that topic.
     */
    private void initItemTwoPickerView() {
        itemTwoPickerView = new OptionPopupHelper().createPopup(this, itemTwoList, new OnOptionSelectedListener() {
            @Override
            public void onSelected(String tx) {
                item_two_txt.setText(tx);
                item_two_txt.setTextColor(Color.parseColor("#333333"));

                item_three_txt.setText("请选择查询分类");
                item_three_txt.setTextColor(Color.parseColor("#888888"));

                // the category popup is rebuilt with the categories of the chosen topic
                itemThreeList = optionMenu.get(tx);
                // Stays hidden until a category is chosen, so on the first channel the form
                // appears only after all three levels are picked.
                user_info_layout.setVisibility(View.GONE);
                // Recreates the popup over the new itemThreeList; the earlier popup object is
                // simply replaced.
                initItemThreePickerView();
            }
        });

        itemTwoPickerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                itemTwoPickerView.setBackgroundAlpha(1f);
            }
        });


    }


    /**
     * Builds the category popup over the current itemThreeList; a pick shows the user info block,
     * which completes the channel, topic and category path.
     */
    private void initItemThreePickerView() {
        itemThreePickerView = new OptionPopupHelper().createPopup(this, itemThreeList, new OnOptionSelectedListener() {
            @Override
            public void onSelected(String tx) {
                item_three_txt.setText(tx);
                item_three_txt.setTextColor(Color.parseColor("#333333"));
                user_info_layout.setVisibility(View.VISIBLE);
            }
        });

        itemThreePickerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                itemThreePickerView.setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Builds the salutation popup as a local, since only the ll_appellation click and its own
     * dismiss listener use it; the picked text goes into sex_txt and is submitted as is.
     */
    private void initSexPickerView() {
        List<String> sexOptions = new ArrayList<>();
        sexOptions.add("女士");
        sexOptions.add("先生");


        final OptionPopupWindow sexPickerView = new OptionPopupHelper().createPopup(this, sexOptions, new OnOptionSelectedListener() {
            @Override
            public void onSelected(String tx) {
                sex_txt.setText(tx);
            }
        });

        sexPickerView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sexPickerView.setBackgroundAlpha(1f);
            }
        });
        ll_appellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                sexPickerView.setBackgroundAlpha(.7f);
                sexPickerView.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Wires the submit button, the three picker rows and the long press on both phone numbers.
     */
    private void initClickListener() {

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FeedbackRequestQuery query = new FeedbackRequestQuery();
                String email = email_edit.getText().toString().trim();

                // Builds the title by joining the non-placeholder levels with hyphens; for example
                // channel 0 with topic 产品查询 and category 产品库存 gives Sasa.com网上商店-产品查询-产品库存, and
                // any other channel alone gives just its own text.
                String firstOption = item_one_txt.getText().toString().trim();
                String secondOption = "";
                String thirdOption = "";

                // A level counts only when its text view is visible and no longer shows its
                // placeholder prompt.
                if (item_two_txt.getVisibility() == View.VISIBLE) {
                    if (!"请选择查询主题".equals(item_two_txt.getText().toString().trim()))
                        secondOption = item_two_txt.getText().toString().trim();
                }
                if (item_three_txt.getVisibility() == View.VISIBLE) {
                    if (!"请选择查询分类".equals(item_three_txt.getText().toString().trim()))
                        thirdOption = item_three_txt.getText().toString().trim();
                }

                if (secondOption.length() > 0)
                    firstOption += "-" + secondOption;
                if (thirdOption.length() > 0)
                    firstOption += "-" + thirdOption;

                query.setTitle(firstOption);
                String surname = surname_edit.getText().toString().trim();
                String name = name_edit.getText().toString().trim();
                String temp = "";

                // Checks run in the order surname, name, email, content; the first empty one shows
                // a toast and returns without sending.
                if (surname == null || surname.length() <= 0) {
                    AppUtils.showToast("请先输入您的姓氏");
                    return;
                }
                temp += surname;
                if (name == null || name.length() <= 0) {
                    AppUtils.showToast("请先输入您的名字");
                    return;
                }
                // Surname and given name are joined with no separator, so surname A and name B are
                // sent as AB.
                temp += name;

                // An empty email fails before Validator.isEmail is called; a non-empty one must
                // also pass that check.
                if (email == null || email.length() <= 0 || !Validator.isEmail(email)) {
                    AppUtils.showToast("请先正确填写邮箱");
                    return;
                }
                query.setEmail(email);
                query.setName(temp);
                query.setSex(sex_txt.getText().toString().trim());
                String order = order_no_edit.getText().toString().trim();
                // The order number and address are optional and are sent as empty strings when
                // blank.
                if (order == null || order.length() <= 0) {
                    query.setOrderId("");
                } else {
                    query.setOrderId(order);
                }

                String content = content_edit.getText().toString().trim();
                if (content == null || content.length() <= 0) {
                    AppUtils.showToast("请先填写您的查询内容或意见");
                    return;
                }
                query.setContent(content);

                String address = address_edit.getText().toString().trim();
                if (address == null || address.length() <= 0) {
                    query.setAddress("");
                } else {
                    query.setAddress(address);
                }

                // Posts the query through the app-wide post client, with a callback bound to this
                // activity.
                App.getPostClient().send(query, new AIIResponse(ContactUsActivity.this, true) {
                    @Override
                    public void onSuccess(Object response, int what) {
                        handleResponse((ResponseQuery) response, what);
                    }

                    // Status 0 means accepted: it shows a toast, dismisses the loading dialog and
                    // closes the screen; any other status shows a failure toast and leaves the
                    // form filled for another try.
                    public void handleResponse(ResponseQuery response, int what) {
                        super.onSuccess(response, what);
                        if (response.getStatus() == 0) {
                            AppUtils.showToast("提交成功");
                            dismissLoadingDialog();
                            ContactUsActivity.this.finish();
                        } else {
                            AppUtils.showToast("提交失败");
                        }

                    }

                    // Network failures and service errors go only to the base callback's handling.
                    @Override
                    public void onFailure(String msg, int what) {
                        super.onFailure(msg, what);
                    }

                    @Override
                    public void onServiceError(String msg, int errorCode, int what) {
                        super.onServiceError(msg, errorCode, what);
                    }
                });


            }
        });

        // Each picker row hides the keyboard, dims the background to 0.7 and opens its popup from
        // the bottom of the screen.
        item_one_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                itemOnePickerView.setBackgroundAlpha(.7f);
                itemOnePickerView.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        item_two_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                itemTwoPickerView.setBackgroundAlpha(.7f);
                itemTwoPickerView.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        item_three_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Until a topic replaces the placeholder text, itemThreePickerView has not been
                // built, so the user gets a toast asking for a topic instead of the popup.
                if (!"请选择查询主题".equals(item_two_txt.getText().toString().trim())) {
                    hideKeyboard();
                    itemThreePickerView.setBackgroundAlpha(.7f);
                    itemThreePickerView.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                } else {
                    AppUtils.showToast("请先选择查询主题");
                }
            }
        });

        // Returning true consumes the long press, so no normal click follows it.
        cantact_phone1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPhoneDialog(cantact_phone1);
                return true;
            }
        });

        cantact_phone2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPhoneDialog(cantact_phone2);
                return true;
            }
        });
    }

    /**
     * Shows a dialog titled with the number; the positive button copies the text the view holds at
     * that moment, and the negative one only closes the dialog.
     */
    private void showCopyPhoneDialog(final TextView textView) {
        copyDialog = new AlertDialog.Builder(this)
                .setTitle("复制电话:" + textView.getText().toString())
                .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        copyDialog.dismiss();
                        copyToClipboard(textView.getText().toString());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        copyDialog.dismiss();
                    }
                }).create();
        copyDialog.show();
    }

    /**
     * Puts data on the system clipboard as plain text and confirms with a toast.
     */
    public void copyToClipboard(String data) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("友盟token", data);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.show(this, "复制成功");
    }
}
