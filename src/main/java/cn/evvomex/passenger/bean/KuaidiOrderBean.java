/*
 * Holds one kuaidi order: its id and status, a start and end appointment value, start and end
 * place names, and contact pairs for the sender and the receiver. Fields are plain and unchecked,
 * and the bean keeps no rule that the start appointment comes before the end.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 快递订单
 */
public class KuaidiOrderBean implements Serializable {

    /**
     * The id is a long, wider than the int ids of the other order beans here, so values above
     * 2147483647 fit.
     */
    private long id;
    private int status;
    /**
     * Both appointment bounds are primitive longs, so an unset one reads as 0 instead of null.
     */
    private long startAppointment;
    private long endAppointment;
    private String startName;
    private String endName;
    /**
     * Sender and receiver each have a separate name and tel string pair, and any of these may be
     * null.
     */
    private String senderName;
    private String senderTel;
    private String receiverName;
    private String receiverTel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartAppointment() {
        return startAppointment;
    }

    public void setStartAppointment(long startAppointment) {
        this.startAppointment = startAppointment;
    }

    public long getEndAppointment() {
        return endAppointment;
    }

    public void setEndAppointment(long endAppointment) {
        this.endAppointment = endAppointment;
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

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderTel() {
        return senderTel;
    }

    public void setSenderTel(String senderTel) {
        this.senderTel = senderTel;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }
}
