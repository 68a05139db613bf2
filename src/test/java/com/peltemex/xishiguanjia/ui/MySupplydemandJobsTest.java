/*
 * Tests the my-demands screen reached from the self centre of the main screen: its tab strip, the
 * overdue count shown on a later visit, paging of the all tab, and finishing and deleting a demand
 * through confirm dialogs. The activity is built with a Robolectric ActivityController kept in the
 * screen field, so the test can destroy and rebuild it and endScreen can tear down whatever is
 * left. Helpers find a tab's MyDemandFragment by its "type" argument, read its list rows, confirm
 * the RemoveMessageOfActivityDialog and look demands up in the stub server.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.MessageBeanV2;
import com.peltemex.xishiguanjia.ui.dialog.RemoveMessageOfActivityDialog;
import com.peltemex.xishiguanjia.ui.fragment.PersonalInformationFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.usercenter.MyDemandFragment;
import com.peltemex.xishiguanjia.view.PagerSlidingTabStrip;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import server.Users;

/** My demands (MySupplydamendFragmentActivity, from the self centre): its tabs, the overdue count, finishing and
 * deleting a demand, against stubs/server. */
public class MySupplydemandJobsTest extends JobsTest {

    private ActivityController<MySupplydamendFragmentActivity> screen;

    /** The screen ends with its test: its lists take the demand events of the bus. */
    @After
    public void endScreen() {
        if (screen != null) {
            // Pausing, stopping and destroying in lifecycle order ends the activity.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void myDemandsAreListedByTabWithTheOverdueCountAndAreFinishedAndDeleted() {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        server.users().saveFields(me, Collections.singletonMap("city", "北京"));
        // Ten demands with future start days plus one overdue give eleven of the user's own; the
        // first page shows 10 rows and the eleventh appears only after loadMore.
        for (int i = 1; i <= 10; i++) {
            demand(me, "2030-05-" + (10 + i), "需求" + i);
        }
        demand(me, "2020-01-01", "过期的");
        // A demand posted by a different provider; the counts of 10 and 11 below exclude it, so it
        // must appear in none of my tabs.
        demand(provider("13800001001", "老王", "策划师", "北京", "3000"), "2030-01-01", "别人的");

        MySupplydamendFragmentActivity mine = open();
        // the first visit shows its guide; the next ones the count of overdue demands
        assertTrue(mine.tourGuide != null);
        // Destroying and rebuilding with the same intent makes the second visit, where the overdue
        // tip shows instead of the guide.
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(MySupplydamendFragmentActivity.class, mine.getIntent()).setup();
        settle();
        mine = screen.get();
        // tipView is a private field of the loading dialog, read by reflection; its message must
        // be the overdue tip formatted with 1, the single demand whose start day has passed.
        View tip = ReflectionHelpers.getField(mine.loadingDialog, "tipView");
        assertEquals(app.getString(R.string.overdue_count_tip, 1),
                text(tip, android.R.id.message));
        ViewGroup tabs = ((PagerSlidingTabStrip) mine.findViewById(R.id.tabs)).getTabsLayout();
        // Three tabs, of which the third, at index 2, is the overdue tab.
        assertEquals(3, tabs.getChildCount());
        assertEquals("已逾期", text(tabs.getChildAt(2)));

        MyDemandFragment all = page(mine, 0);
        assertEquals(10, rows(all));
        // Loading more adds the eleventh row, and after it the overdue demand sits at row 0 of the
        // all tab.
        loadMore(list(all));
        assertEquals(11, rows(all));
        assertEquals("过期的", memo(all, 0));

        // Clicking the tab switches pages; page(mine, 2) finds the fragment whose type argument is
        // 2, and it holds only the overdue demand.
        tabs.getChildAt(2).performClick();
        settle();
        MyDemandFragment overdue = page(mine, 2);
        assertEquals(1, rows(overdue));

        // finish the newest open demand from the first tab
        long first = ((MessageBeanV2) list(all).getAdapter().getItem(1)).getId();
        row(all, 1).findViewById(R.id.button_secondary).performClick();
        // The secondary button raises the finish question, whose message is the check-delete
        // string; confirm waits until the dialog shows that message.
        confirm(mine, app.getString(R.string.txt_feed_fragment_remove_check_delete));
        assertToast(app.getString(R.string.my_demand_finish_success));
        assertEquals(0, find(first).get("isFinish"));

        // delete it
        row(all, 1).findViewById(R.id.button_primary).performClick();
        confirm(mine, app.getString(R.string.txt_feed_fragment_remove_hint));
        assertToast(app.getString(R.string.my_demand_delete_success));
        // find gives null once the server no longer holds the id, so the delete removed the stored
        // demand, and the all tab drops from 11 rows to 10.
        assertEquals(null, find(first));
        assertEquals(10, rows(all));
    }

    /** Opens my demands from the self centre of the main screen, as the user does. */
    private MySupplydamendFragmentActivity open() {
        FragmentActivity main = (FragmentActivity) start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_self_layout).performClick();
        settle();
        // Clears the activities started while opening the main screen and switching tabs, so
        // next() gives the intent from the supply row.
        shadowOf(app).clearNextStartedActivities();
        // The self-centre fragment is looked up by its class name as the tag.
        Fragment self = main.getSupportFragmentManager().findFragmentByTag(PersonalInformationFragmentV2.class.getName());
        self.getView().findViewById(R.id.item_supply).performClick();
        Intent intent = assertStarted(MySupplydamendFragmentActivity.class, next());
        // Built with an ActivityController rather than start, so the test keeps the controller for
        // the later rebuild and for teardown.
        screen = Robolectric.buildActivity(MySupplydamendFragmentActivity.class, intent).setup();
        settle();
        return screen.get();
    }

    private static MyDemandFragment page(MySupplydamendFragmentActivity mine, int type) {
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            // This test asks for type 0 (all) and type 2 (overdue); a missing page fails with an
            // AssertionError instead of returning null.
            if (fragment instanceof MyDemandFragment && fragment.getArguments().getInt("type") == type) {
                return (MyDemandFragment) fragment;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Waits for the question with the message and confirms it. */
    private static void confirm(FragmentActivity screen, String message) {
        String tag = RemoveMessageOfActivityDialog.class.getName();
        // Polls until the dialog fragment exists, its Dialog has been created and its decor view
        // shows the expected message; the message check also tells the finish question from the
        // delete question.
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null
                && shows(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                        .getWindow().getDecorView(), message));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // Confirms by clicking the view that shows the remind_tip text; assertTrue fails when no
        // such view was clicked.
        assertTrue(click(dialog.getDialog().getWindow().getDecorView(), screen.getString(R.string.remind_tip)));
        settle();
    }

    private static ListView list(MyDemandFragment page) {
        return (ListView) page.getView().findViewById(R.id.comment_activity_listview);
    }

    private static int rows(MyDemandFragment page) {
        return shown(list(page));
    }

    private static View row(MyDemandFragment page, int position) {
        return row(list(page), position);
    }

    private static String memo(MyDemandFragment page, int position) {
        return text(row(page, position), R.id.text_demand_memo);
    }

    private Map<String, Object> find(long id) {
        for (Map<String, Object> demand : server.demands().all()) {
            // The stored id is compared with equals against the boxed long, so it matches only
            // when the stored value is a Long of the same number.
            if (demand.get("id").equals(id)) {
                return demand;
            }
        }
        // Null when no stored demand carries the id, which the delete check relies on.
        return null;
    }

    /**
     * Every demand has type 1 and the same profession and price; only the start day, set to
     * midnight, and the memo vary, and rows are matched by memo.
     */
    private void demand(Users.User user, String day, String memo) {
        Map<String, String> fields = new HashMap<>();
        fields.put("type", "1");
        fields.put("profession", "摄影师");
        fields.put("price", "3000");
        fields.put("startDate", day + " 00:00:00");
        fields.put("memo", memo);
        server.demands().post(user, fields);
    }
}
