/*
 * Runs region queries off the main thread and hands the results back on it. All loaders share one
 * static single-thread executor, so queries from every loader run one at a time in the order they
 * were submitted. Each result is posted to the main looper, where the callback runs. loadCity
 * walks from a region up through its parents and turns the chain into a City.
 */
package com.belriro.sasamobileapp.db;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belriro.sasamobileapp.db.model.City;
import com.belriro.sasamobileapp.db.model.EctoolsRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程查询地区数据库，结果回到主线程
 */
public class RegionLoader {
    /**
     * Static and single-threaded, so queries never overlap; nothing here shuts it down.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so that callbacks may update views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RegionDatabaseHelper regionDao;

    public interface RegionListCallback {
        void onRegionsLoaded(List<EctoolsRegion> regions);
    }

    public interface CityCallback {
        void onCityLoaded(City city);
    }

    public RegionLoader(Context context) {
        regionDao = RegionDatabaseHelper.getInstance(context);
    }

    public void loadProvinces(RegionListCallback callback) {
        loadChildRegions(0, callback);
    }

    public void loadChildRegions(final int parentId, final RegionListCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // On a fresh install this first query also runs the CSV import, here on the worker
                // thread.
                final List<EctoolsRegion> regions = regionDao.getChildRegions(parentId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRegionsLoaded(regions);
                    }
                });
            }
        });
    }

    /**
     * 由地区id向上查出省、市、县区；id不存在时各级为空
     */
    public void loadCity(final int regionId, final CityCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<EctoolsRegion> chain = new ArrayList<>();
                EctoolsRegion region = regionDao.getRegionById(regionId);
                while (region != null) {
                    // Inserting at index 0 keeps the chain top-down: a district id ends up as
                    // [province, city, district].
                    chain.add(0, region);
                    // The walk stops at a parent id of 0 or less, or at a parent id that is not in
                    // the table.
                    region = region.getParentId() > 0 ? regionDao.getRegionById(region.getParentId()) : null;
                }
                final City city = new City();
                // Example: a city's id gives a chain of 2, so province and city are set and
                // districtCode stays 0 with a null name. An unknown id gives an empty City, and
                // levels past the third are ignored.
                if (chain.size() > 0) {
                    city.setProvince(chain.get(0).getId(), chain.get(0).getName());
                }
                if (chain.size() > 1) {
                    city.setCity(chain.get(1).getId(), chain.get(1).getName());
                }
                if (chain.size() > 2) {
                    city.setDistrict(chain.get(2).getId(), chain.get(2).getName());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCityLoaded(city);
                    }
                });
            }
        });
    }
}
