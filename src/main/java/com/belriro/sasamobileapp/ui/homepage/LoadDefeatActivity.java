/*
 * Error screen shown when loading data fails. It keeps the extras that described the failed page
 * so that a reload can start that page again. initData reads those extras and then records a visit
 * for analytics. Tapping reload starts currentClass with the same extras and closes this screen.
 * Tapping back only closes it.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartenix.business.model.CartDetail;
import com.gartenix.business.model.Goods;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载数据失败时显示界面
 */
@ContentView(R.layout.yjb_activity_for_load_data_defeat)
public class LoadDefeatActivity extends BaseActivity {

    @BindView(R.id.rl_go_back_for_load_defeat)
    RelativeLayout rlGoBackForLoadDefeat;

    // 记录发生错误时的页面
    private Class currentClass;
    // 记录搜索的品牌
    private BrandInfo searchBrand;
    /**
     * These fields mirror the incoming extras so that onClick can put them back on the reload
     * Intent.
     */
    private Goods goodsToRequest;
    private List<CartDetail> cartSettlement;
    private String shipping;

    @Override
    protected void initData() {
        // Extras are read first so the reload handler has them. The visit is then tracked under
        // the stored "userId", or 0 when none is saved.
        readIntentExtras();
        emptyInit();

        //统计跳转到此页面的次数
        AnalyticsTracker.trackAction(String.valueOf(PreferenceHelper.getLong2(
                LoadDefeatActivity.this, 
                "userId",
                Long.valueOf(0L)).longValue()),
                "加载数据失败时跳转的页面");
    }

    /**
     * 读取 Intent 中传入的数据
     */
    private void readIntentExtras() {
        // The page to restart, passed as a Serializable Class by the screen that failed.
        currentClass = (Class)getIntent().getSerializableExtra("currentClass");
        searchBrand = getIntent().getParcelableExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND");
        goodsToRequest = getIntent().getParcelableExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST");
        cartSettlement = getIntent().getParcelableArrayListExtra("cartSettlement");
        shipping = getIntent().getStringExtra("shipping");

    }

    private void emptyInit() {
    }

    @OnClick({R.id.tv_reload_for_load_defeat, R.id.rl_go_back_for_load_defeat})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_go_back_for_load_defeat: // 返回
                finish();
                break;
            case R.id.tv_reload_for_load_defeat: // 重新加载
                try {
                    // putExtras(getIntent()) copies every incoming extra, including keys this
                    // class never reads. The five known keys are then written again with the
                    // values read in readIntentExtras.
                    Intent intent = new Intent(LoadDefeatActivity.this, currentClass);
                    intent.putExtras(getIntent());
                    intent.putExtra("currentClass", currentClass);
                    intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", searchBrand);
                    intent.putExtra("com.gartenix.key.KEY_FOR_GOODS_TO_REQUEST", goodsToRequest);
                    // The cast is needed because putParcelableArrayListExtra takes an ArrayList.
                    // The list came from getParcelableArrayListExtra, which returns an ArrayList.
                    intent.putParcelableArrayListExtra("cartSettlement", (ArrayList) cartSettlement);
                    intent.putExtra("shipping", shipping);
                    startActivity(intent);
                    // Finishing here means that going back from the restarted page skips this
                    // error screen.
                    finish();
                } catch (Exception e) {
                    // If starting the page throws, the error is only printed and this screen stays
                    // open.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
