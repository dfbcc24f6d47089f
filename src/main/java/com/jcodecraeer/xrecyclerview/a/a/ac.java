/*
 * Draws a rectangle inset by a fifth of c() and d() on each side and flips the object from b()
 * about both axes in a 2.5-second loop.
 */
package com.jcodecraeer.xrecyclerview.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ac extends s {

    @Override
    public void a(Canvas canvas, Paint paint) {



        canvas.drawRect(new RectF(c() / 5, d() / 5, c() * 4/ 5, d() * 4/5), paint);



    }

    @Override
    public List<Animator> a() {
        List<Animator> animators = new ArrayList<>();


        // Five keyframes split 2500 ms into four 625 ms steps: X turns to 180, then Y turns to
        // 180, then X returns to 0, then Y returns, so the shape flips one axis at a time.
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
