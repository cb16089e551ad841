/*
 * Serializable holder for a car brand's id, name, initials and sort letters. CarBrandAdapter
 * groups rows by sortLetters and titles them with carBrandName; the adapter does not read
 * initials.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 汽车品牌
 */
public class CarBrandBean implements Serializable {

    private int carBrandId;
    private String carBrandName;
    private String initials;
    /**
     * Must be non-empty when shown in CarBrandAdapter, because the shared sort adapter reads its
     * first character.
     */
    private String sortLetters;

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public void setCarBrandName(String carBrandName) {
        this.carBrandName = carBrandName;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
