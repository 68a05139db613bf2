package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.DemandFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.PersonalInformationFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.ScheduleFragmentV2;
import com.peltemex.xishiguanjia.ui.fragment.ShareV2IdeaFragment;
import com.peltemex.xishiguanjia.ui.fragment.SquareFragmentV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import server.ApiServer;
import server.Users;

/** The start jobs, through the app's screens as the manifest joins them, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret1";

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("app.server", server.url());
        app = RuntimeEnvironment.getApplication();
        // the signed-in user outlives a test in a static field
        BaseApplication.getInstance().setCurrentUser(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunShowsTheGuideWhoseButtonsOpenLogonOrMain() throws Exception {
        Intent guide = next(launcher());
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse(CommonUtils.isFirstRun());

        Activity activity = start(guide);
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewPager_LogoGuide)).getAdapter().getCount());
        activity.findViewById(R.id.logon_button).performClick();
        assertTrue(activity.isFinishing());
        assertStarted(LogonActivity.class, next(null));

        activity = start(guide);
        activity.findViewById(R.id.enter_main_button).performClick();
        assertStarted(MainActivity.class, next(null));
    }

    @Test
    public void withoutSavedUserTheSplashOpensMainAsGuestWhoseTabsSwitch() throws Exception {
        CommonUtils.setFirstRun(false);
        FragmentActivity main = (FragmentActivity) start(assertStarted(MainActivity.class, next(launcher())));
        assertFalse(BaseApplication.isLoggedIn());
        assertShown(main, SquareFragmentV2.class);

        int[] tabs = {R.id.main_tab_demand_layout, R.id.main_tab_schedule_layout, R.id.main_tab_share_layout,
                R.id.main_tab_self_layout, R.id.main_tab_supply_layout};
        Class<?>[] fragments = {DemandFragmentV2.class, ScheduleFragmentV2.class, ShareV2IdeaFragment.class,
                PersonalInformationFragmentV2.class, SquareFragmentV2.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            assertShown(main, fragments[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    @Test
    public void savedUserLogsInOnTheSplash() throws Exception {
        Users.User user = register("策划师");
        saveUser(PHONE, PASSWORD);
        start(assertStarted(MainActivity.class, next(launcher())));
        assertEquals(Long.valueOf(user.id), BaseApplication.getCurrentUserId());
    }

    @Test
    public void savedUserWithoutProfessionSetsUpTheProfile() throws Exception {
        register(null);
        saveUser(PHONE, PASSWORD);
        start(assertStarted(InitUserInfoActivity.class, next(launcher())));
    }

    @Test
    public void savedUserWithWrongPasswordGoesToLogon() throws Exception {
        register("策划师");
        saveUser(PHONE, "wrong");
        start(assertStarted(LogonActivity.class, next(launcher())));
        assertFalse(BaseApplication.isLoggedIn());
    }

    @Test
    public void logonWithPhoneAndPasswordOpensMainWithTheUser() throws Exception {
        Users.User user = register("策划师");
        Activity logon = start(new Intent(app, LogonActivity.class));
        logOn(logon, PHONE, "");
        assertEquals(app.getString(R.string.no_password_input), ShadowToast.getTextOfLatestToast());
        logOn(logon, PHONE, "wrong");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(logon.isFinishing());

        logOn(logon, PHONE, PASSWORD);
        start(assertStarted(MainActivity.class, next(null)));
        assertEquals(Long.valueOf(user.id), BaseApplication.getCurrentUserId());
        assertEquals(PHONE, CommonUtils.getUserName());
        assertEquals(com.peltemex.xishiguanjia.utils.CommonUtils.md5(PASSWORD), CommonUtils.getUserPassword());
    }

    @Test
    public void logoutFromSettingsClearsTheUserAndShowsMainAsGuest() throws Exception {
        register("策划师");
        logOn(start(new Intent(app, LogonActivity.class)), PHONE, PASSWORD);
        FragmentActivity main = (FragmentActivity) start(assertStarted(MainActivity.class, next(null)));
        main.findViewById(R.id.main_tab_self_layout).performClick();
        idle();
        main.findViewById(R.id.title_bar_personal).findViewById(R.id.common_right_iv).performClick();
        Activity settings = start(assertStarted(SettingActivity.class, next(null)));

        settings.findViewById(R.id.btn_logout).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.confirm));
        main = (FragmentActivity) start(assertStarted(MainActivity.class, next(null)));
        assertFalse(BaseApplication.isLoggedIn());
        assertEquals("", CommonUtils.getUserPassword());

        main.findViewById(R.id.main_tab_self_layout).performClick();
        idle();
        main.findViewById(R.id.layout_profile).performClick();
        assertStarted(LogonActivity.class, next(null));
    }

    /** Registers the phone's user through the server's own logic, with a profession when one is given. */
    private Users.User register(String profession) {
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
        CommonUtils.setFirstRun(false);
        CommonUtils.setUserName(name);
        CommonUtils.setUserPassword(com.peltemex.xishiguanjia.utils.CommonUtils.md5(password));
    }

    private void logOn(Activity logon, String phone, String password) {
        ((EditText) logon.findViewById(R.id.edittext_account)).setText(phone);
        ((EditText) logon.findViewById(R.id.edittext_password)).setText(password);
        logon.findViewById(R.id.bt_logon_normal).performClick();
        idle();
    }

    private Activity launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        intent.setClassName(app,
                app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        return start(intent);
    }

    private static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screens run (timers; background tasks and their answers) until one starts another screen. */
    private Intent next(Activity ignored) throws InterruptedException {
        for (int step = 0; step < 100 && shadowOf(app).peekNextStartedActivity() == null; step++) {
            idle();
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Intent assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static void assertShown(FragmentActivity activity, Class<?> shown) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getParentFragment() == null && fragment.getId() == R.id.realtabcontent) {
                assertEquals(fragment.getClass().getName(), fragment.getClass() == shown, fragment.isVisible());
            }
        }
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
