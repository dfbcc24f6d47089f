/*
 * Provides a base fragment that handles view injection with ButterKnife binding, a progress
 * dialog, toolbar titles and activity navigation with a push-left transition. onCreate creates the
 * dialog, onCreateView obtains the content view, and onViewCreated then hands that view to the
 * subclass's initViews. onResume restores the base URLs from preferences whenever UrlHelper
 * reports them missing, then reports the page start to the Umeng statistics agent; onPause reports
 * the page end. Login state comes from a stored user ID, and the current user comes from the app
 * database.
 */
package com.belriro.sasamobileapp.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartenix.business.model.User;
import com.gartenix.widgets.CustomProgressDialog;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.helper.ViewInjector;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set only when the injector supplies a view and stays null otherwise, which is why
     * onDestroyView checks it.
     */
    Unbinder unbinder;
    public CustomProgressDialog progressDialog;
    /**
     * Called from onViewCreated with the view that onCreateView returned, after any ButterKnife
     * binding has been done.
     */
    protected abstract void initViews(View view);
    public Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment here; showProgress and hideProgress also check it for null.
        progressDialog = new CustomProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        setHasOptionsMenu(true);
    }
    /**
     * The hosting activity must be an AppCompatActivity. The action bar's own title is hidden, so
     * titles are shown through the toolbar's tv_title view in setTitle.
     */
    public void setToolbar(Toolbar toolbar){
        this.toolbar = toolbar;
        ((AppCompatActivity)getActivity()).setSupportActionBar(this.toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 从注入器中获取，如果注入器不可用再加载layout
        View mContentView = ViewInjector.inject(this);
        // Binding happens only for an injected view; the fallback path leaves unbinder null.
        if (null != mContentView) {
            unbinder = ButterKnife.bind(this, mContentView);
        } else {
            mContentView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Does nothing when no toolbar has been set or the toolbar has no tv_title view.
     */
    public void setTitle(CharSequence title){
        if (toolbar != null) {
            TextView tv_title= (TextView) toolbar.findViewById(R.id.tv_title);
            if (tv_title!=null)
                tv_title.setText(title);
        }
    }

    public void setTitle(int resId){
        if (toolbar != null) {
            TextView tv_title = (TextView)toolbar.findViewById(R.id.tv_title);
            if (tv_title!=null)
            tv_title.setText(resId);
        }
    }
    /**
     * The openActivity variants use the push-left animation pair unless the caller passes its own
     * enter and exit animations. overridePendingTransition is called right after startActivity so
     * that it applies to that start.
     */
    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(getActivity(),
                pClass));
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void openActivityWithData(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClass);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * responseCode is used as the request code, so the result comes back to this fragment's
     * onActivityResult with that code.
     */
    public void openActivityForResult(Class<?> pClass, Bundle pBundle,
                                      int responseCode) {
        Intent intent = new Intent(getActivity(), pClass);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, responseCode);
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void openActivityWithAnim(Class<?> pClass, int enter, int exit) {
        startActivity(new Intent(getActivity(),
                pClass));
        getActivity().overridePendingTransition(enter, exit);
    }

    public void openActivityWithDataAndAnim(Class<?> pClass, Bundle pBundle, int enter, int exit) {
        Intent intent = new Intent(getActivity(), pClass);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(enter, exit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    /**
     * The isShowing check turns repeated calls into no-ops, and any exception is printed rather
     * than thrown.
     */
    public void showProgress() {
        try {
            if(progressDialog!=null&&!progressDialog.isShowing()){
                progressDialog.show();        }
        }
        catch (Exception e){
            e.printStackTrace();
        }


    }

    public void hideProgress() {
        try {
            if (progressDialog!=null&&progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * A stored userId above zero means logged in. The default of -1 for a missing key, and any
     * stored 0, both give false.
     */
    public boolean isLoggedIn() {
        Long id=PreferenceHelper.getLong2(getContext(),"userId",(long)-1) ;
        if (id>0){
            return true;
        }
        else{
            return false;
        }
    }
    /**
     * Returns the first User row from the database, or null if the lookup throws.
     */
    public User getCurrentUser() {
        User mUser = null;
        try {
            mUser = App.getDbManager().findFirst(User.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mUser;
    }
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when there is active network info and it reports the network as
        // available.
        return (manager.getActiveNetworkInfo() != null) &&
                manager.getActiveNetworkInfo().isAvailable();
    }
    @Override
    public void onResume() {
        // This runs before super.onResume, so a subclass's onResume code that comes after its
        // super call sees the restored URLs. A key that was never stored is restored as null.
        if (UrlHelper.isConfigMissing()){
            AppConfig.getBaseUrl = PreferenceHelper.getString2(getContext(), "com.gartenix.key.KEY_FOR_GET_BASE_URL",null);
            AppConfig.postBaseUrl = PreferenceHelper.getString2(getContext(), "com.gartenix.key.KEY_FOR_POST_BASE_URL",null);
            AppConfig.picCdnPath = PreferenceHelper.getString2(getContext(), "com.gartenix.key.KEY_FOR_PIC_CDN_PATH",null);
            AppConfig.extCdnPath = PreferenceHelper.getString2(getContext(), "com.gartenix.key.KEY_FOR_EXT_CDN_PATH",null);
            App.getGetClient().setUrl(AppConfig.getBaseUrl);
            App.getPostClient().setUrl(AppConfig.postBaseUrl);
        }
        super.onResume();
        // The page name is the runtime subclass's simple name, and onPause ends the page under the
        // same name.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
