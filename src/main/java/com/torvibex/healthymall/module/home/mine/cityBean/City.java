/*
 * Plain data holder for one city: an int id, a name and a list of Country entries, the middle
 * level of the Province, City, Country nesting. getId and setId read and write City_id, and the
 * fields are package-private.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import java.util.List;

public class City {

    int City_id;
    String City_name;
    List<Country> country;

    public int getId() {
        return City_id;
    }

    public void setId(int City_id) {
        this.City_id = City_id;
    }

    public String getCity_name() {
        return City_name;
    }

    public void setCity_name(String city_name) {
        City_name = city_name;
    }

    public List<Country> getCountry() {
        return country;
    }

    public void setCountry(List<Country> country) {
        this.country = country;
    }

    /**
     * Prints the country list through each Country's own toString.
     */
    @Override
    public String toString() {
        return "City{" +
                "City_id=" + City_id +
                ", City_name='" + City_name + '\'' +
                ", country=" + country +
                '}';
    }
}
