/*
 * Three-level region picker: province, city and optional district wheels, each filled through
 * RegionLoader. Loading cascades: provinces load during bindViews, the chosen province's children
 * fill the city wheel, and while the area wheel is visible the chosen city's children fill it. On
 * the first cascade, and again after loadCity, each level selects the entry matching currentCity's
 * codes; when the user scrolls a wheel, the levels below reset to their first entry. Confirm
 * reports the three current selections to the listener.
 */
package com.gartenix.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.belriro.sasamobileapp.R;
import com.belriro.sasamobileapp.db.RegionLoader;
import com.belriro.sasamobileapp.db.model.City;
import com.belriro.sasamobileapp.db.model.EctoolsRegion;

import java.util.List;

public class CityPickerDialog extends BaseDialog implements WheelPicker.OnItemSelectedListener<EctoolsRegion>,
        com.aigestudio.wheelpicker.OnWheelObjectVisibleListener {
    private WheelPicker          provincePicker, cityPicker, areaPicker;
    private RegionLoader         regionRepository;
    /**
     * bindViews runs inside BaseDialog's constructor while this is still at its default false, so
     * the area wheel always starts hidden.
     */
    private boolean              areaVisible    = false;
    
    private EctoolsRegion        selectedProvince, selectedCity, selectedArea;
    private City                 currentCity;
    
    private OnCitySelectedListener selectionListener;
    
    /**
     * Districts are only fetched by loadCities or a city selection, so turning this on fills the
     * area wheel at the next such load.
     */
    public void setAreaVisible(boolean visible){
        areaVisible = visible;
        
        if(areaVisible){
            areaPicker.setVisibility(View.VISIBLE);
            areaPicker.setOnItemSelectedListener(this);
        } else {
            areaPicker.setVisibility(View.GONE);
        }
    }
    
    public CityPickerDialog(Context context) {
        super(context);
        
    }
    
    @Override
    protected float getWidthRatio() {
        return 1.0f;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_picker;
    }
    
    @Override
    protected void bindViews() {
        super.bindViews();
        
        provincePicker = (WheelPicker) findViewById(R.id.picker_province);
        cityPicker = (WheelPicker) findViewById(R.id.picker_city);
        areaPicker = (WheelPicker) findViewById(R.id.picker_area);
        
        if(areaVisible){
            areaPicker.setVisibility(View.VISIBLE);
            areaPicker.setOnItemSelectedListener(this);
        } else {
            areaPicker.setVisibility(View.GONE);
        }
        
        provincePicker.setOnWheelObjectVisibleListener(this);
        cityPicker.setOnWheelObjectVisibleListener(this);
        areaPicker.setOnWheelObjectVisibleListener(this);
        
        provincePicker.setOnItemSelectedListener(this);
        cityPicker.setOnItemSelectedListener(this);
        
        // context is already set because BaseDialog assigns it before initView; the
        // regionRepository created here survives construction because that field has no
        // initializer.
        loadProvinces();
        
        // BaseDialog's click wrapper calls cancel() before this runs, so without a selection
        // listener the click only closes the dialog. selectedArea stays null until districts have
        // been loaded.
        setOnConfirmListener(new OnDialogClickListener() {
            @Override
            public void onClick2(View v) {
                if (selectionListener != null) {
                    selectionListener.onCitySelected(selectedProvince, selectedCity, selectedArea);
                    dismiss();
                }
            }
        });
        setAnimation(R.style.BottomAnimationStyle);
    }

    private void loadProvinces() {
        if(context == null){
            return;
        }
        if(regionRepository == null ){
            regionRepository = new RegionLoader(context);
        }
        regionRepository.loadProvinces(new RegionLoader.RegionListCallback() {
            @Override
            public void onRegionsLoaded(List<EctoolsRegion> provinces) {
                provincePicker.setData(provinces);
                if(provinces.size() > 0){
                    // Falls back to index 0 when currentCity is unset or its province is not
                    // listed; if index 5 holds the matching id, the wheel moves to 5 and that
                    // province's cities load with matching enabled.
                    int selectIndex = 0;
                    if( null != currentCity ){
                        for(int i = 0; i < provinces.size(); i++){
                            if(provinces.get(i).getId() == currentCity.getProvinceCode()){
                                selectIndex = i;
                                break;
                            }
                        }
                    }
                    provincePicker.setSelectedItemPosition(selectIndex);
                    selectedProvince = provinces.get(selectIndex);
                    loadCities(selectedProvince.getId(), true);
                }
            }
        });
    }
    
    /**
     * Needs the repository made during the province load in bindViews, and ignores ids of 0 or
     * less. Reloading provinces replays the whole cascade with matching on, so the wheels move to
     * the loaded city.
     */
    public void loadCity(int cityId){
        if(regionRepository != null && cityId > 0){
            regionRepository.loadCity(cityId, new RegionLoader.CityCallback() {
                @Override
                public void onCityLoaded(City city) {
                    currentCity = city;
                    loadProvinces();
                }
            });
        }
    }
    
    private void loadCities(int provinceId, final boolean changePosition){
        regionRepository.loadChildRegions(provinceId, new RegionLoader.RegionListCallback() {
            @Override
            public void onRegionsLoaded(List<EctoolsRegion> cities) {
                cityPicker.setData(cities);
                if(cities.size() > 0){
                    int selectIndex = 0;
                    // changePosition is true only on the cascade started by loadProvinces; user
                    // scrolling passes false, so lower levels start at their first entry instead
                    // of jumping back to currentCity.
                    if(changePosition && currentCity != null){
                        for (int i = 0; i < cities.size(); i ++){
                            if(cities.get(i).getId() == currentCity.getCityCode()){
                                selectIndex = i;
                                break;
                            }
                        }
                    }
                    cityPicker.setSelectedItemPosition(selectIndex);
                    selectedCity = cities.get(selectIndex);
                    // With the area wheel hidden, districts are not fetched and selectedArea keeps
                    // its previous value.
                    if(areaVisible) {
                        loadDistricts(cities.get(selectIndex).getId(), changePosition);
                    }
                }
            }
        });
    }
    
    private void loadDistricts(int cityId, final boolean changePosition){
        regionRepository.loadChildRegions(cityId, new RegionLoader.RegionListCallback() {
            @Override
            public void onRegionsLoaded(List<EctoolsRegion> districts) {
                areaPicker.setData(districts);
                if(districts.size() > 0){
                    int selectIndex = 0;
                    if(changePosition && currentCity != null){
                        for(int i = 0; i < districts.size(); i ++){
                            if(districts.get(i).getId() == currentCity.getDistrictCode()){
                                selectIndex = i;
                                break;
                            }
                        }
                    }
                    areaPicker.setSelectedItemPosition(selectIndex);
                    selectedArea = districts.get(selectIndex);
                }
            }
        });
    }
    
    @Override
    public void onItemSelected(WheelPicker picker, EctoolsRegion data, int position) {
        // One listener serves every wheel, so the view id decides the level; the area wheel only
        // gets this listener through its visible branch.
        if (picker.getId() == R.id.picker_province) {
            selectedProvince = data;
            loadCities(data.getId(), false);
        } else if (picker.getId() == R.id.picker_city) {
            selectedCity = data;
            if (areaVisible) {
                loadDistricts(data.getId(), false);
            }
        } else if (picker.getId() == R.id.picker_area) {
            selectedArea = data;
        }
    }
    
    public void setSelectionListener(OnCitySelectedListener listener) {
        selectionListener = listener;
    }
    
    public interface OnCitySelectedListener {
        void onCitySelected(EctoolsRegion province, EctoolsRegion city, EctoolsRegion area);
    }
    
    @Override
    public String getText(Object item) {
        // Label shown on the wheels: the region name, otherwise the item's toString.
        if(item instanceof EctoolsRegion) return ((EctoolsRegion) item).getName();
        return item.toString();
    }
    
    @Override
    public WindowManager.LayoutParams adjustWidth(WindowManager.LayoutParams lp) {
        // Called from BaseDialog.initView before bindViews; anchors the full-width window, ratio
        // 1.0, to the bottom.
        lp.gravity = Gravity.BOTTOM;
        return super.adjustWidth(lp);
    }
}
