/*
 * Shows a pager of goods pictures, opened at a chosen index, with a page counter and buttons to go
 * back or save. initData reads the image list and start index from the intent, then builds the
 * pager. The save click starts a download on a new thread, and its callbacks post delayed messages
 * to a handler, which shows a toast and closes the loading dialog. onDestroy drops pending
 * messages so the handler stays silent after the screen is gone.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartenix.business.model.Image;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.ui.gooddetails.gallery.HackyViewPager;
import com.belriro.sasamobileapp.ui.gooddetails.gallery.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.yjb_activity_for_picture_details)
public class PictureDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_index_for_picture_details)
    TextView tvIndexForPictureDetails;

    @BindView(R.id.hvp_picture_container_for_goods_details)
    HackyViewPager hvpPictureContainerForGoodsDetails;

    private List<Image> images;
    /**
     * One-based start index from the intent. The label uses it as is, while the pager receives it
     * minus one.
     */
    private int currentIndex;
    private String imagePath;



    /**
     * Message codes sent by the download callbacks; any code other than STATUS_SUCCESS takes the
     * failure branch.
     */
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_FAILURE = 2;

    @Override
    protected void initData() {
        loadIntentData();
        setupViewPager();
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0L).longValue()), "");
    }

    private void loadIntentData() {
        images = getIntent().getParcelableArrayListExtra("goodsPicture");
        // Without the extra, a single placeholder image with id -1 is used, so the pager gets one
        // page instead of none.
        if(images == null){
            images = new ArrayList<>();
            Image image = new Image();
            image.setId(-1L);
            image.setImagePath("");
            images.add(image);
        }

        currentIndex = getIntent().getIntExtra("pictureIndex",0);
        // Example: pictureIndex 3 with five images shows "3/5" here.
        tvIndexForPictureDetails.setText(currentIndex + "/" + images.size());
    }

    private void setupViewPager(){
        try {
            ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(PictureDetailsActivity.this, images);
            hvpPictureContainerForGoodsDetails.setAdapter(imagePagerAdapter);
            // 监听PAGER页码变化
            final int total = images.size();
            hvpPictureContainerForGoodsDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions start at 0, so position 3 of five pages shows "4/5". total
                    // is fixed when the listener is added.
                    tvIndexForPictureDetails.setText((position + 1) + "/" + total);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Example: pictureIndex 3 selects pager position 2, the third page.
            hvpPictureContainerForGoodsDetails.setCurrentItem(currentIndex - 1);
        } catch(Exception e) {
            // Any error while building the pager is only logged, and the screen stays open.
            e.printStackTrace();
            LogUtil.i("jdoe","\u5c55\u793a\u5546\u54c1\u56fe\u7247\u7684\u8be6\u60c5\u9875\u51fa\u9519\u4e86\uff01");
        }

    }

    private void downloadPicture(String imageUrl) {
        ImageSaveTask task = new ImageSaveTask(getApplicationContext(), imageUrl, new ImageSaveTask.SaveCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Message message = new Message();
                message.what = STATUS_SUCCESS;
                // Both outcomes go through the handler after 60 ms, so the toast and dialog change
                // run on the handler's thread rather than inside the callback.
                messageHandler.sendMessageDelayed(message,60);
            }

            @Override
            public void onFailure() {
                Message message = new Message();
                message.what = STATUS_FAILURE;
                messageHandler.sendMessageDelayed(message,60);
            }
        });
        new Thread(task).start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a download that finishes after the screen
        // closes neither toasts nor dismisses the dialog.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. Each
     * message closes the loading dialog opened by the save click.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == STATUS_SUCCESS) {
                AppUtils.showToast("");
            } else {
                AppUtils.showToast("");
            }

            dismissLoadingDialog();
        }
    };


    @OnClick({R.id.rl_go_back_for_picture_details, R.id.iv_to_save_picture_for_goods_details})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_go_back_for_picture_details: //退回
                this.finish();
                break;
            case R.id.iv_to_save_picture_for_goods_details://将图片保存到本地
                // The page shown now picks the image to save, and its path is resolved to a full
                // URL before the download starts.
                int curIndex = hvpPictureContainerForGoodsDetails.getCurrentItem();
                imagePath = images.get(curIndex).getImagePath();
                imagePath = UrlHelper.resolvePostUrl(imagePath);
                showLoadingDialog();
                downloadPicture(imagePath);
                break;
        }
    }


}
