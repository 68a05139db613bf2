/* Part of the stand-in for the app's API server (see ApiServer): the account calls beyond logon and
 * registration. A forgotten password (a code to the phone of a registered user, its check, the new password
 * with it), a change of password, and the authentication of a user: the phone by a code sent to it, the
 * identity by an uploaded ID-card photo, which stays under review (isCardAuth 2). Codes are sent as Users
 * sends them (printed, kept for the check). */
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Accounts implements ApiServer.Area {

    private static final String WRONG_CODE = "验证码不正确或已失效";

    private final Users users;
    /** The hashKey of each user's ID-card photo. */
    private final Map<Long, String> cardImages = new HashMap<Long, String>();

    Accounts(Users users) {
        this.users = users;
    }

    @Override
    public Object answer(ApiServer.Call call) {
        String path = call.path;
        Map<String, String> p = call.params;
        // /xzbUser/{code}/{phone} checks a code, /xzbUser/{code}/{phone}/{userId} authenticates the phone
        String[] parts = path.split("/");
        boolean codePath = parts.length >= 4 && parts[1].equals("xzbUser") && parts[3].matches("1\\d{10}");
        if (path.equals("/xzbUser/forgetThePasswordSendCode")) {
            return users.sendResetCode(p.get("phone")) == null ? ApiServer.fail("该手机号未注册") : ApiServer.ok(null);
        } else if (codePath && parts.length == 4) {
            return users.checkCode(parts[3], parts[2]) ? ApiServer.ok(null) : ApiServer.fail(WRONG_CODE);
        } else if (path.equals("/user/V2")) {
            return users.resetPassword(p.get("phone"), p.get("code"), p.get("newpassword"))
                    ? ApiServer.ok(null) : ApiServer.fail(WRONG_CODE);
        } else if (path.equals("/xzbUser/modifyUserPassword")) {
            if (call.user == null) {
                return ApiServer.fail(ApiServer.SESSION_EXPIRED);
            }
            return users.changePassword(call.user, p.get("password"), p.get("newpassword"))
                    ? ApiServer.ok(null) : ApiServer.fail("原密码不正确");
        } else if (path.startsWith("/xzbUserAuth/V3/")) {
            if (!call.isUser(ApiServer.lastId(path))) {
                return ApiServer.fail(ApiServer.SESSION_EXPIRED);
            }
            String phone = p.get("reference1");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return ApiServer.fail("手机号码格式不正确");
            }
            users.newCode(phone);
            return ApiServer.ok(null);
        } else if (codePath && parts.length == 5) {
            if (!call.isUser(ApiServer.lastId(path))) {
                return ApiServer.fail(ApiServer.SESSION_EXPIRED);
            }
            return users.authenticatePhone(call.user, parts[3], parts[2]) ? ApiServer.ok(null) : ApiServer.fail(WRONG_CODE);
        } else if (path.startsWith("/xzbUserCardauth/")) {
            if (!call.isUser(ApiServer.lastId(path))) {
                return ApiServer.fail(ApiServer.SESSION_EXPIRED);
            }
            return call.method.equals("POST") ? submitCard(call.user, p.get("hashKey")) : card(call.user);
        }
        return null;
    }

    /** The hashKey of the ID-card photo that the user submitted, null for none. */
    public synchronized String cardImage(long userId) {
        return cardImages.get(userId);
    }

    /** Keeps the photo of the user's ID card for review. */
    private Object submitCard(Users.User user, String hashKey) {
        if (Users.isEmpty(hashKey)) {
            return ApiServer.fail("请上传身份证照片");
        }
        synchronized (this) {
            cardImages.put(user.id, hashKey);
        }
        users.setField(user, "isCardAuth", "2");
        return ApiServer.ok(null);
    }

    /** The user's card authentication as the app's UserAuth reads it. */
    private synchronized Object card(Users.User user) {
        String image = cardImages.get(user.id);
        if (image == null) {
            return ApiServer.fail("未提交认证");
        }
        Map<String, Object> auth = new LinkedHashMap<String, Object>();
        auth.put("id", user.id);
        auth.put("userId", user.id);
        auth.put("cardAuth", ApiServer.parseInt(user.field("isCardAuth")));
        auth.put("bigImgQuality", image);
        return ApiServer.ok(auth);
    }
}
