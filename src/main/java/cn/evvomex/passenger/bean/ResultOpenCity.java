/*
 * Serializable wrapper for a list of OpenedCityBean under cities, kept by reference and null until
 * set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class ResultOpenCity implements Serializable {

    private List<OpenedCityBean> cities;

    public List<OpenedCityBean> getCities() {
        return cities;
    }

    public void setCities(List<OpenedCityBean> cities) {
        this.cities = cities;
    }
}
