/*
 * Shows a purchased product taken from the Comment in the launching intent, prefills its rating,
 * title and content, and lets the user pick tags and up to five photos before submitting an order
 * evaluation. initData sets everything up: initFields fills the product header and then calls
 * loadReferenceItems, whose response builds the tag grid. A photo slot goes from click to
 * permission request to the ImagePicker dialog to onImageSelected, and the file is stored under
 * its slot index. The submit button runs uploadImages first. When photos exist, submitComment runs
 * only after their upload returns an id; it then checks the form, posts it, and finishes the
 * activity on success.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnTextChanged;

import com.gartenix.business.model.Comment;
import com.gartenix.business.model.Goods;
import com.gartenix.business.model.Item;
import com.gartenix.business.request.OrderEvaluationSubmitRequestQuery;
import com.gartenix.business.request.UploadFilesRequestQuery;
import com.gartenix.business.response.ReferenceItemListResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.json.enums.AIIAction;
import com.gartenix.openapi.model.FileListResponseQuery;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.AiiUtil;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.base.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.adapter.HeaderRecyclerAdapter;
import com.belriro.sasamobileapp.adapter.ViewHolder;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.AppUtils;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.base.util.UrlHelper;
import com.belriro.sasamobileapp.event.EventModels;
import com.belriro.sasamobileapp.helper.ImagePicker;
import com.belriro.sasamobileapp.helper.PermissionHelper;
import com.belriro.sasamobileapp.inject.ContentView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description: 编辑评论内容
 */
@ContentView(value = R.layout.activity_evaluation_edit)
public class EvaluationEditActivity extends BaseActivity {

    /**
     * Product read from the passed comment; submitComment reads comment.getGoods() again rather
     * than this field.
     */
    private Goods goods;
    /**
     * Passed in under the intent extra "comment". initFields calls getGoods() on it without a null
     * check, so the launching intent has to carry this extra.
     */
    private Comment comment;
    @BindView(value = R.id.tv_item_evaluation_order_time)
    TextView tv_item_evaluation_order_time;     //购买时间
    @BindView(value = R.id.tv_evaluation_order_sn)
    TextView tv_evaluation_order_sn;    //订单编号
    @BindView(value = R.id.iv_product)
    ImageView iv_product;   //商品图片
    @BindView(value = R.id.tv_evaluation_title)
    TextView tv_evaluation_title;   //商品标题
    @BindView(value = R.id.tv_evaluation_product_size)
    TextView tv_evaluation_product_size;    //商品大小
    @BindView(value = R.id.tv_evaluation_price)
    TextView tv_evaluation_price;   //商品价格
    @BindView(value = R.id.et_evaluation_title)
    EditText et_evaluation_title;   //评论标题
    @BindView(value = R.id.et_evaluation_content)
    TextView et_evaluation_content; //评论内容
    @BindView(value = R.id.ratingbar_evaluation)
    RatingBar ratingbar_evaluation; //评分控件
    @BindView(value = R.id.btn_evaluation_submit)
    Button btn_evaluation_submit;   //提交评论按钮
    @BindView(value = R.id.remaining_words)
    public TextView remaining_words;    //剩余的评论长度（总长度，减去用户已经输入的长度）
    @BindView(value = R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(value = R.id.toolbar)
    public Toolbar toolbar;
    @BindViews(value = {
            R.id.iv_evaluation_img1, R.id.iv_evaluation_img2, R.id.iv_evaluation_img3, R.id.iv_evaluation_img4, R.id.iv_evaluation_img5})
    protected ImageView imageViews[];
    /**
     * Replaced wholesale by the server list in loadReferenceItems. Each Item's status doubles as
     * its selection flag, where 1 means selected; both the adapter and submitComment read it.
     */
    private List<Item> tagItems = new ArrayList<>(); //评论标签
    /**
     * Rebuilt from tagItems on each submit, and this same list instance is handed to the outgoing
     * comment.
     */
    private List<Long> selectedTagIds = new ArrayList<>();
    private LabelAdapter adapter;   //评论标签适配器

    //评论上传图片相关
    private final int maxContentLength = 200;
    /**
     * Created in initData after the slot click listeners are set, but before any click can reach
     * them.
     */
    private ImagePicker imagePicker;    //选择图片协助类
    /**
     * Keyed by slot index 0 to 4, so picking again for a slot replaces that slot's file. HashMap
     * keeps no order, so files reach uploadFiles in no fixed slot order.
     */
    private HashMap<Integer, File> selectedImages = new HashMap<>();
    /**
     * Cleared and refilled from selectedImages on every submit tap, so one request never carries
     * the same picked file twice.
     */
    private List<File> uploadFiles = new ArrayList<>();
    /**
     * Set from the upload response. It stays null when no photo was picked, and then submitComment
     * leaves the comment's images id unset.
     */
    private String imagesId;
    /**
     * Written by a slot's click before the permission request and read when the grant arrives, so
     * the dialog opens for the slot that was tapped.
     */
    private int selectedImageIndex; //点击的选择图片的imageView下标
    private PermissionHelper permissionHelper;  //权限控制协助类
    /**
     * onGranted checks only this code; a grant with any other code is ignored.
     */
    public final int storageRequestCode = 1;


    @Override
    protected void initData() {
        setupToolbar(toolbar);
        setTitle("我的评价");
        initFields();
        permissionHelper = new PermissionHelper(this);
        // The grant arrives through onRequestPermissionsResult below, which forwards results to
        // the helper. A denial does nothing, so the slot stays as it was.
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                if (requestCode == storageRequestCode) {
                    imagePicker.showDialog(selectedImageIndex);
                }
            }

            @Override
            public void onDenied(int requestCode) {

            }
        });

        // Five equal squares share the screen width minus a 64dp margin. For example, if
        // getScreenWidth returns 1080 and dip2px returns 192, each side is 888 / 5 = 177 px after
        // integer division.
        int imageSize = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 64f)) / 5;
        for (int i = 0; i < imageViews.length; i++) {
            final ImageView imageView = imageViews[i];
            final int index = i;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            imageView.setLayoutParams(params);
            // index is copied into a final local so each listener keeps its own slot number
            // instead of the loop variable.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedImageIndex = index;
                    permissionHelper.requestPermission(storageRequestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                }
            });
        }

        imagePicker = new ImagePicker(this);
        imagePicker.setCallback(new ImagePicker.ImageCallback() {
            @Override
            public void onImageSelected(File file, int pos) {
                // pos is the slot index that was passed to showDialog, so it both keys the map and
                // picks the ImageView. A new file for a slot overwrites both the previous entry
                // and the previous thumbnail.
                selectedImages.put(pos, file);
                Glide.with(getApplicationContext()).load(file)
                        .placeholder(R.drawable.default_waterfall)
                        .error(R.drawable.default_waterfall)
                        .into(imageViews[pos]);
            }
        });

        // Submission always goes through uploadImages, which calls submitComment directly when no
        // photo has been picked.
        btn_evaluation_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImages();
            }
        });

        //统计用户提交评论
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(this, "userId", 0L).longValue()), "提交评价");
    }

    private void initFields() {
        tagItems = new ArrayList<>();
        selectedTagIds = new ArrayList<>();
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        // If the extra is absent, comment keeps its previous value, which on a fresh activity is
        // null.
        if (getIntent().getParcelableExtra("comment") != null) {
            comment = getIntent().getParcelableExtra("comment");
        }
        goods = comment.getGoods();
        tv_item_evaluation_order_time.setText(goods.getTime());
        tv_evaluation_order_sn.setText("#" + goods.getOrderId());
        Glide.with(this).load(UrlHelper.resolvePostUrl(goods.getImagePath()))
                .placeholder(R.drawable.default_waterfall)
                .into(iv_product);
        // The trimmed brand name is used unless it is null or blank. For example, a name of "  "
        // trims to "" and the English name is used instead.
        String chineseName = goods.getBrand().getName() == null ? null : goods.getBrand().getName().trim();
        String itemTitle;
        if (chineseName == null || chineseName.length() == 0) {
            itemTitle = goods.getBrand().getEnglishName().trim();
        } else {
            itemTitle = chineseName;
        }
        // The product name is appended after a space. For example, brand "Brand" and name " Toner
        // " give "Brand Toner".
        itemTitle += " " + goods.getName().trim();
        tv_evaluation_title.setText(itemTitle);
        tv_evaluation_product_size.setText(goods.getSize());
        // The "0.#" pattern keeps at most one decimal place and drops a trailing zero. For
        // example, 12.0 shows "¥12", 12.50 shows "¥12.5" and 12.56 shows "¥12.6".
        tv_evaluation_price.setText("¥" + decimalFormat.format(Double.valueOf(goods.getPrice())));
        // A stars value that does not parse, such as "" or null, is caught here and leaves the
        // rating bar at its layout default. submitComment then demands a rating above 0.
        try {
            ratingbar_evaluation.setRating(Float.parseFloat(comment.getStars()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        et_evaluation_title.setText(comment.getTitle());
        et_evaluation_content.setText(comment.getContent());

        // Tags load last. Until the response arrives the grid has no adapter, and submitComment
        // iterates the empty list created above.
        loadReferenceItems();
    }

    //获取用于评论的标签列表
    private void loadReferenceItems() {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "2"); //获取评论参考项
        App.getGetClient().get("/ReferenceItemList", params, VerifyType.NONE, new AIIResponse(this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                ReferenceItemListResponseQuery responseQuery = (ReferenceItemListResponseQuery) response;
                // A null list from the server becomes an empty list, so the adapter and
                // submitComment's loop can iterate it without a null check.
                tagItems = responseQuery.getItems();
                if (tagItems == null) {
                    tagItems = new ArrayList<>();
                }
                setupRecyclerView();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new LabelAdapter(this, tagItems);
        // The tags are laid out in a grid of three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                //切换标签的选中状态（1为选中）
                int status = tagItems.get(pos).getStatus();
                // Status 1 becomes 2, and any other value, including 0, becomes 1. Tapping twice
                // therefore leaves a tag unselected with status 2.
                tagItems.get(pos).setStatus(status == 1 ? 2 : 1);
                // Redraws the whole grid, so convert repaints every checkbox from its current
                // status.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Uploads all picked photos in one request and submits on success, or submits at once when
     * none are picked. This runs before submitComment's checks, so a form that then fails a check
     * has already sent its photos, and the next tap sends them again.
     */
    private void uploadImages() {
        uploadFiles.clear();
        for (File file : selectedImages.values()) {
            uploadFiles.add(file);
        }
        if (uploadFiles != null && uploadFiles.size() > 0) {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            for (File f : uploadFiles) {
                // Each file is keyed by its name, so two picked files with the same name leave
                // only the later one in the request.
                params.put(f.getName(), f);
            }

            UploadFilesRequestQuery uploadFilesRequestQuery = new UploadFilesRequestQuery();
            uploadFilesRequestQuery.setAction(AIIAction.ONE);
            App.getPostClient().sendFiles(uploadFilesRequestQuery, params,
                    new AIIResponse(EvaluationEditActivity.this, false) {
                        @Override
                        public void onSuccess(Object response, int what) {
                            super.onSuccess(response, what);
                            FileListResponseQuery responseQuery = (FileListResponseQuery) response;
                            LogUtil.i("devtag", "成功上传图片！" + response.toString());
                            // The id is turned into a string by concatenation. A non-blank value
                            // leads to submitComment; otherwise a toast is shown and nothing is
                            // submitted.
                            imagesId = responseQuery.getId() + "";
                            if (imagesId != null && imagesId.trim().length() > 0) {
                                submitComment();
                            } else {
                                AppUtils.showToast("上传图片失败");
                            }
                        }
                    }
            );
        } else {
            submitComment();
        }
    }

    /**
     * Builds a new evaluation and checks the form in a fixed order: rating above 0, then tags or
     * content, then title. Each failing check shows a toast and returns before anything is sent.
     */
    private void submitComment() {
        //封装订单评论对象
        OrderEvaluationSubmitRequestQuery query = new OrderEvaluationSubmitRequestQuery();
        // Only the product id and order id come from the launched comment; every other value is
        // read from the current widgets.
        Goods goods = comment.getGoods();
        query.setId(goods.getProductId());
        query.setOrderId(String.valueOf(goods.getOrderId()));

        // This local Comment shadows the field, so stars, tags, content and title come only from
        // what is on screen now.
        Comment comment = new Comment();
        if (ratingbar_evaluation.getRating() > 0) {
            comment.setStars(AiiUtil.formatString(ratingbar_evaluation.getRating()));
        } else {
            AppUtils.showToast("请先给出评分");
            return;
        }
        String content = et_evaluation_content.getText().toString();
        if (imagesId != null) {
            comment.setImagesId(imagesId);
        }
        //获取用户选择的标签ID
        selectedTagIds.clear();
        for (int i = 0; i < tagItems.size(); i++) {
            Item item = tagItems.get(i);
            if (item.getStatus() == 1) {
                selectedTagIds.add(Long.valueOf(item.getId()));
            }
        }
        // At least one of tags or content is required. With tags selected, empty content is
        // accepted. With no tags but some content, an empty tag list is still set.
        if (selectedTagIds.size() > 0) {
            comment.setTagsId(selectedTagIds);
        } else {
            if (content.length() <= 0) {
                AppUtils.showToast("请先选择评论参考项或填写评论内容");
                return;
            }
            comment.setTagsId(selectedTagIds);
        }
        // Content is set only when non-empty; otherwise the comment's content is left as the new
        // Comment has it.
        if (content.length() > 0) {
            comment.setContent(content);
        }

        // The title is checked last, so a missing rating, or missing tags and content, is reported
        // before a missing title.
        String title = et_evaluation_title.getText().toString();
        if (title.length() > 0) {
            comment.setTitle(title);
        } else {
            AppUtils.showToast("请先填写评论标题");
            return;
        }

        query.setComment(comment);
        App.getPostClient().send(query, new AIIResponse(EvaluationEditActivity.this, true) {
            @Override
            public void onSuccess(Object response, int what) {
                // On success the activity shows a toast, posts the refresh event, closes the
                // loading dialog and then finishes.
                AppUtils.showToast("订单评价提交成功");
                postRefreshEvent();
                dismissLoadingDialog();
                finish();
            }
        });
    }

    /**
     * Posts an EventTextInfo titled "refresh" on the default EventBus, where any subscriber to
     * that event type receives it.
     */
    private void postRefreshEvent() {
        EventModels.EventTextInfo event = new EventModels.EventTextInfo();
        event.setTitle("refresh");
        EventBus.getDefault().post(event);
    }

    /**
     * Each tag row shows the tag's name and a checkbox image chosen from its status: 1 shows the
     * selected icon, and every other value shows the unselected one.
     */
    class LabelAdapter extends HeaderRecyclerAdapter<Item> {

        public LabelAdapter(Context context, List<Item> list) {
            super(context, list);
        }

        @Override
        public void convert(ViewHolder holder, Item item, int position) {
            TextView textView = (TextView) holder.getView(R.id.tv_item_name);
            ImageView checkBox = (ImageView) holder.getView(R.id.iv_item_checkbox_img);
            textView.setText(item.getName());
            if (item.getStatus() == 1) {
                checkBox.setImageResource(R.drawable.sasa_check_select_icon);
            } else {
                checkBox.setImageResource(R.drawable.sasa_check_icon);
            }
        }

        @Override
        public int getLayoutId(int itemType) {
            // Every item type uses the same row layout.
            return R.layout.item_evaluation_label;
        }
    }

    /**
     * Runs on each title change through the binding's onTextChanged. The submit button is enabled
     * only while the title is non-empty.
     */
    @OnTextChanged(value = R.id.et_evaluation_title)
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            btn_evaluation_submit.setEnabled(true);
        } else {
            btn_evaluation_submit.setEnabled(false);
        }
    }

    @OnTextChanged(value = R.id.et_evaluation_content)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows 200 minus the current length. For example, 35 characters show "165", and 210
        // characters show "-10".
        int wordNum = s.length();//记录文本框的长度
        remaining_words.setText(maxContentLength - wordNum + "");
    }

    /**
     * Lets ImagePicker restore its own saved state. This relies on initData having already created
     * imagePicker.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePicker.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imagePicker.saveState(outState);
    }

    /**
     * Every result is forwarded to ImagePicker, whose callback onImageSelected is how a photo
     * reaches a slot.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards permission results to PermissionHelper, which calls back the onGranted or onDenied
     * handler set in initData.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
