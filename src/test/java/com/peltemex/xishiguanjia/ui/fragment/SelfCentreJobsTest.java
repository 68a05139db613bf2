/*
 * Drives the main screen's 我的 tab against the test server, once with a seeded user logged on and
 * once as a guest. The logged-on test checks the counters and the profile-completeness tip that
 * the screen loads, then clicks every shortcut in turn. Both tests walk the SHORTCUTS table, so a
 * shortcut added there is checked for its target screen and for the logon redirect alike. Each
 * click's started intent is taken with next() before the following click, so the clicks must stay
 * in that order.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.ui.AlbumAndVideoActivity;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.MessageActivity;
import com.peltemex.xishiguanjia.ui.MyFavoritesTypeActivity;
import com.peltemex.xishiguanjia.ui.MyFollowAndFollowedActivity;
import com.peltemex.xishiguanjia.ui.MyShareFragmentActivity;
import com.peltemex.xishiguanjia.ui.MySupplydamendFragmentActivity;
import com.peltemex.xishiguanjia.ui.PersonalInfoSelfActivity;
import com.peltemex.xishiguanjia.ui.assemble.AssembleListActivity;
import com.peltemex.xishiguanjia.ui.auththenticate.AuthenticateActivity;
import com.peltemex.xishiguanjia.ui.order.OrderListActivity;
import com.peltemex.xishiguanjia.ui.order.WalletActivity;
import com.peltemex.xishiguanjia.ui.team.TeamInfoDetailActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Users;

/** The self centre (the main screen's 我的 tab) against stubs/server. */
public class SelfCentreJobsTest extends JobsTest {

    /** Each shortcut of the self centre and the screen it opens. */
    private static final Map<Integer, Class<?>> SHORTCUTS = new LinkedHashMap<>();

    static {
        // A LinkedHashMap keeps these in insertion order, so the tests click the shortcuts in the
        // order listed here. Follow count and fans count share one target screen; the intent's
        // type extra tells them apart.
        SHORTCUTS.put(R.id.layout_profile, PersonalInfoSelfActivity.class);
        SHORTCUTS.put(R.id.layout_message, MessageActivity.class);
        SHORTCUTS.put(R.id.layout_team_count, TeamInfoDetailActivity.class);
        SHORTCUTS.put(R.id.layout_follow_count, MyFollowAndFollowedActivity.class);
        SHORTCUTS.put(R.id.layout_fans_count, MyFollowAndFollowedActivity.class);
        SHORTCUTS.put(R.id.item_share, MyShareFragmentActivity.class);
        SHORTCUTS.put(R.id.item_supply, MySupplydamendFragmentActivity.class);
        SHORTCUTS.put(R.id.item_album, AlbumAndVideoActivity.class);
        SHORTCUTS.put(R.id.item_favorites, MyFavoritesTypeActivity.class);
        SHORTCUTS.put(R.id.item_assemble, AssembleListActivity.class);
        SHORTCUTS.put(R.id.item_order, OrderListActivity.class);
        SHORTCUTS.put(R.id.item_wallet, WalletActivity.class);
        SHORTCUTS.put(R.id.item_auth, AuthenticateActivity.class);
    }

    /**
     * The expected counts come from the seeding below. My one team gives a team count of 1, and my
     * follow of friend gives a follow count of 1. Follows of me by friend and by 小张 give 2 fans,
     * and the one befriend gives 1 friend.
     */
    @Test
    public void showsTheServersCountersAndCompletionTipAndEachShortcutOpensItsScreen() {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Users.User friend = server.users().register("13800000002", CommonUtils.md5("secret2"), "小李");
        Map<String, Object> team = server.teams().create(me.id, "小王婚礼团队", "北京");
        server.follows().toggle(me, friend.id);
        server.follows().toggle(friend, me.id);
        server.friends().befriend(me, friend);
        // A third user, registered inline, follows me so that fans reads 2 while follow stays 1.
        server.follows().toggle(server.users().register("13800000003", CommonUtils.md5("secret3"), "小张"), me.id);

        Activity first = selfCentre();
        idleUntil(() -> "小王".equals(text(first, R.id.txt_nickname)));
        // first stays effectively final for the lambda above, while main is reassigned below when
        // the screen is started a second time.
        Activity main = first;
        // With no signature set, the signature line shows the prompt to complete the profile.
        assertEquals(app.getString(R.string.personal_info_self_please_complete_info), text(main, R.id.txt_signature));
        assertEquals("1", text(main, R.id.txt_friend_count));
        assertEquals("1", text(main, R.id.txt_team_count));
        assertEquals("1", text(main, R.id.txt_follow_count));
        assertEquals("2", text(main, R.id.txt_fans_count));

        // the first visit shows the guide; the next start shows how complete the profile is (nickname and profession)
        main = selfCentre();
        // The tip is the first child of content_layout, and its message view exists only once the
        // tip has been added, hence the wait.
        ViewGroup content = (ViewGroup) main.findViewById(R.id.content_layout);
        idleUntil(() -> content.getChildAt(0).findViewById(android.R.id.message) != null);
        // The expected text is two strings joined by a newline, the first one filled with 10%.
        assertEquals(app.getString(R.string.completeness_tip1, "10%") + "\n" + app.getString(R.string.completeness_tip2),
                text(content.getChildAt(0), android.R.id.message));

        for (Map.Entry<Integer, Class<?>> shortcut : SHORTCUTS.entrySet()) {
            main.findViewById(shortcut.getKey()).performClick();
            // next() takes the intent this click started, so each click's start is checked before
            // the next click adds another.
            Intent intent = assertStarted(shortcut.getValue(), next());
            if (shortcut.getKey() == R.id.layout_follow_count || shortcut.getKey() == R.id.layout_fans_count) {
                assertEquals(me.id, intent.getLongExtra("userId", -1));
                // Follow count opens the list with type 0 and fans count with type 1, both for the
                // logged-on user's id.
                assertEquals(shortcut.getKey() == R.id.layout_follow_count ? 0 : 1, intent.getIntExtra("type", -1));
            } else if (shortcut.getKey() == R.id.layout_profile) {
                assertEquals("小王", ((PersonalInfoBean) intent.getSerializableExtra("bean")).getNickname());
            } else if (shortcut.getKey() == R.id.layout_team_count) {
                assertEquals(team.get("id"), intent.getLongExtra("id", -1));
            }
        }
    }

    @Test
    public void aGuestIsSentToLogonByEveryShortcut() {
        Activity main = selfCentre();
        // With no one logged on, the nickname slot shows the logon prompt.
        assertEquals("点击登录", text(main, R.id.txt_nickname));
        for (int shortcut : SHORTCUTS.keySet()) {
            main.findViewById(shortcut).performClick();
            // Every shortcut, counters and profile included, must lead a guest to LogonActivity.
            assertStarted(LogonActivity.class, next());
        }
    }
}
