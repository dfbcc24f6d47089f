/*
 * Builds and drives a bottom share popup with a grid of six platform entries. The first five pass
 * the prepared content to ShareHelper for one social platform, and the last copies the share link
 * to the clipboard. The setters and bindGoods fill in the title, content, image and link and push
 * each value into ShareHelper as soon as it is set, so they should be called before showPopup for
 * a share to carry them. When a user record is stored locally, its id is appended to the link as
 * memberid. Showing the popup dims the activity background to alpha 0.4, and every dismissal
 * restores it to 1.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.gartenix.business.model.GoodsDetails_Goods;
import com.gartenix.business.model.Image;
import com.gartenix.business.model.User;
import com.gartenix.openapi.utils.ToastUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.belriro.sasamobileapp.helper.ShareHelper;
import com.belriro.sasamobileapp.ui.gooddetails.model.IndexLabel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹出框辅助类
 */

public class SharePopupHelper {

    /**
     * Created once by setupPopup in the constructor and reused for every show.
     */
    private PopupWindow popupWindow;
    private ClipboardManager clipboardManager;
    private Activity activity;

    /**
     * 平台列表
     */
    private List<IndexLabel> platformItems = new ArrayList<>();

    /**
     * 分享工具
     */
    private ShareHelper shareHelper;

    /**
     * 分享的标题
     */
    private String shareTitle;
    /**
     * 分享的图片url
     */
    private String imageUrl;
    /**
     * 分享链接
     */
    private String shareUrl;
    /**
     * 分享内容
     */
    private String shareContent;

    /**
     * The popup is built eagerly here, so it can be shown right after construction, even though
     * the share data may still be empty at that point.
     */
    public SharePopupHelper(Activity activity) {

        this.activity = activity;
        shareHelper = new ShareHelper(activity);
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        setupPopup();
    }

    public void setImageUrl(String imageUrl) {
        // Relative paths get AppConfig.picCdnPath. Anything starting with "http", including
        // "https", is kept as is. imageUrl must not be null.
        if (!imageUrl.startsWith("http")) {
            imageUrl = AppConfig.picCdnPath + imageUrl;
        }
        this.imageUrl = imageUrl;
        shareHelper.setImagePath(imageUrl);
    }

    /**
     * Example with user id 42: "goods?id=5" becomes "goods?id=5&memberid=42", and "goods" becomes
     * "goods?memberid=42". With no stored user, or if the lookup throws, the URL is kept as given.
     * shareUrl must not be null when a user exists.
     */
    public void setShareUrl(String shareUrl) {
        User user = null;
        try {
            // A lookup failure is only logged and then handled as if no user were stored.
            user = App.getDbManager().findFirst(User.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(user != null) {

            if (shareUrl.contains("?")) { //包含参数的情况, 那么加上用户id即可
                shareUrl += "&memberid=" + user.getId();
            } else { //不包含参数的情况, 那么加上?memberid=用户id即可
                shareUrl += "?memberid=" + user.getId();
            }
        }

        this.shareUrl = shareUrl;
        shareHelper.setShareUrl(shareUrl);
    }
    /**
     * The content text goes to ShareHelper as its title, the same mapping bindGoods uses.
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
        shareHelper.setTitle(shareContent);
    }

    /**
     * 将商品信息绑定到分享信息中
     */
    public void bindGoods(GoodsDetails_Goods goods) {

        // The "0.#" pattern drops trailing zeros and keeps at most one decimal place: 128.0 gives
        // "128", 99.5 gives "99.5", and 99.56 rounds to "99.6".
        DecimalFormat df = new DecimalFormat("0.#");

        //默认的分享文本：【商品名称】,售价 ￥折扣价(分享自 ...)
        shareTitle = "【" + goods.getName() + "】,售价 ￥" + df.format(Double.valueOf(goods.getDiscountPrice())) + "(分享自 示例美妆官网 - 亚洲最大国际化妆品商城)";

        //用于分享内容的【品牌，系列，产品名称，规格】
        shareContent = "";
        //品牌
        if(goods.getBrand() != null) {
            // The brand name is preferred. The English name is used only when the name is empty,
            // and nothing is added when both are empty. Every part adds a trailing space, e.g.
            // "BrandA Series1 Cream 50ml ".
            if (!TextUtils.isEmpty(goods.getBrand().getName())) {
                shareContent += goods.getBrand().getName() + " ";
            } else if (!TextUtils.isEmpty(goods.getBrand().getEnglishName())) {
                shareContent += goods.getBrand().getEnglishName() + " ";
            }
        }
        //系列
        if(goods.getSeries() != null) {
            if (!TextUtils.isEmpty(goods.getSeries().getName())) {
                shareContent += goods.getSeries().getName() + " ";
            } else if (!TextUtils.isEmpty(goods.getSeries().getEnglishName())) {
                shareContent += goods.getSeries().getEnglishName() + " ";
            }
        }
        //名称
        if (!TextUtils.isEmpty(goods.getName())) {
            shareContent += goods.getName() + " ";
        }
        //规格
        if (!TextUtils.isEmpty(goods.getProductSize())) {
            shareContent += goods.getProductSize() + " ";
        }
        //图片
        if (goods.getImages() != null && goods.getImages().size() > 0) {
            // Only the first image is used, and a relative path gets the CDN prefix, as in
            // setImageUrl. With no images, imageUrl keeps whatever value it had before.
            imageUrl = ((Image) goods.getImages().get(0)).getImagePath();
            if (!imageUrl.startsWith("http")) {
                imageUrl = AppConfig.picCdnPath + imageUrl;
            }
        }
        //分享路径
        shareUrl = goods.getShares();
        // Applies the same memberid rule as setShareUrl, so getShares() must be non-null whenever
        // a user is stored.
        User user = null;
        try {
            user = App.getDbManager().findFirst(User.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(user != null) {

            if (shareUrl.contains("?")) { //包含参数的情况, 那么加上用户id即可
                shareUrl += "&memberid=" + user.getId();
            } else { //不包含参数的情况, 那么加上?memberid=用户id即可
                shareUrl += "?memberid=" + user.getId();
            }
        }

        // shareTitle (the name and price line) becomes ShareHelper's content, and shareContent
        // (brand, series, name and size) becomes its title.
        shareHelper.setImagePath(imageUrl);
        shareHelper.setContent(shareTitle);
        shareHelper.setTitle(shareContent);
        shareHelper.setShareUrl(shareUrl);
    }

    /**
     * Like bindGoods, the title is sent to ShareHelper as content.
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        shareHelper.setContent(shareTitle);
    }

    private void setupPopup() {

        platformItems.add(new IndexLabel(R.drawable.share_sina_icon, "微博"));
        platformItems.add(new IndexLabel(R.drawable.share_weixin_icon, "微信"));
        platformItems.add(new IndexLabel(R.drawable.share_weixin_mone, "朋友圈"));
        platformItems.add(new IndexLabel(R.drawable.share_qq_icon, "QQ好友"));
        platformItems.add(new IndexLabel(R.drawable.share_qq_zoon_icon, "QQ空间"));
        platformItems.add(new IndexLabel(R.drawable.share_link_icon, "复制链接"));

        View popupView = LayoutInflater.from(activity).inflate(R.layout.yjb_popupwindow_for_share, null);
        GridView gridView = (GridView) popupView.findViewById(R.id.gv_share_to_some_platform);

        // The available width is the screen width minus 120dp, split by integer division into 5
        // items. For example, a 1080px screen at density 3 gives 1080 − 360 = 720 and 720 / 5 =
        // 144 px per item.
        int sumSpaceWidth = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dip2px(activity, 120.0F);
        int itemWidth = sumSpaceWidth / 5;
        gridView.setAdapter(new SharePlatformAdapter(activity, platformItems, itemWidth));

        //将这些填进弹出的框内
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        // The positions follow the order in which platformItems was filled above, so reordering
        // that list means changing this switch. Every click dismisses the popup afterward,
        // including clicks that do nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: //新浪微博
                        shareHelper.share(SHARE_MEDIA.SINA);
                        break;
                    case 1: //微信
                        shareHelper.share(SHARE_MEDIA.WEIXIN);
                        break;
                    case 2: //微信朋友圈
                        shareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        break;
                    case 3: //qq好友
                        shareHelper.share(SHARE_MEDIA.QQ);
                        break;
                    case 4: //qq空间
                        shareHelper.share(SHARE_MEDIA.QZONE);
                        break;
                    case 5: //复制链接
                        // Reads shareUrl at click time, so the most recently set link is the one
                        // copied.
                        copyToClipboard(shareUrl);
                        break;
                    default: //其他
                        break;
                }
                popupWindow.dismiss();
            }
        });

        // Runs on every kind of dismissal (item click, outside touch or back), so the dimmed
        // background is always restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //窗口消失时恢复背景透明度
                ScreenUtil.setBackgroundAlpha(activity, 1f);
            }
        });
        // An empty ColorDrawable background together with outside-touchable lets a touch outside
        // the window close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置点击popupWindow外边退出
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.animation_for_bottom_popupwindow);
    }

    /**
     * Shows the popup at the bottom of the window that contains showAtView, then dims the rest of
     * the activity.
     */
    public void showPopup(View showAtView) {
        popupWindow.showAtLocation(showAtView, Gravity.BOTTOM, 0, 0);
        //设置背景透明度
        ScreenUtil.setBackgroundAlpha(activity, 0.4f);
    }

    private void copyToClipboard(String url) {
        // A null or empty link does nothing and shows no toast.
        if(!TextUtils.isEmpty(url)) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, url));
            ToastUtil.show(activity, "复制成功");
        }
    }


    /**
     * The owning activity is expected to forward its onActivityResult here; the arguments are
     * passed unchanged to ShareHelper.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareHelper.onActivityResult2(requestCode, resultCode, data);
    }

}
