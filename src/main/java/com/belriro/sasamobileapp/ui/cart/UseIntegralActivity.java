/*
 * Lets the user choose how many loyalty points to spend on an order and sends that choice to the
 * server. initData reads the point rules and any earlier choice from the launching intent, loads
 * the locally stored user, fills the views, then asks the server for fresh user details, which
 * replace the stored user and the shown balance. The text watcher and the use-all button keep the
 * entry field and the money field within the limits held in maxScore, loyalty and rate. Confirming
 * sends the count; on a zero status the result is posted on the default EventBus as a
 * "useIntegral" event and the page closes, while dismissing the error dialog triggers another
 * user-details refresh.
 */
package com.belriro.sasamobileapp.ui.cart;

import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartenix.business.model.User;
import com.gartenix.business.request.QueryRequestQuery;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.response.DeliveryModeResponseQuery;
import com.gartenix.business.response.QueryResponseQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.CircleDialog;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.cart.entity.ExchangeIntegral;

import java.text.DecimalFormat;

/**
 * 使用积分页面
 */
@ContentView(R.layout.activity_use_integral)
public class UseIntegralActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.myintegral_txt)
    TextView myintegralTxt;
    @BindView(R.id.myintegral_price_txt)
    TextView myintegralPriceTxt;
    @BindView(R.id.order_max_price)
    TextView orderMaxPrice;
    @BindView(R.id.et_integral)
    EditText etIntegral;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_exchange_introduction)
    TextView tvExchangeIntroduction;
    private DeliveryModeResponseQuery integralInfo;//积分的基本信息
    private ExchangeIntegral exchangeIntegral;//兑换积分的信息
    private int maxScore;//用户最大可用积分
    private int loyalty;//用户现有积分
    private DecimalFormat priceFormat;//金额格式化
    private double rate;//积分现金兑换率
    private User user;//当前用户信息
    private String lastText;//上次输入的内容
    private CircleDialog errorDialog;//错误弹窗

    @Override
    protected void initData() {
        // Only a failure in analytics tracking is caught and logged; setup failures are not hidden.
        setupToolbar(toolbar);
        setTitle("使用积分");
        // This must run before initViews, which reads integralInfo, user and priceFormat as set
        // here.
        readIntentExtras();
        initViews();
        try {
            // 埋点统计
            AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(UseIntegralActivity.this, "userId", Long.valueOf(0L)).longValue()), "使用积分");
        } catch (Exception e) {
            LogUtil.i("demo_user", "使用积分页出错了！" + Log.getStackTraceString(e));
        }
        // The refresh is sent only after the views exist, because its success handler writes into
        // myintegralTxt and myintegralPriceTxt and uses rate from initViews.
        refreshUserDetails();
    }

    private void readIntentExtras() {
        integralInfo = this.getIntent().getParcelableExtra("useIntegral");
        // This extra may be absent; initViews checks it for null before restoring an earlier
        // choice.
        exchangeIntegral = this.getIntent().getParcelableExtra("exchangeIngegral");
        LogUtil.i("demo_user", "integralInfo:" + integralInfo.toString() + "exchangeIngegral:" + exchangeIntegral);
        // "0.##" keeps at most two decimals; e.g. 1234 points at rate 0.01 is 12.34, shown as
        // "12.34".
        priceFormat = new DecimalFormat("0.##");
        maxScore = integralInfo.getMaxSureScore();
        // A negative maximum is raised to 0, e.g. -5 becomes 0, so later checks only need to
        // handle zero and positive values.
        maxScore = maxScore < 0 ? 0 : maxScore;
        try {
            // Takes the first stored User row; an exception is only printed, which leaves user as
            // it was.
            user = App.getDbManager().findFirst(User.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        loyalty = user.getLoyalty();//我的现有积分
        rate = integralInfo.getRate();
        myintegralTxt.setText(loyalty + "");
        // The money value of the balance is loyalty times rate, e.g. 500 points at rate 0.01 is 5,
        // shown as "¥5".
        double myintegralPrice = loyalty * rate;
        myintegralPriceTxt.setText("¥" + priceFormat.format(myintegralPrice));//设置我的现有积分价格
        orderMaxPrice.setText("¥" + priceFormat.format(integralInfo.getMaxSureMoney()));//设置最多可抵金额
        // The points per one unit of money is 1/rate truncated to an int, e.g. rate 0.01 gives 100
        // and rate 0.03 gives 33.
        int money = (int) (1 / rate);
        tvExchangeIntroduction.setText("每" + money + "积分即可当¥1使用");//积分说明
        // 如果是再次进入此页面，可以显示之前已经使用的积分信息
        if (exchangeIntegral != null && !("0").equals(exchangeIntegral.getIntegral())) {
            // This runs before the watcher below is attached, so the restored count is not clamped
            // again.
            etIntegral.setText(exchangeIntegral.getIntegral());
            tvPrice.setText(exchangeIntegral.getExchangeMoney());
        }
        // 输入的积分数的监听
        etIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int inputPrice = 0;
                // Text equal to lastText is skipped, which ends the re-entry caused by the setText
                // calls below: each call fires this method again, and once the clamped text
                // repeats, processing stops. Empty text is skipped too, leaving tvPrice unchanged.
                if (s != null && s.length() > 0 && (lastText == null || !lastText.equals(s.toString()))) {
                    // Parses the raw text; text that does not parse, such as a number beyond the
                    // int range, is treated as above the limit.
                    try {
                        inputPrice = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        inputPrice = Integer.MAX_VALUE;
                    }
                    lastText = s.toString();
                    //最大可用积分小于或等于0
                    if (maxScore <= 0) {
                        etIntegral.setText("0");
                        tvPrice.setText("0");
                    }//输入的积分大于最大可用积分
                    else if (inputPrice > maxScore) {//最大积分小于等于现有积分时积分框显示可用积分
                        if (loyalty > maxScore) {
                            etIntegral.setText(maxScore + "");//设置最大可用积分
                            tvPrice.setText(priceFormat.format(maxScore * rate) + "");
                        } else {
                            etIntegral.setText(loyalty + "");//设置现有积分
                            tvPrice.setText(priceFormat.format(loyalty * rate) + "");
                        }
                    }//输入的积分小于或等于最大可用积分
                    else if (inputPrice > 0) {
                        if (loyalty > inputPrice) {
                            etIntegral.setText(inputPrice + "");//设置输入积分
                            tvPrice.setText(priceFormat.format(inputPrice * rate) + "");
                        } else {
                            etIntegral.setText(loyalty + "");//设置现有积分
                            tvPrice.setText(priceFormat.format(loyalty * rate) + "");
                        }
                    } else {
                        etIntegral.setText("0");
                        tvPrice.setText("0");
                    }
                }
                //光标始终置于输入框内容末尾
                etIntegral.setSelection(etIntegral.getText().toString().length());
            }
        });
        // 初始化错误弹窗
        errorDialog = new CircleDialog(this);
        errorDialog.setTitle("操作失败");
        errorDialog.setupWindow();
        errorDialog.setCanceledOnTouchOutside(true);
        errorDialog.setCancelable(true);
        errorDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.cancel();
            }
        });
        // Both buttons only cancel the dialog; the reload comes from the dismiss listener below.
        errorDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.cancel();
            }
        });
        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                refreshUserDetails();
            }
        });
    }

    @OnClick({R.id.tv_use_all_integral, R.id.comfig_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            /*使用全部积分*/
            case R.id.tv_use_all_integral:
                double canUsePrice;
                // The smaller of maxScore and loyalty is used, e.g. maxScore 300 and loyalty 200
                // give 200 points and "2" at rate 0.01; the setText call also fires the watcher,
                // which applies the same limit.
                boolean isMoreScore = maxScore >= loyalty;
                if (isMoreScore) {
                    etIntegral.setText(loyalty + "");
                    canUsePrice = loyalty * rate;
                } else {
                    etIntegral.setText(maxScore + "");
                    canUsePrice = maxScore * rate;
                }
                tvPrice.setText(priceFormat.format(canUsePrice) + "");//可抵金额
                break;
            /*确定使用按钮*/
            case R.id.comfig_btn:
                String integralText = etIntegral.getText().toString().trim();
                int inputCount = 0;
                int realCount;
                int euqaNum = 0;
                // The balance is read again from the local database; if that fails, euqaNum stays
                // 0 and any positive entry is then refused with the toast below.
                try {
                    User user = App.getDbManager().findFirst(User.class);
                    euqaNum = user.getLoyalty();// 重新获取用户的现有积分
                    LogUtil.i("从数据库查找最新的mLoyalty----" + euqaNum + "user:" + user.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 如果输入框有填写积分才校验
                if (integralText != null && integralText.length() > 0) {
                    inputCount = Integer.parseInt(integralText);
                    // isHaveEnoughScore is true when the entry exceeds the stored balance, and
                    // that case stops here without sending anything.
                    boolean isHaveEnoughScore = inputCount > euqaNum;
                    if (isHaveEnoughScore) {
                        AppUtils.showToast("你的积分不足");
                        return;
                    }
                    // An entry above the maximum is lowered before sending, e.g. 500 with maxScore
                    // 300 sends 300.
                    if (inputCount > maxScore) {
                        inputCount = maxScore;
                    }
                }
                realCount = inputCount;//实际输入的积分
                submitExchange(realCount);
                break;
        }
    }

    /**
     * 跟服务器交互积分兑换
     *
     * @param exchangeScore 兑换的积分
     */
    private void submitExchange(int exchangeScore) {
        // The request carries the action constant, the point count as the code string and the
        // current rate.
        QueryRequestQuery queryRequestQuery = new QueryRequestQuery();
        queryRequestQuery.setAction(AIIAction.FIVE);//积分兑换
        queryRequestQuery.setCode(exchangeScore + "");
        queryRequestQuery.setRate(rate);//兑换率
        App.getPostClient().send(queryRequestQuery, new AIIResponse(UseIntegralActivity.this, true) {
            @Override
            public void onSuccess(Object result, int what) {
                handleExchangeResponse((QueryResponseQuery) result, what);
            }

            // 处理请求成功响应
            public void handleExchangeResponse(QueryResponseQuery response, int what) {
                // Only status 0 is acted on; any other status leaves the page open with nothing
                // more done here.
                super.onSuccess(response, what);
                try {
                    if (response.getStatus() == 0) {
                        // 积分兑换成功的事件
                        SasaEventInfo sasaEventInfo = new SasaEventInfo();
                        sasaEventInfo.setType("useIntegral");
                        // The published point count is read from the entry field, and is replaced
                        // by "0" when the server's value is not positive.
                        String inputIntegral = etIntegral.getText().toString().trim();
                        // 向外界传递积分对象
                        ExchangeIntegral exchangeIntegral = new ExchangeIntegral();
                        // The money amount comes from the response's value string and is formatted
                        // with "0.##", e.g. "2.50" becomes "2.5"; a parse failure is caught below
                        // and leaves the page open.
                        double price = Double.parseDouble(response.getValue());
                        if (price > 0) {
                            exchangeIntegral.setIntegral(Integer.parseInt(inputIntegral) + "");
                        } else {
                            exchangeIntegral.setIntegral("0");
                        }
                        exchangeIntegral.setExchangeMoney(priceFormat.format(price) + "");
                        sasaEventInfo.setData(exchangeIntegral);
                        // 发送事件消息
                        org.greenrobot.eventbus.EventBus.getDefault().post(sasaEventInfo);
                        dismissLoadingDialog();
                        UseIntegralActivity.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
            }

            // 处理请求出错响应
            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                // The server's message becomes the dialog title; closing the dialog triggers
                // refreshUserDetails through its dismiss listener.
                errorDialog.setTitleText(msg);
                errorDialog.show();
            }
        });
    }

    /**
     * 刷新用户详细信息
     */
    private void refreshUserDetails() {
        UserDetailsRequestQuery requestQuery = new UserDetailsRequestQuery();
        App.getPostClient().send(requestQuery, new AIIResponse(UseIntegralActivity.this, false) {

            @Override
            public void onSuccess(Object result, int what) {
                handleUserDetails((UserDetailsResponseQuery) result, what);
            }

            public void handleUserDetails(UserDetailsResponseQuery response, int what) {
                super.onSuccess(response, what);
                User user = response.getUser();
                // All stored users are deleted before the new one is saved, so the table holds at
                // most the response user; with no user or an id of 0 or less the table stays empty
                // and the screen keeps its old values.
                App.getDbManager().deleteAll(User.class);
                if (user != null && user.getId() > 0) {//用户是存在的
                    App.getDbManager().save(user);//更新数据库中的数据
                    UseIntegralActivity.this.user = user;
                    loyalty = UseIntegralActivity.this.user.getLoyalty();
                    // The points count and its matching money text are refreshed here.
                    myintegralTxt.setText(loyalty + "");
                    myintegralPriceTxt.setText("¥" + priceFormat.format(loyalty * rate));
                }
                UseIntegralActivity.this.dismissLoadingDialog();
            }
        });
    }
}
