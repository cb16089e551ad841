package cn.evvomex.passenger;

import org.junit.Test;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import cn.evvomex.passenger.common.util.GreenDaoDBUtil;
import cn.evvomex.passenger.net.ApiClient;
import cn.evvomex.passenger.net.ResultCallback;
import cn.evvomex.passenger.net.response.UserRESP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The core every job rests on: ApiClient to the backend stand-in, the session, the local database. */
public class CoreTest extends TestSupport {

    private final AtomicReference<Object> reply = new AtomicReference<>();

    private void userInfo(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiClient.getInstance(null).request("http://p.carshare.example:80/user/info.json", 2, params, UserRESP.class,
                new ResultCallback<UserRESP>() {
                    @Override
                    public void onSuccess(UserRESP response) {
                        reply.set(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        reply.set(msg);
                    }
                });
        waitFor(() -> reply.get() != null);
    }

    @Test
    public void requestComesBackParsedAndRefusalCarriesItsCode() {
        backend.store.addUser("13811110001", "pw").token = "core-token";
        userInfo("core-token");
        assertEquals("13811110001", ((UserRESP) reply.get()).getResultObject().getUser().getTel());

        reply.set(null);
        userInfo("stale-token");
        assertEquals("1003", reply.get());
    }

    @Test
    public void sessionIsKeptInTheDatabaseAndSentBack() {
        backend.store.addUser("13811110002", "pw").token = "core-token-2";
        userInfo("core-token-2");
        String session = GreenDaoDBUtil.queryCookie().getSession();
        reply.set(null);
        userInfo("core-token-2");
        assertEquals(session, GreenDaoDBUtil.queryCookie().getSession());
    }

    @Test
    public void storedUserIsReadBackAndCleanedOnLogout() {
        backend.store.addUser("13811110003", "pw").token = "core-token-3";
        userInfo("core-token-3");
        GreenDaoDBUtil.insertUser(((UserRESP) reply.get()).getResultObject().getUser());
        assertEquals("13811110003", GreenDaoDBUtil.queryUser().getTel());
        assertNotNull(GreenDaoDBUtil.queryUser().getUserId());

        GreenDaoDBUtil.cleanData(org.robolectric.RuntimeEnvironment.getApplication());
        assertNull(GreenDaoDBUtil.queryUser());
    }
}
