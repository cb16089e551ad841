/*
 * Holds one driver owner record: two int ids, the driver's name, two licence numbers, two licence
 * URL strings and a long creation time. The strings read null and the numbers read 0 until they
 * are set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class TailWindDriverOwnerBean implements Serializable {

    /**
     * driverName : 姓名
     * drivingLicenceNum : 驾驶证号
     * vehicleLicenceNum : 行驶证号
     * drivingLicenceUrl : 驾驶证路径
     * vehicleLicenceUrl : 行驶证路径
     */

    private long createDate;
    /**
     * id is this record's own key. tailWindDriverId matches the field of the same name in
     * TailWindDriverCarBean by name only, and nothing here checks that they agree.
     */
    private int id;
    private String driverName;
    private String drivingLicenceNum;
    private String vehicleLicenceNum;
    /**
     * The two URL fields are plain Strings, and nothing here checks their format or that they are
     * present.
     */
    private String drivingLicenceUrl;
    private String vehicleLicenceUrl;
    /**
     * tailWindDriverId is an int, so an unset value reads 0 rather than null, and callers cannot
     * use a null check to detect a missing link.
     */
    private int tailWindDriverId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDrivingLicenceNum() {
        return drivingLicenceNum;
    }

    public void setDrivingLicenceNum(String drivingLicenceNum) {
        this.drivingLicenceNum = drivingLicenceNum;
    }

    public String getVehicleLicenceNum() {
        return vehicleLicenceNum;
    }

    public void setVehicleLicenceNum(String vehicleLicenceNum) {
        this.vehicleLicenceNum = vehicleLicenceNum;
    }

    public String getDrivingLicenceUrl() {
        return drivingLicenceUrl;
    }

    public void setDrivingLicenceUrl(String drivingLicenceUrl) {
        this.drivingLicenceUrl = drivingLicenceUrl;
    }

    public String getVehicleLicenceUrl() {
        return vehicleLicenceUrl;
    }

    public void setVehicleLicenceUrl(String vehicleLicenceUrl) {
        this.vehicleLicenceUrl = vehicleLicenceUrl;
    }

    /**
     * createDate is a primitive long, so an unset value reads 0 rather than null.
     */
    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getTailWindDriverId() {
        return tailWindDriverId;
    }

    public void setTailWindDriverId(int tailWindDriverId) {
        this.tailWindDriverId = tailWindDriverId;
    }
}
