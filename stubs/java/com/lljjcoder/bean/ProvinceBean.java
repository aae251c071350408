// Stand-in for the com.lljjcoder city picker beans (not served): a province, its id, name and cities.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class ProvinceBean {

    private String id;
    private String name;
    private ArrayList<CityBean> cityList;

    /** Sets the city list. */
    public void d(ArrayList<CityBean> cities) {
        this.cityList = cities;
    }

    /** Sets the id. */
    public void e(String id) {
        this.id = id;
    }

    /** Sets the name. */
    public void f(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
