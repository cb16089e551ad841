/*
 * Serializable bean for a release check: a version code, a forced-update flag, a change log and a
 * download URL.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 版本信息
 */
public class Version implements Serializable {

    /**
     * An int like AppUtils.AppInfo.getVersionCode, so the two can be compared directly.
     */
    private int code;
    /**
     * Defaults to false when absent, so an entry without this field never forces an update.
     */
    private boolean mustUpdate;
    private String log;
    private String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(boolean mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
