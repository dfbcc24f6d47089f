/*
 * The main five-tab screen. It builds one tab per fragment class, passing each fragment its URL
 * from a string array, and keeps the badge on tab index 3 in step with the local Cart record, the
 * server's user details and EventBus login messages. A private broadcast receiver, registered in
 * initData and unregistered in onDestroy, handles cart-count changes, cart-refresh requests,
 * arrival-notice requests and login-elsewhere events. An arrival-notice request stores the goods
 * and then shows either the notice dialog or, when logged out, a login prompt; a successful login
 * returns to that dialog through onActivityResult. Back on any other tab returns to tab 0, and on
 * tab 0 two presses within two seconds exit the app.
 */
package com.belriro.sasamobileapp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.gartenix.business.model.Cart;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Notice;
import com.gartenix.business.model.User;
import com.gartenix.business.request.GoodsArrivalNoticeSubmitRequestQuery;
import com.gartenix.business.request.UserDetailsRequestQuery;
import com.gartenix.business.request.UserLogoutRequestQuery;
import com.gartenix.business.response.UserDetailsResponseQuery;
import com.gartenix.openapi.constant.AIIConstant;
import com.gartenix.openapi.model.ResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.ArrivalNoticeDialog;
import com.gartenix.widgets.BaseDialog;
import com.gartenix.widgets.CommonDialog;
import com.gartenix.widgets.MyFragmentTabHost;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.event.EventMarker;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.category.ChildFragmentForBrandToBrowse;
import com.belriro.sasamobileapp.ui.common.WebviewFragment;
import com.belriro.sasamobileapp.ui.homepage.HomePageFragment;
import com.belriro.sasamobileapp.ui.login.LoginActivity;
import com.belriro.sasamobileapp.ui.mine.FragmentForMy;
import com.belriro.sasamobileapp.ui.sale.FragmentForSpecialSale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_tabhost)
public class TabHostActivity extends BaseActivity {
    /**
     * Order here must match tabIconRes, titleArray and fragmenturl index by index. Index 3 is the
     * cart tab, which setUnreadCount handles specially. The setup loop runs over this array's
     * length, so both string arrays need at least five entries.
     */
    private final Class[] tabFragments = {
            HomePageFragment.class,
            ChildFragmentForBrandToBrowse.class,
            FragmentForSpecialSale.class,
            com.belriro.sasamobileapp.ui.cart.ShoppingCartBondedFrament.class,
            FragmentForMy.class,

    };
    @BindArray(R.array.tab_url)
    public String[] fragmenturl;
    @BindView(R.id.ll_home_page_activity_container)
    LinearLayout llHomePageActivityContainer;
    private int[] tabIconRes = {
            R.drawable.tab_home_page_selector,
            R.drawable.tab_classify_selector,
            R.drawable.tab_special_sale_selector,
            R.drawable.tab_shopping_cart_selector,
            R.drawable.tab_my_information_selector,
    };
    @BindArray(R.array.tab_student_titles)
    public String[] titleArray;
    public MyFragmentTabHost tabHost;
    /**
     * Starts at 0, so the first back press on tab 0 always shows the toast instead of exiting.
     */
    private long lastBackPressTime;
    /**
     * Both arrays are sized from titleArray in initData and filled by createTabView, one entry per
     * tab.
     */
    private TextView[] unreadTexts;
    private ImageView[] unreadIcons;
    private ActionReceiver actionReceiver;
    /**
     * Set by the receiver's arrival-notice action; submitArrivalNotice reads it and needs it to be
     * non-null.
     */
    private Goods arrivalNoticeGoods;
    /**
     * An intent carried inside the launching intent; it is started at the first pause and then
     * cleared.
     */
    private Intent pushIntent;
    private CommonDialog loginDialog;
    private ArrivalNoticeDialog arrivalNoticeDialog;

    private static final int REQUEST_CODE_LOGIN = 6;

    /**
     * Written in onStop and used by onResume as the tab to restore when the intent carries no
     * "tabHost" extra.
     */
    private int savedTabIndex = 0;

    /**
     * Set only after super.onDestroy; showForceLogoutDialog checks it so it never shows a dialog
     * on a destroyed activity.
     */
    private boolean destroyed = false;

    @Override
    protected void initData() {
        // Paired with the unregister call in onDestroy; without it onLoginMessage would never be
        // called.
        EventBus.getDefault().register(this);
        AddToCartAnimState.tabHostShowing = true;
        pushIntent = getIntent().getParcelableExtra("pushIntent");
        tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        // The badge arrays must exist before the loop below, because createTabView writes into
        // them.
        unreadTexts = new TextView[titleArray.length];
        unreadIcons = new ImageView[titleArray.length];
        tabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);
        int count = tabFragments.length;
        for (int i = 0; i < count; i++) {
            // Each tab's tag is its title string, and setTabFragmentUrl later finds fragments by
            // these tags.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(titleArray[i]).setIndicator(createTabView(i));
            Bundle bundle = new Bundle();
            bundle.putString("url", fragmenturl[i]);
            bundle.putBoolean("login", true);
            tabHost.addTab(tabSpec, tabFragments[i], bundle);
            tabHost.getTabWidget().setDividerDrawable(null);
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                LogUtil.d("M2 tabid:", tabId);
            }
        });


        // Seeds the cart badge from the locally saved Cart row. Any exception while reading it is
        // caught and printed, and the badge keeps its initial state.
        if (isLoggedIn()) {
            try {
                int bondedTotal = App.getDbManager().findFirst(Cart.class).getBondedTotal();
                setUnreadCount(3, bondedTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        arrivalNoticeDialog = new ArrivalNoticeDialog(this);
        arrivalNoticeDialog.setSubmitListener(new ArrivalNoticeDialog.OnArrivalNoticeSubmitListener() {
            @Override
            public void onSubmit(String mobile, String email) {
                // The listener supplies mobile first, but submitArrivalNotice takes email first,
                // so the arguments are passed in swapped order to match.
                submitArrivalNotice(email, mobile);
            }
        });

        loginDialog = new CommonDialog(this);
        loginDialog.setTitleText("");
        loginDialog.setContentText("");
        loginDialog.setCancelText("");
        loginDialog.setConfirmText("");

        // Opens login for a result; onActivityResult shows the arrival-notice dialog only when
        // REQUEST_CODE_LOGIN comes back with RESULT_OK.
        loginDialog.setOnConfirmListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick2(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("tag", "backToOriginPage");
                openActivityForResult(LoginActivity.class, bundle, REQUEST_CODE_LOGIN);
            }
        });
        // Declining to log in still opens the arrival-notice dialog, so a logged-out user can
        // submit contact details.
        loginDialog.setOnCancelButtonListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick2(View view) {
                arrivalNoticeDialog.show();
            }
        });
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gartenix.action.ACTION_FOR_SHOPPING_CART_GOODS_NUMBER_CHANGED");
        filter.addAction("com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_HOME");
        filter.addAction("com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART");
        filter.addAction(AIIConstant.FILTER_ACTION_LOGIN_ON_OTHER);
        filter.addAction(AIIConstant.ACTION_FOR_URL_ERROR_WHEN_REQUEST);
        // With a permission set, only senders holding AppConfig.BROADCAST_PERMISSION can reach
        // this receiver.
        registerReceiver(actionReceiver, filter, AppConfig.BROADCAST_PERMISSION, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On tab 0, a first back press goes to the exit check, while held-key repeats and other
        // keys go to super. On any other tab, back switches to tab 0 and consumes the event.
        if (tabHost.getCurrentTab() == 0) {
            boolean boo;
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                exitOnBackPress();
                boo = true;
            } else {
                boo = super.onKeyDown(keyCode, event);
            }
            return boo;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            tabHost.setCurrentTab(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitOnBackPress() {
        // Example: a press at 0 ms shows the toast and records the time. A press at 1500 ms exits,
        // while one at 2500 ms shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            AppUtils.showToast("");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            App.getInstance().exitApp();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the field after starting it means the pushed screen opens only once, not on
        // every pause.
        if (pushIntent != null) {
            startActivity(pushIntent);
            pushIntent = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An explicit "tabHost" extra overrides the tab saved in onStop.
        int index = getIntent().getIntExtra("tabHost", savedTabIndex);
        tabHost.setCurrentTab(index);

        setTabFragmentUrl("");
        setTabFragmentUrl("");
        setTabFragmentUrl("");
        // Replacing the intent drops the consumed extra, so the next resume falls back to
        // savedTabIndex; onNewIntent installs any fresh intent.
        setIntent(new Intent());
    }

    /**
     * Finds a tab fragment by its title tag and sets its page path for the three titles in the
     * switch. Other tags, or a missing fragment, do nothing. A fragment found under the tag that
     * is not a WebviewFragment makes the cast throw ClassCastException.
     */
    private void setTabFragmentUrl(String tab) {
        WebviewFragment fragment = (WebviewFragment) getSupportFragmentManager().findFragmentByTag(tab);
        LogUtil.d("M2 tabhostactivity seturls tag ", tab);
        if (fragment != null) {
            switch (tab) {
                case "分类":
                    fragment.setUrl2("/category.html");
                    break;
                case "限时特卖":
                    fragment.setUrl2("/seller/special.html");
                    break;
                case "购物车":
                    fragment.setUrl2("/cart.html");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        // Saves the tab before stopping so that onResume can restore it.
        savedTabIndex = tabHost.getCurrentTab();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Every registration made in initData is undone here, and the cart badge is hidden before
        // super.onDestroy runs.
        AddToCartAnimState.tabHostShowing = false;
        EventBus.getDefault().unregister(this);
        unregisterReceiver(actionReceiver);
        setUnreadCount(3, 0);
        super.onDestroy();
        destroyed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(EventModels.ContactInfo event) {
        LogUtil.d("购物车event.getTag()" + event.getName());
        // Only the "loginOut" and "getCartGoodsNumber" names update the badge. With no current
        // user it receives -1, which hides it.
        if (event.getName().equals("loginOut") || event.getName().equals("getCartGoodsNumber")) {
            User user = getCurrentUser();
            if (user != null) {
                setUnreadCount(3, user.getCartGoodsNumber());
            } else {
                setUnreadCount(3, -1);
            }

        }
    }


    /**
     * Inflates one tab indicator and records its badge text and icon at the same index, so that
     * setUnreadCount can reach them later.
     */
    private View createTabView(int index) {
        View view = getLayoutInflater().inflate(R.layout.home_tab, null);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(tabIconRes[index]);
        ((TextView) view.findViewById(R.id.title)).setText(titleArray[index]);
        unreadTexts[index] = (TextView) view.findViewById(R.id.tabUnread);
        unreadIcons[index] = (ImageView) view.findViewById(R.id.icoUnread);
        return view;
    }

    /**
     * For most tabs the number text shows only when count is above zero. For index 3 the text is
     * always hidden and a dot icon shows instead. Example: (3, 5) stores the text "5" but shows
     * only the icon, while (3, -1) hides both.
     */
    public void setUnreadCount(int index, int count) {
        unreadTexts[index].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unreadTexts[index].setText(count + "");
        if (index == 3) {
            unreadTexts[index].setVisibility(View.GONE);
            unreadIcons[3].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the number last written by setUnreadCount even while the badge is hidden; for
     * example, after setUnreadCount(3, -1) it returns -1.
     */
    public int getUnreadCount(int index) {
        int count = 0;
        try {
            count = Integer.parseInt(unreadTexts[index].getText().toString());
        } catch (NumberFormatException e) {
            // 非数字时按0处理
        }
        return count;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the following onResume read its "tabHost" extra.
        setIntent(intent);
    }

    private void submitArrivalNotice(String email, String mobile) {
        GoodsArrivalNoticeSubmitRequestQuery request = new GoodsArrivalNoticeSubmitRequestQuery();
        Notice notice = new Notice();
        // Only non-empty contact values are set on the notice, so a blank field is left unset
        // rather than sent as an empty string.
        if (email != null && !"".equals(email)) {
            notice.setEmail(email);
        }
        if (mobile != null && !"".equals(mobile)) {
            notice.setMobile(mobile);
        }
        notice.setGoodsId(arrivalNoticeGoods.getId());
        notice.setProductId(arrivalNoticeGoods.getProductId());
        request.setNotice(notice);
        App.getPostClient().send(request, new AIIResponse(TabHostActivity.this, true) {
            @Override
            public void onSuccess(Object reponse, int what) {
                handleNoticeResponse((ResponseQuery) reponse, what);
            }

            public void handleNoticeResponse(ResponseQuery response, int what) {
                // Runs the base success handling first, then shows the server's description as a
                // toast.
                super.onSuccess(response, what);
                AppUtils.showToast(response.getDesc());
            }
        });
    }

    private void logout() {
        UserLogoutRequestQuery request = new UserLogoutRequestQuery();
        App.getPostClient().send(request, new AIIResponse(TabHostActivity.this, true) {
            @Override
            public void onSuccess(Object reponse, int what) {
                handleLogoutResponse((ResponseQuery) reponse, what);
            }

            public void handleLogoutResponse(ResponseQuery response, int what) {
                // Only status 0 clears the stored login and posts a "loginOut" event, which
                // onLoginMessage also receives to refresh the badge.
                switch (response.getStatus()) {
                    case 0:
                        clearLoginInfo();
                        EventModels.ContactInfo event = new EventModels.ContactInfo();
                        event.setName("loginOut");
                        EventBus.getDefault().post(event);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Blanks the stored credentials, sets userId to -1 and deletes all stored User rows.
     */
    private void clearLoginInfo() {
        PreferenceHelper.putString(this, "mobile", "");
        PreferenceHelper.putString(this, "email", "");
        PreferenceHelper.putString(this, "password", "");
        PreferenceHelper.putLong(this, "userId", Long.valueOf(-1L));
        App.getDbManager().deleteAll(User.class);
    }


    private void refreshUserInfo() {
        UserDetailsRequestQuery query = new UserDetailsRequestQuery();
        App.getPostClient().send(query, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                handleUserDetails((UserDetailsResponseQuery) response, what);
            }

            public void handleUserDetails(UserDetailsResponseQuery response, int what) {
                super.onSuccess(response, what);
                User user = response.getUser();
                // Only a user with a positive id updates the badge. The Cart table is then emptied
                // and given one row holding the count, so later findFirst reads see the new total.
                if (user != null && user.getId() > 0L) {
                    setUnreadCount(3, user.getCartGoodsNumber());
                    Cart cart = new Cart();
                    cart.setBondedTotal(user.getCartGoodsNumber());
                    App.getDbManager().deleteAll(Cart.class);
                    App.getDbManager().save(cart);
                }
            }

            @Override
            public void onFailure(String msg, int what) {
                // A failed request hides the cart icon by passing -1.
                super.onFailure(msg, what);
                setUnreadCount(3, -1);
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                // A service error hides the cart icon in the same way as a failed request.
                super.onServiceError(msg, errorCode, what);
                setUnreadCount(3, -1);
            }
        });
    }

    private void showForceLogoutDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(TabHostActivity.this);
        alertBuilder.setTitle("");
        alertBuilder.setMessage("你已被强制下线,请重新登录.");
        // The dialog cannot be cancelled. Its button opens LoginActivity in a new task and then
        // finishes every activity.
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p1, int p2) {
                Intent intent = new Intent(TabHostActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                App.getInstance().finishAllActivities();
            }
        });
        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        if (!destroyed) {
            alertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started by the login prompt reopens the arrival-notice dialog,
        // using the goods that were already stored.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK) {
                arrivalNoticeDialog.show();
            }
        }
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // The goods are stored before either dialog opens, so a later submit, even one
                // that first goes through login, finds them.
                case "com.gartenix.action.ACTION_FOR_GOODS_ADD_TO_ARRIVAL_NOTICE_HOME":
                    arrivalNoticeGoods = intent.getParcelableExtra("com.gartenix.key.KEY_FOR_ADD_TO_ARRIVAL_NOTICE_GOODS");
                    if (isLoggedIn()) {
                        arrivalNoticeDialog.show();
                    } else {
                        loginDialog.show();
                    }
                    break;
                case "com.gartenix.action.ACTION_FOR_NEED_TO_REFRESH_SHOPPING_CART":
                    // When App.skipCartRefresh is set, the server refresh is skipped and the badge
                    // is left as it is.
                    if (!App.skipCartRefresh) {
                        refreshUserInfo();
                    }
                    break;
                case "com.gartenix.action.ACTION_FOR_SHOPPING_CART_GOODS_NUMBER_CHANGED":
                    try {
                        // Reads the count that another screen has already saved locally; any
                        // exception, such as a missing row, is caught and the badge stays
                        // unchanged.
                        int mBondedTotal = App.getDbManager().findFirst(Cart.class).getBondedTotal();
                        setUnreadCount(3, mBondedTotal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // This check sits outside the switch. It posts an EventMarker to subscribers before
            // sending the logout request.
            if (action.equals(AIIConstant.FILTER_ACTION_LOGIN_ON_OTHER)) {

                EventMarker event = new EventMarker();
                EventBus.getDefault().post(event);

                logout();
            }
        }
    }
}
