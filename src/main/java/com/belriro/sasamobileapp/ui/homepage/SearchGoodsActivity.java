/*
 * Search page whose layout comes from the ContentView annotation; initData wires a back button, a
 * search button and the keyboard search action. Both search triggers share one method that trims
 * the keyword, ignores it when empty, and opens the goods list with it before closing this page.
 */
package com.belriro.sasamobileapp.ui.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.base.BaseActivity;
import com.belriro.sasamobileapp.inject.ContentView;

/**
 * 搜索商品：输入关键字，进入商品列表
 */
@ContentView(R.layout.yjb_activity_for_search_goods)
public class SearchGoodsActivity extends BaseActivity {

    private EditText etKeywordForSearchGoods;

    @Override
    protected void initData() {
        etKeywordForSearchGoods = (EditText) findViewById(R.id.et_keyword_for_search_goods);
        findViewById(R.id.rl_go_back_for_search_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search_for_search_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etKeywordForSearchGoods.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for other actions leaves
                // the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Trimming first means a keyword of only spaces counts as empty and does nothing.
        String keyword = etKeywordForSearchGoods.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Intent intent = new Intent(this, GoodsListActivity.class);
        // The extra name is a string literal here, so the receiving page has to read the same
        // string.
        intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_KEYSTRING", keyword);
        startActivity(intent);
        // Finishing takes the search page off the back stack, so going back from the list skips
        // it.
        finish();
    }
}
