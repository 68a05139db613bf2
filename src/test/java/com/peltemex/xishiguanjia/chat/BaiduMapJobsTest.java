/*
 * Drives the map screen in two ways. From a profile, the address and coordinates travel in a
 * PersonalInfoBean extra and are shown on the map, and navigation is tried from the popup's
 * button. Opened directly with float coordinates, an address and the locate flag, the screen fills
 * its detail line from the user's own position, read from the baidu.location property.
 */
package com.peltemex.xishiguanjia.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.ui.PersonalBasicInfomationActivity;

import org.junit.After;
import org.junit.Test;

/** Viewing a profile's address on the map, and asking to navigate there. */
public class BaiduMapJobsTest extends JobsTest {

    @After
    public void forgetThePlace() {
        // Cleared after each test because the property is process-wide and only the second test
        // sets a position.
        System.clearProperty("baidu.location");
    }

    @Test
    public void aProfileAddressShowsOnTheMapAndOffersNavigation() throws Exception {
        PersonalInfoBean info = new PersonalInfoBean();
        info.setDetailedAddress("北京市朝阳区建国路88号");
        info.setLatitude("39.9080");
        info.setLongitude("116.4600");
        PersonalBasicInfomationActivity basic = (PersonalBasicInfomationActivity) start(
                new Intent(app, PersonalBasicInfomationActivity.class).putExtra("personalInfoBean", info));
        // Tapping the address row must start the map screen, which is then started here so its
        // views can be read.
        basic.findViewById(R.id.addressLayout).performClick();
        BaiduMapActivityV2 map = (BaiduMapActivityV2) start(assertStarted(BaiduMapActivityV2.class, next()));
        idle();

        assertEquals("北京市朝阳区建国路88号",
                text(map, R.id.baidu_map_pop_location_address));
        // The profile gives the latitude as the string 39.9080, but the map keeps it as a float,
        // so it is compared as 39.908f within 1e-4.
        assertEquals(39.908f, map.latitude, 1e-4);
        map.findViewById(R.id.baidu_map_pop_location_btn).performClick();
        idle();
        // no map app to navigate with on this device
        assertToast(app.getString(R.string.map_not_found));
    }

    @Test
    public void showingAPlaceWithTheUsersOwnPosition() throws Exception {
        // The seventh field, 北京市东城区东长安街, is the user's address that the detail line is expected to
        // show.
        System.setProperty("baidu.location", "39.9100,116.4000,北京市,北京市,东城区,东长安街,北京市东城区东长安街");
        BaiduMapActivityV2 map = (BaiduMapActivityV2) start(new Intent(app, BaiduMapActivityV2.class)
                .putExtra("latitude", 39.9080f).putExtra("longitude", 116.4600f).putExtra("address", "建国路88号")
                .putExtra("locate", true));
        idle();
        // The detail text is the chat_location_address_text resource filled with the user's
        // address, not with the place's own address 建国路88号.
        assertEquals(app.getString(R.string.chat_location_address_text, "北京市东城区东长安街"),
                text(map, R.id.baidu_map_pop_location_address_detail));
    }
}
