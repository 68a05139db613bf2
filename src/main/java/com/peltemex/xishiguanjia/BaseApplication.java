/*
 * Application object that sets up process-wide services once: image loader, map SDK and location
 * client, chat SDK options and connection listener, crash handler and event bus registration.
 * After that it serves as a static singleton for the rest of the app. The logged-in user lives in
 * a static field backed by DiskCache under the key "user", so getCurrentUser reloads it lazily and
 * logout2 clears both copies. Two in-memory maps of UserEntity keyed by chat ID are searched users
 * first, then contacts. Location arrives asynchronously: LocationTask and LocationReceiver write
 * the location field, and getCity2 falls back through several sources to a fixed default.
 */
package com.peltemex.xishiguanjia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.lidroid.xutils.BitmapUtils;
import com.peltemex.xishiguanjia.bean.LocationBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.event.ContactEvent;
import com.peltemex.xishiguanjia.event.SessionExpiredEvent;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.DiskCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;

public class BaseApplication extends Application{
    public LocationClient locationClient;
    /** Image loader whose loading the lists pause while they scroll. */
    public BitmapUtils bitmapUtils;
    /**
     * Set in onCreate only when the process name is found. isLoggedIn and the other static user
     * helpers read through it, so they rely on onCreate having got that far.
     */
    static BaseApplication instance = null;
    private Map<String, UserEntity> contacts;
    private Map<String, UserEntity> users;
    /**
     * Static, so it is shared across the process. Null means not loaded yet or logged out, and
     * getCurrentUser then tries DiskCache.
     */
    private static UserBean currentUser;
    private Activity currentActivity;
    /**
     * Package-private so LocationReceiver can replace it. It stays null until the first fix that
     * has a non-empty address.
     */
    LocationBean location;
    /**
     * Created once in initChat and then reused, so running initChat again after a re-login does
     * not add a second listener to the chat manager.
     */
    private ConnectionStateListener connectionListener;

    public BaseApplication() {
        new LinkedHashMap<String, UserEntity>();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Finds this process by PID among the running app processes; no match yields null.
        String processAppName = getProcessName(android.os.Process.myPid());
        if (processAppName == null || processAppName.equals("")) {
            // 取不到进程名时不做初始化
            return;
        }
        instance = this;
        bitmapUtils = new BitmapUtils(this);
        // Failures in map SDK or location client setup are caught and logged. In that case
        // locationClient can stay null while the rest of onCreate still runs.
        try
        {
            SDKInitializer.initialize(this);
            locationClient = new LocationClient(getApplicationContext());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            DebugLog.debug("无法启用百度地图");
        }
        // Must come after instance is assigned, because initChat passes instance to the chat SDK's
        // init.
        this.initChat();
        CrashHandler.getInstance().init(this);//注入全局异常处理
        MobclickAgent.setDebugMode(false); //关闭友盟统计调试日志
        com.peltemex.xishiguanjia.utils.CommonUtils.syncChatData();
        // The check avoids registering twice. Registration is what lets the @BusReceiver methods
        // below receive ContactEvent and SessionExpiredEvent.
        if (!RxBus.getDefault().isRegistered(this))
        {
            RxBus.getDefault().register(this);
        }
    }


    public static BaseApplication getInstance(){
        return instance;
    }

    public final void requestLocation()
    {
        // Runs LocationTask on a new thread. The result is not returned; it lands later in the
        // location field through LocationReceiver.
        new Thread(new LocationTask(this)).start(); //启动线程
    }

    /**
     * Applies the stored notification settings to the chat SDK options and installs the click
     * handler, notification text provider and connection listener, then marks the app as
     * initialised. It is called from onCreate and again on ContactEvent type 7.
     */
    private void initChat()
    {
        //初始化环信
        EMChat.getInstance().init(instance);
        EMChat.getInstance().setDebugMode(false);
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setAcceptInvitationAlways(true);
        options.setNotificationEnable(CommonUtils.isNotificationEnabled());
        options.setNotifyBySoundAndVibrate(CommonUtils.isNotificationEnabled());
        String ringtone = CommonUtils.getRingtone();
        // An empty ringtone setting keeps the default sound on. The value 无 follows the sound
        // setting without a custom URI. Any other value follows the sound setting and is parsed as
        // the ring URI.
        if (!TextUtils.isEmpty(ringtone))
        {
            if ("无".equalsIgnoreCase(ringtone))
            {
                options.setNoticeBySound(CommonUtils.isSoundEnabled());
            }
            else
            {
                options.setNoticeBySound(CommonUtils.isSoundEnabled());
                options.setNotifyRingUri(Uri.parse(ringtone));
            }
        }
        else
        {
            options.setNoticeBySound(true); //默认声音
        }
        options.setNoticedByVibrate(CommonUtils.isVibrateEnabled());

        options.setUseSpeaker(false);
        options.setUseRoster(true);
        //设置点击通知栏跳转事件
        options.setOnNotificationClickListener(new NotificationClickHandler(this));
        options.setNotifyText(new NotifyTextProvider(this));
        options.setRequireAck(true);//需要已读回执
        options.setRequireDeliveryAck(true);//需要已送达回执
        options.setNumberOfMessagesLoaded(15);

        if (connectionListener == null)
        {
            connectionListener = new ConnectionStateListener(this);
            EMChatManager.getInstance().addConnectionListener(connectionListener);
        }
        EMChat.getInstance().setAppInited();
        DebugLog.debug("初始化环信成功");
    }

    //退出登录
    public final void logout2()
    {
        // Ends the chat session only if it is connected. Then it wipes the cached user on disk and
        // in memory, closes the shared database if open, drops both user maps and the stored
        // password, and tells the server last, on a background thread.
        if (EMChatManager.getInstance().isConnected())
        {
            EMChatManager.getInstance().logout(false);
        }
        DiskCache.getInstance(this).remove("user");
        currentUser = null;
        if (CommonUtils.database != null && CommonUtils.database.isOpen())
        {
            CommonUtils.database.close();
        }
        // Nulling the maps is enough, because getContacts and getUsers recreate empty maps on next
        // access.
        this.contacts = null;
        this.users = null;
        CommonUtils.setUserPassword("");
        // The server call runs on its own thread and nothing waits for it, so local logout is
        // already complete when the request goes out.
        new Thread(new LogoutTask(this)).start(); //启动线程
    }

    public final Activity getCurrentActivity()
    {
        return currentActivity;
    }

    public final void setCurrentActivity(Activity activity)
    {
        this.currentActivity = activity;
    }

    public final UserBean getCurrentUser()
    {
        // Lazy reload: a null here reads the object saved by setCurrentUser from DiskCache. If
        // that is absent too, null is returned, and the next call tries the disk again.
        if (currentUser == null)
        {
            currentUser = (UserBean) DiskCache.getInstance(this).getObject("user");
        }
        return currentUser;
    }

    public final void setCurrentUser(UserBean currentUser)
    {
        // Memory and disk are updated together so that a new process gets the same user back
        // through getCurrentUser.
        BaseApplication.currentUser = currentUser;
        DiskCache.getInstance(this).putObject("user", currentUser, -1);
    }

    public static boolean isLoggedIn()
    {
        return instance.getCurrentUser() != null;
    }

    public static Long getCurrentUserId()
    {
        return instance.getCurrentUser() != null ? instance.getCurrentUser().getId() : null;
    }

    public static String getCurrentUserName()
    {
        return instance.getCurrentUser() != null ? instance.getCurrentUser().getName() : null;
    }

    public final LocationBean getLocation()
    {
        return location;
    }

    /**
     * Shows the image at url (a file path or an address) in imageView through bitmapUtils, so the
     * lists' PauseOnScrollListener holds the loading back while they scroll.
     */
    public final void displayImage(ImageView imageView, String url)
    {
        if (imageView == null || StringUtils.isBlank(url))
        {
            return;
        }
        bitmapUtils.display(imageView, url);
    }

    /**
     * Scans the running app processes for the given PID and returns that entry's name, or null
     * when no entry matches.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        String processName = null;
        while(i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)(i.next());
            try {
                if(info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * 检查用户是否存在
     */
    public final boolean hasUser(String username) {
        // Checks users first, then contacts. Both getters create empty maps on demand, so neither
        // lookup sees a null map.
        return this.getUsers().containsKey(username) || this.getContacts().containsKey(username);
    }

    /**
     * 获取内存中指定ID的用户
     */
    public final UserEntity getUser(String hxId) {
        // users wins when both maps hold the same ID; null is returned when neither map does.
        if (this.getUsers().containsKey(hxId)) {
            return this.getUsers().get(hxId);
        } else if (this.getContacts().containsKey(hxId)) {
            return this.getContacts().get(hxId);
        }
        return null;
    }

    public final Map<String, UserEntity> getContacts() {
        if (contacts == null)
        {
            contacts = new HashMap<String, UserEntity>();
        }
        return contacts;
    }

    /**
     * 设置联系人列表
     */
    public final void setContacts(Map<String, UserEntity> contactList) {
        // Keeps the caller's map itself, so later changes to it show up here. Passing null makes
        // the next getContacts create an empty map.
        this.contacts = contactList;
    }

    public final Map<String, UserEntity> getUsers() {
        if (users == null)
        {
            users = new HashMap<String, UserEntity>();
        }
        return users;
    }

    /**
     * 设置缓存用户
     */
    public final void setUsers(Map<String, UserEntity> users) {
        this.users = users;
    }

    public final void setCity(String city)
    {
        DiskCache.getInstance(this).put("city", city);
    }

    public final String getCity2()
    {
        // Fallback order: city saved by setCity, then the logged-in user's city, then the last
        // located city, then 北京. For example, with nothing saved, no user and location.city set to
        // 上海, the result is 上海.
        String city = DiskCache.getInstance(this).getAsString("city");
        if (StringUtils.isBlank(city) && getCurrentUser() != null)
            city = getCurrentUser().getCity();
        if (StringUtils.isBlank(city) && location != null)
            city = location.city;
        return StringUtils.isBlank(city) ? "北京" : city;
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        // The bus registration is kept here; it is released in onTerminate.
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
    }

    @Override
    public void onTerminate()
    {
        trimCaches();
        super.onTerminate();
    }

    private void trimCaches()
    {
        // Unregisters from RxBus; onTerminate is the only caller.
        if (RxBus.getDefault().isRegistered(this))
        {
            RxBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
    }

    @BusReceiver
    public void onEventMainThread(ContactEvent event)
    {
        if (event == null) return;
        // Only type 7 is handled, by rerunning initChat to reapply the chat options and listener.
        // All other types are ignored.
        switch (event.type)
        {
            case 7:
                DebugLog.debug("重新登录成功,开始初始化数据");
                initChat();
                break;
        }
    }

    /**
     * The server asked for a new login (HttpUtils.checkNeedLogon): the logon screen opens over the
     * current screen, which it returns to after the login.
     */
    @BusReceiver
    public void onEventMainThread(SessionExpiredEvent event)
    {
        Intent intent = new Intent(this, LogonActivity.class);
        intent.putExtra("requestLogon", true);
        // NEW_TASK is needed because the Application context, not an Activity, starts this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
