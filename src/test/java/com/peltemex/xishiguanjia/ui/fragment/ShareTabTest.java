/*
 * Checks the main screen's share tab. Shares load ten per page with the newest first, a refresh
 * that overlaps a load-more does not skip a page, and a row opens its share. The ideas page
 * filters by the styles picked in its menu. shareTab() starts MainActivity, taps the share tab and
 * finds the ShareV2IdeaFragment among the support fragments. scrollToEnd() feeds the list's own
 * scroll listener the calls that a scroll to the end would make.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.IdeaBean;
import com.peltemex.xishiguanjia.ui.BrowserShareActivityV2;
import com.peltemex.xishiguanjia.ui.MainActivity;

import org.junit.Test;

import server.Users;

/** The share tab of the main screen: the shares page by page, and the ideas by their styles. */
public class ShareTabTest extends JobsTest {

    @Test
    public void theSharesShowPageByPageAndARowOpensItsShare() throws Exception {
        Users.User author = server.users().register("13800000002", "x", "小李");
        // Twelve shares make one full page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) {
            server.shares().add(author, "分享" + i, "内容" + i);
        }
        ShareV2Fragment shares = shareTab().shareFragment;
        idleUntil(() -> shares.adapter.getCount() == 10);
        ListView list = shares.listView;
        assertEquals(10, shares.adapter.getCount());
        // Row 0 is 分享12, the last one added, so the list runs newest first.
        assertEquals("分享12", text(row(list, 0), R.id.favorites_title));

        // a refresh, and the end reached while it loads: no page is skipped
        new SharePtrHandler(shares).onRefreshBegin(shares.ptrFrame);
        scrollToEnd(list);
        assertEquals(1, shares.page);
        settle();
        assertEquals(10, shares.adapter.getCount());
        // A second end-of-list after the refresh loads page 2, giving 12 rows with 分享1, the
        // oldest, at index 11.
        scrollToEnd(list);
        idleUntil(() -> shares.adapter.getCount() == 12);
        assertEquals(12, shares.adapter.getCount());
        assertEquals("分享1", shares.shares.get(11).title);

        // Position 11 is the last share, and the detail receives its id under shareId.
        list.performItemClick(null, 11, 0);
        Intent detail = assertStarted(BrowserShareActivityV2.class, next());
        assertEquals(shares.shares.get(11).id.longValue(), detail.getLongExtra("shareId", -1));
    }

    @Test
    public void theIdeasShowByTheStylesCheckedInTheMenu() throws Exception {
        long wedding = server.shares().addIdeaStyle("婚礼");
        long birthday = server.shares().addIdeaStyle("生日");
        // Three 婚礼 ideas and one 生日 idea make four in all before any style is picked.
        for (int i = 1; i <= 3; i++) {
            server.shares().addIdea(wedding, "婚礼" + i, "w" + i);
        }
        server.shares().addIdea(birthday, "生日1", "b1");
        final ShareV2IdeaFragment tab = shareTab();
        ((ViewPager) tab.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        idleUntil(() -> tab.ideaFragment != null && tab.ideaFragment.ideaAdapter != null
                && tab.ideaFragment.ideaAdapter.getCount() == 4 && tab.shareMenu.getCount() == 2);
        IdeaFragment ideas = tab.ideaFragment;
        assertEquals(4, ideas.ideaAdapter.getCount());
        assertEquals(2, tab.shareMenu.getCount());
        // The menu items are the style names in the order the styles were added.
        assertEquals("生日", tab.shareMenu.getItemAtPosition(1));

        // The item id passed is the style's id, and picking 生日 leaves its one idea.
        tab.shareMenu.performItemClick(null, 1, birthday);
        idleUntil(() -> ideas.ideaAdapter.getCount() == 1);
        assertEquals(1, ideas.ideaAdapter.getCount());
        assertEquals("生日1", ((IdeaBean) ideas.ideaAdapter.getItem(0)).title);

        tab.shareMenu.performItemClick(null, 0, wedding);
        // Picking 婚礼 afterwards brings the count back to 4, so the 生日 idea still shows with the
        // three 婚礼 ideas.
        idleUntil(() -> ideas.ideaAdapter.getCount() == 4);
        assertEquals(4, ideas.ideaAdapter.getCount());
    }

    /** The main screen with its share tab shown. */
    private ShareV2IdeaFragment shareTab() {
        FragmentActivity main = (FragmentActivity) start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_share_layout).performClick();
        idle();
        // The tab's fragment is found by type among those the support FragmentManager holds; if
        // none has that type, the test fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareV2IdeaFragment) {
                return (ShareV2IdeaFragment) fragment;
            }
        }
        throw new AssertionError("no share tab");
    }

    /** Scrolls the list to its end, as a finger does: the last row shows, then the list comes to rest. */
    static void scrollToEnd(AbsListView list) throws Exception {
        // The scroll listener is read from the list's private field by reflection and then called
        // directly.
        java.lang.reflect.Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
        int count = list.getAdapter().getCount();
        // firstVisible 0, with the visible count and the total both equal to the adapter's count,
        // tells the listener that the last row is showing.
        listener.onScroll(list, 0, count, count);
        // The idle state is what a scroll that has come to rest reports, and the load-more is
        // expected to follow from these two calls.
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
