/*
 * Shows the goods-filter screen: it reads the search context and any earlier selections from the
 * launching intent, turns those selections into comma-joined id strings, and sends them with the
 * search key to the "/filtrate" endpoint. The response becomes a list of parent filter groups;
 * earlier selections are marked on that list, and then the adapter is attached. Tapping a group
 * opens FiltrateGoodsByChildTypeActivity, whose choices come back through a broadcast that updates
 * both the group row and selectedTags. Reset clears every group, and confirm broadcasts
 * selectedTags back to the goods list and closes the screen.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartenix.business.model.Category;
import com.gartenix.business.model.Filtrate;
import com.gartenix.business.response.FiltrateResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.gartenix.widgets.ListViewInScrollView;
import com.belriro.sasamobileapp.base.AppConfig;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.homepage.entity.FiltrateParent;
import com.belriro.sasamobileapp.ui.homepage.entity.FiltrateSelectedTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A class is used to display filtrate parent list,
 */
@ContentView(R.layout.yjb_activity_for_filtrate_goods)
public class FiltrateGoodsActivity extends BaseActivity{

    @BindView(R.id.lv_sv_filtrate_type)
    ListViewInScrollView lvsvFiltrateType;
    @BindView(R.id.rl_first_loading_show_for_filtrate_parent)
    RelativeLayout rlFirstLoadingShowForFiltrateParent;
    @BindView(R.id.sl_all_content_container_for_filtrate_parent)
    ScrollView slAllContentContainerForFiltrateParent;

    @BindView(R.id.tv_to_reset_for_filtrate_goods)
    TextView tvToResetForFiltrateGoods;

    /**
     * Built in showFiltrateList only after the request succeeds, so the reset handler and the
     * receiver expect it to be set by the time they run.
     */
    private FiltrateGoodsAdapter filtrateAdapter;
    /**
     * One entry per filter group, filled in onQuerySuccess in a fixed order: category, brand,
     * efficacy, goods tag, promotion, price, then one entry per server tag group.
     */
    private List<FiltrateParent> filtrateParents = new ArrayList<>();

    /**
     * Raw group lists from the last response; each becomes a FiltrateParent only when it is
     * non-empty.
     */
    private List<Filtrate> categoryFiltrates, brandFiltrates, efficacyFiltrates, goodsTagFiltrates,
            promotionTagFiltrates, priceFiltrates, tagFiltrates;

    /**Submit to server parameters */
    private String categoryIds = "", brandIds = "", effectIds = "", goodsTagIds = "", priceValue = "",
            promotionTagIds, searchKey;
    /**
     * Collects entries for the free tag groups in the form ",typeId-id"; the leading comma is
     * stripped when the request is built.
     */
    private StringBuilder tagIds = new StringBuilder();

    /**== Category and brand passed in with the search. ==*/
    private Category category;
    /**
     * Brand the search was started with; like category, it is put back into a brand selection so
     * the search brand is never lost when the user picks or clears brands.
     */
    private BrandInfo searchBrand;

    /**== Finally set of conditions. ==*/
    private List<FiltrateSelectedTag> selectedTags = new ArrayList<>();

    /**== Custom reception filtering conditions from the broadcast of sub-page = */
    private BroadcastReceiver selectionReceiver;

    /**
     * readIntentExtras must run before requestFiltrate, because it fills the id strings that the
     * request reads.
     */
    @Override
    protected void initData() {
        readIntentExtras();
        requestFiltrate();

        // The receiver is registered with AppConfig.BROADCAST_PERMISSION, so only senders holding
        // that permission can deliver child selections; onDestroy unregisters it.
        selectionReceiver = new SelectedChildrenReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.gartenix.action.ACTION_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_PARENT");
        registerReceiver(selectionReceiver, filter2, AppConfig.BROADCAST_PERMISSION, null);

        // Records a page visit under the stored user id, with 0 used when no id is stored.
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(FiltrateGoodsActivity.this, "userId",
                0l)), "筛选商品页");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(selectionReceiver);

        super.onDestroy();
    }

    /**
     * A missing tag list is replaced with an empty one so later code can add to it and return it
     * without null checks.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        category = intent.getParcelableExtra("com.gartenix.key.KEY_FOR_SEARCH_CATEGORY");
        searchBrand = intent.getParcelableExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND");
        searchKey = intent.getStringExtra("com.gartenix.key.KEY_FOR_SEARCH_KEYSTRING");
        selectedTags = intent.getParcelableArrayListExtra("com.gartenix.key.KEY_FOR_ALL_SELECTED_TAGS");
        if (selectedTags == null) selectedTags = new ArrayList<>();

        collectSelectedTags();
    }

    /**
     * Any exception raised while building the list is only logged, so the loading view can stay
     * visible if binding fails.
     */
    private void showFiltrateList() {
        try {
            // With no groups there is nothing to reset, so the reset button is hidden.
            if (filtrateParents == null || filtrateParents.size() == 0) {
                tvToResetForFiltrateGoods.setVisibility(View.GONE);
            }
            filtrateAdapter = new FiltrateGoodsAdapter(FiltrateGoodsActivity.this, filtrateParents);
            lvsvFiltrateType.setAdapter(filtrateAdapter);
            lvsvFiltrateType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row's current content is a "、"-joined list of chosen child names, or
                    // "全部" when none are chosen; it is split up and passed on so the child page
                    // can pre-mark those choices.
                    String contentS = filtrateParents.get(position).getTypeContent();
                    String[] contentArr = contentS.split("、");

                    Intent intent = new Intent(FiltrateGoodsActivity.this, FiltrateGoodsByChildTypeActivity.class);
                    intent.putExtra("com.gartenix.key.KEY_FOR_PARENT_TYPE", filtrateParents.get(position));

                    if (contentArr == null || contentArr.length == 0) {
                        intent.putExtra("com.gartenix.key.KEY_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_CHILD", new String[]{"全部"});
                    } else {
                        intent.putExtra("com.gartenix.key.KEY_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_CHILD", contentArr);
                    }
                    startActivity(intent);
                }
            });
            // The loading placeholder is swapped for the content only once the adapter is
            // attached.
            rlFirstLoadingShowForFiltrateParent.setVisibility(View.GONE);
            slAllContentContainerForFiltrateParent.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.i("devtester", "筛选列表页出错了！");
        }
    }

    /**
     * Rebuilds the request id strings from selectedTags by matching the parent group name; an
     * empty or null list leaves the current values as they are.
     */
    private void collectSelectedTags() {
        // Each id is prefixed with a comma, so category ids 3 and 7 give ",3,7"; requestFiltrate
        // strips the first character to get "3,7".
        if (selectedTags != null && selectedTags.size() > 0) {
            categoryIds = "";
            brandIds = "";
            effectIds = "";
            goodsTagIds = "";
            promotionTagIds = "";
            priceValue = "";
            tagIds.delete(0,tagIds.length());
            int size = selectedTags.size();
            for (int i=0; i<size; i++) {
                FiltrateSelectedTag st = selectedTags.get(i);
                String parentName = st.getParentTypeName();
                switch (parentName) {
                    case "分类":
                        List<Filtrate> categoryFl = st.getChildTypeList();
                        int categorySize = categoryFl.size();
                        for (int j=0; j<categorySize; j++) {
                            categoryIds = categoryIds + "," + categoryFl.get(j).getId();
                        }
                        break;
                    case "品牌":
                        List<Filtrate> brandFl = st.getChildTypeList();
                        int brandSize = brandFl.size();
                        for (int j=0; j<brandSize; j++) {
                            brandIds = brandIds + "," + brandFl.get(j).getId();
                        }
                        break;
                    case "功效":
                        List<Filtrate> effectFl = st.getChildTypeList();
                        int effectSize = effectFl.size();
                        for (int j=0; j<effectSize; j++) {
                            effectIds = effectIds + "," + effectFl.get(j).getId();
                        }
                        LogUtil.i("devtester", effectIds);
                        break;
                    case "标签":
                        List<Filtrate> goodsTagFl = st.getChildTypeList();
                        int goodsTagSize = goodsTagFl.size();
                        for (int j=0; j<goodsTagSize; j++) {
                            goodsTagIds = goodsTagIds + "," + goodsTagFl.get(j).getId();
                        }
                        break;
                    case "优惠":
                        List<Filtrate> promotionTagFl = st.getChildTypeList();
                        int promotionTagSize = promotionTagFl.size();
                        for (int j=0; j<promotionTagSize; j++) {
                            promotionTagIds = promotionTagIds + "," + promotionTagFl.get(j).getId();
                        }
                        break;
                    case "价格":
                        List<Filtrate> pri = st.getChildTypeList();
                        // Price uses only the first child's value as a single value, not a list of
                        // ids.
                        priceValue = pri.get(0).getValue();
                        break;
                    default:
                        // Any other group name is taken to be a server tag group; its type id is
                        // paired with each child id, so type 5 with children 12 and 13 appends
                        // ",5-12,5-13".
                        List<Filtrate> ti = st.getChildTypeList();
                        String typeId = st.getTypeId();
                        int tiSize = ti.size();
                        for (int j=0; j<tiSize; j++) {
                            Filtrate f = ti.get(j);
                            tagIds.append("," + typeId + "-" + f.getId());
                        }
                        break;
                }
            }
        }
    }

    @OnClick({R.id.rl_go_back_for_filtrate_goods, R.id.tv_to_reset_for_filtrate_goods,
            R.id.tv_sure_for_all_selected_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back_for_filtrate_goods:
                finish();
                break;
            // Sets every group back to "全部" and unselected and empties selectedTags;
            // setSelectionHidden(true) is passed to the adapter before the redraw.
            case R.id.tv_to_reset_for_filtrate_goods:
                int size = filtrateParents.size();
                for (int i=0; i<size; i++) {
                    FiltrateParent parent = filtrateParents.get(i);
                    parent.setTypeContent("全部");
                    parent.setSelected(false);
                }
                selectedTags.clear();

                filtrateAdapter.setSelectionHidden(true);
                filtrateAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_sure_for_all_selected_type:
                // Returns the whole selection by broadcast instead of a result intent, then closes
                // this screen.
                Intent intent = new Intent("com.gartenix.action.ACTION_FOR_GOODS_LIST_TO_SURE_FILTRATE");
                intent.putParcelableArrayListExtra("com.gartenix.key.KEY_FOR_ALL_SELECTED_TAGS", (ArrayList<? extends Parcelable>) selectedTags);
                sendBroadcast(intent);
                finish();
                break;
        }
    }

    /**
     * Handles one child-page result: it writes the chosen child names into the matching parent row
     * and replaces that group's entry in selectedTags.
     */
    private class SelectedChildrenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.gartenix.action.ACTION_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_PARENT":
                    FiltrateSelectedTag selectedTag = intent.getParcelableExtra("com.gartenix.key.KEY_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_PARENT");

                    // Child names are joined with "、" and the leading separator is cut off, so
                    // names "A" and "B" become "A、B".
                    List<Filtrate> childTypeList = selectedTag.getChildTypeList();
                    int size = childTypeList.size();
                    StringBuffer buffer = new StringBuffer();
                    for (int i=0; i<size; i++) {
                        buffer.append("、" + childTypeList.get(i).getName().trim());
                    }
                    String childNames = buffer.substring(1);

                    int fSize = filtrateParents.size();
                    for (int i=0; i<fSize; i++) {
                        FiltrateParent parent = filtrateParents.get(i);
                        String pTName = parent.getTypeName();
                        // A row is matched by parent type name, so when several rows share a name,
                        // each of them is updated.
                        if (selectedTag.getParentTypeName().equals(pTName)) {
                            parent.setTypeContent(childNames);

                            // The old entry for this group is removed first, using
                            // FiltrateSelectedTag equality, so that adding it again below does not
                            // leave a duplicate.
                            selectedTags.remove(selectedTag);
                            // "全部" means no child was chosen, so the group's children are cleared;
                            // it is kept in selectedTags only when the group is category or brand
                            // and the search supplied one, in which case that item stays as its
                            // only child.
                            if (childNames.equals("全部")) {
                                parent.setSelected(false);

                                selectedTag.getChildTypeList().clear();
                                String parentTypeName = selectedTag.getParentTypeName();
                                if (category != null && "分类".equals(parentTypeName)) {
                                    Filtrate filtrate = new Filtrate();
                                    filtrate.setId(category.getId());
                                    filtrate.setName(category.getName());
                                    selectedTag.getChildTypeList().add(filtrate);

                                    selectedTags.add(selectedTag);
                                } else if (searchBrand != null && "品牌".equals(parentTypeName)) {
                                    Filtrate filtrate = new Filtrate();
                                    filtrate.setId(searchBrand.getBrandId());
                                    filtrate.setName(searchBrand.getBrandName());
                                    selectedTag.getChildTypeList().add(filtrate);

                                    selectedTags.add(selectedTag);
                                }
                            } else {
                                // A real selection marks the row and always re-adds the tag; the
                                // search category or brand is appended to the chosen children, so
                                // the search scope stays part of the filter.
                                parent.setSelected(true);

                                String parentTypeName = selectedTag.getParentTypeName();
                                if (category != null && "分类".equals(parentTypeName)) {
                                    Filtrate filtrate = new Filtrate();
                                    filtrate.setId(category.getId());
                                    filtrate.setName(category.getName());
                                    selectedTag.getChildTypeList().add(filtrate);
                                } else if (searchBrand != null && "品牌".equals(parentTypeName)) {
                                    Filtrate filtrate = new Filtrate();
                                    filtrate.setId(searchBrand.getBrandId());
                                    filtrate.setName(searchBrand.getBrandName());
                                    selectedTag.getChildTypeList().add(filtrate);
                                }
                                selectedTags.add(selectedTag);
                            }
                        }
                    }
                    // Selection markers are shown again, undoing any earlier reset, and the list
                    // is redrawn.
                    filtrateAdapter.setSelectionHidden(false);
                    filtrateAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Marks earlier selections on freshly loaded groups: for each selected tag it finds the first
     * parent with the same name, marks children whose ids match, and sets the row content to their
     * names joined with "、".
     */
    private void restoreSelections() {
        if (selectedTags != null && selectedTags.size() > 0 &&
                filtrateParents != null && filtrateParents.size() > 0) {
            int sSize = selectedTags.size(),
                    pSize = filtrateParents.size();
            for (int i=0; i<sSize; i++) {
                FiltrateSelectedTag st = selectedTags.get(i);
                String name = st.getParentTypeName();
                for (int j=0; j<pSize; j++) {
                    FiltrateParent parent = filtrateParents.get(j);
                    if (name.equals(parent.getTypeName())) {
                        String newName = "";
                        List<Filtrate> filtrates = st.getChildTypeList();
                        List<Filtrate> f = parent.getTypeList();
                        int ffSize = filtrates.size(), fSize = f.size();
                        for (int k=0; k<ffSize; k++) {
                            Filtrate filtrate = filtrates.get(k);
                            for (int m=0; m<fSize; m++) {
                                Filtrate f2 = f.get(m);
                                if (filtrate.getId() == f2.getId()) {
                                    f2.setSelected(true);
                                    newName += "、" + f2.getName();
                                }
                            }
                        }
                        // When no child id matches, the row keeps "全部" and stays unselected, even
                        // though the tag is still in selectedTags.
                        if (!"".equals(newName) && newName.length() > 0) {
                            parent.setTypeContent(newName.substring(1));
                            parent.setSelected(true);
                        }
                        // Only the first parent with a matching name is updated for each selected
                        // tag.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only non-empty parameters are sent; each comma-prefixed id string loses its first character,
     * so ",3,7" is sent as "3,7".
     */
    private void requestFiltrate() {
        HashMap<String, String> map = new HashMap<>();
        if (categoryIds != null && categoryIds.length() > 0) {
            map.put("categoryId", categoryIds.substring(1));
        }
        if (brandIds != null && brandIds.length() > 0) {
            map.put("brandId", brandIds.substring(1));
        }
        if (effectIds != null && effectIds.length() > 0) {
            map.put("effectId", effectIds.substring(1));
        }
        if (goodsTagIds != null && goodsTagIds.length() > 0) {
            map.put("gTagId", goodsTagIds.substring(1));
        }
        if (promotionTagIds != null && promotionTagIds.length() > 0) {
            map.put("pTagId", promotionTagIds.substring(1));
        }
        if (tagIds != null && tagIds.length() > 0) {
            map.put("tagId", tagIds.toString().substring(1));
        }
        if (priceValue != null && !"".equals(priceValue)) {
            map.put("pirce", priceValue);
        }
        if (searchKey != null && !"".equals(searchKey)) {
            map.put("searchKey", searchKey);
        }
        App.getGetClient().get("/filtrate", map, VerifyType.NONE, new AIIResponse(FiltrateGoodsActivity.this, false) {
            @Override
            public void onSuccess(Object response, int what) {
                onQuerySuccess((FiltrateResponseQuery) response,what);
            }

            // Group rows are appended in a fixed order, and each tag group from the response
            // becomes its own row, using its name, its type as the type id and its tags as
            // children.
            public void onQuerySuccess(FiltrateResponseQuery query, int requestCode) {
                super.onSuccess(query, requestCode);
                categoryFiltrates = query.getCategorys();
                brandFiltrates = query.getBrands();
                efficacyFiltrates = query.getEfficacys();
                goodsTagFiltrates = query.getGoodsTags();
                promotionTagFiltrates = query.getPromotionTags();
                priceFiltrates = query.getPrices();
                tagFiltrates = query.getTags();

                if (categoryFiltrates != null && categoryFiltrates.size() > 0) {
                    FiltrateParent fp = new FiltrateParent(false, "分类", "全部", "",
                            categoryFiltrates);
                    filtrateParents.add(fp);
                }
                if (brandFiltrates != null && brandFiltrates.size() > 0) {
                    FiltrateParent fp = new FiltrateParent(false, "品牌", "全部", "",
                            brandFiltrates);
                    filtrateParents.add(fp);
                }
                if (efficacyFiltrates != null && efficacyFiltrates.size() > 0) {
                    FiltrateParent fp = new FiltrateParent(false, "功效", "全部", "",
                            efficacyFiltrates);
                    filtrateParents.add(fp);
                }
                if (goodsTagFiltrates != null && goodsTagFiltrates.size() > 0) {
                    FiltrateParent fp = new FiltrateParent(false, "标签", "全部", "",
                            goodsTagFiltrates);
                    filtrateParents.add(fp);
                }
                if (promotionTagFiltrates != null && promotionTagFiltrates.size() > 0) {
                    FiltrateParent fp = new FiltrateParent(false, "优惠", "全部", "",
                            promotionTagFiltrates);
                    filtrateParents.add(fp);
                }
                if (priceFiltrates != null && priceFiltrates.size() > 0) {
                    FiltrateParent fp = new FiltrateParent(false, "价格", "全部", "",
                            priceFiltrates);
                    filtrateParents.add(fp);
                }
                if (tagFiltrates != null && tagFiltrates.size() > 0) {
                    int size = tagFiltrates.size();
                    for (int i=0; i<size; i++) {
                        Filtrate filtrate = tagFiltrates.get(i);
                        FiltrateParent fp = new FiltrateParent(false, filtrate.getName(), "全部", filtrate.getType(),
                                filtrate.getTags());
                        filtrateParents.add(fp);
                    }
                }

                // Selections are restored before the adapter is created, so the first draw already
                // shows the marked rows.
                restoreSelections();
                showFiltrateList();
            }

            @Override
            public void onFailure(String msg, int what) {
                super.onFailure(msg, what);
                // On a network failure, a retry screen opens with the original extras and this
                // class, so it can start this screen again with the same search context.
                startActivity(new Intent(FiltrateGoodsActivity.this, LoadDefeatActivity.class).putExtras(getIntent()).putExtra("currentClass", FiltrateGoodsActivity.class));
            }

            @Override
            public void onServiceError(String msg, int errorCode, int what) {
                // A server error is handled the same way as a network failure and opens the same
                // retry screen.
                super.onServiceError(msg, errorCode, what);
                startActivity(new Intent(FiltrateGoodsActivity.this, LoadDefeatActivity.class).putExtras(getIntent()).putExtra("currentClass", FiltrateGoodsActivity.class));
            }
        });
    }
}
