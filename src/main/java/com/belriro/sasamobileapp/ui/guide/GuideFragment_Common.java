/*
 * Shows one guide page image taken from the fragment arguments and has no tap action. onCreateView
 * inflates the layout and binds ivContent. onActivityCreated then reads the Parcelable image and
 * the placeholder resource id and loads the image's resolved URL into ivContent with Glide.
 * onDestroyView releases the binding.
 */
package com.belriro.sasamobileapp.ui.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.gartenix.business.model.Image;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.util.UrlHelper;

//无跳转
public class GuideFragment_Common extends Fragment {

    @BindView(R.id.iv_content)
    ImageView ivContent;
    Unbinder unbinder;

    private Image image;
    private int loadingImageRes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.yjb_guide_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadArguments();
        loadImage();
    }

    private void loadArguments() {
        // Requires an arguments bundle; missing keys give a null image and a placeholder id of 0.
        this.image = getArguments().getParcelable("com.gartenix.key.KEY_FOR_GUIDE_IMAGES");
        this.loadingImageRes = getArguments().getInt("com.gartenix.key.KEY_FOR_GUIDE_LOADING_IMAGE");
    }

    private void loadImage() {
        // With no image, Glide is never called, so neither the placeholder nor any picture
        // appears.
        if (this.image != null) {
            Glide.with(getContext())
                    .load(UrlHelper.resolveGetUrl(image.getImagePath()))
                    .placeholder(loadingImageRes)
                    .error((Drawable) null)
                    .into(this.ivContent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls ivContent, so nothing may touch the view after this.
        unbinder.unbind();
    }
}
