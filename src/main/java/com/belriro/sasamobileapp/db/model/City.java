/*
 * Value holder that RegionLoader.loadCity fills from top to bottom. Each setter writes the code
 * and the name of one level together, so they always stay paired. A level that is never set keeps
 * the Java defaults: code 0 and name null.
 */
package com.belriro.sasamobileapp.db.model;

/**
 * 一个地区id所在的省、市、县区（编码即地区id，没有的一级编码为0、名称为null）
 */
public class City {
    private int provinceCode;
    private int cityCode;
    private int districtCode;
    private String province;
    private String city;
    private String district;

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvince(int code, String name) {
        provinceCode = code;
        province = name;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCity(int code, String name) {
        cityCode = code;
        city = name;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrict(int code, String name) {
        districtCode = code;
        district = name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
