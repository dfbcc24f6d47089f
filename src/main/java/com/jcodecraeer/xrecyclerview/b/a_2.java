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
     * Runs in every constructor, so the image must already be an AnimationDrawable at inflation. A
     * missing drawable or another type makes this cast or start throw.
     */
    private void a(){
        a = (AnimationDrawable) getDrawable();
        a.start();
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility==VISIBLE){
            a.start();
        }else{
            a.stop();
        }
    }
}
