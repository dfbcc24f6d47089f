/*
 * Draws an unfilled 120-degree arc from -60 to 60 degrees in the rectangle from the origin to c(),
 * d(). The object from b() rotates through 360 degrees every 600 ms without end, started in a()
 * and returned.
 */
package com.jcodecraeer.xrecyclerview.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class ab extends s {
    @Override
    public void a(Canvas canvas, Paint paint) {
        canvas.drawArc(new RectF(0f, 0f, c(), d()), -60, 120, false, paint);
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
