/*
 * Describes one entry in the user's trip list. It holds the order's identity and category, its
 * status both as a code and as a display string, whether it is paid, its time and places, its
 * type, and a showTitle flag. Fields are plain and unchecked.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 我的行程
 */
public class MyTravelBean implements Serializable {

    private int orderId;
    private String subCate;
    private int status;
    /**
     * statusName4User is stored separately from status; the bean does not derive one from the
     * other, so a caller that changes one must also set the other itself.
     */
    private String statusName4User;
    private boolean paid;
    private long orderTime;
    private String startName;
    private String endName;
    private String orderType;
    /**
     * showTitle defaults to false and changes only through setShowTitle; nothing in the bean sets
     * it from the other fields.
     */
    private boolean showTitle;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName4User() {
        return statusName4User;
    }

    public void setStatusName4User(String statusName4User) {
        this.statusName4User = statusName4User;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
