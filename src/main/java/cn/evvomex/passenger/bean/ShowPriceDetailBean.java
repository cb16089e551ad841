/*
 * Describes one row of a displayed price breakdown: a title and a value kept as ready-to-show
 * strings, a coupon flag, an int order id and a sub-category string.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 价格明细显示项
 */
public class ShowPriceDetailBean implements Serializable {

    private String title;
    /**
     * Kept as text, so amounts must already be formatted (for example by
     * ConvertUtils.formatGoldWithout0) before they are stored here.
     */
    private String value;
    private boolean coupon;
    private int orderId;
    private String subCate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCoupon() {
        return coupon;
    }

    public void setCoupon(boolean coupon) {
        this.coupon = coupon;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getSubCate() {
        return subCate;
    }

    public void setSubCate(String subCate) {
        this.subCate = subCate;
    }
}
