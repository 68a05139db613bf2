/*
 * Checks how the main screen uses the current position, which these tests supply through the
 * baidu.location system property as a comma-separated record. With a position, the located city is
 * stored on the application at once, but the app's chosen city changes only after the user
 * confirms the dialog the main screen raises. Without a position, no dialog appears and no
 * location is stored.
 */
package com.peltemex.xishiguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.peltemex.xishiguanjia.bean.LocationBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The current location: the main screen's square asks for it, and the app's city follows it after the user agrees. */
public class LocationJobsTest extends JobsTest {

    @After
    public void forgetThePlace() {
        // The property is process-wide, so clearing it keeps a position set in one test from
        // reaching later tests, such as the one that expects none.
        System.clearProperty("baidu.location");
    }

    @Test
    public void theLocatedCityBecomesTheAppsCityOnceTheUserAgrees() throws Exception {
        System.setProperty("baidu.location", "31.2304,121.4737,上海市,上海市,黄浦区,南京东路,上海市黄浦区南京东路100号,100号");
        CommonUtils.setFirstRun(false);
        BaseApplication.getInstance().setCity("北京"); // chosen before
        FragmentManager fragments = ((FragmentActivity) start(new Intent(app, MainActivity.class)))
                .getSupportFragmentManager();
        // the located city arrives from the location thread, and the square asks whether to switch to it
        idleUntil(() -> fragments.findFragmentByTag(ConfirmDialog.class.getName()) != null);

        // The record's first field comes back as the latitude and its seventh as the address,
        // while the city 上海市 is stored as 上海.
        LocationBean location = BaseApplication.getInstance().getLocation();
        assertEquals("上海", location.city);
        assertEquals("上海市黄浦区南京东路100号", location.address);
        assertEquals(31.2304, location.latitude, 1e-6);
        // Until the dialog is answered, the earlier choice stays the app's city.
        assertEquals("北京", BaseApplication.getInstance().getCity2());
        tapLatestDialog(app.getString(R.string.confirm));
        // The switch is checked only after idling, so the work started by the tap has run on the
        // main looper.
        idle();
        assertEquals("上海", BaseApplication.getInstance().getCity2());
    }

    @Test
    public void withoutAFixTheCityStaysAsItWas() throws Exception {
        CommonUtils.setFirstRun(false);
        start(new Intent(app, MainActivity.class));
        idle();
        // No dialog and no location show that the screen asks nothing when the position is absent;
        // 北京 is expected as the city even though this test never sets it.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(BaseApplication.getInstance().getLocation());
        assertEquals("北京", BaseApplication.getInstance().getCity2());
    }
}
