/*
 * Builds a three-column province, city and district picker window from a nested map and reports
 * the chosen names to a listener. createPicker calls bindPicker, which flattens the map into three
 * parallel lists, and then preselects the first entry in every column. On a selection, the three
 * positions are used to look the names back up in those lists.
 */
package com.belriro.sasamobileapp.ui.mine;

import android.app.Activity;

import com.gartenix.widget.linkageview.CharacterPickerView;
import com.gartenix.widget.linkageview.CharacterPickerWindow;
import com.gartenix.widget.linkageview.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LinkagePickerHelper {
    /**
     * Index i of provinces matches cities.get(i) and districts.get(i), and city j of province i
     * matches districts.get(i).get(j).
     */
    private List<String> provinces = null;
    private List<List<String>> cities = null;
    private List<List<List<String>>> districts = null;

    public CharacterPickerWindow createPicker(final Activity context, Map<String, Map<String, List<String>>> data, final OnTripleSelectedListener listener) {
        CharacterPickerWindow picker = new CharacterPickerWindow(context);

        //init picker
        CharacterPickerView v = picker.getPickerView();
        bindPicker(v, data);

        // set default Province, City, District position
        picker.setSelectOptions(0, 0, 0);

        picker.setOnOptionsSelectListener(new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelected(int options1, int options2, int options3) {
                //返回的分别是三个级别的选中位置
                if (listener != null) {
                    String province = provinces.get(options1);
                    String city = cities.get(options1).get(options2);
                    // A city with no districts reports an empty area instead of indexing into an
                    // empty list.
                    String area = districts.get(options1).get(options2).size() > 0 ? districts.get(options1).get(options2).get(options3) : "";
                    listener.onSelected(province, city, area);
                }
            }
        });

        return picker;
    }

    private void bindPicker(CharacterPickerView v, Map<String, Map<String, List<String>>> data) {
        // The lists are built only on the first call and reused afterwards, so a later
        // createPicker on the same helper ignores its new map. Column positions follow the map's
        // iteration order.
        if (provinces == null) {
            provinces = new ArrayList<>();
            cities = new ArrayList<>();
            districts = new ArrayList<>();
            for (Map.Entry<String, Map<String, List<String>>> entry : data.entrySet()) {
                String province = entry.getKey();
                Map<String, List<String>> city = entry.getValue();
                provinces.add(province);
                List<String> cs = new ArrayList<>();
                List<List<String>> ds = new ArrayList<>();
                for (Map.Entry<String, List<String>> entry2 : city.entrySet()) {
                    String c = entry2.getKey();
                    List<String> d = entry2.getValue();
                    cs.add(c);
                    // Each district list is copied into a new ArrayList, so later changes to the
                    // caller's lists do not reach the picker.
                    ds.add(new ArrayList(d));
                }
                cities.add(cs);
                districts.add(ds);
            }
        }
        v.setLinkagePicker(provinces, cities, districts);
    }
}
