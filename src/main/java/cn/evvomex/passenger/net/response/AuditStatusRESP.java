/*
 * Gson parses the reply into the inherited code fields plus a nested result holding one int;
 * ApiClient passes the object to onSuccess only when returnCode is 0.
 */
package cn.evvomex.passenger.net.response;

/**
 * 顺风车主审核状态 回执对象
 */
public class AuditStatusRESP extends BaseRESP {

    private ResultAuditStatus resultObject;

    public ResultAuditStatus getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultAuditStatus resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * auditStatus is a primitive, so it reads 0 when the reply leaves it out.
     */
    public static class ResultAuditStatus {

        private int auditStatus;

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }
    }

}
