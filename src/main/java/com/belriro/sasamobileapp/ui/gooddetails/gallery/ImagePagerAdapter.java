/*
 * Pager adapter that builds one full-size ImageView per image when the page is needed and gives it
 * its own ZoomListener. Images load through Glide from a path resolved by UrlHelper, with the same
 * drawable used as placeholder, error and empty-path image. Each ZoomListener keeps its page's
 * scale and matrix, using FIT_CENTER at scale 1 and MATRIX once zoomed. While zoomed or touched by
 * several fingers, the parent is told not to intercept, so drags pan the image instead of turning
 * the page.
 */
package com.belriro.sasamobileapp.ui.gooddetails.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Image;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.UrlHelper;

import java.util.List;

/**
 * 图片详情的适配器：每页一张可缩放的图片（双指缩放、双击放大/还原、放大后可拖动）
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Upper bound of the zoom scale relative to the fit-center size; the lower bound of 1 is fixed
     * in zoom.
     */
    private static final float MAX_SCALE = 4f;

    private Context context;
    private List<Image> images;

    public ImagePagerAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = images.get(position).getImagePath();
        if (path != null && path.length() > 0) {
            Glide.with(context).load(UrlHelper.resolvePostUrl(path))
                    .placeholder(R.drawable.default_waterfall)
                    .error(R.drawable.default_waterfall)
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.default_waterfall);
        }
        // A new listener for each page, so zoom state is lost when the pager destroys and
        // recreates a page.
        imageView.setOnTouchListener(new ZoomListener(imageView));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view; its listener and zoom state go with it.
        container.removeView((View) object);
    }

    /**
     * 缩放和拖动：缩放时改用矩阵显示，缩回1倍时还原为居中显示
     */
    private static class ZoomListener implements View.OnTouchListener {
        private final ImageView imageView;
        private final ScaleGestureDetector scaleDetector;
        private final GestureDetector gestureDetector;
        private final Matrix matrix = new Matrix();
        /**
         * Current scale relative to fit-center; zoom keeps it within [1, MAX_SCALE].
         */
        private float scale = 1f;

        ZoomListener(ImageView view) {
            imageView = view;
            Context context = view.getContext();
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // When zoomed, factor 1/scale brings the scale back to 1; otherwise it
                    // doubles. E.g. at 3x the factor 1/3 gives target 1 and a reset; at 1x the
                    // factor 2 gives 2x.
                    zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    if (scale > 1f) {
                        // The scroll distances run opposite to the finger, so the image is moved
                        // by their negation to follow it.
                        matrix.postTranslate(-dx, -dy);
                        imageView.setImageMatrix(matrix);
                    }
                    // Consumes the scroll only while zoomed.
                    return scale > 1f;
                }
            });
        }

        private void zoom(float factor, float x, float y) {
            // Clamps the new scale to [1, 4]; e.g. scale 3 with factor 2 gives 4, not 6, and the
            // postScale below then uses 4/3.
            float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
            // Back at 1, the matrix is discarded and the view returns to FIT_CENTER, so the next
            // zoom starts again from the laid-out image.
            if (target == 1f) {
                scale = 1f;
                matrix.reset();
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            }
            // On the first zoom step, copies the current fit-center matrix before switching to
            // MATRIX, so the image keeps its place and size instead of jumping to its raw size at
            // the top left.
            if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                matrix.set(imageView.getImageMatrix());
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
            }
            // Scales by the ratio of new to old scale around the touch point, so the total equals
            // target; e.g. going from 2 to 3 applies 1.5.
            matrix.postScale(target / scale, target / scale, x, y);
            scale = target;
            imageView.setImageMatrix(matrix);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Both detectors see every event, so pinches and taps or drags are recognized
            // independently.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // 放大时图片自己处理拖动，不让ViewPager翻页
            if (v.getParent() != null) {
                // Also blocks the pager during any multi-finger touch, even at scale 1, so a pinch
                // never turns the page.
                v.getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
            }
            // Always consumes the touch, so the later events of the gesture keep arriving here.
            return true;
        }
    }
}
