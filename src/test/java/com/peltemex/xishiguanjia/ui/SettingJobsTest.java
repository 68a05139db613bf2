/*
 * Robolectric tests that drive the settings screen through its grouped rows and check what each
 * action stores, shows or starts. Each test opens activities on the shared app and server fixture
 * of JobsTest and taps rows addressed by a group view id and a zero-based row index. It then
 * checks row subtitles, switch states, toasts, started intents or server records. The private
 * helpers at the end map a (group, row) pair to a SettingView item, so the tests depend on the row
 * order each group lays out. Rows that open a list pick from whichever dialog was shown last.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.dtr.settingview.lib.SettingView;
import com.dtr.settingview.lib.item.BaseItemView;
import com.dtr.settingview.lib.item.SwitchItemView;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import server.Users;

/** Settings, clearing the cache, rating, about and privacy, feedback and the version check, against stubs/server. */
public class SettingJobsTest extends JobsTest {

    @Test
    public void eachSettingIsKeptShownAgainAndReadByTheCodeThatUsesIt() {
        // The first screen changes every setting. A second, fresh SettingActivity then shows
        // whether each value was stored and not just held in the first screen's views.
        Activity settings = start(new Intent(app, SettingActivity.class));
        // Item 1 of the list on row 0 comes back as "大图" after the restart, and item 0 on row 1
        // comes back as "原图".
        choose(settings, R.id.settings_setting, 0, 1);
        choose(settings, R.id.settings_setting, 1, 0);
        // flip inverts the switch, so each value expected after the restart is the opposite of
        // that switch's starting state.
        flip(settings, R.id.settings_setting, 2);
        choose(settings, R.id.settings_post, 0, 3);
        choose(settings, R.id.settings_post, 2, 2);
        flip(settings, R.id.settings_notification, 0);
        flip(settings, R.id.settings_notification, 1);
        flip(settings, R.id.settings_sound, 0);
        flip(settings, R.id.settings_sound, 1);
        // This check runs on the same screen, so the subtitle has to update in place as soon as
        // the list item is picked.
        assertEquals("分享", subtitle(settings, R.id.settings_post, 0));

        // The variable is reassigned, so the later privacy click goes to this second screen.
        settings = start(new Intent(app, SettingActivity.class));
        assertEquals("大图", subtitle(settings, R.id.settings_setting, 0));
        assertEquals("原图", subtitle(settings, R.id.settings_setting, 1));
        assertFalse(checked(settings, R.id.settings_setting, 2));
        assertEquals("分享", subtitle(settings, R.id.settings_post, 0));
        // Item 2 of the list on post row 2 is shown as "3天".
        assertEquals("3天", subtitle(settings, R.id.settings_post, 2));
        assertFalse(checked(settings, R.id.settings_notification, 0));
        assertFalse(checked(settings, R.id.settings_notification, 1));
        assertTrue(checked(settings, R.id.settings_sound, 0));
        assertFalse(checked(settings, R.id.settings_sound, 1));

        // their readers: the main screen's first tab, the browser for links
        assertTrue(start(new Intent(app, MainActivity.class)).findViewById(R.id.main_tab_share_layout).isSelected());
        // With the settings changed above, the privacy row hands its page to an ACTION_VIEW intent
        // with the address as data. With default settings, the next test expects
        // BrowserWebActivity with a url extra instead.
        click(settings, R.id.settings_about, 1);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app.example/jsp/privacyagreement.html", privacy.getDataString());
    }

    @Test
    public void aboutAndPrivacyOpenTheirPagesAndRatingOpensTheStore() {
        Activity settings = start(new Intent(app, SettingActivity.class));
        click(settings, R.id.settings_about, 0);
        // The intent is started for real so the about page's views exist to be read.
        Activity about = start(assertStarted(AboutActivity.class, next()));
        assertEquals("V1.0", text(about, R.id.version_text));

        click(settings, R.id.settings_about, 1);
        Intent privacy = assertStarted(BrowserWebActivity.class, next());
        assertEquals("https://app.example/jsp/privacyagreement.html", privacy.getStringExtra("url"));

        // with a store on the device, rating opens the app's page there (the first time only notes the time)
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        // The handler is registered for exactly the store intent, so resolving that intent on this
        // package manager finds one activity.
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market";
        market.activityInfo.name = "market.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, market);
        click(settings, R.id.settings_account, 2);
        assertNull(shadowOf(app).getNextStartedActivity());
        click(settings, R.id.settings_account, 2);
        // Only the data URI is compared, so the package or flags of the started intent are not
        // checked.
        assertEquals(store.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void clearingTheCacheShowsItsSizeThenZero() throws Exception {
        // The directory sits under the path CommonUtils reports for the SD card, and mkdirs
        // creates any missing parents.
        File cache = new File(CommonUtils.getSdcardPath() + "/xishiguanjia/cache/");
        cache.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"));
        // Writes 1024 * 1024 = 1,048,576 zero bytes, which the cache row is expected to format as
        // "1.00".
        out.write(new byte[1024 * 1024]);
        out.close();
        Activity settings = start(new Intent(app, SettingActivity.class));
        // idleUntil stops waiting once the condition holds or after a while, so the assert that
        // follows is the one that fails the test.
        idleUntil(() -> app.getString(R.string.format_cache_size, "1.00").equals(subtitle(settings, R.id.settings_account, 1)));
        assertEquals(app.getString(R.string.format_cache_size, "1.00"), subtitle(settings, R.id.settings_account, 1));

        click(settings, R.id.settings_account, 1);
        assertToast(app.getString(R.string.msg_data_cleared));
        // An empty cache is shown as "0", not "0.00".
        assertEquals(app.getString(R.string.format_cache_size, "0"), subtitle(settings, R.id.settings_account, 1));
        // The cache directory itself is removed, not just emptied.
        assertFalse(cache.exists());
    }

    @Test
    public void feedbackIsSentUnlessEmpty() {
        // The stored suggestion's userId and userName are expected to come from this logged-in
        // user.
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        Activity settings = start(new Intent(app, SettingActivity.class));
        click(settings, R.id.settings_account, 3);
        idle();
        // The feedback row opens an AlertDialog, taken here as the most recent dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A blank submission only shows a toast, and the server receives nothing.
        assertToast(app.getString(R.string.msg_suggest_empty));
        assertTrue(server.suggestions().all().isEmpty());

        // The same dialog is still usable after the blank attempt, so its text field is filled and
        // sent again.
        EditText content = find(dialog.getWindow().getDecorView(), EditText.class);
        content.setText("希望能按城市筛选档期");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertToast(app.getString(R.string.msg_suggest_success));
        // The dialog is dismissed only after a successful send.
        assertFalse(dialog.isShowing());
        Map<String, Object> suggestion = server.suggestions().all().get(0);
        assertEquals(me.id, suggestion.get("userId"));
        assertEquals("小王", suggestion.get("userName"));
        assertEquals("希望能按城市筛选档期", suggestion.get("content"));
    }

    @Test
    public void aNewerVersionIsOfferedFromSettingsAndDownloaded() throws Exception {
        // The package bytes are arbitrary and are only compared byte for byte with the downloaded
        // file.
        byte[] apk = "the new version's package".getBytes("UTF-8");
        // Version code 2 is above the code 1 that a later test treats as the app's own version.
        server.appVersions().publish(2, "1.1", "新增档期提醒", apk);
        Activity settings = start(new Intent(app, SettingActivity.class));
        // Waits for the screen's version check to change the update row's subtitle.
        idleUntil(() -> app.getString(R.string.setting_update_available).equals(subtitle(settings, R.id.settings_about, 2)));
        assertEquals(app.getString(R.string.setting_update_available), subtitle(settings, R.id.settings_about, 2));

        click(settings, R.id.settings_about, 2);
        Activity notes = start(assertStarted(VersionNewActivity.class, next()));
        assertEquals("新增档期提醒", text(notes, R.id.act_version_memo_content));
        // The download button is expected to fetch the package and then start an install intent.
        notes.findViewById(R.id.act_version_btn).performClick();
        Intent install = next();
        // This is the standard MIME type of an Android package, used so the system installer
        // handles the intent.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file named by the intent's data path must hold exactly the published bytes.
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void theSameVersionIsTheNewest() {
        // Code 1 and name "1.0" match the installed version, so no update is offered.
        server.appVersions().publish(1, "1.0", "首个版本", new byte[1]);
        Activity settings = start(new Intent(app, SettingActivity.class));
        settle();
        // The subtitle keeps its default text when the server has nothing newer.
        assertEquals(app.getString(R.string.update_version_subtitle), subtitle(settings, R.id.settings_about, 2));
        click(settings, R.id.settings_about, 2);
        assertToast(app.getString(R.string.current_version_is_new));
        // Tapping the row gives only a toast and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theMainScreenOffersANewerVersionOnceInSixHours() {
        server.appVersions().publish(2, "1.1", "新增档期提醒", new byte[1]);
        start(new Intent(app, MainActivity.class));
        // The main screen offers the newer version on its own and passes the version name as the
        // appVersion extra.
        Intent notes = assertStarted(VersionNewActivity.class, next());
        assertEquals("1.1", notes.getStringExtra("appVersion"));
        // A second start right after the first falls inside the six-hour window, so nothing is
        // started this time.
        start(new Intent(app, MainActivity.class));
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Casts the group view to SettingView so its rows can be reached by index.
     */
    private static SettingView group(Activity settings, int group) {
        return (SettingView) settings.findViewById(group);
    }

    /**
     * Taps a row by its zero-based index, then idles so the click handler and any work it posts
     * run before the caller asserts.
     */
    private static void click(Activity settings, int group, int row) {
        group(settings, group).getItemView(row).performClick();
        idle();
    }

    /** Taps the row and picks the item of the list that it opens. */
    private static void choose(Activity settings, int group, int row, int item) {
        click(settings, group, row);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        idle();
    }

    /**
     * Toggles the row's switch button directly instead of clicking the row.
     */
    private static void flip(Activity settings, int group, int row) {
        ((SwitchItemView) group(settings, group).getItemView(row)).getSwitchButton().toggle();
    }

    private static boolean checked(Activity settings, int group, int row) {
        return ((SwitchItemView) group(settings, group).getItemView(row)).getSwitchButton().isChecked();
    }

    /**
     * Reads the row's subtitle through the view's getmSubTitle accessor.
     */
    private static String subtitle(Activity settings, int group, int row) {
        BaseItemView item = group(settings, group).getItemView(row);
        return item.getmSubTitle().getText().toString();
    }
}
