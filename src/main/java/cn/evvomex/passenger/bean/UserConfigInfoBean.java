/*
 * Serializable bean for one user configuration entry, with an id and type, a key, a display name,
 * a value and a brief note.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 用户配置
 */
public class UserConfigInfoBean implements Serializable {

    /**
     * An int, so it reads as 0 when unset; nothing here keeps it unique across entries.
     */
    private int cfgId;
    private int cfgType;
    private String cfgKey;
    private String cfgName;
    /**
     * Always a String whatever cfgType says; callers convert it themselves, and nothing here
     * checks it against the type.
     */
    private String cfgValue;
    private String brief;

    public int getCfgId() {
        return cfgId;
    }

    public void setCfgId(int cfgId) {
        this.cfgId = cfgId;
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

    public String getCfgName() {
        return cfgName;
    }

    public void setCfgName(String cfgName) {
        this.cfgName = cfgName;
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
