/*
 * Plain data holder for one province: an int id, a name and its list of City objects, the top of
 * the Province, City, Country nesting. getId and setId read and write Province_id.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import java.util.List;

public class Province {
    int Province_id;
    String Province_name;
    List<City> city;

    public int getId() {
        return Province_id;
    }

    public void setId(int Province_id) {
        this.Province_id = Province_id;
    }

    public String getProvince_name() {
        return Province_name;
    }

    public void setProvince_name(String province_name) {
        Province_name = province_name;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    /**
     * Prints the city list through each City's toString, which in turn prints that city's country
     * list.
     */
    @Override
    public String toString() {
        return "Province{" +
                "Province_id=" + Province_id +
                ", Province_name='" + Province_name + '\'' +
                ", city=" + city +
                '}';
    }
}
