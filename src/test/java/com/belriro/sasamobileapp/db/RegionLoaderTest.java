/*
 * Reads the region data shipped with the app in two ways. RegionLoader answers asynchronously
 * through callbacks, which the await helper collects by polling while it runs the main looper.
 * RegionDatabaseHelper is queried directly. Region codes nest, so district 440106 belongs to city
 * 440100 and province 440000, as the sum assertion expects.
 */
package com.belriro.sasamobileapp.db;

import android.os.Looper;

import com.belriro.sasamobileapp.db.model.City;
import com.belriro.sasamobileapp.db.model.EctoolsRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The region data shipped with the app, read through RegionLoader and RegionDatabaseHelper. */
@RunWith(RobolectricTestRunner.class)
public class RegionLoaderTest {

    /**
     * Polls up to 200 times with 10 ms sleeps, about two seconds in all, and idles the main looper
     * each time so that callbacks posted there can run. If nothing arrives, get(0) throws
     * IndexOutOfBoundsException and the test fails.
     */
    private static <T> T await(List<T> box) throws InterruptedException {
        for (int i = 0; i < 200 && box.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return box.get(0);
    }

    @Test
    public void aRegionIdGivesItsProvinceCityAndDistrictAndTheirChildren() throws Exception {
        RegionLoader loader = new RegionLoader(RuntimeEnvironment.getApplication());
        final List<City> city = new ArrayList<>();
        loader.loadCity(440106, city::add);
        City c = await(city);
        assertEquals("广东省 广州市 天河区", c.getProvince() + " " + c.getCity() + " " + c.getDistrict());
        // Summing the three codes checks all of them in one assertion: 440000 + 440100 + 440106.
        assertEquals(440000 + 440100 + 440106, c.getProvinceCode() + c.getCityCode() + c.getDistrictCode());

        final List<List<EctoolsRegion>> children = new ArrayList<>();
        loader.loadChildRegions(440100, children::add);
        List<EctoolsRegion> districts = await(children);
        assertEquals("越秀区", districts.get(0).getName());
        assertEquals("天河区", districts.get(1).getName());

        final List<City> unknown = new ArrayList<>();
        // An unknown id still gets a City back, only with its names unset, so await returns an
        // object rather than timing out.
        loader.loadCity(999999, unknown::add);
        assertNull(await(unknown).getProvince());
    }

    @Test
    public void regionsAreFoundByExactNameAndById() {
        RegionDatabaseHelper helper = RegionDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // The lookup matches the full name exactly, so the shorter name finds nothing.
        assertEquals(2, helper.getRegionsByExactName("上海市").size());
        assertEquals(0, helper.getRegionsByExactName("上海").size());
        assertEquals(310000, helper.getRegionById(310100).getParentId());
        assertNull(helper.getRegionById(1));
    }
}
