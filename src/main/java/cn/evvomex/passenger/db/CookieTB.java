/*
 * Holds one stored server session, a nullable Long id and a session string, which ApiClient's
 * cookie handler sends unchanged as the Cookie header and skips when null.
 */
package cn.evvomex.passenger.db;

/**
 * 服务器会话（session）
 */
public class CookieTB {

    private Long id;
    private String session;

    public CookieTB() {
    }

    public CookieTB(Long id, String session) {
        this.id = id;
        this.session = session;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
