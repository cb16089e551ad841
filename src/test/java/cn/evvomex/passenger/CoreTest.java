/*
 * Checks the app's request path end to end. A call to user/info.json returns either a parsed
 * UserRESP or, when refused, the failure message string. Other tests check that the session cookie
 * kept through GreenDaoDBUtil stays the same over repeated calls, and that a request to an
 * unrelated host neither changes it nor receives it. A stored user is also read back and then
 * cleared by cleanData.
 */
package cn.evvomex.passenger;

import org.junit.Test;

import java.io.InputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Collections;

import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.net.response.UserRESP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The core every screen rests on: ApiClient to the backend stand-in, the session, the local database. */
public class CoreTest extends TestSupport {

    /**
     * Goes through the shared request helper, so the result is either a UserRESP or a String
     * message, and callers cast to match.
     */
    private static Object userInfo(String token) {
        return request("user/info.json", UserRESP.class, "token", token);
    }

    @Test
    public void requestComesBackParsedAndRefusalCarriesItsCode() {
        backend.store.addUser("13811110001", "pw").token = "core-token";
        assertEquals("13811110001", ((UserRESP) userInfo("core-token")).getResultObject().getUser().getTel());

        // A token that no user holds is refused, and the helper hands back the failure message,
        // here 1003, instead of a reply object.
        assertEquals("1003", userInfo("stale-token"));
    }

    @Test
    public void sessionIsKeptInTheDatabaseAndSentBack() {
        backend.store.addUser("13811110002", "pw").token = "core-token-2";
        userInfo("core-token-2");
        String session = GreenDaoDBUtil.queryCookie().getSession();
        userInfo("core-token-2");
        // An equal session after a second call shows that the stored cookie was reused, not
        // replaced.
        assertEquals(session, GreenDaoDBUtil.queryCookie().getSession());
    }

    @Test
    public void sessionGoesOnlyToTheServersOwnHosts() throws Exception {
        backend.store.addUser("13811110004", "pw").token = "core-token-4";
        userInfo("core-token-4");
        String session = GreenDaoDBUtil.queryCookie().getSession();
        HttpURLConnection image = (HttpURLConnection) new URL("http://static.example/notice/image/112.png").openConnection();
        // Reads the whole body so that the exchange completes before the cookie store is checked.
        try (InputStream in = image.getInputStream()) {
            while (in.read() != -1) {
            }
        }
        assertEquals(session, GreenDaoDBUtil.queryCookie().getSession());
        // The default CookieHandler must offer no cookie at all for the other host.
        assertTrue(CookieHandler.getDefault().get(URI.create("http://static.example/x"), Collections.emptyMap()).isEmpty());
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
