/*
 * Models one province as a name plus a list of CityBean, each city holding a name and a list of
 * area names, giving a three-level province, city and area tree. Implementing the picker library's
 * IPickerViewData lets a picker show the province name directly.
 */
package com.torvibex.healthymall.module.home.mine.cityBean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * assets/province.json 的一个省：省名和它的城市，每个城市有它的区县
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * These accessors read and write the field city but expose the bean property as cityList,
     * which matters to anything that maps by property name.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        // Only the province level implements IPickerViewData; city and area names are read through
        // getName and the area string list instead.
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
