/*
 * Builds the ImageViews that a CycleViewPager carousel shows and hands them to it. Each build
 * method pads the real images with a copy of the last image in front and a copy of the first image
 * at the end. The images come from local bitmaps, from drawable resource IDs or from ad image
 * URLs. The method then sets the pager's flags and calls setImages. The flags are set first
 * because setImages reads the looping and indicator settings.
 */
package com.belriro.sasamobileapp.ui.carousel;

import android.content.Context;
import android.widget.ImageView;

import com.gartenix.business.model.Ad;
import com.belriro.sasamobileapp.base.util.UrlHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图工厂
 *
 */
public class CarouselImageBuilder {
    private Context context;
    private CycleViewPager cycleViewPager;
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    private List<ImageInformation> imageInfos = new ArrayList<ImageInformation>();
    private List<Ad> ads = new ArrayList<Ad>();
    /**
     * 构造方法
     *
     * @param context
     * @param imageInfos
     * @param ads
     * @param cycleViewPager
     */
    public CarouselImageBuilder(Context context, List<ImageInformation> imageInfos, List<Ad> ads, CycleViewPager cycleViewPager) {
        this.context = context;
        this.imageInfos = imageInfos;
        this.ads = ads;
        this.cycleViewPager = cycleViewPager;
    }

    /**
     * 构建咨询（本地图片）轮播条
     */
    public void buildInfoImages() {
        // Needs at least one entry, because an empty imageInfos makes get(size - 1) throw. For
        // example, bitmaps A, B, C give the views C, A, B, C, A.
        int size = imageInfos.size();
        //首+size+尾
        ImageView headView = ImageViewFactory.createImageViewFromBitmap(context, imageInfos.get(size - 1).getBitmap());
        this.imageViews.add(headView);

        for (int i = 0; i < size; i++) {
            ImageView imageView = ImageViewFactory.createImageViewFromBitmap(context, imageInfos.get(i).getBitmap());
            this.imageViews.add(imageView);
        }

        ImageView footView = ImageViewFactory.createImageViewFromBitmap(context, imageInfos.get(0).getBitmap());
        this.imageViews.add(footView);
        // setAutoPlay also turns looping on, which setImages needs so that it starts past the head
        // dummy and makes one indicator fewer per dummy page.
        cycleViewPager.setAutoPlay(true);
        // This path does not call setShowIndicator, so indicators appear only if they were enabled
        // elsewhere.
        cycleViewPager.setImages(imageViews, imageInfos, 0);
    }

    /**
     * 构造广告（网络图片）轮播条
     */
    public void buildAdImages(boolean serviceMode, boolean getUrl) {
        // serviceMode takes image URLs from ads; otherwise each ImageInformation's imageType is
        // loaded as a drawable resource ID.
        if (serviceMode) {
            int size = ads.size();
            // With no ads, no views are added, so on a fresh builder setImages below hides the
            // carousel.
            if (size > 0) {
                String url = ads.get(size - 1).getImagePath();

                //首部
                if (getUrl) {
                    this.imageViews.add(ImageViewFactory.createImageViewFromUrl(this.context, UrlHelper.resolveGetUrl(url)));
                } else {
                    this.imageViews.add(ImageViewFactory.createImageViewFromUrl(this.context, UrlHelper.resolvePostUrl(url)));
                }

                //滚动数据对象的两头各多加一条图片，其用来显示的是data[len-1]和data[0]
                for (int i = 0; i < size; i++) {
                    String url2 = ads.get(i).getImagePath();

                    if (getUrl) {
                        this.imageViews.add(ImageViewFactory.createImageViewFromUrl(this.context, UrlHelper.resolveGetUrl(url2)));
                    } else {
                        this.imageViews.add(ImageViewFactory.createImageViewFromUrl(this.context, UrlHelper.resolvePostUrl(url2)));
                    }
                }

                //尾部
                String urlPart = ads.get(0).getImagePath();
                if (getUrl) {
                    this.imageViews.add(ImageViewFactory.createImageViewFromUrl(this.context, UrlHelper.resolveGetUrl(urlPart)));
                } else {
                    this.imageViews.add(ImageViewFactory.createImageViewFromUrl(this.context, UrlHelper.resolvePostUrl(urlPart)));
                }

            }
        } else {
            // Uses the same head/tail padding as buildInfoImages; an empty imageInfos throws here
            // too.
            int size = imageInfos.size();
            ImageView headView = ImageViewFactory.createImageViewFromResource(context, imageInfos.get(size - 1).getImageType());
            this.imageViews.add(headView);

            for (int i = 0; i < size; i++) {
                ImageView imageView = ImageViewFactory.createImageViewFromResource(context, imageInfos.get(i).getImageType());
                this.imageViews.add(imageView);
            }

            ImageView footView = ImageViewFactory.createImageViewFromResource(context, imageInfos.get(0).getImageType());
            this.imageViews.add(footView);
        }

        cycleViewPager.setAutoPlay(true);
        cycleViewPager.setShowIndicator(true);
        // Pins the indicator row to the bottom centre before setImages fills it.
        cycleViewPager.layoutIndicator();
        // The data list passed must match the source of the views, so that click callbacks receive
        // the matching Ad or ImageInformation.
        if (serviceMode) {
            cycleViewPager.setImages(imageViews, ads, 0);
        } else {
            cycleViewPager.setImages(imageViews, imageInfos, 0);
        }
    }
}
