/*
 * Base class for screens that must change window flags or features before any content is set.
 * onCreate registers the activity with App and then calls the applyWindowFlags hook. Subclasses
 * override that hook with the setters below and set their own content after super.onCreate
 * returns. onDestroy unregisters the activity.
 */
package com.belriro.sasamobileapp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 可配置窗口属性的Activity基类（启动页）。子类在 applyWindowFlags() 中设置，于布局加载前生效；
 * 布局注入和控件绑定由子类自己完成。
 */
public abstract class BaseActivity_M extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        applyWindowFlags();
    }

    /**
     * 设置窗口属性（全屏、无标题、透明状态栏/导航栏）
     */
    protected void applyWindowFlags() {
    }

    protected void setFullScreen(boolean fullScreen) {
        setWindowFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN, fullScreen);
    }

    protected void setNoTitle(boolean noTitle) {
        if (noTitle) {
            // supportRequestWindowFeature only works before content is set, which is why
            // applyWindowFlags runs inside onCreate. Passing false leaves the window as it is.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    protected void setTranslucentStatus(boolean translucent) {
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, translucent);
    }

    protected void setTranslucentNavigation(boolean translucent) {
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, translucent);
    }

    /**
     * true adds the flag and false clears it; for example, setFullScreen(false) removes
     * FLAG_FULLSCREEN.
     */
    private void setWindowFlag(int flag, boolean on) {
        if (on) {
            getWindow().addFlags(flag);
        } else {
            getWindow().clearFlags(flag);
        }
    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
