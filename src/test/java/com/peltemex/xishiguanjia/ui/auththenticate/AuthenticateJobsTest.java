/*
 * Walks the authentication centre end to end against the stub server. The one test first verifies
 * the phone with a code read from server.users(), trying no code and then a wrong one before the
 * right one. It then submits an ID-card picture through the picker's result. Each status label is
 * checked on the centre screen still open, then on a fresh one read from the server, and the
 * identity screen under review must have its submit button disabled. openAuthentication reaches
 * the centre from the self centre, retrying its click until a screen is started.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import server.Users;

/** Authentication from the self centre: the phone by a code, the identity by an ID-card photo, against stubs/server. */
public class AuthenticateJobsTest extends JobsTest {

    /**
     * The same number logs in and is verified.
     */
    private static final String PHONE = "13700000003";

    @Test
    public void authenticateThePhoneByCodeAndTheIdentityByAnIdCardPhoto() throws Exception {
        Users.User user = loggedIn(PHONE, "secret3", "小赵");
        Activity center = openAuthentication();
        assertEquals(app.getString(R.string.personal_authenticate_to_auth),
                text(center, R.id.personal_info_anthenticate_cellphone_status_tv));
        assertEquals(app.getString(R.string.personal_authenticate_to_auth),
                text(center, R.id.personal_info_anthenticate_idetity_status_tv));

        center.findViewById(R.id.personal_info_anthenticate_cellphone_layout).performClick();
        Activity phone = start(assertStarted(AuthenticateCellphoneActivity.class, next()));
        type(phone, R.id.authenticate_cellphone_et, PHONE);
        phone.findViewById(R.id.authenticate_cellphone_code_send_btn).performClick();
        assertToast(app.getString(R.string.forget_sending_if_info));
        // The code the stub server issued for this number, read from the server directly.
        String code = server.users().authCode(PHONE);
        // Confirming with an empty code field is refused on the client.
        phone.findViewById(R.id.authenticate_cellphone_ok_btn).performClick();
        assertToast(app.getString(R.string.personal_authenticate_cellphone_code_null));
        // The wrong code is chosen so that it always differs from the issued one: 222222 if the
        // issued code is 111111, otherwise 111111.
        type(phone, R.id.authenticate_cellphone_code_et, code.equals("111111") ? "222222" : "111111");
        phone.findViewById(R.id.authenticate_cellphone_ok_btn).performClick();
        // The server's rejection text is appended to the failure message.
        assertToast(app.getString(R.string.personal_authenticate_cellphone_result_fail) + "验证码不正确或已失效");
        type(phone, R.id.authenticate_cellphone_code_et, code);
        phone.findViewById(R.id.authenticate_cellphone_ok_btn).performClick();
        assertStarted(AuthenticateResultActivity.class, next());
        assertToast(app.getString(R.string.personal_authenticate_cellphone_result_success));
        // The server sets the user's isAuth field to 1, and the centre screen still open updates
        // its phone status.
        assertEquals("1", user.field("isAuth"));
        assertEquals(app.getString(R.string.personal_authenticate_authed),
                text(center, R.id.personal_info_anthenticate_cellphone_status_tv));

        center.findViewById(R.id.personal_info_anthenticate_idetity_layout).performClick();
        Activity identity = start(assertStarted(AuthenticateIdentityActivity.class, next()));
        // Submitting with no picture chosen is refused on the client.
        identity.findViewById(R.id.authenticate_identity_ok_btn).performClick();
        assertToast(app.getString(R.string.personal_authenticate_identity_img_not_allow_null));
        identity.findViewById(R.id.authenticate_iedentity_img_layout).performClick();
        // The picture's exact bytes, compared in full after upload to show that the stored card
        // image is the file picked.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 4, 5, 6};
        shadowOf(identity).receiveResult(next(), Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "select_result", new ArrayList<>(Arrays.asList(picture("card.jpg", bytes).getPath()))));
        identity.findViewById(R.id.authenticate_identity_ok_btn).performClick();
        Intent result = assertStarted(AuthenticateResultActivity.class, next());
        assertEquals(app.getString(R.string.personal_authenticate_identity_result_msg), result.getStringExtra("msg"));
        assertArrayEquals(bytes, server.files().bytes(server.accounts().cardImage(user.id)));
        // After the upload the identity status is under review, not authenticated.
        assertEquals(app.getString(R.string.personal_authenticate_authing),
                text(center, R.id.personal_info_anthenticate_idetity_status_tv));

        // what the server holds, read anew from the self centre
        center = openAuthentication();
        assertEquals(app.getString(R.string.personal_authenticate_authed),
                text(center, R.id.personal_info_anthenticate_cellphone_status_tv));
        assertEquals(app.getString(R.string.personal_authenticate_authing),
                text(center, R.id.personal_info_anthenticate_idetity_status_tv));
        center.findViewById(R.id.personal_info_anthenticate_idetity_layout).performClick();
        Activity underReview = start(assertStarted(AuthenticateIdentityActivity.class, next()));
        // the state under review shows once the stored photo has come from the server
        idleUntil(() -> app.getString(R.string.personal_authenticate_identity_authing)
                .equals(text(underReview, R.id.authenticate_identity_tip_tv)));
        assertEquals(app.getString(R.string.personal_authenticate_identity_authing),
                text(underReview, R.id.authenticate_identity_tip_tv));
        // While under review the submit button stays disabled.
        assertFalse(underReview.findViewById(R.id.authenticate_identity_ok_btn).isEnabled());
    }

    /** The self centre's 认证 item, once the centre has loaded the user's profile. */
    private Activity openAuthentication() {
        Activity main = selfCentre();
        // the item opens the screen once the profile has come from the server
        idleUntil(() -> main.findViewById(R.id.item_auth).performClick()
                && shadowOf(app).peekNextStartedActivity() != null);
        return start(assertStarted(AuthenticateActivity.class, next()));
    }
}
