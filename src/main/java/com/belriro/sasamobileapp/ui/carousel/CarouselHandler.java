/*
 * Handler that stores the given Context; CycleViewPager subclasses it to drive autoplay messages.
 */
package com.belriro.sasamobileapp.ui.carousel;

import android.content.Context;
import android.os.Handler;

/**
 * 持有Context的Handler
 * */
public class CarouselHandler extends Handler{
    Context context;
    public CarouselHandler(Context context) {
        this.context = context;
    }
}
