/*
 * Robolectric tests of the share detail page, BrowserShareActivityV2, backed by the test server's
 * shares store. Each test seeds a share on the server, sometimes with comments, pictures or a
 * logged-in user. It opens the page with createDetailIntent, waits in loaded() until the share and
 * its comment count appear, and then acts through the fields the activity exposes. Comments go out
 * through SendCommentService, which the tests run by hand from the started-service queue and
 * follow through its notifications. The server store is then checked for what was written. Opening
 * from a server command message goes through ShareNewCommentReceiveService the same way.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.service.SendCommentService;
import com.peltemex.xishiguanjia.service.ShareNewCommentReceiveService;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import server.Users;

/** A share's page: the share with its comments and pictures, comments and replies, favourites and deleting. */
public class ShareDetailTest extends JobsTest {

    @Test
    public void aShareShowsWithItsCommentsAndItsPicturesOpenFullScreen() throws Exception {
        // The author is a second registered user, whose nickname the header is expected to show.
        Users.User author = author();
        // The key of the second picture is kept so it can be matched in the list passed to the
        // picture viewer.
        String b = picture("b");
        long id = server.shares().add(author, "婚礼现场", "布置好了", picture("a"), b);
        // The comments are added in this order, and the page lists the newer one first.
        server.shares().addComment(author, id, "第一条");
        server.shares().addComment(author, id, "第二条");

        // start returns a plain Activity, so the result is cast to reach the page's fields.
        BrowserShareActivityV2 detail = (BrowserShareActivityV2) start(BrowserShareActivityV2.createDetailIntent(id));
        assertEquals(Arrays.asList("第二条", "第一条"), shown(detail.listView, 2));
        assertEquals("婚礼现场", detail.titleText.getText().toString());
        assertEquals("小李", detail.nicknameText.getText().toString());
        assertEquals("布置好了", detail.memoText.getText().toString());
        // With two comments, the header count reads "评论(2)".
        assertEquals("评论(2)", detail.headerExtraText.getText().toString());

        // Picture slots map to container children by index. With two pictures, slot 1 is visible
        // and the unused slot 2 is hidden.
        assertEquals(View.VISIBLE, detail.imageContainer.getChildAt(1).getVisibility());
        assertEquals(View.GONE, detail.imageContainer.getChildAt(2).getVisibility());
        // Tapping slot 1 opens the full-screen viewer at index 1 of the picture list.
        detail.imageContainer.getChildAt(1).performClick();
        Intent pictures = assertStarted(PicsActivity.class, next());
        assertEquals(1, pictures.getIntExtra("index", -1));
        // The entry only has to end with the uploaded key, so any address prefix the app adds is
        // allowed.
        assertTrue(pictures.getStringArrayListExtra("picsList").get(1).endsWith(b));
    }

    @Test
    public void aCommentOrAReplyIsSentInTheBackgroundAndShowsUnderTheShare() throws Exception {
        long id = server.shares().add(author(), "婚礼现场", "布置好了");
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        BrowserShareActivityV2 detail = loaded((BrowserShareActivityV2) start(BrowserShareActivityV2.createDetailIntent(id)));
        // Whitespace alone keeps the send button disabled. performClick still runs the listener on
        // a disabled view, so this checks the handler's own guard: a toast and no service started.
        detail.commentInput.setText("  ");
        assertFalse(detail.sendButton.isEnabled());
        detail.sendButton.performClick();
        idle();
        assertToast(app.getString(R.string.config_tuan_comment_null));
        assertNull(shadowOf(app).getNextStartedService());

        detail.commentInput.setText("真漂亮");
        detail.sendButton.performClick();
        // The input is cleared as soon as the send is tapped, before the service runs.
        assertEquals("", detail.commentInput.getText().toString());
        // The started service intent is taken from the queue and run by hand.
        runService(SendCommentService.class, shadowOf(app).getNextStartedService());
        awaitNotification(app.getString(R.string.comment_completed));
        assertEquals(Arrays.asList("真漂亮"), shown(detail.listView, 1));
        // The server stores viewUserId as the string form of the sender's id.
        assertEquals(String.valueOf(me.id), server.shares().commentsOf(id).get(0).get("viewUserId"));

        ListView list = detail.listView;
        // The first row after the header views is the only comment; tapping its reply area puts a
        // "回复" prefix in the input.
        row(list, list.getHeaderViewsCount()).findViewById(R.id.review_reply_container).performClick();
        idle();
        assertTrue(detail.commentInput.getText().toString().startsWith("回复"));
        // append keeps the reply prefix, so the stored memo must end with the typed text.
        detail.commentInput.append("谢谢");
        detail.sendButton.performClick();
        runService(SendCommentService.class, shadowOf(app).getNextStartedService());
        assertEquals(2, shown(detail.listView, 2).size());
        // The server lists newest first, so get(0) is the reply and get(1) is the comment it
        // answers.
        Map<String, Object> reply = server.shares().commentsOf(id).get(0);
        assertEquals(1, reply.get("isReply"));
        assertEquals(server.shares().commentsOf(id).get(1).get("id"), reply.get("replyCommentId"));
        assertTrue(((String) reply.get("memo")).endsWith("谢谢"));
    }

    @Test
    public void aCommentThatFailsIsResentFromItsNotificationOrOpensTheShareWithItsText() throws Exception {
        long id = server.shares().add(author(), "婚礼现场", "布置好了");
        loggedIn("13800000001", "secret1", "小王");
        BrowserShareActivityV2 detail = loaded((BrowserShareActivityV2) start(BrowserShareActivityV2.createDetailIntent(id)));
        // Sends requests to a local address on port 1 so the send fails. The property is set back
        // to the real server before the resend.
        System.setProperty("app.server", "http://127.0.0.1:1");
        detail.commentInput.setText("真漂亮");
        detail.sendButton.performClick();
        runService(SendCommentService.class, shadowOf(app).getNextStartedService());
        Notification failed = awaitNotification(app.getString(R.string.comment_failed));
        // A failed send leaves nothing stored.
        assertTrue(server.shares().commentsOf(id).isEmpty());

        // The failure notice's tap intent reopens the page with the unsent text put back in the
        // input.
        BrowserShareActivityV2 again = (BrowserShareActivityV2) start(
                shadowOf(failed.contentIntent).getSavedIntent());
        assertEquals("真漂亮", again.commentInput.getText().toString());

        System.setProperty("app.server", server.url());
        assertEquals(app.getString(R.string.resend), failed.actions[0].title.toString());
        // The notice's first action is the resend, run here as the service intent it carries.
        runService(SendCommentService.class, shadowOf(failed.actions[0].actionIntent).getSavedIntent());
        awaitNotification(app.getString(R.string.comment_completed));
        assertEquals("真漂亮", server.shares().commentsOf(id).get(0).get("memo"));
        // The reopened page and the first page both refresh to show the resent comment.
        assertEquals(Arrays.asList("真漂亮"), shown(again.listView, 1));
        assertEquals(Arrays.asList("真漂亮"), shown(detail.listView, 1));
    }

    @Test
    public void aCommentStoppedFromItsNotificationEndsWithoutNotice() throws Exception {
        long id = server.shares().add(author(), "婚礼现场", "布置好了");
        loggedIn("13800000001", "secret1", "小王");
        BrowserShareActivityV2 detail = loaded((BrowserShareActivityV2) start(BrowserShareActivityV2.createDetailIntent(id)));
        detail.commentInput.setText("真漂亮");
        detail.sendButton.performClick();
        // The service intent is taken before running, so the service can be started inside the
        // lock below.
        Intent send = shadowOf(app).getNextStartedService();
        SendCommentService service;
        // the server answers only once the stop is pressed
        synchronized (server.shares()) {
            // Holding the shares store's monitor keeps the server from answering while the stop
            // action is sent.
            service = runService(SendCommentService.class, send);
            Notification sending = awaitNotification(app.getString(R.string.sending_comment));
            // While sending, the notice's first action is the stop.
            assertEquals(app.getString(R.string.comment_stop), sending.actions[0].title.toString());
            sending.actions[0].actionIntent.send();
            idle();
        }
        // the notice goes once the task has ended, with no notice of a sent comment before
        for (int i = 0; i < 30 && !notifications().getAllNotifications().isEmpty(); i++) {
            idle();
            for (Notification shown : notifications().getAllNotifications()) {
                assertEquals(app.getString(R.string.sending_comment), shown.extras.getString(Notification.EXTRA_TITLE));
            }
        }
        assertTrue(notifications().getAllNotifications().isEmpty());
        // After the stop, the service must have stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aShareIsFavouritedAndUnfavourited() throws Exception {
        long id = server.shares().add(author(), "婚礼现场", "布置好了");
        BrowserShareActivityV2 detail = loaded((BrowserShareActivityV2) start(BrowserShareActivityV2.createDetailIntent(id)));
        // With no user logged in, the favourite button opens the logon screen.
        detail.findViewById(R.id.like_layout).performClick();
        assertStarted(LogonActivity.class, next());

        Users.User me = loggedIn("13800000001", "secret1", "小王");
        // After logging in, a fresh page is opened so it loads with the user.
        detail = loaded((BrowserShareActivityV2) start(BrowserShareActivityV2.createDetailIntent(id)));
        detail.findViewById(R.id.like_layout).performClick();
        idle();
        assertToast(app.getString(R.string.share_add_favorite_success));
        // The favourite icon switches to the filled drawable, checked by the resource it was
        // created from.
        assertEquals(R.drawable.ic_favorite_act_24dp, shadowOf(detail.favoriteIcon.getDrawable()).getCreatedFromResId());
        assertTrue(server.shares().isStored(me.id, id));

        // A second tap undoes the favourite both on the page and on the server.
        detail.findViewById(R.id.like_layout).performClick();
        idle();
        assertToast(app.getString(R.string.share_cancel_favorite_success));
        assertFalse(server.shares().isStored(me.id, id));
    }

    @Test
    public void myShareIsDeletedAndGoneFromMyList() throws Exception {
        Users.User me = loggedIn("13800000001", "secret1", "小王");
        // The user's own share and another user's share are both added, so only one should appear
        // in the user's list.
        long id = server.shares().add(me, "我的分享", "内容");
        long other = server.shares().add(author(), "别人的", "内容");
        // MyShareFragmentActivity gets the user id as a string extra.
        MyShareFragmentActivity mine = (MyShareFragmentActivity) start(new Intent(app, MyShareFragmentActivity.class)
                .putExtra("userId", String.valueOf(me.id)));
        idleUntil(() -> mine.shares.size() == 1);
        assertEquals(1, mine.shares.size());
        // Position 0 is the only listed share, and tapping it opens its detail page.
        mine.listView.performItemClick(null, 0, 0);
        BrowserShareActivityV2 detail = loaded((BrowserShareActivityV2) start(assertStarted(BrowserShareActivityV2.class, next())));
        // On the user's own share, the title bar's right text is the delete action.
        assertEquals(app.getString(R.string.delete), detail.titleBar.getRightTextView().getText().toString());
        detail.titleBar.getRightTextView().performClick();
        // Deleting is picked from a sheet and then confirmed in a dialog.
        pickFromSheet("删除");
        clickDialog(app.getString(R.string.confirm));
        idle();
        assertToast(app.getString(R.string.my_share_delete_success));
        assertTrue(detail.isFinishing());
        // The page closes, the open list drops the share in place, and the server keeps only the
        // other share.
        assertTrue(mine.shares.isEmpty());
        assertEquals(1, server.shares().shares().size());

        detail = loaded((BrowserShareActivityV2) start(BrowserShareActivityV2.createDetailIntent(other)));
        // On another user's share, the right text is not the delete action.
        assertFalse(app.getString(R.string.delete).equals(detail.titleBar.getRightTextView().getText().toString()));
    }

    @Test
    public void anotherUsersShareIsSharedOutFromItsPage() throws Exception {
        long id = server.shares().add(author(), "婚礼现场", "布置好了", picture("a"));
        loggedIn("13800000001", "secret1", "小王");
        BrowserShareActivityV2 detail = loaded((BrowserShareActivityV2) start(BrowserShareActivityV2.createDetailIntent(id)));
        // On another user's share, the right text opens the share-out sheet instead.
        detail.titleBar.getRightTextView().performClick();
        shareTo(R.string.share_to_weixin);
        assertEquals("婚礼现场", shareRecords().get(0).get("shareTitle"));
    }

    @Test
    public void aNewCommentNoticeFromTheServerOpensTheShare() throws Exception {
        long id = server.shares().add(author(), "婚礼现场", "布置好了");
        // Builds an incoming command message with the "shareComment" action and the attributes the
        // notice reads; shareId is set as an int.
        EMMessage notice = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        notice.addBody(new CmdMessageBody("shareComment"));
        notice.setAttribute("title", "小王评论了你的分享");
        notice.setAttribute("content", "真漂亮");
        notice.setAttribute("shareId", (int) id);
        EMChatManager.getInstance().deliverIncomingMessage(notice);
        idle();
        // Receiving the message starts ShareNewCommentReceiveService, which is then run by hand.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ShareNewCommentReceiveService.class.getName(), service.getComponent().getClassName());
        runService(ShareNewCommentReceiveService.class, service);
        Notification shown = awaitNotification("小王评论了你的分享");
        // The notice takes its title and text from the message's title and content attributes.
        assertEquals("真漂亮", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The pending intent may hold one intent or an array of them. The last one in an array is
        // the activity brought to the front, so that one is checked.
        java.util.List<Intent> opened = shadowOf(shown.contentIntent).getSavedIntents() == null
                ? Arrays.asList(shadowOf(shown.contentIntent).getSavedIntent())
                : Arrays.asList(shadowOf(shown.contentIntent).getSavedIntents());
        Intent open = opened.get(opened.size() - 1);
        BrowserShareActivityV2 detail = loaded((BrowserShareActivityV2) start(assertStarted(BrowserShareActivityV2.class, open)));
        assertEquals("婚礼现场", detail.titleText.getText().toString());
    }

    /** Lets the share's page run until it has loaded its share and the count of its comments. */
    static BrowserShareActivityV2 loaded(final BrowserShareActivityV2 detail) throws Exception {
        // The header text only starts with "评论" once the comment count has been filled in, so both
        // conditions mean the page has loaded.
        idleUntil(() -> detail.shareBean != null && detail.headerExtraText.getText().toString().startsWith("评论"));
        return detail;
    }

    private Users.User author() {
        return server.users().register("13800000002", "x", "小李");
    }

    /** A picture uploaded to the picture server, as the app uploads one; its hashKey. */
    static String picture(String name) throws Exception {
        // Makes a file through the inherited two-argument picture overload, with the name's bytes
        // as content so each picture differs, and uploads that file.
        return UploadUtils.uploadSingleImage(1, picture("picture-" + name + ".jpg", name.getBytes("UTF-8")).getPath(),
                false);
    }

    /** The comments that the list shows, from the top, once it has the count (or after a while). */
    static java.util.List<String> shown(ListView list, int count) {
        // Waits until the list shows count comments. If that never happens, it returns whatever is
        // shown so the caller's assert reports the difference.
        idleUntil(() -> rowTexts(list, R.id.comment_my_content).size() == count);
        return rowTexts(list, R.id.comment_my_content);
    }
}
