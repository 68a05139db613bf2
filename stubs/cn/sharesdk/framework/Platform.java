/* Stand-in for ShareSDK (not served): a share or sign-in platform; nothing leaves the machine.
 * share() always completes. authorize() and showUser() sign in the user of the system property
 * sharesdk.user.<platform name> (else sharesdk.user) = "id,name,iconUrl[,gender m|f]" and complete;
 * without a setting they report onError. Listeners are called on the caller's thread. */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean sso = true;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.userId != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
        sso = !disabled;
    }

    /**
     * params is not read, and onComplete gets an empty map, unlike ShareSDK, which sends the
     * content to the platform.
     */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * account is ignored, so the user from the system property is signed in, unlike ShareSDK,
     * which uses it to choose whose profile to fetch.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(int action) {
        String setting = System.getProperty("sharesdk.user." + name, System.getProperty("sharesdk.user"));
        String[] f = setting == null ? new String[0] : setting.split(",", 4);
        if (f.length < 3 || f[0].trim().isEmpty()) {
            if (listener != null) {
                listener.onError(this, action, new IllegalStateException(name + ": no signed-in user"));
            }
            return;
        }
        db.userId = f[0].trim();
        db.userName = f[1].trim();
        db.userIcon = f[2].trim();
        db.userGender = f.length > 3 ? f[3].trim() : null;
        if (listener != null) {
            HashMap<String, Object> user = new HashMap<String, Object>();
            user.put("id", db.userId);
            user.put("nickname", db.userName);
            user.put("icon", db.userIcon);
            user.put("gender", db.userGender);
            listener.onComplete(this, action, user);
        }
    }

    /** What to share; kept as given. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImageArray(String[] imageArray) {
            values.put("imageArray", imageArray);
        }

        public void setComment(String comment) {
            values.put("comment", comment);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setLatitude(float latitude) {
            values.put("latitude", latitude);
        }

        public void setLongitude(float longitude) {
            values.put("longitude", longitude);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
