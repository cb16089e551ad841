/*
 * Holds one car record: int ids, strings for car type text, colour, plate and owner, and two long
 * dates. The primitive fields read 0 until they are set, and the string fields read null.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class TailWindDriverCarBean implements Serializable {

    /**
     * carTypeText : 汽车类型文本
     * carColour : 车身颜色
     * licenceNum : 车牌号
     * carOwner : 车主
     * carTypeId : 汽车类型id
     */

    private long createDate;
    /**
     * id is this record's own key and is distinct from tailWindDriverId. TailWindDriverOwnerBean
     * has a field with the same name, but nothing here checks that the two agree.
     */
    private int id;
    private String carTypeText;
    /**
     * carRegistrationDate and createDate are plain longs, and no unit or time zone is fixed in
     * this class. A value of 0 means the field was never set.
     */
    private long carRegistrationDate;
    private int tailWindDriverId;
    private String carColour;
    private String licenceNum;
    private String carOwner;
    /**
     * carTypeId and carTypeText are stored apart and are not kept in step here, so a call to one
     * setter leaves the other field unchanged.
     */
    private int carTypeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLicenceNum() {
        return licenceNum;
    }

    public void setLicenceNum(String licenceNum) {
        this.licenceNum = licenceNum;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getCarTypeText() {
        return carTypeText;
    }

    public void setCarTypeText(String carTypeText) {
        this.carTypeText = carTypeText;
    }

    public String getCarColour() {
        return carColour;
    }

    public void setCarColour(String carColour) {
        this.carColour = carColour;
    }

    public long getCarRegistrationDate() {
        return carRegistrationDate;
    }

    public void setCarRegistrationDate(long carRegistrationDate) {
        this.carRegistrationDate = carRegistrationDate;
    }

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

    public int getCarTypeId() {
        return carTypeId;
    }

    public void setCarTypeId(int carTypeId) {
        this.carTypeId = carTypeId;
    }
}
