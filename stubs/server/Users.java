/* Part of the stand-in for the app's API server (see ApiServer): the users, their passwords (the MD5 text that
 * the app sends), the login sessions and the phone auth codes, in memory. */
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Users {

    /** The fields that /xzbUser/savefieldV2 may change, under the names of the app's UserBean. */
    static final Set<String> SAVABLE = new HashSet<String>(Arrays.asList(
            "city", "professionPrice", "vocational", "profession", "cellphone"));

    public static final class User {
        public final long id;
        public final String name;
        String pwd;
        Integer type;
        final String createTime;
        /** Profile fields under the names of the app's UserBean (nickName, head, city...). */
        final Map<String, String> fields = new LinkedHashMap<String, String>();

        User(long id, String name, String pwd) {
            this.id = id;
            this.name = name;
            this.pwd = pwd;
            this.createTime = ApiServer.now();
        }

        public String field(String key) {
            return fields.get(key);
        }

        /** Whether the item (a share, an order, a demand...) is the user's own: its userId is the user's. */
        boolean owns(Map<String, Object> item) {
            return item != null && item.get("userId").equals(id);
        }

        /** Puts the user's name, nickname and head pictures on a bean of what the user made or did. */
        void named(Map<String, Object> bean) {
            bean.put("name", name);
            bean.put("nickname", fields.get("nickName"));
            bean.put("head", fields.get("head"));
            bean.put("headOri", fields.get("headOri"));
        }

        /** The profession's price when it is a whole number (up to nine digits), else null. */
        String price() {
            String price = fields.get("professionPrice");
            return price != null && price.matches("\\d{1,9}") ? price : null;
        }

        /** The user as the app's UserBean reads it. */
        Map<String, Object> toBean() {
            Map<String, Object> bean = new LinkedHashMap<String, Object>(fields);
            bean.put("id", id);
            bean.put("name", name);
            bean.put("type", type);
            return bean;
        }

        /** The user as the app's PersonalInfoBean reads it. */
        Map<String, Object> toProfile() {
            Map<String, Object> profile = new LinkedHashMap<String, Object>(fields);
            profile.put("bId", id);
            profile.put("name", name);
            profile.put("type", type);
            profile.put("bcreateTime", createTime);
            profile.put("nickname", profile.remove("nickName"));
            // PersonalInfoBean holds the price as a number: text that is none is left out
            profile.remove("professionPrice");
            if (price() != null) {
                profile.put("professionPrice", Integer.valueOf(price()));
            }
            return profile;
        }
    }

    private final Map<Long, User> users = new LinkedHashMap<Long, User>();
    private final Map<String, Long> sessions = new HashMap<String, Long>();
    private final Map<String, String> authCodes = new HashMap<String, String>();
    private final Set<String> verifiedPhones = new HashSet<String>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    /**
     * Registers a user under a new name; pwd is the MD5 text the app sends. Null when the name or pwd is
     * empty or the name is taken.
     */
    public synchronized User register(String name, String pwd, String nickName) {
        if (isEmpty(name) || isEmpty(pwd) || findByName(name) != null) {
            return null;
        }
        User user = new User(nextId++, name, pwd);
        // nothing authenticated yet: the phone (isAuth) and the identity card (isCardAuth, 2 under review)
        user.fields.put("isAuth", "0");
        user.fields.put("isCardAuth", "0");
        if (!isEmpty(nickName)) {
            user.fields.put("nickName", nickName);
        }
        users.put(user.id, user);
        return user;
    }

    /** Registers the phone number as the name, once its auth code was checked. Null otherwise. */
    public synchronized User registerPhone(String phone, String pwd, String nickName) {
        if (!verifiedPhones.contains(phone)) {
            return null;
        }
        User user = register(phone, pwd, nickName);
        if (user != null) {
            verifiedPhones.remove(phone);
            user.fields.put("cellphone", phone);
        }
        return user;
    }

    /** Saves the savable fields among the given ones; the others are ignored. */
    public synchronized void saveFields(User user, Map<String, String> values) {
        for (Map.Entry<String, String> value : values.entrySet()) {
            if (SAVABLE.contains(value.getKey())) {
                user.fields.put(value.getKey(), value.getValue());
            }
        }
    }

    synchronized void setField(User user, String key, String value) {
        user.fields.put(key, value);
    }

    synchronized void setProfile(User user, Integer type, String head, String headOri, String city) {
        user.type = type;
        putIfSet(user.fields, "head", head);
        putIfSet(user.fields, "headOri", headOri);
        putIfSet(user.fields, "city", city);
    }

    /** The user of that name, only with the right pwd (MD5 text). */
    public synchronized User logon(String name, String pwd) {
        User user = findByName(name);
        return user != null && user.pwd.equals(pwd) ? user : null;
    }

    /** Opens a session for the user and gives its id (the JSESSIONID). */
    synchronized String openSession(User user) {
        String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(id, user.id);
        return id;
    }

    /** The user of a session, null for an unknown or closed one. */
    public synchronized User session(String id) {
        Long userId = id == null ? null : sessions.get(id);
        return userId == null ? null : users.get(userId);
    }

    /** Ends a session (a logout, or its time is up). */
    public synchronized void closeSession(String id) {
        if (id != null) {
            sessions.remove(id);
        }
    }

    public synchronized User find(long id) {
        return users.get(id);
    }

    public synchronized User findByName(String name) {
        for (User user : users.values()) {
            if (user.name.equals(name)) {
                return user;
            }
        }
        return null;
    }

    /** Every user, in the order they registered. */
    synchronized List<User> all() {
        return new ArrayList<User>(users.values());
    }

    /** The users whose city is the given one, in the order they registered. */
    synchronized List<User> inCity(String city) {
        List<User> found = new ArrayList<User>();
        for (User user : users.values()) {
            if (city != null && city.equals(user.fields.get("city"))) {
                found.add(user);
            }
        }
        return found;
    }

    /** Makes a new six-digit auth code for a phone number that is not registered yet; null if it is. */
    synchronized String sendAuthCode(String phone) {
        if (isEmpty(phone) || findByName(phone) != null) {
            return null;
        }
        return newCode(phone);
    }

    /** Makes a new code for the phone number of a registered user (a forgotten password); null if none. */
    synchronized String sendResetCode(String phone) {
        return isEmpty(phone) || findByName(phone) == null ? null : newCode(phone);
    }

    /** Makes a new six-digit code for the phone; the one sent before is no longer valid. It prints the text
     * message that the real server would send and keeps the code for the check. */
    synchronized String newCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        authCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": 您的验证码是" + code);
        return code;
    }

    /** Whether the code is the last one sent to the phone (it stays valid). */
    synchronized boolean checkCode(String phone, String code) {
        return code != null && code.equals(authCodes.get(phone));
    }

    /** Sets the new pwd of the phone's user with the code sent to it (used up); false for a wrong code. */
    synchronized boolean resetPassword(String phone, String code, String pwd) {
        User user = findByName(phone);
        if (user == null || isEmpty(pwd) || !checkCode(phone, code)) {
            return false;
        }
        authCodes.remove(phone);
        user.pwd = pwd;
        return true;
    }

    /** Changes the user's pwd, only with the right old one. */
    synchronized boolean changePassword(User user, String oldPwd, String pwd) {
        if (!user.pwd.equals(oldPwd) || isEmpty(pwd)) {
            return false;
        }
        user.pwd = pwd;
        return true;
    }

    /** Marks the phone authenticated for the user with the code sent to it (used up); false for a wrong code. */
    synchronized boolean authenticatePhone(User user, String phone, String code) {
        if (!checkCode(phone, code)) {
            return false;
        }
        authCodes.remove(phone);
        user.fields.put("cellphone", phone);
        user.fields.put("isAuth", "1");
        return true;
    }

    /** The last code sent to the phone: what its owner would read in the text message. */
    public synchronized String authCode(String phone) {
        return authCodes.get(phone);
    }

    /** Checks the code (once); a right one lets the phone number register. */
    synchronized boolean verifyPhone(String phone, String code) {
        if (code == null || !code.equals(authCodes.get(phone))) {
            return false;
        }
        authCodes.remove(phone);
        verifiedPhones.add(phone);
        return true;
    }

    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (!isEmpty(value)) {
            map.put(key, value);
        }
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
