/*
 * Draws a triangle, filled or stroked by the paint's style, inside the middle three fifths of c()
 * and d(). It runs the same one-axis-at-a-time flip loop as ac on the object from b().
 */
package com.jcodecraeer.xrecyclerview.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ad extends s {
    @Override
    public void a(Canvas canvas, Paint paint) {
        //实例化路径
        Path path = new Path();
        // With c() and d() both 50, the corners are (10, 40), (40, 40) and the apex (25, 10).
        path.moveTo(c() / 5, d() * 4/5);// 此点为多边形的起点
        path.lineTo(c()* 4/5, d() * 4/5);
        path.lineTo(c() /2, d() / 5);
        path.close(); // 使这些点构成封闭的多边形
        canvas.drawPath(path, paint);
    }

    @Override
    public List<Animator> a() {
        List<Animator> animators = new ArrayList<>();



        // The rotationX and rotationY keyframes alternate over four 625 ms steps and repeat with a
        // linear interpolator.
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("rotationX", 0, 180, 180, 0, 0);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("rotationY", 0, 0, 180, 180, 0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(b(), propertyValuesHolderY, propertyValuesHolderX);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(2500);
        animator.start();
        animators.add(animator);

        return animators;
    }
}
