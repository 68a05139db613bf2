/*
 * Drives the app's start-up paths as a user would: the launcher, the first-run guide, the splash's
 * automatic logon with saved credentials, the logon screen, the main screen's tabs and logging out
 * from settings. Each test seeds a user on the server stub with register, may store credentials
 * the way a logon does with saveUser, then starts activities and follows each intent they start
 * with next() and assertStarted. The launcher activity is looked up from the package manager
 * rather than named, so the tests follow whichever activity is declared as the launcher. PHONE and
 * PASSWORD must stay the same across register, saveUser and logOn for the logons to match.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.DemandFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.PersonalInformationFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.ScheduleFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.ShareV2IdeaFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareFragmentV2;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import server.Users;

/** The start jobs, through the app's screens as the manifest joins them, against stubs/server. */
public class StartJobsTest extends JobsTest {

    /**
     * Registered on the server and used as the user name in every test here.
     */
    private static final String PHONE = "13800000001";
    /**
     * Kept in plain text; register and saveUser store only its md5 digest, which is what the
     * server and the saved settings hold.
     */
    private static final String PASSWORD = "secret1";

    @Test
    public void firstRunShowsTheGuideWhoseButtonsOpenLogonOrMain() throws Exception {
        // On a fresh install the launcher opens the guide, and the first-run flag is already false
        // afterwards.
        Intent guide = fromLauncher();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(CommonUtils.isFirstRun());

        Activity activity = start(guide);
        // The guide pager holds four pages.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewPager_LogoGuide)).getAdapter().getCount());
        activity.findViewById(R.id.logon_button).performClick();
        // The logon button finishes the guide as well as opening the logon screen.
        assertTrue(activity.isFinishing());
        assertStarted(LogonActivity.class, next());

        // A new guide is started because the first one was finished by the logon button.
        activity = start(guide);
        activity.findViewById(R.id.enter_main_button).performClick();
        assertStarted(MainActivity.class, next());
    }

    @Test
    public void withoutSavedUserTheSplashOpensMainAsGuestWhoseTabsSwitch() throws Exception {
        // With the first-run flag cleared and no saved user, the launcher goes straight to main
        // without logging anyone in.
        CommonUtils.setFirstRun(false);
        FragmentActivity main = (FragmentActivity) start(assertStarted(MainActivity.class, fromLauncher()));
        assertFalse(BaseApplication.isLoggedIn());
        // The square tab is the one shown on entry.
        assertShown(main, SquareFragmentV2.class);

        // tabs[i] and fragments[i] are paired: clicking tab i must show fragment i and hide every
        // other. The last pair goes back to the square tab, checking that switching back hides the
        // rest again.
        int[] tabs = {R.id.main_tab_demand_layout, R.id.main_tab_schedule_layout, R.id.main_tab_share_layout,
                R.id.main_tab_self_layout, R.id.main_tab_supply_layout};
        Class<?>[] fragments = {DemandFragmentV2.class, ScheduleFragmentV2.class, ShareV2IdeaFragment.class,
                PersonalInformationFragmentV2.class, SquareFragmentV2.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Lets the fragment transaction run before visibility and selection are checked.
            idle();
            assertShown(main, fragments[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void savedUserLogsInOnTheSplash() throws Exception {
        // The splash logs on with the saved phone and password digest, so the current user id must
        // be this registered user's.
        Users.User user = register("策划师");
        saveUser(PHONE, PASSWORD);
        start(assertStarted(MainActivity.class, fromLauncher()));
        assertEquals(Long.valueOf(user.id), BaseApplication.getCurrentUserId());
    }

    @Test
    public void savedUserWithoutProfessionSetsUpTheProfile() throws Exception {
        // A null profession is left unset, which sends the splash to profile setup instead of
        // main.
        register(null);
        saveUser(PHONE, PASSWORD);
        start(assertStarted(InitUserInfoActivity.class, fromLauncher()));
    }

    @Test
    public void savedUserWithWrongPasswordGoesToLogon() throws Exception {
        register("策划师");
        // The stored digest is that of "wrong", so it differs from the server's and the splash
        // falls back to the logon screen without logging in.
        saveUser(PHONE, "wrong");
        start(assertStarted(LogonActivity.class, fromLauncher()));
        assertFalse(BaseApplication.isLoggedIn());
    }

    @Test
    public void logonWithPhoneAndPasswordOpensMainWithTheUser() throws Exception {
        Users.User user = register("策划师");
        Activity logon = start(new Intent(app, LogonActivity.class));
        // An empty password is rejected with its own toast.
        logOn(logon, PHONE, "");
        assertToast(app.getString(R.string.no_password_input));
        // The server's wrong-password message shows as a toast; nothing is started and the logon
        // screen stays open.
        logOn(logon, PHONE, "wrong");
        assertToast("用户名或密码错误");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(logon.isFinishing());

        logOn(logon, PHONE, PASSWORD);
        start(assertStarted(MainActivity.class, next()));
        assertEquals(Long.valueOf(user.id), BaseApplication.getCurrentUserId());
        assertEquals(PHONE, CommonUtils.getUserName());
        // After logon the name is kept as typed and the password as its md5 digest, the same form
        // saveUser writes.
        assertEquals(com.peltemex.xishiguanjia.utils.CommonUtils.md5(PASSWORD), CommonUtils.getUserPassword());
    }

    @Test
    public void logoutFromSettingsClearsTheUserAndShowsMainAsGuest() throws Exception {
        register("策划师");
        logOn(start(new Intent(app, LogonActivity.class)), PHONE, PASSWORD);
        FragmentActivity main = (FragmentActivity) start(assertStarted(MainActivity.class, next()));
        // The self tab's title bar holds the right icon that opens settings.
        main.findViewById(R.id.main_tab_self_layout).performClick();
        idle();
        main.findViewById(R.id.title_bar_personal).findViewById(R.id.common_right_iv).performClick();
        Activity settings = start(assertStarted(SettingActivity.class, next()));

        settings.findViewById(R.id.btn_logout).performClick();
        // Logout asks for confirmation; confirming restarts main.
        tapLatestDialog(app.getString(R.string.confirm));
        main = (FragmentActivity) start(assertStarted(MainActivity.class, next()));
        assertFalse(BaseApplication.isLoggedIn());
        // Logging out leaves the saved password as an empty string.
        assertEquals("", CommonUtils.getUserPassword());

        main.findViewById(R.id.main_tab_self_layout).performClick();
        idle();
        // As a guest, tapping the profile area on the self tab leads to logon.
        main.findViewById(R.id.layout_profile).performClick();
        assertStarted(LogonActivity.class, next());
    }

    /** Registers the phone's user through the server's own logic, with a profession when one is given. */
    private Users.User register(String profession) {
        // Hashed the same way as in saveUser, so logons with PASSWORD match the server's record.
        Users.User user = server.users().register(PHONE,
                com.peltemex.xishiguanjia.utils.CommonUtils.md5(PASSWORD), "小王");
        if (profession != null) {
            Map<String, String> fields = new HashMap<>();
            fields.put("profession", profession);
            server.users().saveFields(user, fields);
        }
        return user;
    }

    /** Keeps the name and password as LoginTask keeps them after a logon, and leaves the guide behind. */
    private static void saveUser(String name, String password) {
        // Clearing the first-run flag makes the launcher skip the guide.
        CommonUtils.setFirstRun(false);
        CommonUtils.setUserName(name);
        CommonUtils.setUserPassword(com.peltemex.xishiguanjia.utils.CommonUtils.md5(password));
    }

    /** Starts the launcher screen and gives the screen that it opens. */
    private Intent fromLauncher() {
        // A MAIN/LAUNCHER intent limited to this package; the first activity the package manager
        // resolves for it is set as the explicit class so start can launch it.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        intent.setClassName(app,
                app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        start(intent);
        // Returns the intent the launcher activity started, for example the guide on first run or
        // main when no user is saved.
        return next();
    }

    /**
     * Looks only at top-level fragments in the tab container: the expected class must be visible
     * and every other one hidden. The fragment's class name is the assertion message, so a failure
     * names the wrong fragment.
     */
    private static void assertShown(FragmentActivity activity, Class<?> shown) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getParentFragment() == null && fragment.getId() == R.id.realtabcontent) {
                assertEquals(fragment.getClass().getName(), fragment.getClass() == shown, fragment.isVisible());
            }
        }
    }
}
