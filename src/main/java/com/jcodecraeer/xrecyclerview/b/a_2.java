package com.jcodecraeer.xrecyclerview.b;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 加载XML动画时的VIew
 */
public class a_2 extends ImageView{

    private AnimationDrawable a;

    public a_2(Context context)
    {
        super(context);
        a();
    }
    public a_2(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        a();
    }
    public a_2(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        a();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public  a_2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        a();
    }

    /**
     * Runs in every constructor, so an image set at inflation must already be an AnimationDrawable.
     * Another drawable type makes this cast throw; a missing drawable is left without animation.
     */
    private void a(){
        a = (AnimationDrawable) getDrawable();
        if (a != null) {
            a.start();
        }
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (a == null) {
            return;
        }
        if (visibility==VISIBLE){
            a.start();
        }else{
            a.stop();
        }
    }
}
