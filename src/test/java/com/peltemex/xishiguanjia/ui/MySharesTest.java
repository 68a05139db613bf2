/*
 * Drives the self centre's shares and favourites entries against the stub server and checks what
 * the opened screens list. Each test seeds users and shares through server, opens a screen from a
 * self-centre row with the selfCentre helper, and waits with idleUntil for the asynchronous load.
 * It then reads row titles and the next started intent. The first test compares the logged-in
 * user's own share list with another user's; the second checks the favourite category counts and
 * follows a stored share through to its detail screen.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;

import org.junit.Test;

import java.util.Arrays;

import server.Users;

/** From the self centre: my shares (and another user's), and my favourites by category. */
public class MySharesTest extends JobsTest {

    @Test
    public void mySharesAndAnotherUsersListFromTheSelfCentre() throws Exception {
        // This user's id is the one the self-centre row puts in the intent, so only their two
        // shares should appear in the first list.
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Users.User other = server.users().register("13800000002", "x", "小李");
        server.shares().add(me, "我的一", "内容");
        server.shares().add(other, "别人的", "内容");
        // Shares alternate between the two owners, so the list must filter by owner, and the
        // later-added share must come first, newest on top.
        server.shares().add(me, "我的二", "内容");

        Intent mine = selfCentre(R.id.item_share);
        assertEquals(String.valueOf(me.id), mine.getStringExtra("userId"));
        MyShareFragmentActivity list = (MyShareFragmentActivity) start(assertStarted(MyShareFragmentActivity.class, mine));
        // Shares arrive asynchronously; waiting on the size keeps the row check from reading a
        // list that has not loaded yet.
        idleUntil(() -> list.shares.size() == 2);
        assertEquals(Arrays.asList("我的二", "我的一"), rowTexts(list.listView, R.id.favorites_title));
        // The title bar's right text leads to writing a share; it shows on the viewer's own list
        // and is checked as not visible on the other user's list below.
        assertEquals(View.VISIBLE, list.titleBar.getRightTextView().getVisibility());
        list.titleBar.getRightTextView().performClick();
        assertStarted(WriteShareActivity.class, next());

        // Opened straight by intent with the other user's id as a string extra, the same form the
        // self centre passes for the logged-in user.
        MyShareFragmentActivity others = (MyShareFragmentActivity) start(new Intent(app, MyShareFragmentActivity.class)
                .putExtra("userId", String.valueOf(other.id)));
        idleUntil(() -> others.shares.size() == 1);
        assertEquals(Arrays.asList("别人的"), rowTexts(others.listView, R.id.favorites_title));
        assertFalse(View.VISIBLE == others.titleBar.getRightTextView().getVisibility());
    }

    @Test
    public void myFavouritesByCategoryWithCountsOpenTheListAndTheShare() throws Exception {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Users.User other = server.users().register("13800000002", "x", "小李");
        // Only the first and third shares become favourites below, so the favourites list must
        // leave out the second.
        long first = server.shares().add(other, "第一", "内容");
        server.shares().add(other, "第二", "内容");
        long third = server.shares().add(other, "第三", "内容");
        server.shares().addStore(me, first);
        server.shares().addStore(me, third);
        // One follow gives the first category a count of 1, beside the two stored shares counted
        // in the second category.
        server.follows().toggle(me, other.id);

        MyFavoritesTypeActivity types = (MyFavoritesTypeActivity) start(
                assertStarted(MyFavoritesTypeActivity.class, selfCentre(R.id.item_favorites)));
        ListView typeList = types.listView;
        // Waiting on the second category reaching 2 means both stored shares were counted; row 0
        // then reads "1人" for the single follow and row 1 reads "2条" for the shares.
        idleUntil(() -> types.types.get(1).count == 2);
        assertEquals("1人", text(row(typeList, 0), R.id.love_type_item_count));
        assertEquals("2条", text(row(typeList, 1), R.id.love_type_item_count));
        // Position 1 is the shares category, which opens the favourite shares list.
        typeList.performItemClick(null, 1, 0);
        MyFavoritesActivityV2 favorites = (MyFavoritesActivityV2) start(assertStarted(MyFavoritesActivityV2.class, next()));
        idleUntil(() -> favorites.favorites.size() == 2);
        // Stored shares list newest first, so the third share comes before the first.
        assertEquals(Arrays.asList("第三", "第一"), rowTexts(favorites.listView, R.id.favorites_title));

        favorites.listView.performItemClick(null, 0, 0);
        Intent detail = assertStarted(BrowserShareActivityV2.class, next());
        // Tapping row 0, the third share, passes its id as the long extra "shareId"; the default
        // of -1 would show up if the extra were missing.
        assertEquals(third, detail.getLongExtra("shareId", -1));
    }

    /** Clicks a row of the self centre and gives the screen that it opens. */
    private Intent selfCentre(int row) {
        // The no-argument selfCentre() gives the self-centre screen; next() then gives the intent
        // that the row's click started, which callers check with assertStarted.
        selfCentre().findViewById(row).performClick();
        return next();
    }
}
