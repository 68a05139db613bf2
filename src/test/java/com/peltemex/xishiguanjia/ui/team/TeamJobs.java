package com.peltemex.xishiguanjia.ui.team;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import server.Users;

/** What the team jobs' tests share: a team on the server, its page from the self centre, its menu, and the
 * steps through the team screens. */
public abstract class TeamJobs extends JobsTest {

    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "secret1";

    /** From the main screen's self centre, the team counter's screen. */
    protected Intent fromSelfCentre() {
        Activity main = selfCentre();
        // the counter opens a screen once the self centre has loaded the user's profile
        idleUntil(() -> main.findViewById(R.id.layout_team_count).performClick()
                && shadowOf(app).peekNextStartedActivity() != null);
        return next();
    }

    /** A team of the captain with a member of the phone and nickname (registered if new); gives its id. */
    protected long team(Users.User captain, String phone, String nickName) {
        if (server.users().findByName(phone) == null) {
            server.users().register(phone, CommonUtils.md5(PASSWORD), nickName);
        }
        Map<String, Object> team = server.teams().create(captain.id, "喜事团", "北京");
        server.teams().addMembers((Long) team.get("id"), phone);
        return (Long) team.get("id");
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The team page, from the self centre's team counter, once it shows the team and its members. */
    protected Activity teamPage() {
        Activity page = start(assertStarted(TeamInfoDetailActivity.class, fromSelfCentre()));
        idleUntil(() -> !"团队名称".equals(text(page, R.id.common_header_middle_text))
                && ((ViewGroup) page.findViewById(R.id.team_member_grids)).getChildCount() > 2);
        return page;
    }

    /** Picks the item of the team page's management menu and gives the screen that it opens. */
    protected Intent fromMenu(Activity page, String item) {
        rightClick(page);
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        return next();
    }

    /** Presses the title bar's right button and lets the screens run. */
    protected static void rightClick(Activity activity) {
        activity.findViewById(R.id.common_right_tv).performClick();
        idle();
    }

    /** Hands the screen the result of the screen that it started, as Android does. */
    protected static void answer(Activity activity, Intent started, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(started, resultCode, data);
        idle();
    }

    /** Small picture files on the device, as the picture picker gives them. */
    protected ArrayList<String> pictures(String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(picture(name, name.getBytes("UTF-8")).getAbsolutePath());
        }
        return paths;
    }
}
