package com.peltemex.xishiguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Map;

import server.ApiServer;

/** The report that the app makes of itself at its first start. The application starts before each test, so the
 * server that it finds is started first, for the class (the job tests start theirs after it, so this test is not
 * one of them; it waits through their helpers). */
@RunWith(RobolectricTestRunner.class)
public class AppVersionReportTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(0);
        System.setProperty("app.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theFirstStartReportsTheAppUntilTheServerTakesIt() {
        JobsTest.idleUntil(CommonUtils::isAppInfoSent);
        assertTrue(CommonUtils.isAppInfoSent());
        assertEquals(1, server.appVersions().reports().size());
        Map<String, Object> report = server.appVersions().reports().get(0);
        assertEquals(Build.MODEL + " " + Build.VERSION.SDK_INT, report.get("version"));
        assertEquals(com.peltemex.xishiguanjia.utils.CommonUtils.getVersionName(), report.get("appVersion"));
        // no user has logged on yet
        assertNull(report.get("userId"));

        // taken: later starts send it no more
        com.peltemex.xishiguanjia.utils.CommonUtils.syncChatData();
        JobsTest.idle();
        assertEquals(1, server.appVersions().reports().size());
    }
}
