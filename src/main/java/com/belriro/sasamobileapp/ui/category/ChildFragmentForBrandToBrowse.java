/*
 * Shows all brands in a sticky-header list next to an A–Z-and-# letter index. initViews fills the
 * letter list and starts a GET to /BrandList. On success, the brands are turned into BrandInfo
 * rows on a background AsyncTask; then, on the main thread, the adapters and click handlers are
 * set up and a classifyLoadSuccess event is posted. On failure or a service error, a
 * classifyLoadDefeat event is posted and the loading layout replaces both lists. Tapping a letter
 * scrolls to the first brand with that letter, and tapping a brand opens BrandPageActivity.
 */
package com.belriro.sasamobileapp.ui.category;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gartenix.business.model.Brand;
import com.gartenix.business.response.BrandListResponseQuery;
import com.gartenix.openapi.enums.VerifyType;
import com.gartenix.openapi.net.AIIResponse;
import com.gartenix.openapi.utils.LogUtil;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.inject.ContentView;
import com.belriro.sasamobileapp.base.AnalyticsTracker;
import com.belriro.sasamobileapp.base.App;
import com.belriro.sasamobileapp.base.BaseFragment;
import com.belriro.sasamobileapp.base.util.PreferenceHelper;
import com.belriro.sasamobileapp.event.SasaEventInfo;
import com.belriro.sasamobileapp.ui.category.entity.BrandInfo;
import com.belriro.sasamobileapp.ui.homepage.BrandPageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 分类>品牌 -- 分类》品牌界面Brand列表的Fragment
 */

@ContentView(R.layout.yjb_classify_child_fragment_for_brand_to_browse)
public class ChildFragmentForBrandToBrowse extends BaseFragment {

  @BindView(R.id.shlv_all_brand_to_show)
  StickyListHeadersListView shlvAllBrandToShow;

  @BindView(R.id.lv_letter_for_brand)
  ListView lvLetterForBrand;

  @BindView(R.id.rl_first_loading_show_for_all_brands)
  RelativeLayout rlFirstLoadingShowForAllBrands;

  /**
   * brandList holds the display rows and is replaced as a whole when a load finishes; brands is
   * the raw server list those rows are built from.
   */
  private List<BrandInfo> brandList;
  private List<Brand> brands;
  private BrandListAdapter brandAdapter;
  private LetterListAdapter letterAdapter;

  /**
   * 27 entries in index order; a tap's position indexes letterItems, which is filled from this
   * array.
   */
  private String[] letters = new String[] {
      "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
      "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
      "W", "X", "Y", "Z", "#"
  };

  private List<String> letterItems;

  /**
   * The lists start empty, not null, so that fillLetters and the adapters can use them before any
   * response arrives.
   */
  public ChildFragmentForBrandToBrowse() {
    brandList = new ArrayList<>();
    brands = new ArrayList<>();
    letterItems = new ArrayList<>();
  }

  /**
   * The letters are filled synchronously before the request starts, so letterItems is ready when
   * showBrandLists hands it to the letter adapter.
   */
  @Override protected void initViews(View view) {
    fillLetters();
    requestBrandList();

    // 页面统计
    AnalyticsTracker.trackAction(String.valueOf(
        PreferenceHelper.getLong2(getActivity(), "userId", Long.valueOf(0L)).longValue()), "品牌页面");
  }

  /** 填充字母表 */
  private void fillLetters() {
    for (String letter : letters) {
      letterItems.add(letter);
    }
  }

  /** 设置品牌列表与字母列表的适配器和点击事件 */
  private void showBrandLists() {
    try {
      brandAdapter = new BrandListAdapter(getContext(), brandList);
      shlvAllBrandToShow.setAdapter(brandAdapter);

      letterAdapter = new LetterListAdapter(getContext(), letterItems);
      lvLetterForBrand.setAdapter(letterAdapter);

      // Captured once, so the letter handler searches only the rows present when the lists were
      // shown.
      final int brandCount = brandList.size();

      lvLetterForBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // A linear scan finds the first row whose first letter equals the tapped letter. For
          // example, tapping position 1 ("B") with rows A, A, B, C sets i to 2. If no brand starts
          // with that letter, i stays -1 and the list does not move.
          int i = -1;

          for (int w = 0; w < brandCount; w++) {
            String letter = letterItems.get(position);

            if (brandList.get(w).getFirstLetter().equals(letter)) {
              i = w;
              break;
            }
          }

          if (i != -1) {
            shlvAllBrandToShow.setSelection(i);
          }
        }
      });

      shlvAllBrandToShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          Intent intent = new Intent(getActivity(), BrandPageActivity.class);
          // The cast requires BrandInfo to be Parcelable; any other value would throw
          // ClassCastException here.
          intent.putExtra("com.gartenix.key.KEY_FOR_SEARCH_BRAND", (Parcelable) brandList.get(position));
          startActivity(intent);
        }
      });

      // The loading layout is hidden only after the adapters and listeners are in place. If
      // anything above throws, the catch only logs, and the views keep their previous visibility.
      rlFirstLoadingShowForAllBrands.setVisibility(View.GONE);
      shlvAllBrandToShow.setVisibility(View.VISIBLE);
      lvLetterForBrand.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      LogUtil.i("tester", "“所有品牌”出错了！");
    }
  }

  /** 网络请求品牌列表 */
  private void requestBrandList() {
    // The request sends a single parameter, action=1, with VerifyType.NONE; the response object
    // reaches onSuccess and is cast to BrandListResponseQuery.
    HashMap<String, String> params = new HashMap<>();
    params.put("action", "1");
    App.getGetClient()
        .get("/BrandList", params, VerifyType.NONE, new AIIResponse(getContext(), false) {
          @SuppressLint("StaticFieldLeak")
          @Override public void onSuccess(Object response, int what) {
            handleResponse((BrandListResponseQuery) response, what);
          }

          @SuppressLint("StaticFieldLeak")
          public void handleResponse(BrandListResponseQuery response, int what) {
            // Calls the base onSuccess first so that AIIResponse's own handling runs before the
            // brands are processed.
            super.onSuccess(response, what);
            brands = response.getBrands();
            // A missing brand list becomes empty, so the indexer always receives a list and the
            // screen can still show with no rows.
            if (brands == null) {
              brands = new ArrayList<>();
            }

            // Building the BrandInfo rows runs off the main thread; onPostExecute runs back on the
            // main thread, where touching views is allowed.
            new AsyncTask<Void, Void, List<BrandInfo>>() {
              @Override protected List<BrandInfo> doInBackground(Void... params) {
                return buildBrandInfos(params);
              }

              @Override protected void onPostExecute(List<BrandInfo> objectsRecords) {
                applyBrandInfos(objectsRecords);
              }

              // BrandIndexer reads the brands field, which is assigned above before execute() is
              // called.
              protected List<BrandInfo> buildBrandInfos(Void... params) {
                return BrandIndexer.buildBrandInfoList(brands);
              }

              protected void applyBrandInfos(List<BrandInfo> records) {
                // The new list replaces the old one, and showBrandLists creates fresh adapters
                // instead of updating the old ones in place.
                brandList = records;
                showBrandLists();

                SasaEventInfo eventInfo = new SasaEventInfo();
                eventInfo.setEventName("classifyLoadSuccess");
                // Posted after showBrandLists returns, even when that method caught an exception
                // and left the lists hidden.
                EventBus.getDefault().post(eventInfo);
              }
            }.execute();
          }

          // Both failure paths post the same classifyLoadDefeat event and swap the lists for the
          // loading layout; any exception raised on the way is printed, not thrown.
          @Override public void onFailure(String msg, int what) {
            try {
              SasaEventInfo eventInfo = new SasaEventInfo();
              eventInfo.setEventName("classifyLoadDefeat");
              EventBus.getDefault().post(eventInfo);

              shlvAllBrandToShow.setVisibility(View.GONE);
              lvLetterForBrand.setVisibility(View.GONE);
              rlFirstLoadingShowForAllBrands.setVisibility(View.VISIBLE);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          // Handled the same way as onFailure, for an error the service reports with a code.
          @Override public void onServiceError(String msg, int errorCode, int what) {
            try {
              SasaEventInfo eventInfo = new SasaEventInfo();
              eventInfo.setEventName("classifyLoadDefeat");
              EventBus.getDefault().post(eventInfo);

              shlvAllBrandToShow.setVisibility(View.GONE);
              lvLetterForBrand.setVisibility(View.GONE);
              rlFirstLoadingShowForAllBrands.setVisibility(View.VISIBLE);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }
}
