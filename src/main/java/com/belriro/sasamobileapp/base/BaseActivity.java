/*
 * Base class for screens that inject their layout. onCreate registers the activity with App,
 * injects the layout, binds the views and creates the progress dialog, and only then calls the
 * subclass's initData, so initData can already use the bound views and the dialog. The class also
 * supplies a toolbar title, login and current-user checks, navigation helpers that play a slide
 * animation, and analytics calls on resume and pause. onDestroy closes the dialog and unregisters
 * the activity from App.
 */
package com.belriro.sasamobileapp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartenix.business.model.User;
import com.gartenix.widgets.CustomProgressDialog;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.helper.ViewInjector;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类：注入布局（@ContentView）、绑定控件后调用 initData()
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected CustomProgressDialog progressDialog;
    /**
     * setupToolbar 设置的标题栏，setTitle 写入其中的 tv_title
     */
    private Toolbar titleBar;

    /**
     * Called once at the end of onCreate, after the views are bound and the progress dialog
     * exists.
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        ViewInjector.inject(this);
        // Runs after ViewInjector because ButterKnife looks up views in the content view that
        // injection has just set.
        ButterKnife.bind(this);
        // Created before initData so that subclasses can show it straight away.
        progressDialog = new CustomProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        initData();
    }

    public void setupToolbar(Toolbar toolbar) {
        this.titleBar = toolbar;
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so that only the toolbar's tv_title shows text.
        // setSupportActionBar has just run, so getSupportActionBar is not null here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The activity title is always updated. The visible text changes only when setupToolbar
        // was called earlier and that toolbar contains R.id.tv_title.
        super.setTitle(title);
        if (titleBar != null) {
            TextView tv_title = (TextView) titleBar.findViewById(R.id.tv_title);
            if (tv_title != null)
                tv_title.setText(title);
        }
    }

    public void showLoadingDialog() {
        try {
            // Skips the call when the dialog is already up or the activity is finishing. Any
            // exception from show is printed and ignored.
            if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示带提示文字的加载框
     */
    public void showLoadingDialog(String message, Context context) {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(context);
        }
        // The title is set before the guarded show, so a dialog that is already visible still gets
        // the new message.
        progressDialog.setTitle(message);
        showLoadingDialog();
    }

    public void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存的 userId 大于0即为已登录
     */
    public boolean isLoggedIn() {
        // Reads the literal key "userId". A missing value gives -1, so a missing value, 0 or any
        // negative value all count as logged out.
        return PreferenceHelper.getLong2(this, "userId", -1L) > 0;
    }

    /**
     * 数据库中保存的当前用户，没有时为null
     */
    public User getCurrentUser() {
        try {
            // Returns the first stored User row. A failed query also returns null, so callers
            // cannot tell "no user" from "query error".
            return App.getDbManager().findFirst(User.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void openActivity(Class<?> pClass) {
        openActivityWithData(pClass, null);
    }

    public void openActivityWithData(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        // The slide-left animation is applied right after startActivity so it governs this
        // transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent(this, pClass);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window is torn down, then unregisters, then runs the
        // framework's own teardown.
        dismissLoadingDialog();
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
