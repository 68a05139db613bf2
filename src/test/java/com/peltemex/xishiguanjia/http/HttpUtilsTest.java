/*
 * Checks that HttpUtils keeps the login session between requests and turns a server reply that
 * asks for a new login into a SessionExpiredEvent on RxBus. The test starts a local ApiServer and
 * points the app.server property at it, so both request URLs end up at that server whatever host
 * they name. A post made before logon must fail and raise exactly one event. After a logon the
 * session id must be in DiskCache, and the same post must then store the field on the server
 * without raising another event.
 */
package com.peltemex.xishiguanjia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.event.SessionExpiredEvent;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DiskCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    /**
     * Bus receiver that records every SessionExpiredEvent it gets. The method has to be public and
     * annotated, since RxBusTest expects register to reject a receiver whose method is not public.
     */
    public static class ExpiredSessions {
        final List<SessionExpiredEvent> got = new ArrayList<SessionExpiredEvent>();

        @BusReceiver
        public void onEventMainThread(SessionExpiredEvent event) {
            got.add(event);
        }
    }

    private ApiServer server;

    @After
    public void stop() {
        // Clears the property so that a later test does not send its requests to a server that is
        // already stopped. The null check covers a test that failed before ApiServer.start
        // returned.
        System.clearProperty("app.server");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theLoginSessionIsSentOnAndAnAnswerAskingToLogInAgainEndsIt() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports the address that was actually
        // bound.
        server = ApiServer.start(0);
        System.setProperty("app.server", server.url());
        server.users().register("alice", CommonUtils.md5("secret"), "Alice");
        ExpiredSessions expired = new ExpiredSessions();
        RxBus.getDefault().register(expired);
        HttpUtils http = HttpUtils.getInstance();
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("city", "杭州");
        String saveFields = "https://api.service.example/xzbUser/savefieldV2";

        // No session exists yet, so the server asks for a login again, post returns null and one
        // expiry event is published.
        assertNull(http.post(saveFields, fields));
        assertEquals(1, expired.got.size());

        Map<String, String> logon = new HashMap<String, String>();
        logon.put("name", "alice");
        logon.put("pwd", CommonUtils.md5("secret"));
        BaseBean<UserBean> user = http.getDataByPost("https://other.host.example/appLogon/V2", logon, UserBean.class);
        assertTrue(user.success);
        // The logon reply's session id is kept under the key JSESSIONID, and later requests send
        // it back.
        assertNotNull(DiskCache.getInstance(RuntimeEnvironment.getApplication()).getAsString("JSESSIONID"));

        assertNotNull(http.post(saveFields, fields));
        assertEquals("杭州", server.users().findByName("alice").field("city"));
        // The count is still 1, so the post that succeeded raised no new event.
        assertEquals(1, expired.got.size());
        // RxBus.getDefault() is shared by every test, so the receiver is removed before this test
        // ends.
        RxBus.getDefault().unregister(expired);
    }
}
