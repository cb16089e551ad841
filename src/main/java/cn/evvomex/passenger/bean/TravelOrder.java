/*
 * Serializable bean for one tour order: an int status, a bargain code, a party size and a contact
 * phone, each stored as given.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 周边游订单
 */
public class TravelOrder implements Serializable {

    /**
     * A raw int; nothing in this class limits which values it may take.
     */
    private int status;
    private String bargainCode;
    /**
     * Primitive int, so it reads as 0 when unset.
     */
    private int numOfPeople;
    private String phoneNum;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBargainCode() {
        return bargainCode;
    }

    public void setBargainCode(String bargainCode) {
        this.bargainCode = bargainCode;
    }

    public int getNumOfPeople() {
        return numOfPeople;
    }

    public void setNumOfPeople(int numOfPeople) {
        this.numOfPeople = numOfPeople;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
