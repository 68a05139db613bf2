/*
 * Static helpers shared by the app's screens: pixel and screen measures from the application's
 * display metrics, AsyncTask status checks, keyboard, clipboard and dialog helpers, launchers for
 * the crop, city, image, album, map, SMS and market screens, and money, percent and commission
 * formatting built on BigDecimal. Methods that take no Context get one from
 * BaseApplication.getInstance. Stored settings such as ringtone, vibration, last update time and
 * last grade time are read and written through the tip.help CommonUtils class. The only mutable
 * state is lastClickTime, which every isDoubleClick caller shares. The city and image launchers
 * report back to onActivityResult under the fixed request codes 145, 146, 902 and 903.
 */
package com.peltemex.xishiguanjia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.easemob.util.HanziToPinyin;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.chat.friend.UserVersionTask;
import com.peltemex.xishiguanjia.crop.CropImageActivity;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.messaging.UpdateCheckTask;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.CityChooseActivityV2;
import com.peltemex.xishiguanjia.ui.CityMulitChooseActivity;
import com.peltemex.xishiguanjia.ui.album.AlbumChooseActivity;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;
import com.peltemex.xishiguanjia.view.StylePieceText;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class CommonUtils {

    /**
     * Window in milliseconds within which a second isDoubleClick call counts as a repeat.
     */
    private static final long THRESHOLD = 300L;
    /**
     * Time of the last click that isDoubleClick accepted. It is static, so one fast click anywhere
     * blocks another guarded click anywhere for THRESHOLD ms.
     */
    private static long lastClickTime;


    /**
     * 进行dip到px的转换
     *
     * @param dpValue 需要转换的dip的值
     * @return 返回dip大小所对应的px值
     */
    public static int dipToPx(int dpValue) {
        // Uses the application's resources, so no Context is needed. The 0.5 rounds to the nearest
        // pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which casts to 5.
        final float scale = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5);
    }

    /**
     * 跟着您设备特性进行dip到px的转换
     *
     * @param context 上下文环境
     * @param dpValue 需要转换的dip的值
     * @return 返回dip大小所对应的px值
     */
    public static int dipToPx(Context context, int dpValue) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Reads the metrics of the default display through WindowManager rather than the
        // application resources. It rounds the same way, so 10dp at density 2.0 gives 20.
        return (int) (dpValue * dm.density + 0.5f);
    }

    public static float spToPx(int sp) {
        // Scales by the user's font size setting as well as the density, and returns an unrounded
        // float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, BaseApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 当前屏幕是否是竖屏
     *
     * @return 当前屏幕是否是竖屏
     */
    public static boolean isPortrait() {
        // Reads the application's current configuration, so it follows rotation and needs no
        // Activity.
        return BaseApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 扫描媒体文件
     *
     * @param filePathToScan 需要扫描的文件路径
     */
    public static void scanMediaFile(String filePathToScan) {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Only the header is parsed, so no pixel memory is allocated. The one result used is
        // outMimeType, which is passed to the scanner.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePathToScan, o);

        String filesToScan[] = new String[1];
        filesToScan[0] = filePathToScan;
        String mimeToScan[] = new String[1];
        mimeToScan[0] = o.outMimeType;

        // Scans a single path without a completion callback. The call returns at once and the scan
        // finishes in the background.
        MediaScannerConnection.scanFile(BaseApplication.getInstance(), filesToScan, mimeToScan,
                null);
    }

    /**
     * 该异步任务是否为空，或者已经被取消
     *
     * @param task 需要检测的异步任务
     * @return 指定的异步任务是否为空，或者已经被取消
     */
    public static boolean isNullOrCancelled(BaseAsyncTask task) {
        // Null counts as finished, so callers can use this to decide whether to start a new task.
        return task == null || task.getStatus() == AsyncTask.Status.FINISHED;
    }

    /**
     * 该异步任务是否处于等待中
     *
     * @param task 需要检测的异步任务
     * @return 该异步任务是否处于等待中
     */
    public static boolean isPending(BaseAsyncTask task){
        // A null task counts as not pending. PENDING means the task was built but execute has not
        // been called yet.
        return task != null && task.getStatus() == AsyncTask.Status.PENDING;
    }

    /**
     * 该异步任务是否正在执行
     *
     * @param task 需要检测的异步任务
     * @return 指定的异步任务是否已开始且尚未结束
     */
    public static boolean isRunning(BaseAsyncTask task) {
        // A null task counts as not running.
        return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * 获取当前设备的屏幕宽度
     *
     * @return 当前设备的屏幕宽度
     */
    public static int getScreenWidth() {
        // Reads the pixel width for the current orientation, so it is swapped with the height
        // after rotation.
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取当前设备的屏幕高度
     *
     * @return 当前设备的屏幕高度
     */
    public static int getScreenHeight() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 安全显示DialogFragment，如果少以该方式显示，那么在屏幕快速切换的时候，可能会导致App无权限抛出的异常。
     *
     * @param activity       寄宿Activity
     * @param dialogFragment 需要显示的弹出框
     */
    public static void showDialogSafely(FragmentActivity activity, DialogFragment dialogFragment) {
        // executePendingTransactions runs the show transaction now. Any exception from committing
        // in a bad lifecycle state is therefore thrown inside this try and ignored, not later on
        // the main loop. The dialog is shown with an empty tag.
        try {
            dialogFragment.show(activity.getSupportFragmentManager(), "");
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (Exception ex) {
        }
    }

    /**
     * 触发一次长按触感反馈
     *
     * @param view 需要触发触感反馈的View
     */
    public static void hapticFeedback(View view) {
        // The view may decline the feedback, for example when haptic feedback is turned off for
        // it.
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    /**
     * 设备是否处于Jelly Bean 4.1以上版本
     *
     * @return 设备是否处于Jelly Bean 4.1以上版本
     */
    public static boolean isJellyBeanOrLater() {
        // Jelly Bean is API level 16.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * 设备是否处于Kitkat 4.4以上版本
     *
     * @return 设备是否处于Kitkat 4.4以上版本
     */
    public static boolean isKitKatOrLater() {
        // KitKat is API level 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }


    /**
     * 获取字符串的可显示长度（包括中文字符处理）
     *
     * @param text 需要处理的字符串
     * @return int 字符串长度
     */
    public static int getDisplayWidth(String text) {
        int temp = 0;
        for (int i = 0; i < text.length(); i++) {
            // Tests one UTF-16 char at a time, so a character outside the BMP is counted as two
            // chars.
            if (text.substring(i, i + 1).matches("[\u0391-\uFFE5]"))
                temp += 2;
            else
                temp++;
        }

        if ((temp % 2) > 0)
            return (temp / 2) + 1;
        else
            return temp / 2;
    }

    /**
     * 复制字符串到剪贴板
     *
     * @param context 上下文环境
     * @param text    需要复制的纯文本
     */
    public static void copy(Context context, String text) {
        // Uses the text-only ClipboardManager.setText call, then confirms the copy with a short
        // toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);

        FileCache.showShortToast(context, context.getString(R.string.copied_to_clipboard));
    }

    /**
     * The parameter named intent is an image Uri. Only its path is passed on, under "image-path",
     * with the wanted output size. The result comes back under the caller's requestCode.
     */
    public static void startCrop(Activity activity, Uri intent, int outputX, int outputY, int requestCode) {
        Intent intentCrop = new Intent(activity, CropImageActivity.class);
        intentCrop.putExtra("image-path", intent.getPath());
        intentCrop.putExtra("outputX", outputX);
        intentCrop.putExtra("outputY", outputY);
        activity.startActivityForResult(intentCrop, requestCode);
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the window's soft input mode is exactly STATE_HIDDEN, or when no view
        // has focus, because the keyboard is hidden through the focused view's window token.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Sets the user's index letter for a sorted contact list. The nickname is preferred and the
     * name is the fallback. A blank name gives "#", the "item_new_friends" entry gets an empty
     * header, and a leading digit gives "#". Otherwise the first character's pinyin initial is
     * uppercased, and anything outside a to z becomes "#". A null user throws.
     */
    public static void updateContactHeader(String action, UserEntity user) {
        String username;
        if (!TextUtils.isEmpty(user.getNickname()))
            username = user.getNickname();
        else
            username = user.getName();

        if (StringUtils.isBlank(username))
            user.setHeader("#");
        else {
            String headerName = username.trim();
            if (action != null && action.equals("item_new_friends"))
                user.setHeader("");
            else if (Character.isDigit(headerName.charAt(0)))
                user.setHeader("#");
            else {
                ArrayList<HanziToPinyin.Token> headerNames = HanziToPinyin.getInstance().get(headerName.substring(0, 1));
                HanziToPinyin.Token header = headerNames.get(0);
                String pinyin = header.target;

                user.setHeader(pinyin.substring(0, 1).toUpperCase());
                // The header is compared in lower case, so it must be a Latin letter to survive.
                char header2 = user.getHeader().toLowerCase().charAt(0);
                if (header2 < 'a' || header2 > 'z')
                    user.setHeader("#");
            }
        }

    }

    /**
     * Returns one uppercase letter or "#", without changing any user, using the same rules as
     * updateContactHeader. It also returns "#" when the library gives no token or a blank pinyin.
     * Unlike updateContactHeader it does not trim, so a leading space goes to the pinyin lookup.
     * "3abc" returns "#" at the digit check.
     */
    public static String getPinyinInitial(String username) {
        if (StringUtils.isBlank(username))
            return "#";

        if (Character.isDigit(username.charAt(0)))
            return "#";

        String pinyinInitial = "";

        ArrayList<HanziToPinyin.Token> headerNames = HanziToPinyin.getInstance().get(username.substring(0, 1));
        if (headerNames == null || headerNames.size() <= 0)
            return "#";

        HanziToPinyin.Token header = headerNames.get(0);

        String pinyin = header.target;
        if (!StringUtils.isNotBlank(pinyin))
            return "#";

        pinyinInitial = pinyin.substring(0, 1).toUpperCase();
        if (StringUtils.isBlank(pinyinInitial))
            return "#";

        char pinyinInitialChar = pinyinInitial.toLowerCase().charAt(0);
        if (pinyinInitialChar < 'a' || pinyinInitialChar > 'z')
            return "#";

        return pinyinInitial.substring(0, 1);
    }

    public static void applyNotificationSettings(Notification.Builder builder) {
        Uri soundUri = null;
        // An empty stored ringtone leaves soundUri null, so no sound is set.
        if (!TextUtils.isEmpty(com.peltemex.xishiguanjia.tip.help.CommonUtils.getRingtone()))
            soundUri = Uri.parse(com.peltemex.xishiguanjia.tip.help.CommonUtils.getRingtone());

        if (soundUri != null) {
            AudioManager audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            // Sound is added only in normal ringer mode, so silent and vibrate modes keep the
            // notification quiet.
            boolean ring = audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
            if (ring)
                builder.setSound(soundUri);
        }

        if (com.peltemex.xishiguanjia.tip.help.CommonUtils.isFlagCleared())
            builder.setLights(Color.WHITE, 2000, 2000);

        if (com.peltemex.xishiguanjia.tip.help.CommonUtils.isVibrateEnabled())
            builder.setVibrate(new long[]{0, 200, 300, 300});
    }

    //定义加密方式
    //MD5是不可逆的加密算法
    public static String md5(String plainText) {
        // Returns "" when no MD5 provider can be found. Otherwise it returns 32 lowercase hex
        // digits, two for each of the 16 digest bytes.
        MessageDigest md;
        try {
            // 生成一个MD5加密计算摘要
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        //对字符串进行加密
        char[] ch = plainText.toCharArray();
        byte[] bCh = new byte[ch.length];
        // Each char is cast to a byte, which keeps only its low 8 bits. ASCII and Latin-1 text
        // therefore hashes as its single-byte encoding, and higher characters lose their upper
        // byte.
        for (int i = 0; i < ch.length; i++)
            bCh[i] = (byte) ch[i];

        md.update(bCh);
        //获得加密后的数据
        byte[] secretBytes = md.digest();
        //将加密后的数据转换为16进制数字
        StringBuffer md5code = new StringBuffer();
        for (int i = 0; i < secretBytes.length; i++) {
            // The mask turns the signed byte into 0 to 255. A byte of 0x0a gives value 10, which
            // is written as "0a" after the leading zero is added.
            int value = secretBytes[i] & 0xff;
            // 不足两位时前面补0
            if (value < 16)
                md5code.append("0");
            md5code.append(Integer.toHexString(value));
        }
        return md5code.toString();
    }

    public static void checkVersionUpdate(BaseFragmentActivity activity, boolean isOriginal) {
        long lastUpdateTime = com.peltemex.xishiguanjia.tip.help.CommonUtils.getLastUpdateTime();
        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();
        long frequency = currentTime - lastUpdateTime;
        // 6 * 60 * 60 * 1000 = 21,600,000 ms, which is six hours since the stored last check.
        // isOriginal bypasses that interval, and a null activity skips the check entirely.
        if ((frequency > 6 * 60 * 60 * 1000 || isOriginal) && activity != null) {
            // The callback gets isOriginal, the activity and the time of this check.
            UpdateCheckTask task = new UpdateCheckTask(activity, new VersionUpdateCallback(isOriginal, currentTime, activity));
            // A newly built task is PENDING and not null, so this check passes and the task runs.
            if (!CommonUtils.isNullOrCancelled(task))
                task.execute();
        }
    }

    /**
     * Request code for the single-city picker, used by both startCityChoose and
     * startCityChooseFromFragment.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 145;
    /**
     * Request code for the multi-city picker.
     */
    private static final int REQUEST_CODE_CHOOSE_CITYS = 146;

    public static void startCityChoose(Activity activity, boolean shouldBackwardToOldPage) {
        Intent intentRecovery = new Intent(activity, CityChooseActivityV2.class);
        // isPostEvent is false here and true in startCityChooseFromFragment. It is the only extra
        // that differs between the two launchers.
        intentRecovery.putExtra("isPostEvent", false);
        activity.startActivityForResult(intentRecovery, REQUEST_CODE_CHOOSE_CITY);
        // The transition is applied right after the launch, so it animates this start.
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.task_open_exit_in);
    }

    public static void startCityMultiChoose(Activity activity, ArrayList<String> cities, boolean shouldBackwardToOldPage) {
        Intent intentRecovery = new Intent(activity, CityMulitChooseActivity.class);
        if (cities != null && cities.size() > 0) {
            // The current cities are sent only when there is at least one. Otherwise the extra is
            // left out.
            intentRecovery.putStringArrayListExtra("cities", cities);
        }
        intentRecovery.putExtra("isAllowNull", false);
        activity.startActivityForResult(intentRecovery, REQUEST_CODE_CHOOSE_CITYS);
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.task_open_exit_in);
    }

    public static void startCityChooseFromFragment(Activity activity, Fragment fragment, boolean shouldBackwardToOldPage) {
        Intent intentRecovery = new Intent(activity, CityChooseActivityV2.class);
        intentRecovery.putExtra("isPostEvent", true);
        // Started through the fragment so the result goes to the fragment's onActivityResult. The
        // transition is still set on the host activity.
        fragment.startActivityForResult(intentRecovery, REQUEST_CODE_CHOOSE_CITY);
        activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.task_open_exit_in);
    }

    public static boolean isQqInstalled(Context context) {
        boolean isQqInstall = false;
        if (!TextUtils.isEmpty("com.tencent.mobileqq")) {
            // Scans the whole installed-package list for an exact package name match.
            List<PackageInfo> list = context.getPackageManager()
                    .getInstalledPackages(0);
            if (list != null)
                for (int i = 0; i < list.size(); i++)
                    if ("com.tencent.mobileqq".equals(list.get(i).packageName))
                        isQqInstall = true;
        }

        return isQqInstall;
    }

    public static void sendSms(Context context, String text) {
        // ACTION_VIEW with the SMS MIME type opens the messaging app with the text prefilled from
        // "sms_body". It throws if no app handles the intent.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("sms_body", text);
        sendIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(sendIntent);
    }

    public static void rateApp(Context context) {
        Long lastGradeTime = com.peltemex.xishiguanjia.tip.help.CommonUtils.getLastGradeTime();
        Calendar cal = Calendar.getInstance();
        Long timeNow = cal.getTimeInMillis();

        // A stored time of 0 means no time was ever saved. The first call only records the current
        // time, so the market is never opened on that call.
        if (lastGradeTime == 0) {
            com.peltemex.xishiguanjia.tip.help.CommonUtils.saveLastGradeTime();
            return;
        }

        // 604800000 ms is seven days. The market opens only once a full week has passed since the
        // stored time.
        if (timeNow - lastGradeTime < 604800000) {
            return;
        }

        Uri uri = Uri.parse("market://details?id=" + BaseApplication.getInstance().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // The market opens only if some app can handle the market URI. The grade time is saved
            // only after a launch, so a device with no market app is asked again on the next call.
            if (goToMarket.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(goToMarket);
                com.peltemex.xishiguanjia.tip.help.CommonUtils.saveLastGradeTime();
            }
        } catch (Exception e) {
            DebugLog.error("无法找到符合要求的市场应用");
        }
    }

    public static void rateAppSilently(Context context, boolean isPlayStoreOnly) {
        Long lastGradeTime = com.peltemex.xishiguanjia.tip.help.CommonUtils.getLastGradeTime();
        Calendar cal = Calendar.getInstance();
        Long timeNow = cal.getTimeInMillis();

        // Same first-call rule as rateApp, but later calls have no seven-day wait.
        if (lastGradeTime == 0) {
            com.peltemex.xishiguanjia.tip.help.CommonUtils.saveLastGradeTime();
            return;
        }

        Uri uri = Uri.parse("market://details?id=" + BaseApplication.getInstance().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (goToMarket.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(goToMarket);
                com.peltemex.xishiguanjia.tip.help.CommonUtils.saveLastGradeTime();
            }
        } catch (Exception e) {
            DebugLog.error("无法找到符合要求的市场应用");
        }
    }

    // http://player.youku.com/embed/XMTA0NTMxNTE1Ng
    // http://www.tudou.com/programs/view/html5embed.action?code=ZVbBW-M8p5k&autoPlay=true
    // http://v.56.com/open_iframeplayer/3000008550_257684589.html
    public static String getVideoEmbedUrl(String videoSite, String vId) {
        // The site checks run in order and the first substring match wins. An unknown or blank
        // site returns "". vId is inserted without encoding.
        String videoUrl = "";

        if (!StringUtils.isBlank(videoSite)) {
            if (StringUtils.indexOf(videoSite, "youku.com") >= 0)
                videoUrl = "http://player.youku.com/embed/" + vId;
            else if (StringUtils.indexOf(videoSite, "tudou.com") >= 0)
                videoUrl = "http://www.tudou.com/programs/view/html5embed.action?code=" + vId + "&autoPlay=true";
            else if (StringUtils.indexOf(videoSite, "56.com") >= 0)
                videoUrl = "http://v.56.com/open_iframeplayer/3000008550_" + vId + ".html";
        }

        return videoUrl;
    }


    public static String getVideoSite(String videoUrl) {
        String videoSite = null;

        // The site is found by substring, in the same order as getVideoEmbedUrl. A URL from no
        // known site returns null, not "".
        if (StringUtils.indexOf(videoUrl, "youku.com") >= 0)
            videoSite = "youku.com";
        else if (StringUtils.indexOf(videoUrl, "tudou.com") >= 0)
            videoSite = "tudou.com";
        else if (StringUtils.indexOf(videoUrl, "56.com") >= 0)
            videoSite = "56.com";

        return videoSite;
    }

    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the READ_PHONE_STATE permission, and may return null on devices without telephony.
        return tm.getDeviceId();
    }

    public static void syncChatData() {
        // Starts UserVersionTask only while the stored app-info-sent flag is unset.
        if (!com.peltemex.xishiguanjia.tip.help.CommonUtils.isAppInfoSent())
            new UserVersionTask().execute();
    }

    public static String formatMoney(String moneyWidthUnit) {
        String formattedMoney;

        // The unit string from resources is a literal prefix of every result.
        String unit = BaseApplication.getInstance().getString(R.string.customer_money_unit);
        if (StringUtils.isBlank(moneyWidthUnit)) {
            formattedMoney = unit + "0";
        } else {
            BigDecimal moneyPartBD = BigDecimal.ZERO;
            try {
                // Text that BigDecimal cannot parse is logged and formatted as zero, so "abc"
                // gives unit + "0".
                moneyPartBD = new BigDecimal(moneyWidthUnit);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            DecimalFormat df = new DecimalFormat("#,###.##");
            String pattern = unit + "#,###.##";
            // Up to two decimals, with a thousands separator and trailing zeros dropped.
            // "12345.678" gives unit + "12,345.68" under DecimalFormat's default HALF_EVEN
            // rounding, and "100.50" gives unit + "100.5".
            df.applyPattern(pattern);
            formattedMoney = df.format(moneyPartBD);
        }

        return formattedMoney;
    }

    public static String[] splitPriceRange(String priceRange) {
        // Blank input returns null, not an empty array.
        if (StringUtils.isBlank(priceRange))
            return null;

        // Strips the currency word, then turns the open-ended forms "1万以上" and "10万以上" into their
        // plain amounts. "1000-2000元" gives ["1000", "2000"], "1万以上" gives ["10000"], and "5万以上"
        // keeps just ["5"].
        if (priceRange.contains("元"))
            priceRange = StringUtils.replace(priceRange, "元", "");

        if (priceRange.contains("万以上")) {
            priceRange = StringUtils.replace(priceRange, "万以上", "");
            if (StringUtils.equalsIgnoreCase(priceRange, "1"))
                priceRange = "10000";
            else if (StringUtils.equalsIgnoreCase(priceRange, "10"))
                priceRange = "100000";
        }

        // Text without a dash returns a one-element array.
        return priceRange.split("-");
    }

    public static void showMapChooser(final BaseFragmentActivity activity, final double lat, final double lng, final String address) {
        boolean isBaiduInstalled = false;
        boolean isAmapInstalled = false;
        com.cocosw.bottomsheet.BottomSheet.Builder mapChooser = new com.cocosw.bottomsheet.BottomSheet.Builder(activity);
        mapChooser.title(R.string.map_select_warning);

        // Sheet id 0 stands for Baidu Map and id 1 for Amap. The flags passed to
        // MapChooserListener say which ids exist.
        if (isBaiduMapInstalled()) {
            mapChooser.sheet(0, R.string.intent_baidu_map);
            isBaiduInstalled = true;
        }

        if (isAmapInstalled()) {
            mapChooser.sheet(1, R.string.intent_amap);
            isAmapInstalled = true;
        }

        // With neither app found, the sheet is never shown and only a toast appears.
        if (!isBaiduInstalled && !isAmapInstalled) {
            FileCache.showShortToast(activity, R.string.map_not_found);
            return;
        }

        mapChooser.listener(new MapChooserListener(isBaiduInstalled, activity, lat, lng, address, isAmapInstalled));

        mapChooser.show();
    }

    public static void openBaiduMap(final Activity activity, final String address) {
        try {
            // Builds an intent-scheme URI for Baidu Map's geocoder with the encoded address.
            // Intent.getIntent parses it, so a malformed URI, or a launch failure, ends in the
            // catch and the map_not_support toast.
            String uri = "intent://map/geocoder?address=" + Uri.encode(address) + "&src=planner|planner#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = Intent.getIntent(uri);
            boolean isBaiduMapInstalled = isBaiduMapInstalled();
            // Installation is checked again here because this method can be called without
            // showMapChooser.
            if (isBaiduMapInstalled) {
                activity.startActivity(intent);
                DebugLog.debug("百度地图客户端已经安装");
            } else {
                DebugLog.error("没有安装百度地图客户端");
                FileCache.showShortToast(activity, R.string.browser_not_found_bd_map);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(e.getMessage());
            FileCache.showShortToast(activity, R.string.map_not_support);

        }
    }

    public static void openAmap(final Activity activity, final double lat, final double lng, final String address) {

        try {
            // The address is encoded; lat and lng are concatenated as they are.
            String uri = "androidamap://navi?sourceApplication=planner&poiname=" + Uri.encode(address) + "&lat=" + lat + "&lon=" + lng + "&dev=1&style=2";
            Intent intent = Intent.getIntent(uri);
            // Pins the Amap package, so the navi URI cannot be handled by another app.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage("com.autonavi.minimap");

            boolean isAmapInstalled = isAmapInstalled();
            if (isAmapInstalled) {
                activity.startActivity(intent);
                DebugLog.debug("高德地图客户端已经安装");
            } else {
                DebugLog.error("没有安装高德地图客户端");
                FileCache.showShortToast(activity, R.string.browser_not_found_gd_map);

            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(e.getMessage());
            FileCache.showShortToast(activity, R.string.map_not_support);

        }
    }

    private static boolean isBaiduMapInstalled() {
        // Tests whether the app's data directory exists under /data/data. It does not ask the
        // PackageManager.
        return new File("/data/data/com.baidu.BaiduMap").exists();
    }

    private static boolean isAmapInstalled() {
        return new File("/data/data/com.autonavi.minimap").exists();
    }

    /**
     * 将小数或百分比字符串格式化为百分比字符串
     */
    public static String formatPercent(String number) {
        if (StringUtils.isBlank(number))
            return "0%";

        Float floatvalue = 0F;
        if (number.contains("%")) {
            // A "%" input is scaled down by 100 here and up by 100 below, so "0.05" and "5%" both
            // reach about 5 before formatting. Text that Float cannot parse throws
            // NumberFormatException.
            floatvalue = Float.valueOf(StringUtils.replace(number, "%", "")) * 0.01F;
        } else {
            floatvalue = Float.valueOf(number);
        }

        floatvalue *= 100F;
        // The BigDecimal holds the float's exact binary value. Its display form is left to
        // formatDecimal.
        BigDecimal decimalData = new BigDecimal(floatvalue);
        return "" + com.peltemex.xishiguanjia.tip.help.CommonUtils.formatDecimal(decimalData) + "%";
    }

    /**
     * titleFormat takes two %s arguments: the rate as a percent and the commission. A blank rate
     * fills both with "0". The rate "5%" becomes 0.05, so money 2000 gives a commission of 100.00
     * before formatDecimal.
     */
    public static String formatCommission(String titleFormat, BigDecimal money, String rate) {
        String titleFormated = "";

        if (StringUtils.isBlank(rate)) {
            titleFormated = String.format(titleFormat, "0", "0");
        } else {
            BigDecimal rateFloat = BigDecimal.ZERO;
            if (rate.contains("%")) {
                String rateNumber = StringUtils.replace(rate, "%", "");
                rateFloat = new BigDecimal(rateNumber);
                // Dividing by 100 always ends in a finite decimal, so divide without a scale or
                // rounding mode cannot throw here.
                rateFloat = rateFloat.divide(new BigDecimal(100));
            } else {
                rateFloat = new BigDecimal(rate);
            }

            BigDecimal commission = money.multiply(rateFloat);
            String cs = com.peltemex.xishiguanjia.tip.help.CommonUtils.formatDecimal(commission);
            // formatPercent receives the original rate, "%" included, and that text is parsed
            // again inside it.
            titleFormated = String.format(titleFormat, formatPercent(rate), cs);
        }

        return titleFormated;
    }

    /**
     * Same rate handling as formatCommission, but titleFormat takes the commission alone. In the
     * blank case String.format ignores the extra second "0".
     */
    public static String formatCommissionRaw(String titleFormat, BigDecimal money, String rate) {
        String titleFormated = "";

        if (StringUtils.isBlank(rate)) {
            titleFormated = String.format(titleFormat, "0", "0");
        } else {
            BigDecimal rateFloat = BigDecimal.ZERO;
            if (rate.contains("%")) {
                rate = StringUtils.replace(rate, "%", "");
                rateFloat = new BigDecimal(rate);
                rateFloat = rateFloat.divide(new BigDecimal(100));
            } else {
                rateFloat = new BigDecimal(rate);
            }

            BigDecimal commission = money.multiply(rateFloat);
            titleFormated = String.format(titleFormat, com.peltemex.xishiguanjia.tip.help.CommonUtils.formatDecimal(commission));
        }

        return titleFormated;
    }

    /**
     * Returns the commission rounded to a whole number, and zero for a blank rate. A rate that
     * BigDecimal cannot parse throws NumberFormatException.
     */
    public static BigDecimal calculateCommission(BigDecimal money, String rate) {
        BigDecimal commission;

        if (StringUtils.isBlank(rate)) {
            commission = BigDecimal.ZERO;
        } else {
            BigDecimal rateFloat = BigDecimal.ZERO;
            if (rate.contains("%")) {
                rate = StringUtils.replace(rate, "%", "");
                rateFloat = new BigDecimal(rate);
                rateFloat = rateFloat.divide(new BigDecimal(100));
            } else {
                rateFloat = new BigDecimal(rate);
            }

            commission = money.multiply(rateFloat);
            String commissionStr = "0";

            if (commission == null)
                commissionStr = "0";
            else {
                // "###" rounds with DecimalFormat's default HALF_EVEN and adds no grouping, so the
                // text parses back into a BigDecimal. 50 × 5% = 2.50 gives 2, and 150 × 5% = 7.50
                // gives 8.
                DecimalFormat df = new DecimalFormat("###");
                commissionStr = df.format(commission);
            }

            commission = new BigDecimal(commissionStr);

        }

        return commission;
    }

    public static void openImagePicker(Activity activity, ArrayList<String> images) {
        // 启动MultiImageSelectorActivity
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示摄像头
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式（多选）
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (images != null && images.size() > 0)
            intent.putExtra("default_list", images);
        // 开启页面
        activity.startActivityForResult(intent, 902);
    }

    /**
     * Shares request code 902 with openImagePicker, so onActivityResult cannot tell the two apart
     * by code. The album bean is attached only when isFromAlbumType is true. The team id is always
     * sent, under "is_from_TEAM".
     */
    public static void openAlbumChooser(Activity activity, ArrayList<String> images, boolean isFromAlbumType, AlbumTypeBean albumTypeBean,long teamId) {
        // 启动AlbumChooseActivity
        Intent intent = new Intent(activity, AlbumChooseActivity.class);
        // 是否显示摄像头
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式（多选）
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (images != null && images.size() > 0)
            intent.putExtra("default_list", images);

        if (isFromAlbumType)
            intent.putExtra("album_detail_info", albumTypeBean);

        intent.putExtra("is_from_albumType", isFromAlbumType);
        intent.putExtra("is_from_TEAM",teamId);

        // 开启页面
        activity.startActivityForResult(intent, 902);
    }

    /**
     * Same as openImagePicker, but count sets the selection limit instead of 9.
     */
    public static void openImagePickerWithLimit(Activity activity, ArrayList<String> images, int count) {
        // 启动MultiImageSelectorActivity
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示摄像头
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", count);
        // 选择模式（多选）
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (images != null && images.size() > 0)
            intent.putExtra("default_list", images);
        // 开启页面
        activity.startActivityForResult(intent, 902);
    }

    /**
     * Single-select mode (0) with a limit of 1, under its own request code 903.
     */
    public static void openSingleImagePicker(Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示摄像头
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式（单选）
        intent.putExtra("select_count_mode", 0);
        // 开启页面
        activity.startActivityForResult(intent, 903);
    }

    public static boolean isFileAccessible(String path) {
        if (StringUtils.isBlank(path))
            return false;

        File file = new File(path);

        // The three substrings are matched case-insensitively. Any path containing one of them
        // returns true without checking that the file exists. Other paths must exist on disk.
        if (!path.toLowerCase().contains("/sdcard") &&
                !path.toLowerCase().contains("/planner") &&
                !path.toLowerCase().contains("/storage/emulated") && !file.exists()) return false;

        return true;
    }

    public static String getPayUrl(int payType) {
        String url = "";

        // Codes other than 2 and 3 all fall through to the default URL.
        switch (payType) {
            case 2://支付宝
                url = "https://app.planner.example/xzbOrder/alipay/";
                break;

            case 3://微信
                url = "https://app.planner.example/xzbOrder/wechatpay/V2/";
                break;

            //银联
            default:
                url = "https://app.planner.example/xzbOrder/pay/";
                break;

        }

        return url;
    }

    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        // A call within 300 ms of the last accepted click returns true and leaves lastClickTime
        // unchanged. A steady run of fast taps is therefore measured from the first accepted one.
        // A negative difference, from the clock moving back, counts as a new click.
        if (0 <= timeDiff && timeDiff <= THRESHOLD)
            return true;

        lastClickTime = currentTime;
        return false;
    }

    public static boolean checkWechatPay(Context context, IWXAPI msgApi) {
        boolean result = false;

        // A null context or API returns false without any toast.
        if (context != null && msgApi != null) {
            boolean isPaySupported = msgApi.isWXAppSupportAPI();
            // The API level the WeChat app reports must be at least 0x22000001. The not-installed
            // case is checked first, so only one toast is shown.
            boolean isPaySupported2 = msgApi.getWXAppSupportAPI() >= 0x22000001;
            if (!isPaySupported) {
                FileCache.showLongToast(context.getApplicationContext(), R.string.login_wxapi_not_installed);
            } else if (!isPaySupported2) {
                FileCache.showLongToast(context.getApplicationContext(), R.string.login_wxapi_not_install_support);
            } else {
                result = true;
            }
        }

        return result;
    }

    public static Integer[] getOrderStatusIcon(int customerOrderOpt, int customerOrderPattern, String customerOrderStatus) {
        Integer[] handlerResult = new Integer[2];
        // Branches are tested in order and the first match wins. Element 0 is the string array of
        // the step labels and element 1 the current step from 0 to 4. For example opt 9 gives the
        // bonded steps at 4 whatever the pattern.
        if (0 == customerOrderOpt && 0 == customerOrderPattern) {
            handlerResult[0] = R.array.order_status_progress;
            handlerResult[1] = 0;
        } else if (1 == customerOrderOpt && 0 == customerOrderPattern) {
            handlerResult[0] = R.array.order_status_progress;
            handlerResult[1] = 1;
        } else if (2 == customerOrderOpt && 1 == customerOrderPattern) {
            handlerResult[0] = R.array.order_status_progress;
            handlerResult[1] = 2;
        } else if (1 == customerOrderOpt && 1 == customerOrderPattern) {
            handlerResult[0] = R.array.order_status_progress;
            handlerResult[1] = 2;
        } else if (8 == customerOrderOpt && 2 == customerOrderPattern) {
            handlerResult[0] = R.array.order_status_progress_refuse;
            handlerResult[1] = 2;
        } else if (7 == customerOrderOpt && 0 == customerOrderPattern) {
            handlerResult[0] = R.array.order_status_progress_not_payable;
            handlerResult[1] = 1;
        } else if (9 == customerOrderOpt) {
            handlerResult[0] = R.array.order_status_progress_has_bonded;
            handlerResult[1] = 4;
        } else if (10 == customerOrderOpt) {
            handlerResult[0] = R.array.order_status_progress_has_payabled;
            handlerResult[1] = 2;
        } else if (7 == customerOrderOpt && 1 == customerOrderPattern) {
            handlerResult[0] = R.array.order_status_progress_has_bonded;
            handlerResult[1] = 4;
        } else if (3 == customerOrderOpt && 1 == customerOrderPattern) {
            handlerResult[0] = R.array.order_status_progress;
            handlerResult[1] = 3;
        } else if ((4 == customerOrderOpt && StringUtils.equalsIgnoreCase(customerOrderStatus, "0"))
                || (4 == customerOrderOpt && StringUtils.equalsIgnoreCase(customerOrderStatus, "1"))
                || (6 != customerOrderOpt || 0 != customerOrderPattern)) {
            handlerResult[0] = R.array.order_status_progress;
            handlerResult[1] = 4;
        } else {
            handlerResult[0] = R.array.order_status_progress_not_payable;
            handlerResult[1] = 1;
        }

        return handlerResult;
    }

    public static void openOrderHelp(Activity activity) {
        // Each help method hands one fixed page address to openUri.
        com.peltemex.xishiguanjia.tip.help.CommonUtils.openUri(activity, Uri.parse("http://cal.planner.example/jsp/order_help.html"));
    }

    public static void openAcceptOrderHelp(Activity activity) {
        com.peltemex.xishiguanjia.tip.help.CommonUtils.openUri(activity, Uri.parse("http://cal.planner.example/jsp/accept_order_help.html"));
    }

    public static void openUniformOrderHelp(Activity activity) {
        com.peltemex.xishiguanjia.tip.help.CommonUtils.openUri(activity, Uri.parse("http://cal.planner.example/jsp/help_uniform_order.html"));
    }

    public static void openBondPriceHelp(Activity activity) {
        com.peltemex.xishiguanjia.tip.help.CommonUtils.openUri(activity, Uri.parse("http://cal.planner.example/jsp/user/bond_price_help.html"));
    }

    public static boolean isAdmin(String loginName) {
        // Case-insensitive match against the one login name "admin".
        return StringUtils.equalsIgnoreCase("admin", loginName);
    }

    public static boolean isValidEmail(String email) {
        String emailRegex = "[a-zA-Z0-9_]+@[a-zA-Z0-9]+(\\.[a-zA-Z]+){1,3}";
        return email.matches(emailRegex);
    }

    public static boolean isProcessRunning(Context context, String processName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        // Checks every process with no early exit and compares names exactly.
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(processName))
                isRunning = true;
        }
        return isRunning;
    }

    public static String getVersionName() {
        String version = "";
        try {
            version = BaseApplication.getInstance().getPackageManager().getPackageInfo(
                    BaseApplication.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The fallback "1.0" is used if the app's own package cannot be found.
            version = "1.0";
        }

        return version;
    }

    public static int getVersionCode() {
        int version = 1;
        try {
            version = BaseApplication.getInstance().getPackageManager().getPackageInfo(
                    BaseApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = 1;
        }

        return version;
    }

    /**
     * The text a list shows when it has nothing: a network hint while offline, otherwise the
     * square's no-data text.
     */
    public static String getEmptyText(Context context) {
        return context.getString(NetworkUtils.isConnected() ? R.string.no_data_supplydemand
                : R.string.txt_network_unavailable_hint);
    }

    /**
     * Fills the piece line of a square message (start date, type, profession, price, address);
     * the view shows them on its next refresh, leaving out the empty ones.
     */
    public static void bindStylePiece(Context context, StylePieceText view, String startDate, String type,
            String profession, String price, String address) {
        view.setPieces(startDate, type, profession,
                StringUtils.isBlank(price) ? null : formatMoney(price), address);
    }
}
