/*
 * Lets the user pick child options of one filter group handed in by intent, then broadcasts the
 * choice and closes. initData runs three steps in order: setupHeader reads the group and the
 * already chosen names and picks the layout (a sticky brand list with a letter index for brands, a
 * plain list otherwise, plus a custom range footer for prices); preselect marks the chosen
 * entries; setupListeners attaches adapters and the click, focus and text handlers. The group name
 * sets the selection rules: single choice for prices and categories, multiple choice with an
 * exclusive "all" entry otherwise. The confirm button packs the result into a FiltrateSelectedTag.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartenix.business.model.Brand;
import com.gartenix.business.model.Filtrate;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.KeyboardHelper;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.category.BrandIndexer;
import com.belriro.sasamobileapp.ui.category.BrandListAdapter;
import com.belriro.sasamobileapp.ui.category.LetterListAdapter;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.homepage.entity.FiltrateParent;
import com.belriro.sasamobileapp.ui.homepage.entity.FiltrateSelectedTag;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@ContentView(R.layout.yjb_activity_for_filtrate_by_child_type)
public class FiltrateGoodsByChildTypeActivity extends BaseActivity {

    // 首次加载时显示的布局
    @BindView(R.id.rl_first_loading_show_for_filtrate_child)
    RelativeLayout rlFirstLoadingShowForFiltrateChild;
    // 本页的标题，显示父类的名称
    @BindView(R.id.tv_title_for_filtrate_child_type)
    TextView tvTitleForFiltrateChildType;
    // 用list来显示品牌以外的筛选内容
    @BindView(R.id.lv_content_for_filtrate_child_type)
    ListView lvContentForFiltrateChildType;
    // 本页内容的容器
    @BindView(R.id.rl_all_content_container_for_filtrate_child)
    RelativeLayout rlAllContentContainerForFiltrateChild;
    // 字母表的侧边栏
    @BindView(R.id.lv_letter_for_filtrate_child_type)
    ListView lvLetterForFiltrateChildType;

    /**
     * Used only for the brand group; its header row is the "all" entry, and tapping the letter
     * list scrolls it.
     */
    @BindView(R.id.shlv_all_brand_for_filtrate_child_type)
    StickyListHeadersListView shlvAllBrandForFiltrateChildType;

    private LayoutInflater inflater;

    /**
     * Its type name drives every branch in this class: "品牌" for brands, "价格" for prices, "分类" for
     * categories, anything else for generic multiple choice.
     */
    private FiltrateParent parentType;

    /**
     * For non-brand groups this list gains an "all" entry at index 0 in setupHeader, so list
     * positions and indexes here line up with that entry first.
     */
    private List<Filtrate> filtrates = new ArrayList<>();

    /**
     * Replaced by a new list in preselect, which is why the brand adapter is only created
     * afterwards in setupListeners.
     */
    private List<BrandInfo> brandInfos = new ArrayList<>();

    private FiltrateGoodsByChildTypeAdapter childAdapter;
    private BrandListAdapter brandAdapter;
    private LetterListAdapter letterAdapter;

    /**
     * Inflated only for the brand group, so a non-null value is how later code tells it is on the
     * brand page.
     */
    private View allBrandHeader;
    // “全部”那个选项，用于筛选出该商品所对应的所有品牌
    private TextView allBrandNameView;
    /**
     * Its visibility is the "all brands" state: visible means no single brand is chosen, and
     * onClick reads it to decide what to send.
     */
    private ImageView allBrandCheck;
    // 价格的栏尾
    private View priceFooter;
    private EditText minPriceInput;
    private EditText maxPriceInput;
    /**
     * Its visibility is the custom range state: visible means the typed min-max range is the price
     * choice instead of a list entry.
     */
    private ImageView priceCheck;

    /**
     * Twenty-six letters plus "#"; preselect copies them into letterList, which backs the side
     * index and is matched against each brand's letter.
     */
    private String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private List<String> letterList = new ArrayList<>();

    // 已经被选择的子分类
    private String[] selectedChildren;

    /**
     * Tracked per box because moving from one box to the other fires a loss on the first before a
     * gain on the second; the check is shown while either holds focus.
     */
    private boolean minPriceFocused = false;
    private boolean maxPriceFocused = false;

    @Override
    protected void initData() {
        // The order matters: preselect needs the group, the selected names and the footer views
        // from setupHeader, and setupListeners builds adapters on the lists preselect fills or
        // replaces.
        this.setupHeader();
        this.preselect();
        this.setupListeners();

        // 记录打开本页
        String  userId = String.valueOf(PreferenceHelper.getLong2( FiltrateGoodsByChildTypeActivity.this, "userId", (long) 0).longValue());
        AnalyticsTracker.trackAction(userId,  "选择筛选商品信息的页面");
    }

    /**
     * 根据父类初始化页面的控件
     */
    private void setupHeader() {

        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // The group is required; later steps dereference it without a null check.
        parentType = intent.getParcelableExtra("com.gartenix.key.KEY_FOR_PARENT_TYPE");

        filtrates = parentType.getTypeList();
        if (filtrates == null) {
            filtrates = new ArrayList<>();
        }

        Intent hasSelectedIntent = getIntent();
        // Names of the options already chosen for this group; preselect and the brand header state
        // both index into it, so it is expected to hold at least one entry.
        selectedChildren = hasSelectedIntent.getStringArrayExtra("com.gartenix.key.KEY_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_CHILD");

        // Brands get the sticky list with the "all" header and letter index; every other group
        // gets the plain list with an "all" entry prepended.
        switch (parentType.getTypeName()) {
            case "品牌":
                // 本页五品牌时，会将全部的品牌信息，填写进这个listview
                allBrandHeader = inflater.inflate(R.layout.yjb_item_for_browse_to_brand_content, null);
                allBrandNameView = (TextView) allBrandHeader.findViewById(R.id.tv_brand_name);
                allBrandNameView.setText("全部");
                allBrandCheck = (ImageView) allBrandHeader.findViewById(R.id.iv_selected_image_for_brand);
                allBrandCheck.setVisibility(View.GONE);
                // 要隐藏掉那个品牌属性的控件
                TextView tvAttributeForBrand = (TextView) allBrandHeader.findViewById(R.id.tv_attribute_for_brand);
                tvAttributeForBrand.setVisibility(View.GONE);
                shlvAllBrandForFiltrateChildType.addHeaderView(allBrandHeader);

                lvContentForFiltrateChildType.setVisibility(View.GONE);
                shlvAllBrandForFiltrateChildType.setVisibility(View.VISIBLE);
                lvLetterForFiltrateChildType.setVisibility(View.VISIBLE);

                break;
            default:
                // The id -1 marks this entry as not a real option; placing it at index 0 is what
                // the click handler's position 0 checks rely on.
                Filtrate filtrateForAll = new Filtrate();
                filtrateForAll.setId(-1L);
                filtrateForAll.setName("全部");
                filtrateForAll.setValue("全部");
                filtrates.add(0, filtrateForAll);

                if ("价格".equals(parentType.getTypeName())) {
                    // Only the price group gets the range footer, so priceFooter and its three
                    // views stay null for every other group.
                    priceFooter = inflater.inflate(R.layout.yjb_footer_view_for_filtrate_price, null);
                    minPriceInput = (EditText) priceFooter.findViewById(R.id.et_min_price_for_price_range);
                    maxPriceInput = (EditText) priceFooter.findViewById(R.id.et_max_price_for_price_range);
                    priceCheck = (ImageView) priceFooter.findViewById(R.id.iv_selected_image_for_price_range);

                    lvContentForFiltrateChildType.addFooterView(priceFooter);
                }

                lvContentForFiltrateChildType.setVisibility(View.VISIBLE);
                shlvAllBrandForFiltrateChildType.setVisibility(View.GONE);
                lvLetterForFiltrateChildType.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * 根据父类决定子类，并预选数据
     */
    private void preselect() {
        int sizeOfLetter = letters.length;
        for (int i = 0; i < sizeOfLetter; i++) {
            letterList.add(letters[i]);
        }

        // Reads the length unguarded, so a missing array fails here before any entry is marked.
        int sizeOfChildren = selectedChildren.length;

        switch (parentType.getTypeName()) {
            case "品牌":
                // Each brand option is converted to a Brand with an empty English name so
                // BrandIndexer can build the indexed list the brand adapter shows.
                int size = filtrates.size();
                List<Brand> brandList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Brand brand = new Brand();
                    Filtrate child = filtrates.get(i);
                    brand.setId(child.getId());
                    brand.setName(child.getName());
                    brand.setEnglishName("");

                    brandList.add(brand);
                }

                brandInfos = BrandIndexer.buildBrandInfoList(brandList);
                // Marks each indexed brand whose name appears among the chosen names; a brand may
                // match several times without harm since it only sets true.
                for (int i = 0; i < size; i++) {
                    BrandInfo brandInfo = brandInfos.get(i);
                    for (int j = 0; j < sizeOfChildren; j++) {
                        if (selectedChildren[j].equals(brandInfo.getName())) {
                            brandInfo.setSelected(true);
                        }
                    }
                }

                break;
            case "价格":
                // Price options show their value, so the name is overwritten with the value before
                // matching; the chosen names are then compared against values such as a price
                // label.
                size = filtrates.size();
                for (int index = 0; index < size; index++) {
                    Filtrate child = filtrates.get(index);
                    child.setName(child.getValue());
                }

                // Stays true only if no list entry matched any chosen name; then the first chosen
                // name is taken as a typed range.
                boolean hasNoRangePrice = true;
                for (int i = 0; i < size; i++) {
                    Filtrate child = filtrates.get(i);
                    for (int j = 0; j < sizeOfChildren; j++) {
                        if (selectedChildren[j].equals(child.getName())) {
                            child.setSelected(true);
                            hasNoRangePrice = false;
                            break;
                        }
                    }

                    // Stops at the first matching option, so at most one price entry is marked,
                    // which keeps price selection single.
                    if (!hasNoRangePrice) {
                        break;
                    }
                }

                if (hasNoRangePrice) {
                    priceCheck.setVisibility(View.VISIBLE);
                    // The -1 limit keeps a trailing empty part, so "100-" gives ["100", ""] and
                    // both boxes get text; the first chosen name must contain "-" for index 1 to
                    // exist.
                    String[] rangePrices = selectedChildren[0].split("-", -1);
                    minPriceInput.setText(rangePrices[0]);
                    maxPriceInput.setText(rangePrices[1]);
                }

                break;
            case "分类":
                size = filtrates.size();
                for (int index = 0; index < size; index++) {
                    Filtrate child = filtrates.get(index);
                    for (int i = 0; i < sizeOfChildren; i++) {
                        if (selectedChildren[i].equals(child.getName())) {
                            child.setSelected(true);
                            // Returning ends preselect at the first match, keeping category
                            // selection single; it skips the break but nothing follows the switch.
                            return;
                        }
                    }
                }

                break;
            default:
                // Generic groups allow several choices, so every option matching any chosen name
                // is marked.
                size = filtrates.size();
                for (int index = 0; index < size; index++) {
                    Filtrate child = filtrates.get(index);
                    for (int i = 0; i < sizeOfChildren; i++) {
                        if (selectedChildren[i].equals(child.getName())) {
                            child.setSelected(true);
                        }
                    }
                }

                break;
        }
    }

    private void setupListeners() {

        // Any exception here is only logged; since the last two lines of the block reveal the
        // content, a failure leaves the loading layout showing.
        try {
            tvTitleForFiltrateChildType.setText(parentType.getTypeName());

            childAdapter = new FiltrateGoodsByChildTypeAdapter(FiltrateGoodsByChildTypeActivity.this, filtrates);
            lvContentForFiltrateChildType.setAdapter(childAdapter);

            // Both adapters are always created, though only the one whose list is visible for this
            // group is shown to the user.
            brandAdapter = new BrandListAdapter(FiltrateGoodsByChildTypeActivity.this, brandInfos);
            shlvAllBrandForFiltrateChildType.setAdapter(brandAdapter);

            letterAdapter = new LetterListAdapter(FiltrateGoodsByChildTypeActivity.this, letterList);
            lvLetterForFiltrateChildType.setAdapter(letterAdapter);

            lvContentForFiltrateChildType.setOnItemClickListener(
                    new ListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A non-null footer means the price group: picking a list entry clears
                            // the typed range, hides its check and keyboard, and makes the tapped
                            // entry the only selection.
                            if (priceFooter != null) {
                                // 清除在价格中输入的文本
                                minPriceInput.clearFocus();
                                maxPriceInput.clearFocus();
                                minPriceInput.setText("");
                                maxPriceInput.setText("");

                                priceCheck.setVisibility(View.GONE);
                                KeyboardHelper.hideKeyboard(minPriceInput, getApplicationContext());

                                int size = filtrates.size();
                                for (int i = 0; i < size; i++) {
                                    Filtrate filtrate = filtrates.get(i);
                                    filtrate.setSelected(false);
                                }

                                filtrates.get(position).setSelected(true);
                            } else if ("分类".equals(parentType.getTypeName())) {
                                // 在子分类中，只能选择其中的一种
                                int size = filtrates.size();
                                for (int i = 0; i < size; i++) {
                                    Filtrate filtrate = filtrates.get(i);
                                    filtrate.setSelected(false);
                                }

                                filtrates.get(position).setSelected(true);
                            } else {
                                // Generic multiple choice with "all" at index 0. Tapping another
                                // entry toggles it, then "all" is selected exactly when no other
                                // entry is. Example: only entry 2 selected, tapping it clears it
                                // and reselects "all"; tapping entry 3 instead selects it and
                                // clears "all".
                                int size = filtrates.size();
                                Filtrate clickFiltrate = filtrates.get(position);
                                if (position != 0) {// 不是“全部”
                                    clickFiltrate.setSelected(!clickFiltrate.isSelected());

                                    boolean isAll = true;
                                    for (int index = 1; index < size; index++) {
                                        if (filtrates.get(index).isSelected()) {
                                            isAll = false;
                                            break;
                                        }
                                    }

                                    if (isAll) {
                                        filtrates.get(0).setSelected(true);
                                    } else {
                                        filtrates.get(0).setSelected(false);
                                    }
                                } else {
                                    // Tapping "all" while it is selected does nothing; when it is
                                    // not, it is selected and every other entry is cleared.
                                    if (!clickFiltrate.isSelected()) {
                                        clickFiltrate.setSelected(true);
                                        for (int index = 1; index < size; index++) {
                                            filtrates.get(index).setSelected(false);
                                        }
                                    }
                                }
                            }

                            childAdapter.notifyDataSetChanged();
                        }
                    }
            );

            if (allBrandHeader != null) {
                // 点击字母，定位到该首字母的第一个品牌
                lvLetterForFiltrateChildType.setOnItemClickListener(
                        new ListView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // Scrolls to the first brand, in list order, whose letter equals
                                // the tapped letter; if none matches, selectedPosition stays -1
                                // and nothing moves.
                                int size = brandInfos.size();

                                int selectedPosition = -1;
                                for (int i = 0; i < size; i++) {
                                    String l = letterList.get(position);
                                    BrandInfo brand = brandInfos.get(i);
                                    if (brand.getLetter().equals(l)) {
                                        selectedPosition = i;
                                        break;
                                    }
                                }

                                if (selectedPosition != -1)
                                    shlvAllBrandForFiltrateChildType.setSelection(selectedPosition);
                            }

                        });
                // 点击品牌，切换其选中状态
                shlvAllBrandForFiltrateChildType.setOnItemClickListener(

                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {

                                // The row id, not the position, picks the brand, since position
                                // also counts the header row.
                                BrandInfo brandInfo = brandInfos.get((int) id);

                                // Despite its name, this ends true only when no brand is selected
                                // after the toggle, which is when the "all" header is checked; any
                                // selected brand unchecks it.
                                boolean selectedAll = true;
                                int size = brandInfos.size();
                                brandInfo.setSelected(!brandInfo.isSelected());
                                for (int index = 0; index < size; index++) {
                                    BrandInfo brand = brandInfos.get(index);
                                    if (brand.isSelected()) {
                                        selectedAll = false;
                                        break;
                                    }
                                }

                                if (selectedAll) {
                                    allBrandCheck.setVisibility(View.VISIBLE);
                                    allBrandNameView.setTextColor(Color.parseColor("#ec3e7d"));
                                } else {
                                    allBrandCheck.setVisibility(View.GONE);
                                    allBrandNameView.setTextColor(Color.parseColor("#333333"));
                                }

                                brandAdapter.notifyDataSetChanged();
                            }
                        }
                );

                allBrandHeader.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only acts when "all" is not already checked: it checks it and
                                // clears every brand, so tapping it again does nothing.
                                if (allBrandCheck.getVisibility() == View.GONE) {
                                    allBrandCheck.setVisibility(View.VISIBLE);
                                    allBrandNameView.setTextColor(Color.parseColor("#ec3e7d"));

                                    int size = brandInfos.size();
                                    for (int index = 0; index < size; index++) {
                                        brandInfos.get(index).setSelected(false);
                                    }

                                    brandAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                );

                // The initial header state comes from the first chosen name alone: "全部" checks
                // "all", anything else leaves it unchecked.
                if (selectedChildren[0].equals("全部")) {
                    allBrandCheck.setVisibility(View.VISIBLE);
                    allBrandNameView.setTextColor(Color.parseColor("#ec3e7d"));
                } else {
                    allBrandCheck.setVisibility(View.GONE);
                    allBrandNameView.setTextColor(Color.parseColor("#333333"));
                }
            }
            if (priceFooter != null) {
                View.OnFocusChangeListener listener = new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Laying the list out takes focus from the footer and hands it back; those
                        // moves are not the user's, and following them lays the list out forever.
                        if (v.isInLayout())
                            return;

                        if (v == minPriceInput) {
                            minPriceFocused = hasFocus;
                        } else if (v == maxPriceInput) {
                            maxPriceFocused = hasFocus;
                            // Leaving the max box settles the pair, lowering min to max if max
                            // ended smaller.
                            if (!hasFocus)
                                settleMinPrice();
                        }

                        // While either box is focused the typed range is the choice, so every list
                        // entry is cleared and the check shown; when neither is, the check is
                        // hidden.
                        if (minPriceFocused || maxPriceFocused) {
                            int size = filtrates.size();
                            for (int index = 0; index < size; index++) {
                                filtrates.get(index).setSelected(false);
                            }

                            childAdapter.notifyDataSetChanged();

                            priceCheck.setVisibility(View.VISIBLE);
                        } else {
                            priceCheck.setVisibility(View.GONE);
                        }
                    }
                };

                minPriceInput.setOnFocusChangeListener(listener);
                maxPriceInput.setOnFocusChangeListener(listener);

                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Keeps max at least min by rewriting max while min is edited; a smaller
                        // max rewrites min only once max is done. An empty box counts as 0. For
                        // example, typing 200 into min while max is empty sets max to "200". The
                        // rewrite fires this watcher again, but then max equals min, so it stops.
                        String min = minPriceInput.getText().toString();
                        String max = maxPriceInput.getText().toString();
                        int minPrice = 0;
                        int maxPrice = 0;
                        if (min != null && !min.equals(""))
                            minPrice = Integer.parseInt(min);

                        if (max != null && !max.equals(""))
                            maxPrice = Integer.parseInt(max);

                        if (maxPrice < minPrice) {
                            // Only edits made in the min box rewrite max; edits in the max box
                            // wait for settleMinPrice when max loses focus.
                            if (minPriceInput.isFocused()) {
                                maxPriceInput.setText("" + minPrice);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };

                minPriceInput.addTextChangedListener(watcher);
                maxPriceInput.addTextChangedListener(watcher);
            }

            // Reached only if every step above succeeded; the loading layout is swapped for the
            // content.
            rlFirstLoadingShowForFiltrateChild.setVisibility(View.GONE);
            rlAllContentContainerForFiltrateChild.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.i("xiaobing", "筛选子页出错了！");
        }
    }

    /**
     * Keeps min at most max by lowering min, with empty boxes read as 0. Example: min "300", max
     * "100" sets min to "100". Called when max loses focus and before a typed range is sent.
     */
    private void settleMinPrice() {
        String min = minPriceInput.getText().toString();
        String max = maxPriceInput.getText().toString();
        int minPrice = min.equals("") ? 0 : Integer.parseInt(min);
        int maxPrice = max.equals("") ? 0 : Integer.parseInt(max);
        if (maxPrice < minPrice)
            minPriceInput.setText("" + maxPrice);
    }

    /**
     * 页面的按钮的功能
     */
    @OnClick({R.id.rl_go_back_for_filtrate_child_type, R.id.tv_sure_for_filtrate_child_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_go_back_for_filtrate_child_type:
                finish();
                break;
            case R.id.tv_sure_for_filtrate_child_type:
                // Builds the result from the current state: the group's id and name plus the list
                // of chosen children, whose shape depends on the group.
                FiltrateSelectedTag selectedTag = new FiltrateSelectedTag();
                String name = parentType.getTypeName();

                selectedTag.setTypeId(parentType.getTypeId());
                selectedTag.setParentTypeName(name);
                List<Filtrate> childrenTypeList = new ArrayList<>();
                switch (name) {
                    case "品牌":
                        // The "all" choice is sent as one entry named "全部" with no id; otherwise
                        // each selected brand is sent with its id and name, possibly none.
                        if (allBrandCheck.getVisibility() == View.VISIBLE) {// 全部的品牌
                            Filtrate filtrate = new Filtrate();
                            filtrate.setName("全部");
                            childrenTypeList.add(filtrate);
                        } else {
                            int size = brandInfos.size();
                            for (int index = 0; index < size; index++) {
                                BrandInfo brandInfo = brandInfos.get(index);
                                if (brandInfo.isSelected()) {
                                    Filtrate filtrate = new Filtrate();
                                    filtrate.setId(brandInfo.getId());
                                    filtrate.setName(brandInfo.getName());
                                    childrenTypeList.add(filtrate);
                                }
                            }
                        }

                        break;
                    case "价格":
                        Filtrate filtrate = new Filtrate();
                        // A visible check means the custom range wins and is sent as a name (and value) like
                        // "100-300". Otherwise the first selected option is sent, and there is at
                        // most one here.
                        if (priceCheck.getVisibility() == View.VISIBLE) {
                            settleMinPrice();
                            filtrate.setName(minPriceInput.getText().toString() + "-" + maxPriceInput.getText().toString());
                            filtrate.setValue(filtrate.getName());
                            childrenTypeList.add(filtrate);
                        } else {
                            int size = filtrates.size();
                            for (int index = 0; index < size; index++) {
                                Filtrate child = filtrates.get(index);
                                if (child.isSelected()) {
                                    childrenTypeList.add(child);
                                    break;
                                }
                            }
                        }

                        break;
                    default:
                        // Generic and category groups send every selected entry, which may be the
                        // "all" entry with id -1 at index 0.
                        int size = filtrates.size();
                        for (int index = 0; index < size; index++) {
                            Filtrate child = filtrates.get(index);
                            if (child.isSelected())
                                childrenTypeList.add(child);
                        }

                        break;
                }

                selectedTag.setChildTypeList(childrenTypeList);

                // The result goes out as a broadcast with this action and key rather than an
                // activity result, so the receiving page must be listening when this page
                // finishes.
                Intent intent = new Intent("com.gartenix.action.ACTION_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_PARENT");
                intent.putExtra("com.gartenix.key.KEY_FOR_HAS_SELECTED_CHILDREN_TYPE_TO_PARENT", selectedTag);
                sendBroadcast(intent);
                
                finish();

                break;
            default:
                break;
        }
    }

}
