/*
 * Wraps a reply whose payload nests one level deeper: resultObject holds a ResultCheckUpdate,
 * which in turn holds the Version.
 */
package cn.evvomex.passenger.net.response;

import cn.evvomex.passenger.bean.Version;

/**
 * 检查更新 回执对象
 */
public class CheckUpdateRESP extends BaseRESP {

    private ResultCheckUpdate resultObject;

    public ResultCheckUpdate getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultCheckUpdate resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * Static nested, so it can be built without an outer instance; its version field stays null
     * until set.
     */
    public static class ResultCheckUpdate {

        private Version version;

        public Version getVersion() {
            return version;
        }

        public void setVersion(Version version) {
            this.version = version;
        }
    }

}
