/*
 * Plain data holder for one configuration entry: a nullable Long id, two int fields and four
 * strings, each with a getter and a setter.
 */
package cn.evvomex.passenger.db;

/**
 * 用户配置项
 */
public class UserConfigTB {

    /**
     * id is a Long and may be null; it is a separate field from the int cfgId.
     */
    private Long id;
    /**
     * cfgId and cfgType are primitives, so an unset value reads as 0.
     */
    private int cfgId;
    private String cfgName;
    private int cfgType;
    private String cfgKey;
    private String cfgValue;
    private String brief;

    public UserConfigTB() {
    }

    /**
     * Arguments follow field order, from id through brief; the two int positions and the four
     * String positions can be swapped without a compile error.
     */
    public UserConfigTB(Long id, int cfgId, String cfgName, int cfgType, String cfgKey, String cfgValue, String brief) {
        this.id = id;
        this.cfgId = cfgId;
        this.cfgName = cfgName;
        this.cfgType = cfgType;
        this.cfgKey = cfgKey;
        this.cfgValue = cfgValue;
        this.brief = brief;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCfgId() {
        return cfgId;
    }

    public void setCfgId(int cfgId) {
        this.cfgId = cfgId;
    }

    public String getCfgName() {
        return cfgName;
    }

    public void setCfgName(String cfgName) {
        this.cfgName = cfgName;
    }

    public int getCfgType() {
        return cfgType;
    }

    public void setCfgType(int cfgType) {
        this.cfgType = cfgType;
    }

    public String getCfgKey() {
        return cfgKey;
    }

    public void setCfgKey(String cfgKey) {
        this.cfgKey = cfgKey;
    }

    public String getCfgValue() {
        return cfgValue;
    }

    public void setCfgValue(String cfgValue) {
        this.cfgValue = cfgValue;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }
}
