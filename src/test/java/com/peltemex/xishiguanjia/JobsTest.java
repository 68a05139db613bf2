package com.peltemex.xishiguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.WrapperListAdapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.squareup.okhttp.ConnectionPool;
import com.peltemex.xishiguanjia.alarm.HeartBeatScheduler;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.service.HeartBeatService;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.fragment.SquareFragmentV2;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import server.ApiServer;
import server.Users;

/** What the job tests share: stubs/server started for each test, and the steps through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobsTest {

    protected ApiServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("app.server", server.url());
        app = RuntimeEnvironment.getApplication();
        // the signed-in user outlives a test in a static field
        BaseApplication.getInstance().setCurrentUser(null);
    }

    /** The chat starts logged out with no conversations (its SDK keeps them in static state). */
    @Before
    public void freshChat() {
        EMChatManager.getInstance().logout(false);
        EMChatManager.getInstance().getAllConversations().clear();
    }

    /** Lets the background tasks of a test end before the next test starts (AsyncTask's executor outlives a test,
     * and a late task would call the next test's server with this test's session). */
    @After
    public void endTasks() throws Exception {
        FutureTask<Void> last = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
            }
        }, null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(60, TimeUnit.SECONDS);
    }

    @After
    public void stopServer() {
        server.stop();
        // kept-alive connections to this test's server would hold a late call of the next test
        ConnectionPool.getDefault().evictAll();
    }

    /** The screens that a test started stay registered on the app's event bus, a static one, and would answer the
     * events of the tests after it (a main screen reloading its profile, a list its rows): they leave it. */
    @After
    public void leaveEventBus() throws ReflectiveOperationException {
        Field targets = RxBus.class.getDeclaredField("subscriptionsByTarget");
        targets.setAccessible(true);
        for (Object target : new ArrayList<Object>(((Map<?, ?>) targets.get(RxBus.getDefault())).keySet())) {
            RxBus.getDefault().unregister(target);
        }
    }

    /** Starts the screen that an intent names, as Android does: created, started and resumed. */
    protected static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the screens run (timers; background tasks and their answers) until one starts another screen. */
    protected Intent next() {
        for (int step = 0; step < 100 && shadowOf(app).peekNextStartedActivity() == null; step++) {
            idle();
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** Lets the main looper run half a second of its time, with room for background threads to answer. */
    protected static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Intent assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Types the phone and password into the logon screen and presses its button. */
    protected static void logOn(Activity logon, String phone, String password) {
        ((EditText) logon.findViewById(R.id.edittext_account)).setText(phone);
        ((EditText) logon.findViewById(R.id.edittext_password)).setText(password);
        logon.findViewById(R.id.bt_logon_normal).performClick();
        idle();
    }

    /** A user registered on the server (with a profession, so no profile setup follows) and logged in through
     * the logon screen; the main screen that the logon opens is left unstarted. */
    protected Users.User loggedIn(String phone, String password, String nickName) {
        Users.User user = server.users().register(phone, com.peltemex.xishiguanjia.utils.CommonUtils.md5(password), nickName);
        Map<String, String> fields = new HashMap<>();
        fields.put("profession", "策划师");
        server.users().saveFields(user, fields);
        logOn(start(new Intent(app, LogonActivity.class)), phone, password);
        assertStarted(MainActivity.class, next());
        return user;
    }

    /** Types the text into the screen's text field of that id. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text that the screen's view of that id shows. */
    protected static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    /** The text that the view of that id under the given one (a list's row) shows. */
    protected static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    /** The text that a text view shows. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row of a list or grid at the position, as its adapter makes it. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The rows of a list or grid, as its adapter makes them, that have a view of the first id: for each, the texts
     * of the views of the ids, joined by a space. */
    protected static List<String> rowTexts(AdapterView<?> list, int... ids) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (row.findViewById(ids[0]) != null) {
                StringBuilder texts = new StringBuilder(text(row, ids[0]));
                for (int id = 1; id < ids.length; id++) {
                    texts.append(' ').append(text(row, ids[id]));
                }
                rows.add(texts.toString());
            }
        }
        return rows;
    }

    /** Writes a small JPEG picture (a grey 40 x 30 image) to the file, its folders made. */
    protected static File picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        if (!ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file)) {
            throw new IOException("no JPEG writer");
        }
        return file;
    }

    /** A small picture file, as a picker hands its path back. */
    protected static File picture(String name, byte[] bytes) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        return picture;
    }

    /** Lets the screens run until they have shown a toast with the text (from any thread; a late one of an earlier
     * screen may come between), then forgets the toasts so far. */
    protected static void assertToast(String text) {
        idleUntil(() -> showedToast(text));
        assertEquals(text, showedToast(text) ? text : ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** A plain toast with the text, or the app's own CustomToast with it. */
    protected static boolean showedToast(String text) {
        if (ShadowToast.showedToast(text)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
            if (message instanceof TextView && text.equals(text(message))) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the first view under the given one that shows the text. */
    protected static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(text(view))) {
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

    /** Touches the view with a finger, as the user does: brought onto the screen (a scroll view or list scrolls to
     * it), then a touch down and up at its centre, given to its window, which hands it to the view that takes it
     * there. The view must be shown with a size. */
    protected static void touch(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        assertTrue("not shown with a size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Touches the first shown text view under the given one (a list's rows) that shows the text. */
    protected static void touch(View view, String text) {
        idle();
        TextView found = findShown(view, text);
        assertNotNull(text, found);
        touch(found);
    }

    private static TextView findShown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(text(view))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findShown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the item of the latest bottom sheet that shows the text. */
    protected static void pickFromSheet(String text) {
        idle();
        assertTrue(text, clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        idle();
    }

    /** Lets the screens run, then picks the item at the position of the list dialog shown last. */
    protected static void pickFromLatestDialog(int position) {
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(position);
    }

    /** Scrolls the list or grid to the item and taps it. */
    protected static void tap(AbsListView list, int position) {
        list.setSelection(position);
        idle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        idle();
    }

    /** The count of items that a list or grid shows, its header and footer views (load more) aside. */
    protected static int shown(AbsListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter().getCount()
                : adapter.getCount();
    }

    /** Clicks the first row of a list or grid under the given view (a dialog's, a menu's) that shows the text. */
    protected static boolean clickItem(View view, String text) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    int position = list.getFirstVisiblePosition() + i;
                    return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickItem(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a view under the given one is shown with the text. */
    protected static boolean shows(View view, String text) {
        return findShown(view, text) != null;
    }

    /** Lets the screens run until the condition holds (background uploads and calls take their time). */
    protected static void idleUntil(BooleanSupplier condition) {
        for (int step = 0; step < 50 && !condition.getAsBoolean(); step++) {
            idle();
        }
    }

    /** Waits for the share sheet (it opens once the share info has come from the server) and taps the channel
     * whose label is the string of that id. */
    protected static void shareTo(int channel) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class) != null);
        GridView channels = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class);
        String label = RuntimeEnvironment.getApplication().getString(channel);
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            View item = row(channels, i);
            if (text(item).equals(label)) {
                channels.performItemClick(item, i, channels.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError(label);
    }

    /** The share records on the server, once the one that a share sends has come. */
    protected List<Map<String, String>> shareRecords() {
        idleUntil(() -> !server.shareOut().records().isEmpty());
        return server.shareOut().records();
    }

    /** The first view of the type under the given one. */
    protected static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A user logged in (as loggedIn) whose main screen has run: its heart beat, fired once by the alarm that it
     * sets, has logged the chat in. The main screen is left running. */
    protected ActivityController<MainActivity> chatLoggedIn(String phone, String password, String nickName) {
        loggedIn(phone, password, nickName);
        // the scheduler keeps the context of its first use, an earlier test's application
        ReflectionHelpers.setStaticField(HeartBeatScheduler.class, "instance", null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        runService(HeartBeatService.class);
        idleUntil(EMChatManager.getInstance()::isConnected);
        return main;
    }

    /** Runs the service of that class that the app last asked to start, as Android would: created and started. */
    protected <T extends android.app.Service> T runService(Class<T> service) {
        Intent intent = null;
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (started.getComponent().equals(new ComponentName(app, service))) {
                intent = started;
            }
        }
        assertEquals(service.getName(), intent == null ? null : intent.getComponent().getClassName());
        return runService(service, intent);
    }

    /** Runs the service for the intent that a screen or a notification started it with, as Android would. */
    protected static <T extends android.app.Service> T runService(Class<T> service, Intent intent) {
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }

    /** The notifications that the app shows. */
    protected static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The notification of the title, once it shows. */
    protected static Notification awaitNotification(String title) {
        for (int i = 0; i < 30; i++) {
            for (Notification shown : notifications().getAllNotifications()) {
                if (title.equals(shown.extras.getString(Notification.EXTRA_TITLE))) {
                    return shown;
                }
            }
            idle();
        }
        throw new AssertionError("no notification " + title + " in " + notifications().getAllNotifications());
    }

    /** A user registered on the server (password "secret"). */
    protected Users.User user(String phone, String nickName) {
        return server.users().register(phone, com.peltemex.xishiguanjia.utils.CommonUtils.md5("secret"), nickName);
    }

    /** A text message from the user, as the chat server delivers it. */
    protected static EMMessage from(Users.User user, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(user.name);
        message.setAttribute("content", text);
        message.setAttribute("userNickName", user.field("nickName"));
        EMChatManager.getInstance().deliverIncomingMessage(message);
        idle();
        return message;
    }

    /** Logs the chat in as the app's services do after a logon (chatLoggedIn takes the app's own way). */
    protected static void logChatIn(String name, String password) {
        EMChatManager.getInstance().login(name, password, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Starts the main screen and opens its self-centre tab. */
    protected Activity selfCentre() {
        Activity main = start(new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_tab_self_layout).performClick();
        idle();
        idle();
        return main;
    }

    /** Opens an item of the self centre of the main screen, as the user logged on sees it; the screen it opens. */
    protected Activity selfCentre(int item, Class<?> screen) {
        selfCentre().findViewById(item).performClick();
        Activity opened = start(assertStarted(screen, next()));
        idle();
        return opened;
    }

    /** The main screen as a guest in 北京, with its square tab loaded. */
    protected SquareFragmentV2 guestSquareInBeijing() {
        BaseApplication.getInstance().setCity("北京");
        FragmentActivity main = (FragmentActivity) start(new Intent(app, MainActivity.class));
        settle();
        SquareFragmentV2 square = (SquareFragmentV2) main.getSupportFragmentManager()
                .findFragmentByTag(SquareFragmentV2.class.getName());
        shadowOf(app).clearNextStartedActivities();
        return square;
    }

    /** Lets the screens run, then taps the button with the text of the dialog shown last; whether it was there. */
    protected static boolean tapLatestDialog(String text) {
        idle();
        return click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the button with the text of the dialog shown last. */
    protected static void clickDialog(String text) {
        assertTrue(text, tapLatestDialog(text));
        idle();
    }

    /** A provider registered on the server with the profession, city and price that the profile setup saves. */
    protected Users.User provider(String phone, String nickName, String profession, String city, String price) {
        Users.User user = user(phone, nickName);
        Map<String, String> fields = new HashMap<>();
        fields.put("profession", profession);
        fields.put("city", city);
        fields.put("professionPrice", price);
        server.users().saveFields(user, fields);
        return user;
    }

    /** Taps the load-more footer at the end of a list, as the user does, and lets the next page arrive. */
    protected static void loadMore(ListView list) {
        row(list, list.getAdapter().getCount() - 1).performClick();
        settle();
    }

    /** Taps a title of a drop-down menu bar, then an item of the list that drops from it. */
    protected void pick(ViewGroup menuBar, int menu, int item) {
        menuBar.getChildAt(menu).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, item, item);
        settle();
    }

    /** Lets the screens run until their background tasks (AsyncTasks) are done and their answers shown. */
    protected static void settle() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 100 && (i < 2 || tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()); i++) {
            idle();
        }
        // the last answer may have been posted while idle slept, and its screen lays out a frame later
        idle();
        idle();
    }
}
