package cn.evvomex.passenger;

import org.junit.Test;

import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.net.response.UserRESP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The core every job rests on: ApiClient to the backend stand-in, the session, the local database. */
public class CoreTest extends TestSupport {

    private static Object userInfo(String token) {
        return request("user/info.json", UserRESP.class, "token", token);
    }

    @Test
    public void requestComesBackParsedAndRefusalCarriesItsCode() {
        backend.store.addUser("13811110001", "pw").token = "core-token";
        assertEquals("13811110001", ((UserRESP) userInfo("core-token")).getResultObject().getUser().getTel());

        assertEquals("1003", userInfo("stale-token"));
    }

    @Test
    public void sessionIsKeptInTheDatabaseAndSentBack() {
        backend.store.addUser("13811110002", "pw").token = "core-token-2";
        userInfo("core-token-2");
        String session = GreenDaoDBUtil.queryCookie().getSession();
        userInfo("core-token-2");
        assertEquals(session, GreenDaoDBUtil.queryCookie().getSession());
    }

    @Test
    public void storedUserIsReadBackAndCleanedOnLogout() {
        backend.store.addUser("13811110003", "pw").token = "core-token-3";
        GreenDaoDBUtil.insertUser(((UserRESP) userInfo("core-token-3")).getResultObject().getUser());
        assertEquals("13811110003", GreenDaoDBUtil.queryUser().getTel());
        assertNotNull(GreenDaoDBUtil.queryUser().getUserId());

        GreenDaoDBUtil.cleanData(org.robolectric.RuntimeEnvironment.getApplication());
        assertNull(GreenDaoDBUtil.queryUser());
    }
}
