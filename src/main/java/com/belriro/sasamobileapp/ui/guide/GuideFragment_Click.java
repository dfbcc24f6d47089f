/*
 * Shows one guide page image from the fragment arguments and, when tapped, leaves the guide for
 * the tab host screen. onCreateView inflates the layout and binds ivContent, then
 * onActivityCreated reads the arguments before setupViews uses them. A tap first checks the static
 * AddToCartAnimState.hasLoadedAll flag. If it is set, the tap starts TabHostActivity, stores the
 * installed flag in private shared preferences and finishes the host activity; otherwise it only
 * shows a please-wait toast.
 */
package com.belriro.sasamobileapp.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.belriro.sasamobileapp.base.util.AddToCartAnimState;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.ui.TabHostActivity;

public class GuideFragment_Click extends Fragment {

    @BindView(R.id.iv_content)
    ImageView ivContent;
    Unbinder unbinder;

    private Image image;
    private int loadingImageRes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the container passed in is not used for the root view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.yjb_guide_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadArguments();
        setupViews();
    }

    private void loadArguments() {
        // getArguments() must not be null, or this throws; a missing key leaves image null and
        // loadingImageRes 0.
        this.image = getArguments().getParcelable("com.gartenix.key.KEY_FOR_GUIDE_IMAGES");
        this.loadingImageRes = getArguments().getInt("com.gartenix.key.KEY_FOR_GUIDE_LOADING_IMAGE");
    }

    private void setupViews() {
        // Without an image nothing is loaded, but the click listener below is still attached.
        if (this.image != null) {
            Glide.with(getContext())
                    .load(UrlHelper.resolveGetUrl(image.getImagePath()))
                    .placeholder(loadingImageRes)
                    .error((Drawable) null)
                    .into(this.ivContent);
        }

        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until this static flag is true, taps only show the toast and the guide stays
                // open.
                if(AddToCartAnimState.hasLoadedAll){
                    Intent intent = new Intent(getActivity(), TabHostActivity.class);
                    GuideFragment_Click.this.startActivity(intent);
                    SharedPreferences sharedPreferences = GuideFragment_Click.this.getContext().getSharedPreferences("com.aiited.SOURCE_FOR_INSTALL", Context.MODE_PRIVATE);
                    // apply() writes in the background, so the flag is in memory at once and
                    // reaches disk later.
                    sharedPreferences.edit().putBoolean("com.aiited.HAS_INSTALLED", true).apply();
                    // Finishing the host after starting TabHostActivity removes the guide from the
                    // back stack.
                    GuideFragment_Click.this.getActivity().finish();
                }else{
                    AppUtils.showToast("数据载入中,请稍候...");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears ivContent; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }
}
