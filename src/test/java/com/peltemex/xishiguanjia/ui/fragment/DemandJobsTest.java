/*
 * Checks the main screen's demand tab against demands posted straight into the stub server. It
 * covers paging of the city's list, three filter menus narrowing it step by step, a row opening
 * its detail, and the write action sending a guest to logon and a user to the form. demandTab sets
 * the city to 北京 before opening the main screen, so the Shanghai demand is expected to stay out of
 * the list. It then clears the queue of started activities, so next() sees only what the test's
 * own clicks start.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.ui.BrowserDemandActivity;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.WriteSupplyDemandActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import server.Users;

/** The demand tab of the main screen (DemandFragmentV2), against stubs/server. */
public class DemandJobsTest extends JobsTest {

    @Test
    public void demandTabListsTheCitysDemandsPageByPageWithItsFilters() {
        // Eleven demands in 北京: odd i are 主持人 and even i 摄影师, priced 500 × i and dated day 10 + i
        // of January 2030, so 需求11 has the latest date and was posted last.
        Users.User poster = provider("13800001001", "老王", "策划师", "北京", "3000");
        for (int i = 1; i <= 11; i++) {
            demand(poster, i % 2 == 0 ? "摄影师" : "主持人", String.valueOf(500 * i), "2030-01-" + (10 + i), "需求" + i);
        }
        demand(provider("13900000001", "上海1", "策划师", "上海", "3000"), "摄影师", "800", "2030-01-01", "上海的");

        DemandFragmentV2 tab = demandTab();
        // The first page holds 10 demands, latest first, and one more load adds the last one, 需求1.
        assertEquals(10, tab.demandAdapter.getCount());
        assertEquals("需求11", ((MessageBeanV2) tab.demandAdapter.getItem(0)).getMemo());
        loadMore(tab.listView);
        assertEquals(11, tab.demandAdapter.getCount());
        assertEquals("需求1", ((MessageBeanV2) tab.demandAdapter.getItem(10)).getMemo());

        ViewGroup menu = (ViewGroup) tab.getView().findViewById(R.id.decode_menu_panel);
        // The first menu's third option keeps the 5 摄影师 demands (i = 2, 4, 6, 8, 10).
        pick(menu, 0, 2);
        assertEquals(5, tab.demandAdapter.getCount());
        assertEquals("摄影师", ((MessageBeanV2) tab.demandAdapter.getItem(0)).getProfession());
        // The second menu then leaves 3 of those, with 需求4 second.
        pick(menu, 1, 2);
        assertEquals(3, tab.demandAdapter.getCount());
        assertEquals("需求4", ((MessageBeanV2) tab.demandAdapter.getItem(1)).getMemo());
        pick(menu, 2, 3);
        assertEquals("需求6", ((MessageBeanV2) tab.demandAdapter.getItem(0)).getMemo());

        tab.listView.performItemClick(null, 1, 0);
        Intent detail = assertStarted(BrowserDemandActivity.class, next());
        // The expected id is the fourth entry in the store's order, so this check relies on the
        // order all() returns.
        assertEquals(server.demands().all().get(3).get("id"), detail.getLongExtra("demandId", 0));
    }

    @Test
    public void writeButtonOpensTheDemandFormForAUserAndTheLogonForAGuest() {
        DemandFragmentV2 tab = demandTab();
        // With no user logged in, the write action leads to logon.
        tab.titleBar.getRightTextView().performClick();
        assertStarted(LogonActivity.class, next());

        loggedIn("13800000001", "secret1", "小王");
        // A new main screen is opened after logging in, so the tab sees the user.
        tab = demandTab();
        tab.titleBar.getRightTextView().performClick();
        assertStarted(WriteSupplyDemandActivity.class, next());
    }

    /** Posts a demand of the user on the server, as the write screen sends one. */
    private void demand(Users.User user, String profession, String price, String day, String memo) {
        Map<String, String> fields = new HashMap<>();
        fields.put("type", "1");
        fields.put("profession", profession);
        fields.put("price", price);
        // The day is sent with a midnight time part, as the form's date is.
        fields.put("startDate", day + " 00:00:00");
        fields.put("memo", memo);
        fields.put("address", "长安街1号");
        server.demands().post(user, fields);
    }

    /** The main screen in 北京 with its demand tab open and loaded. */
    private DemandFragmentV2 demandTab() {
        BaseApplication.getInstance().setCity("北京");
        FragmentActivity main = (FragmentActivity) start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_demand_layout).performClick();
        settle();
        shadowOf(app).clearNextStartedActivities();
        return (DemandFragmentV2) main.getSupportFragmentManager().findFragmentByTag(DemandFragmentV2.class.getName());
    }
}
