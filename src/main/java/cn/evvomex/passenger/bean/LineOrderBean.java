package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class LineOrderBean implements Serializable {
	
	/**
	 * The forward states rise in the order listed, from 0 to 600, and cancel is the only negative
	 * value. status is a plain int, so an order whose status was never set reads as 0, the same as
	 * LINE_ORDER_STATUS_NEW.
	 */
	public static final int LINE_ORDER_STATUS_NEW = 0; // 新建
	public static final int LINE_ORDER_STATUS_WAITING = 200; // 等待中
	public static final int LINE_ORDER_STATUS_GET_TO_START = 300; // 司机已到
	public static final int LINE_ORDER_STATUS_ON_CAR = 400; // 已上车
	public static final int LINE_ORDER_STATUS_SET_OUT = 500; // 已出发
	public static final int LINE_ORDER_STATUS_GET_OFF = 600; // 已下车
	/**
	 * The setter takes any int. Nothing here restricts status to these constants or checks the
	 * order of changes between them.
	 */
	public static final int LINE_ORDER_STATUS_CANCEL = -100; // 已取消


    /**
     * Every field is primitive except passengerTel, startName and endName, so missing numbers read
     * as 0, 0.0 or false instead of null. A coordinate of 0.0 cannot be told apart from one that
     * was never set.
     */
    private int lineOrderId; // 拼车订单编号
    private int lineId;
    private int batchId;
    private int passengerId;
    private String passengerTel;
    private int driverId;
    private int startAreaId;// 出发地城市
    private String startName; // 出发地名称
    private double startLng; // 出发地经度
    private double startLat;// 出发地纬度
    private int endAreaId; // 目的地城市
    private String endName; // 目的地名称
    private double endLng; // 目的地经度
    private double endLat; // 目的地纬度
    private int num; // 拼车人数
    /**
     * This price is an int, while the Kuaiche and Kuaidi price beans hold prices as Long. Moving a
     * Long into it needs a narrowing cast, which wraps for values outside the int range.
     */
    private int price; // 订单费用
    private long createTime; // 订单创建时间
    private int status; // 拼车订单状态
    private int orderMark; // 订单备注
    /**
     * Defaults to false, so a bean built without this field reads as not deleted.
     */
    private boolean deleted;
    /**
     * startAppointment and endAppointment are separate longs. Nothing here checks that the start
     * is not after the end.
     */
    private long startAppointment; // 起始应答时间
    private long endAppointment; // 结束应答时间
    /**
     * Kept as an int rather than a boolean, so any int value is stored.
     */
    private int spellCar; // 是否拼车
    
    /**
	 * @return the lineOrderId
	 */
	public int getLineOrderId() {
		return lineOrderId;
	}
	/**
	 * @param lineOrderId the lineOrderId to set
	 */
	public void setLineOrderId(int lineOrderId) {
		this.lineOrderId = lineOrderId;
	}
	/**
	 * @return the lineId
	 */
	public int getLineId() {
		return lineId;
	}
	/**
	 * @param lineId the lineId to set
	 */
	public void setLineId(int lineId) {
		this.lineId = lineId;
	}
	/**
	 * @return the batchId
	 */
	public int getBatchId() {
		return batchId;
	}
	/**
	 * @param batchId the batchId to set
	 */
	public void setBatchId(int batchId) {
		this.batchId = batchId;
	}
	/**
	 * @return the passengerId
	 */
	public int getPassengerId() {
		return passengerId;
	}
	/**
	 * @param passengerId the passengerId to set
	 */
	public void setPassengerId(int passengerId) {
		this.passengerId = passengerId;
	}
	/**
	 * @return the passengerTel
	 */
	public String getPassengerTel() {
		return passengerTel;
	}
	/**
	 * @param passengerTel the passengerTel to set
	 */
	public void setPassengerTel(String passengerTel) {
		this.passengerTel = passengerTel;
	}
	/**
	 * @return the driverId
	 */
	public int getDriverId() {
		return driverId;
	}
	/**
	 * @param driverId the driverId to set
	 */
	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}
	/**
	 * @return the startAreaId
	 */
	public int getStartAreaId() {
		return startAreaId;
	}
	/**
	 * @param startAreaId the startAreaId to set
	 */
	public void setStartAreaId(int startAreaId) {
		this.startAreaId = startAreaId;
	}
	/**
	 * @return the startName
	 */
	public String getStartName() {
		return startName;
	}
	/**
	 * @param startName the startName to set
	 */
	public void setStartName(String startName) {
		this.startName = startName;
	}
	/**
	 * @return the startLng
	 */
	public double getStartLng() {
		return startLng;
	}
	/**
	 * @param startLng the startLng to set
	 */
	public void setStartLng(double startLng) {
		this.startLng = startLng;
	}
	/**
	 * @return the startLat
	 */
	public double getStartLat() {
		return startLat;
	}
	/**
	 * @param startLat the startLat to set
	 */
	public void setStartLat(double startLat) {
		this.startLat = startLat;
	}
	/**
	 * @return the endAreaId
	 */
	public int getEndAreaId() {
		return endAreaId;
	}
	/**
	 * @param endAreaId the endAreaId to set
	 */
	public void setEndAreaId(int endAreaId) {
		this.endAreaId = endAreaId;
	}
	/**
	 * @return the endName
	 */
	public String getEndName() {
		return endName;
	}
	/**
	 * @param endName the endName to set
	 */
	public void setEndName(String endName) {
		this.endName = endName;
	}
	/**
	 * @return the endLng
	 */
	public double getEndLng() {
		return endLng;
	}
	/**
	 * @param endLng the endLng to set
	 */
	public void setEndLng(double endLng) {
		this.endLng = endLng;
	}
	/**
	 * @return the endLat
	 */
	public double getEndLat() {
		return endLat;
	}
	/**
	 * @param endLat the endLat to set
	 */
	public void setEndLat(double endLat) {
		this.endLat = endLat;
	}
	/**
	 * @return the num
	 */
	public int getNum() {
		return num;
	}
	/**
	 * @param num the num to set
	 */
	public void setNum(int num) {
		this.num = num;
	}
	/**
	 * @return the price
	 */
	public int getPrice() {
		return price;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(int price) {
		this.price = price;
	}
	/**
	 * @return the createTime
	 */
	public long getCreateTime() {
		return createTime;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @return the orderMark
	 */
	public int getOrderMark() {
		return orderMark;
	}
	/**
	 * @param orderMark the orderMark to set
	 */
	public void setOrderMark(int orderMark) {
		this.orderMark = orderMark;
	}
	/**
	 * @return the deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}
	/**
	 * @param deleted the deleted to set
	 */
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	/**
	 * @return the startAppointment
	 */
	public long getStartAppointment() {
		return startAppointment;
	}
	/**
	 * @param startAppointment the startAppointment to set
	 */
	public void setStartAppointment(long startAppointment) {
		this.startAppointment = startAppointment;
	}
	/**
	 * @return the endAppointment
	 */
	public long getEndAppointment() {
		return endAppointment;
	}
	/**
	 * @param endAppointment the endAppointment to set
	 */
	public void setEndAppointment(long endAppointment) {
		this.endAppointment = endAppointment;
	}
	/**
	 * @return the spellCar
	 */
	public int getSpellCar() {
		return spellCar;
	}
	/**
	 * @param spellCar the spellCar to set
	 */
	public void setSpellCar(int spellCar) {
		this.spellCar = spellCar;
	}
}
