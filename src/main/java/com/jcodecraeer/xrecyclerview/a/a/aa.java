/*
 * Draws an open 300-degree arc stroked with a sweep gradient and the word Nimbus across it. a()
 * starts an animator that spins the object returned by b() a full turn every 600 ms without end,
 * and also returns that animator.
 */
package com.jcodecraeer.xrecyclerview.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import java.util.ArrayList;
import java.util.List;

public class aa extends s {

    int a = Color.parseColor("#FFEC3E7D");
    int[] b = new int[]{a,0};
    @Override
    public void a(Canvas canvas, Paint paint) {

        paint.setColor(a);

        // The shader stays on the passed-in paint after drawing; the gradient centre is at x
        // c()/2, y d().
        paint.setShader(new SweepGradient(c()/2,d(),b,null));

        RectF oval=new RectF(3,3,
                c()-3,
                d()-3);// 设置个新的长方形，扫描测量

        paint.setStrokeWidth(6);

        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setStyle(Paint.Style.STROKE);

//设置画笔效果 （画空心弧形）

        canvas.drawArc(oval, 0, 300, false, paint);//小弧形

        Paint paintText= new Paint();

        paintText.setColor(a);

        Rect targetRect = new Rect();

        String text="Nimbus";

        // Bounds are measured before setTextSize(14), so centring uses the paint's default text
        // size.
        paintText.getTextBounds(text,0,text.length(),targetRect);

        paintText.setTextSize(14);

        float left = (c()-targetRect.width())/2;

        int targetY=d();

        // The baseline is the midpoint of d() and the text height: with d() at 40 and a height of
        // 10 it is 25.
        canvas.drawText(text, left, (int) (targetY + targetRect.height()) / 2, paintText);



    }

    @Override
    public List<Animator> a() {
        List<Animator> animators = new ArrayList<>();

        ObjectAnimator anim = ObjectAnimator.ofFloat(b(),
                "rotation",
                0f,180f,360f);
        anim.setDuration(600);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.start();

        animators.add(anim);


        return animators;
    }
}
