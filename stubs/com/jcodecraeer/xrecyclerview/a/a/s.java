// Stand-in for XRecyclerView's BaseIndicatorController (under the name the tree's indicator drawers use): draws and animates a target View.
package com.jcodecraeer.xrecyclerview.a.a;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public abstract class s {

    private View target;

    public void setTarget(View target) {
        this.target = target;
    }

    /** The view drawn on and animated. */
    public View b() {
        return target;
    }

    public int c() {
        return target.getWidth();
    }

    public int d() {
        return target.getHeight();
    }

    /** Draws one frame. */
    public abstract void a(Canvas canvas, Paint paint);

    /** Creates (and starts) the animators that move the target. */
    public abstract List<Animator> a();
}
