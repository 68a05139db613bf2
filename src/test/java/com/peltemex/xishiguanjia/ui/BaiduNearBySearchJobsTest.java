/*
 * Drives the address picker end to end: the write-demand screen starts the map screen, a place is
 * chosen from the nearby list or from a keyword search, and the confirm button hands an address, a
 * latitude and a snapshot file path back, which the write screen then shows. The known places and
 * the current fix come through JVM system properties. These are set before each test and cleared
 * after it, so a test that sets no fix sees none.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Picking an address on the map, from nearby places or a search, for the write-demand screen. */
public class BaiduNearBySearchJobsTest extends JobsTest {

    @Before
    public void knownPlaces() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the map's snapshot is kept
        // Each place is given as name, street, city, latitude and longitude, with places separated
        // by semicolons; the third place lies far west of the other two.
        System.setProperty("baidu.pois", "天安门,东长安街,北京市,39.9087,116.3975;王府井书店,王府井大街218号,北京市,39.9120,116.4100;"
                + "颐和园,新建宫门路19号,北京市,39.9999,116.2755");
    }

    @After
    public void forgetThePlaces() {
        // System properties outlive a test, so without this clearing the fix set in the first test
        // would reach the fix-less test below.
        System.clearProperty("baidu.location");
        System.clearProperty("baidu.pois");
    }

    @Test
    public void aNearbyPlaceOrAFoundOneGoesBackToTheWriteScreen() throws Exception {
        // The fix is 39.9100, 116.4000. 颐和园 at 39.9999, 116.2755 lies roughly 14 km from it, so
        // only 天安门 and 王府井书店 qualify as nearby.
        System.setProperty("baidu.location", "39.9100,116.4000,北京市,北京市,东城区,东长安街,北京市东城区东长安街");
        WriteSupplyDemandActivity write = (WriteSupplyDemandActivity) start(WriteSupplyDemandActivity.createIntent(2));
        write.findViewById(R.id.location_select).performClick();
        Intent pick = assertStarted(BaiduNearBySearchActivity.class, next());
        BaiduNearBySearchActivity map = (BaiduNearBySearchActivity) start(pick);
        idle();

        ListView nearby = (ListView) map.findViewById(R.id.mylocationaty_poi_lv);
        assertEquals(2, nearby.getAdapter().getCount()); // the two within a kilometre
        // Row 1 is the second place listed in the property, 王府井书店, which becomes the shown
        // location.
        nearby.performItemClick(null, 1, 1);
        assertEquals("王府井书店", text(map, R.id.mylocation_aty_locationtv));

        ((EditText) map.findViewById(R.id.mylocation_aty_searchet)).setText("颐和");
        map.findViewById(R.id.mylocation_aty_searchet).performClick();
        idle();
        ListView found = (ListView) map.findViewById(R.id.mylocationaty_location_lv);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        idle();
        assertEquals("颐和园", text(map, R.id.mylocation_aty_locationtv));
        // A later tap on the nearby list does not replace the searched place: the result below
        // still carries 颐和园.
        nearby.performItemClick(null, 0, 0);

        map.findViewById(R.id.common_right_tv).performClick();
        idle();
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        // The returned address joins the place name and its street with a comma.
        assertEquals("颐和园,新建宫门路19号", result.getStringExtra("address"));
        assertEquals(39.9999f, result.getFloatExtra("latitude", 0), 1e-4);
        assertTrue(new File(result.getStringExtra("locationPath")).length() > 0);
        // Robolectric does not route results between activities, so the map's result code and
        // intent are handed to the write screen by hand.
        shadowOf(write).receiveResult(pick, shadowOf(map).getResultCode(), result);
        assertEquals("颐和园,新建宫门路19号", text(write, R.id.location_select));
    }

    @Test
    public void withoutAFixThereIsNoAddressToSearchInOrReturn() throws Exception {
        // No baidu.location property is set in this test, so the map has no fix to search around
        // or return.
        BaiduNearBySearchActivity map = (BaiduNearBySearchActivity) start(new Intent(app, BaiduNearBySearchActivity.class));
        idle();
        ((EditText) map.findViewById(R.id.mylocation_aty_searchet)).setText("天安门");
        map.findViewById(R.id.mylocation_aty_searchet).performClick();
        assertToast(app.getString(R.string.location_cant_find));
        map.findViewById(R.id.common_right_tv).performClick();
        assertToast(app.getString(R.string.trip_location_empty));
        assertFalse(map.isFinishing());
    }
}
