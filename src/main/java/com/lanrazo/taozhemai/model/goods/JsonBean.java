/*
 * Top level of a three-level picker tree: each entry has a name and CityBean children, and each
 * child has a name and a list of area strings. Only this top level implements IPickerViewData, so
 * only it supplies its own picker text.
 */
package com.lanrazo.taozhemai.model.goods;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class JsonBean implements IPickerViewData, Serializable {

    private String name;
    private List<CityBean> city;

    public static class CityBean implements Serializable {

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessors are named cityList while the field is named city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Returns the name, which is null if it was never set.
     */
    @Override
    public String getPickerViewText() {
        //选择器中显示name
        return this.name;
    }
}
