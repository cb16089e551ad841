/*
 * Gson parses the reply into BaseRESP's code and message plus a nested object with two strings,
 * code and token.
 */
package cn.evvomex.passenger.net.response;

/**
 * 授权码/令牌 回执对象
 */
public class AuthorizeRESP extends BaseRESP {

    private ResultAuthorize resultObject;

    public ResultAuthorize getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultAuthorize resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * code and token stay null when absent from the reply, and resultObject itself is null when
     * the reply has no resultObject field.
     */
    public static class ResultAuthorize {

        private String code;
        private String token;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
