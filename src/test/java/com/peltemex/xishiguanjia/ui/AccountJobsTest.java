/*
 * Each test sets up users on the stub server, walks the account screens as a user would, and
 * asserts the toasts, the next started activity and the server's and app's state. Each activity
 * that a click starts is taken with next() and opened with start() before its views are used.
 * Waits for server replies use idleUntil. Passwords are compared as md5 hashes, through the md5
 * helper at the end of the file.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dtr.settingview.lib.SettingView;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.DiskCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import server.Users;

/** The account jobs (register, forgotten password, third-party logon, password change, session expiry), through
 * the app's screens against stubs/server. */
public class AccountJobsTest extends JobsTest {

    private static final String PHONE = "13900000002";
    private static final String PASSWORD = "secret2";

    @Test
    public void registerWithPhoneCodeAndNameThenCompleteTheProfile() throws Exception {
        // This phone is registered beforehand so that the first code request is refused.
        server.users().register("13900000009", "x", "老李");
        Activity logon = start(new Intent(app, LogonActivity.class));
        logon.findViewById(R.id.text_register).performClick();
        Activity register = start(assertStarted(RegisterQuickByStepActivity.class, next()));

        // a taken phone gets no code
        type(register, R.id.register_v2_phone_num, "13900000009");
        register.findViewById(R.id.get_code_button).performClick();
        assertToast("该手机号已注册");

        type(register, R.id.register_v2_phone_num, PHONE);
        register.findViewById(R.id.get_code_button).performClick();
        assertToast(app.getString(R.string.register_get_code_success));
        // The real code is read from the server. The wrong code below is always different from it:
        // 222222 if the real one is 111111, otherwise 111111.
        String code = server.users().authCode(PHONE);
        type(register, R.id.register_v2_password, PASSWORD);
        type(register, R.id.register_v2_code_num, code.equals("111111") ? "222222" : "111111");
        register.findViewById(R.id.next_bt).performClick();
        assertToast("验证码不正确或已失效,请重新获取验证码");

        type(register, R.id.register_v2_code_num, code);
        register.findViewById(R.id.next_bt).performClick();
        // The name step appears only after the server has accepted the code.
        idleUntil(() -> register.findViewById(R.id.next_step) != null && register.findViewById(R.id.next_step).isShown());
        // the name step: an empty name is refused
        register.findViewById(R.id.next_step).performClick();
        assertToast(app.getString(R.string.register_username_not_null));
        // An empty name stops the registration, so the server has no user for this phone yet.
        assertNull(server.users().findByName(PHONE));

        // the avatar: the picker's choice, then the crop's result
        register.findViewById(R.id.user_avatar).performClick();
        // A short byte array is saved as a picture. The server's copy of the avatar must later
        // equal it byte for byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File picture = picture("avatar.png", bytes);
        // Two results in order: first the picker's chosen path list, then the crop screen's
        // image-path.
        shadowOf(register).receiveResult(next(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        shadowOf(register).receiveResult(next(), Activity.RESULT_OK,
                new Intent().putExtra("image-path", picture.getPath()));
        idle();

        type(register, R.id.name_edit, "小张");
        register.findViewById(R.id.next_step).performClick();
        Activity profile = start(assertStarted(InitUserInfoActivity.class, next()));
        Users.User user = server.users().findByName(PHONE);
        assertEquals("小张", user.field("nickName"));
        // The user's head field names the uploaded file, and its bytes are compared.
        assertArrayEquals(bytes, server.files().bytes(user.field("head")));
        assertEquals(Long.valueOf(user.id), BaseApplication.getCurrentUserId());

        // the profile: a profession from the list and a price, then confirmed
        profile.findViewById(R.id.edtSltProfession).performClick();
        // Item 1 of the profession list is the profession asserted below.
        pickFromLatestDialog(1);
        profile.findViewById(R.id.edtSltPrice).performClick();
        idle();
        Dialog price = ShadowDialog.getLatestDialog();
        ((TextView) price.findViewById(R.id.edittext)).setText("800");
        click(price.getWindow().getDecorView(), app.getString(R.string.confirm));
        profile.findViewById(R.id.btnCommit).performClick();
        // The commit asks for confirmation first, and the main screen starts only after it is
        // confirmed.
        tapLatestDialog(app.getString(R.string.confirm));
        assertStarted(MainActivity.class, next());
        assertEquals("摄影师", user.field("profession"));
        assertEquals("800", user.field("professionPrice"));
        assertEquals("摄影师", BaseApplication.getInstance().getCurrentUser().getProfession());
    }

    @Test
    public void resetTheForgottenPasswordWithACodeToThePhone() throws Exception {
        Users.User user = server.users().register(PHONE, md5(PASSWORD), "小张");
        Activity logon = start(new Intent(app, LogonActivity.class));
        logon.findViewById(R.id.text_forget_password).performClick();
        Activity forget = start(assertStarted(ForgetPasswordActivity.class, next()));

        // A phone that is not registered gets no reset code.
        type(forget, R.id.edit_forget_register_cellphone, "13900000009");
        forget.findViewById(R.id.code_btn_forget_send).performClick();
        assertToast("该手机号未注册");
        type(forget, R.id.edit_forget_register_cellphone, PHONE);
        forget.findViewById(R.id.code_btn_forget_send).performClick();
        assertToast(app.getString(R.string.msg_forget_password_send_done));
        String code = server.users().authCode(PHONE);
        type(forget, R.id.edit_forget_register_code, code.equals("111111") ? "222222" : "111111");
        forget.findViewById(R.id.btn_forget_step_phone_next).performClick();
        assertToast(app.getString(R.string.msg_forget_password_code_verify_failure));

        type(forget, R.id.edit_forget_register_code, code);
        forget.findViewById(R.id.btn_forget_step_phone_next).performClick();
        // the password step opens once the server has checked the code
        idleUntil(() -> forget.findViewById(R.id.edit_forget_register_password) != null);
        type(forget, R.id.edit_forget_register_password, "newpass1");
        // Different password and confirmation are refused before anything is sent.
        type(forget, R.id.edit_forget_register_confirm, "newpass2");
        forget.findViewById(R.id.btn_forget_step_code_next).performClick();
        assertToast(app.getString(R.string.msg_register_unmatch_password));
        type(forget, R.id.edit_forget_register_confirm, "newpass1");
        forget.findViewById(R.id.btn_forget_step_code_next).performClick();
        logon = start(assertStarted(LogonActivity.class, next()));

        // After the reset the old password fails and the new one logs in.
        logOn(logon, PHONE, PASSWORD);
        assertToast("用户名或密码错误");
        logOn(logon, PHONE, "newpass1");
        assertStarted(InitUserInfoActivity.class, next());
        assertEquals(Long.valueOf(user.id), BaseApplication.getCurrentUserId());
    }

    @Test
    public void logOnWithWeiboRegistersANewPlatformUserAndLogsInAKnownOne() throws Exception {
        // With no platform user set, the Weibo login fails and starts no screen.
        System.clearProperty("sharesdk.user");
        Activity logon = start(new Intent(app, LogonActivity.class));
        logon.findViewById(R.id.layout_weibo_login).performClick();
        assertToast(app.getString(R.string.info_logon_fail));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The property supplies the platform user's fields as comma-separated values.
        System.setProperty("sharesdk.user", "WB8801,微博用户,http://example.com/icon.png,f");
        try {
            logon.findViewById(R.id.layout_weibo_login).performClick();
            assertStarted(InitUserInfoActivity.class, next());
            // The account is stored under the platform id in lower case.
            Users.User user = server.users().findByName("wb8801");
            assertEquals("微博用户", user.field("nickName"));
            assertEquals(Long.valueOf(user.id), BaseApplication.getCurrentUserId());
            assertEquals("wb8801", com.peltemex.xishiguanjia.tip.help.CommonUtils.getUserName());

            // The current user is cleared to force a second login with the same platform account.
            BaseApplication.getInstance().setCurrentUser(null);
            start(new Intent(app, LogonActivity.class)).findViewById(R.id.layout_weibo_login).performClick();
            assertStarted(InitUserInfoActivity.class, next());
            assertEquals(Long.valueOf(user.id), BaseApplication.getCurrentUserId());
            // No user exists after this one, so the second login reused the account and did not
            // register another.
            assertNull(server.users().find(user.id + 1));
        } finally {
            // Cleared even when an assertion fails, so that later tests see no platform user.
            System.clearProperty("sharesdk.user");
        }
    }

    @Test
    public void changeThePasswordFromTheSettingsAccountAction() throws Exception {
        Users.User user = loggedIn(PHONE, PASSWORD, "小张");
        Activity main = selfCentre();
        main.findViewById(R.id.title_bar_personal).findViewById(R.id.common_right_iv).performClick();
        Activity settings = start(assertStarted(SettingActivity.class, next()));
        ((SettingView) settings.findViewById(R.id.settings_account)).getItemView(0).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertToast(app.getString(R.dimen.password_old_empty));
        ((TextView) dialog.findViewById(R.id.oldPasswordInput)).setText("wrong1");
        ((TextView) dialog.findViewById(R.id.newPasswordInput)).setText("newpass1");
        ((TextView) dialog.findViewById(R.id.confirmPasswordInput)).setText("newpass1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertToast("原密码不正确");
        // After a wrong old password the dialog stays open for another try.
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.oldPasswordInput)).setText(PASSWORD);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertToast(app.getString(R.string.modify_password_success));
        assertFalse(dialog.isShowing());
        // The server accepts only the new password now, and the app's stored password is its md5
        // hash.
        assertNull(server.users().logon(PHONE, md5(PASSWORD)));
        assertEquals(user.id, server.users().logon(PHONE, md5("newpass1")).id);
        assertEquals(md5("newpass1"), com.peltemex.xishiguanjia.tip.help.CommonUtils.getUserPassword());
    }

    @Test
    public void anExpiredSessionOpensTheLogonScreenOverTheCurrentOne() throws Exception {
        server.users().register(PHONE, md5(PASSWORD), "小张");
        logOn(start(new Intent(app, LogonActivity.class)), PHONE, PASSWORD);
        Activity profile = start(assertStarted(InitUserInfoActivity.class, next()));
        // The session is closed on the server under the id the app keeps, so the app's next
        // request finds it expired.
        server.users().closeSession(DiskCache.getInstance(app).getAsString("JSESSIONID"));

        profile.findViewById(R.id.btnCommit).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        Intent intent = assertStarted(LogonActivity.class, next());
        // The logon screen is opened with requestLogon set, on top of the profile screen.
        assertTrue(intent.getBooleanExtra("requestLogon", false));
        assertToast(app.getString(R.string.user_info_save_fail));

        Activity logon = start(intent);
        // The logon screen is prefilled with the account, so only the password is typed.
        assertEquals(PHONE, text(logon, R.id.edittext_account));
        type(logon, R.id.edittext_password, PASSWORD);
        logon.findViewById(R.id.bt_logon_normal).performClick();
        assertStarted(InitUserInfoActivity.class, next());
        // Logging in again leaves a live session on the server under the newly stored id.
        assertNotNull(server.users().session(DiskCache.getInstance(app).getAsString("JSESSIONID")));
    }

    /**
     * Hashes with the utils CommonUtils, because this file also calls the tip.help class of the
     * same name.
     */
    private static String md5(String text) {
        return com.peltemex.xishiguanjia.utils.CommonUtils.md5(text);
    }
}
