/*
 * Runs one Easemob conversation screen. initData resolves chatId and the title, opens the local
 * conversation, marks it read, fills the MessageAdapter and registers receivers for new messages
 * and read receipts. For a single chat, the title comes from the intent nickname, then the cached
 * user, then the last received message's userNickName, and otherwise from a profile fetch. Every
 * sender builds an EMMessage and hands it to sendMessage, which addresses it, stamps the current
 * user's nickname and avatar, and refreshes the list at once and again when the SDK callback
 * fires. Results from the context menu, image picker, map, file picker and group details return
 * through onActivityResult. instance, the receivers and the group listener are cleared in
 * onDestroy.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.chat.friend.FriendBlackTask;
import com.peltemex.xishiguanjia.chat.friend.LoadFriendsByNameTask;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.VoiceRecorder2;
import com.peltemex.xishiguanjia.view.lib.smiley.SmileyPicker;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面: a single chat ("userId", chatType 1) or a group chat ("groupId", chatType 2) over the
 * local conversation. Text and emoji, hold-to-talk voice and pictures are sent; messages of this
 * conversation that arrive while it is open are shown at once. A stranger gets a panel to send a
 * friend request or to put him on the black list. "forward_msg_id" forwards that message here.
 */
public class ChatActivity extends AbstractBaseActivity {
    /**
     * Request code for ContextMenu; its result carries the list position back in "position".
     */
    public static final int REQUEST_CODE_CONTEXT_MENU = 3;
    public static final int REQUEST_CODE_GROUP_DETAIL = 13;
    /** The request code of CommonUtils.openSingleImagePicker. */
    public static final int REQUEST_CODE_PICK_IMAGE = 903;
    /**
     * Request code for BaiduMapActivityV2, which answers with latitude and longitude as floats and
     * address as a string.
     */
    public static final int REQUEST_CODE_MAP = 4;
    /**
     * Request code for the system file picker opened with ACTION_GET_CONTENT.
     */
    public static final int REQUEST_CODE_SELECT_FILE = 24;
    /**
     * Result codes that ContextMenu returns; onActivityResult turns them into copy, delete and
     * forward.
     */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;

    /** The open chat screen, read by the screens that close it; null when none is open. */
    public static ChatActivity instance = null;

    /**
     * The partner's user name or the group id, also the key of the local conversation.
     */
    String chatId;
    String chatName;
    /** 1 single chat, 2 group chat. */
    int chatType = 1;
    EMConversation conversation;
    /**
     * Replaced by a new adapter when group details report a change.
     */
    MessageAdapter adapter;

    CommonTitleBarView titleBar;
    ListView messageList;
    ProgressBar progressBar;
    /** Whether older messages are being loaded, and whether there may be more of them. */
    boolean loading;
    boolean autoScroll = true;

    EditText inputText;
    View inputBar;
    View voiceButton;
    View textModeButton;
    View pressToSpeakButton;
    View sendView;
    View moreButton;
    View keyboardButton;
    View plusButton;
    View moreContainer;
    SmileyPicker emojiContainer;
    View textInputContainer;

    View recordIndicator;
    ImageView headerIcon;
    TextView headerText;
    Drawable[] smileyDrawables;
    /**
     * Keeps the screen on, dimmed, while held; onPause releases it so it never outlives the
     * visible screen.
     */
    PowerManager.WakeLock wakeLock;
    VoiceRecorder2 voiceRecorder;

    /** The panel offered for a chat with a stranger: add as friend or black list. */
    View morePanel;
    HideAnimationHandler hideHandler;

    /**
     * Fetches the profile of an unknown single-chat partner; its result goes to
     * NicknameTitleUpdater to set the title.
     */
    LoadFriendsByNameTask historyTask;
    AddFriendTask loadTask;
    private NewMessageReceiver receiver;
    private MessageAckReceiver ackReceiver;
    /** Closes a group chat when the user is removed from the group or it is dissolved. */
    private GroupRemovedListener groupListener;

    /**
     * Helper classes call this; the value is stored in autoScroll.
     */
    static void setHasMoreMessages(ChatActivity activity, boolean hasMore) {
        activity.autoScroll = hasMore;
    }

    static void setLoadingState(ChatActivity activity, boolean loading) {
        activity.loading = loading;
    }

    /**
     * Called from the friend request task's background thread, so the toast is posted to the UI
     * thread.
     */
    static void showAddFriendResult(ChatActivity activity, boolean success) {
        activity.runOnUiThread(new ToastRunnable(activity, success));
    }

    public final String getChatId() {
        return chatId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that it is already in place for anything the base class
        // runs there.
        instance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.chat_activity_chat;
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.chat_title_bar);
        messageList = (ListView) findViewById(R.id.list);
        progressBar = (ProgressBar) findViewById(R.id.pb_load_more);
        inputText = (EditText) findViewById(R.id.et_sendmessage);
        inputBar = findViewById(R.id.edittext_layout);
        voiceButton = findViewById(R.id.btn_set_mode_voice);
        textModeButton = findViewById(R.id.btn_set_mode_keyboard);
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);
        sendView = findViewById(R.id.btn_send);
        moreButton = findViewById(R.id.iv_emoticons_normal);
        keyboardButton = findViewById(R.id.iv_emoticons_checked);
        plusButton = findViewById(R.id.btn_more);
        moreContainer = findViewById(R.id.more);
        emojiContainer = (SmileyPicker) findViewById(R.id.smiley_picker);
        textInputContainer = findViewById(R.id.ll_btn_container);
        recordIndicator = findViewById(R.id.recording_container);
        headerIcon = (ImageView) findViewById(R.id.mic_image);
        headerText = (TextView) findViewById(R.id.recording_hint);
        morePanel = findViewById(R.id.chat_add_contact_layout);

        // One drawable per amplitude step 0-13, from faint to strong.
        smileyDrawables = new Drawable[14];
        for (int i = 0; i < smileyDrawables.length; i++) {
            // Alpha rises by 15 a step, from 60 at step 0 to 60 + 13 × 15 = 255, fully opaque, at
            // step 13, in one green.
            smileyDrawables[i] = new ColorDrawable(Color.argb(60 + i * 15, 0x2E, 0x9E, 0x4F));
        }
        // SCREEN_DIM_WAKE_LOCK keeps the screen on but dimmed while held; the tag only names the
        // lock.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "xishiguanjia:chat");
        // The recorder reports to a handler bound to this activity.
        voiceRecorder = new VoiceRecorder2(new ImageSwitchHandler(this));
        hideHandler = new HideAnimationHandler(this);
        // The emoji picker draws inside the more container and types into the input field.
        emojiContainer.attach(this, (android.view.ViewGroup) moreContainer, inputText);
    }

    @Override
    protected final void bindListeners() {
        titleBar.setViewClickListener(new TitleBarActionListener2(this));
        messageList.setOnScrollListener(new MessageScrollListener(this));
        messageList.setOnTouchListener(new ChatTouchListener(this));
        messageList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no ordinary item click follows it.
                showContextMenu(position);
                return true;
            }
        });
        inputText.setOnFocusChangeListener(new SearchFocusListener(this));
        inputText.setOnClickListener(new ResetViewsClickListener(this));
        inputText.addTextChangedListener(new InputTextWatcher(this));
        pressToSpeakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputText.getText().toString();
                // Whitespace-only input is neither sent nor cleared; any other text is sent
                // untrimmed and then cleared.
                if (!TextUtils.isEmpty(text.trim())) {
                    sendText(text);
                    inputText.setText("");
                }
            }
        });
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(true);
            }
        });
        textModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(false);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emoji mode hides the keyboard, shows the emoji picker inside the more container
                // without the function buttons, and swaps the emoji button for the keyboard
                // button.
                hideKeyboard();
                moreContainer.setVisibility(View.VISIBLE);
                textInputContainer.setVisibility(View.GONE);
                moreButton.setVisibility(View.INVISIBLE);
                keyboardButton.setVisibility(View.VISIBLE);
                emojiContainer.show(ChatActivity.this, true);
            }
        });
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the keyboard button: the picker and its container close, and the emoji
                // button returns.
                emojiContainer.hide(ChatActivity.this);
                moreContainer.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
                keyboardButton.setVisibility(View.INVISIBLE);
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Shows both panels unless both are already visible. A first press therefore opens
                // them, and a second press, with both showing, closes them; from emoji mode a
                // press switches to the buttons.
                boolean show = moreContainer.getVisibility() != View.VISIBLE
                        || textInputContainer.getVisibility() != View.VISIBLE;
                moreContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                textInputContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                emojiContainer.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
                keyboardButton.setVisibility(View.INVISIBLE);
            }
        });
        findViewById(R.id.btn_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker answers with REQUEST_CODE_PICK_IMAGE and a "select_result" list of
                // paths.
                CommonUtils.openSingleImagePicker(ChatActivity.this);
            }
        });
        findViewById(R.id.btn_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with no extras, the map begins at the user's position; being started for
                // a result gives it a send button.
                startActivityForResult(new Intent(ChatActivity.this, BaiduMapActivityV2.class), REQUEST_CODE_MAP);
            }
        });
        findViewById(R.id.btn_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any MIME type, but only openable content, so that getFilePath can read a stream
                // from it.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
            }
        });
        findViewById(R.id.chat_add_contact_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(getString(R.string.chat_main_add_contact_tip_memo),
                        new FriendRequestConfirmListener(ChatActivity.this));
                // The dialog is added through a fragment transaction; FriendRequestConfirmListener
                // acts on its answer.
                getSupportFragmentManager().beginTransaction().add(dialog, ConfirmDialog.class.getName()).commit();
            }
        });
        findViewById(R.id.chat_add_black_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The partner's id is the task's only argument; the outcome comes back as a toast
                // through the callback adapter.
                new FriendBlackTask(true, new ToastCallbackAdapter(ChatActivity.this)).execute(new String[] {chatId});
            }
        });
        findViewById(R.id.chat_group_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that a change made there, such as cleared history,
                // reloads this list.
                startActivityForResult(new Intent(ChatActivity.this, GroupDetailsActivity.class)
                        .putExtra("groupId", chatId), REQUEST_CODE_GROUP_DETAIL);
            }
        });
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        // A missing chatType means a single chat.
        chatType = intent.getIntExtra("chatType", 1);
        if (chatType == 1) {
            chatId = intent.getStringExtra("userId");
            chatName = intent.getStringExtra("nickname");
            // The nickname from the intent wins; the cached user only fills an empty one.
            UserEntity user = BaseApplication.getInstance().getUser(chatId);
            if (TextUtils.isEmpty(chatName) && user != null) {
                chatName = user.getNickname();
            }
            // else the nickname that his last message carries
            EMMessage last = EMChatManager.getInstance().getConversation(chatId).getLastMessage();
            // Only a received message carries the partner's nickname; a sent last message carries
            // our own.
            if (TextUtils.isEmpty(chatName) && last != null && last.direct == EMMessage.Direct.RECEIVE) {
                chatName = last.getStringAttribute("userNickName", null);
            }
            // Until a nickname is known, the title shows the raw id.
            titleBar.setMiddleText(TextUtils.isEmpty(chatName) ? chatId : chatName);
            findViewById(R.id.chat_group_detail).setVisibility(View.GONE);
            // Admin accounts never get the profile fetch or the stranger panel.
            if (TextUtils.isEmpty(chatName) && !CommonUtils.isAdmin(chatId)) {
                // Unknown user: the profile is fetched and the title set once it is in.
                List<String> names = new ArrayList<String>();
                names.add(chatId);
                historyTask = new LoadFriendsByNameTask(0, new NicknameTitleUpdater(this));
                historyTask.execute(new List[]{names});
            }
            // A partner missing from the friend map is a stranger; the add-or-block panel appears
            // after 500 ms.
            if (!BaseApplication.getInstance().getUsers().containsKey(chatId) && !CommonUtils.isAdmin(chatId)) {
                morePanel.postDelayed(new ShowAnimationRunnable(this), 500L);
            }
        } else {
            chatId = intent.getStringExtra("groupId");
            EMGroup group = EMGroupManager.getInstance().getGroup(chatId);
            // A group the SDK does not know locally is titled by its id.
            chatName = group != null ? group.getGroupName() : chatId;
            titleBar.setMiddleText(chatName);
            groupListener = new GroupRemovedListener(this);
            // Group changes are only watched in group chats; onDestroy removes the listener.
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
        }

        conversation = EMChatManager.getInstance().getConversation(chatId);
        // Opening the chat clears its unread count before the list is drawn.
        conversation.markAllMessagesAsRead();
        adapter = new MessageAdapter(this, chatId);
        messageList.setAdapter(adapter);
        // Jumps to the newest message, the last row.
        messageList.setSelection(adapter.getCount() - 1);

        // Messages of this chat are shown at once and taken out of the broadcast, ahead of the
        // message list screen and the notification.
        receiver = new NewMessageReceiver(this, (byte) 0);
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // An ordered broadcast reaches higher priorities first, so this screen sees each message
        // before receivers of lower priority.
        filter.setPriority(5);
        registerReceiver(receiver, filter);
        // Read receipts of sent messages mark them acked, likewise taken out of the broadcast.
        ackReceiver = new MessageAckReceiver(this);
        IntentFilter ackFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
        ackFilter.setPriority(5);
        registerReceiver(ackReceiver, ackFilter);

        String forwardMessageId = intent.getStringExtra("forward_msg_id");
        if (forwardMessageId != null) {
            // Forwarding comes last because sendMessage needs the conversation and adapter set
            // above.
            forwardMessage(forwardMessageId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null) {
            // Refreshes rows on return, for example after messages changed while this screen was
            // hidden.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isHeld check matters because releasing a wake lock that is not held throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (conversation != null) {
            // Messages that arrived while the screen was open are marked read when leaving it.
            conversation.markAllMessagesAsRead();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer chat screen has replaced this one as instance.
        if (instance == this) {
            instance = null;
        }
        if (groupListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
            groupListener = null;
        }
        // An unregisterReceiver failure is caught so that the rest of teardown is not interrupted.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }
            if (ackReceiver != null) {
                unregisterReceiver(ackReceiver);
                ackReceiver = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CONTEXT_MENU && data != null) {
            int position = data.getIntExtra("position", -1);
            // The default -1, or a position past the list, means no valid row, so nothing is done.
            if (position < 0 || position >= adapter.getCount()) {
                return;
            }
            EMMessage message = adapter.getMessage(position);
            switch (resultCode) {
                case RESULT_CODE_COPY:
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the "content" attribute, which is empty for messages without one.
                    clipboard.setText(message.getStringAttribute("content", ""));
                    break;
                case RESULT_CODE_DELETE:
                    // Removes the message from the local conversation only, then redraws.
                    conversation.removeMessage(message.getMsgId());
                    adapter.notifyDataSetChanged();
                    break;
                case RESULT_CODE_FORWARD:
                    startActivity(new Intent(this, ForwardMessageActivity.class)
                            .putExtra("forward_msg_id", message.getMsgId()));
                    break;
                default:
                    break;
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // Only the first chosen picture is sent.
            if (paths != null && !paths.isEmpty()) {
                sendPicture(paths.get(0));
            }
        } else if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK && data != null) {
            // The map answers with floats, which are widened to double here; a missing coordinate
            // becomes 0.
            sendLocation(data.getFloatExtra("latitude", 0), data.getFloatExtra("longitude", 0),
                    data.getStringExtra("address"));
        } else if (requestCode == REQUEST_CODE_SELECT_FILE && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            // getFilePath gives null on failure, and sendFile then shows "not found".
            sendFile(getFilePath(data.getData()));
        } else if (requestCode == REQUEST_CODE_GROUP_DETAIL && resultCode == RESULT_OK) {
            // The group's history may have been cleared there.
            conversation = EMChatManager.getInstance().getConversation(chatId);
            // Group details returned OK, so the conversation and adapter are reloaded and history
            // cleared there disappears here.
            adapter = new MessageAdapter(this, chatId);
            messageList.setAdapter(adapter);
        }
    }

    final void showContextMenu(int position) {
        EMMessage message = adapter.getMessage(position);
        // The message type's ordinal lets the menu fit its items to the kind of message.
        startActivityForResult(new Intent(this, ContextMenu.class).putExtra("position", position)
                .putExtra("type", message.getType().ordinal()), REQUEST_CODE_CONTEXT_MENU);
    }

    /**
     * Sends the text (an emoji code too) as a text message; the text is its "content" attribute.
     */
    public final void sendText(String content) {
        // Only an empty string stops here; whitespace from a forwarded text still goes out.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setAttribute("content", content);
        sendMessage(message);
    }

    /**
     * Sends the recorded voice file; its length in seconds goes in the "length" attribute.
     */
    final void sendVoice(String filePath, String fileName, String length, boolean isResend) {
        // A missing recording is skipped without a message.
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
        message.addBody(new VoiceMessageBody(filePath, null, null));
        // The length travels as a string attribute; the file name goes in "content".
        message.setAttribute("length", length);
        message.setAttribute("content", fileName);
        sendMessage(message);
    }

    final void sendPicture(String filePath) {
        // A missing picture shows a toast instead of sending.
        if (filePath == null || !new File(filePath).exists()) {
            FileCache.showShortToast(this, "找不到图片");
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.addBody(new FileMessageBody(filePath, null, null));
        sendMessage(message);
    }

    final void sendLocation(double latitude, double longitude, String address) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
        // Address first, then latitude and longitude.
        message.addBody(new LocationMessageBody(address, latitude, longitude));
        sendMessage(message);
    }

    final void sendFile(String filePath) {
        // isFile also rejects a directory path.
        if (filePath == null || !new File(filePath).isFile()) {
            FileCache.showShortToast(this, "找不到文件");
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.FILE);
        message.addBody(new FileMessageBody(filePath, null, null));
        sendMessage(message);
    }

    /**
     * The local path of a picked file; a content address is copied to the cache first.
     */
    private String getFilePath(Uri uri) {
        // A file address or any other non-content scheme is used as its path directly.
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        // The display name, if the provider gives one, names the cached copy.
        Cursor cursor = getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            // Without a name, the current time in milliseconds names the copy.
            name = String.valueOf(System.currentTimeMillis());
        }
        // getName keeps only the last path part. For example, "a/b.txt" is stored as "b.txt"
        // directly in the cache directory, and an equal name overwrites an older copy.
        File file = new File(getCacheDir(), new File(name).getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                // A provider that opens no stream gives no path.
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file.getPath();
        } catch (IOException e) {
            // A read or write failure gives null, so nothing is sent.
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Sends a copy of a text or picture message to this chat.
     */
    private void forwardMessage(String forwardMessageId) {
        EMMessage original = EMChatManager.getInstance().getMessage(forwardMessageId);
        // An unknown id forwards nothing.
        if (original == null) {
            return;
        }
        if (original.getType() == EMMessage.Type.TXT) {
            // A text is re-sent by its "content"; other types except pictures are not forwarded.
            sendText(original.getStringAttribute("content", ""));
        } else if (original.getType() == EMMessage.Type.IMAGE) {
            FileMessageBody body = (FileMessageBody) original.getBody();
            String path = body.getLocalUrl();
            // A picture is forwarded only while its local file still exists.
            if (path != null && new File(path).exists()) {
                sendPicture(path);
            }
        }
    }

    /**
     * Addresses the message to this chat, adds the sender's nickname and avatar that the receiving
     * side shows, and sends it; the list shows it at once.
     */
    private void sendMessage(EMMessage message) {
        // Messages default to single chat, so only a group needs the type set.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setTo(chatId);
        UserBean user = BaseApplication.getInstance().getCurrentUser();
        // Without a current user, or without a nickname or avatar, the matching attribute is
        // simply left off.
        if (user != null) {
            if (user.getNickName() != null) {
                message.setAttribute("userNickName", user.getNickName());
            }
            if (user.getHead() != null) {
                message.setAttribute("userAvatar", user.getHead());
            }
        }
        // The callbacks post to the UI thread before they touch views or show a toast.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                refreshOnUiThread();
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileCache.showShortToast(ChatActivity.this, "发送失败: " + error);
                    }
                });
                refreshOnUiThread();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The message is shown at once, before the send finishes, and the list scrolls to it.
        adapter.notifyDataSetChanged();
        messageList.setSelection(adapter.getCount() - 1);
    }

    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                messageList.setSelection(adapter.getCount() - 1);
            }
        });
    }

    private void setVoiceMode(boolean voice) {
        hideKeyboard();
        moreContainer.setVisibility(View.GONE);
        // Whether the field holds text decides which of the voice and send buttons shows.
        boolean hasText = !TextUtils.isEmpty(inputText.getText());
        inputBar.setVisibility(voice ? View.GONE : View.VISIBLE);
        pressToSpeakButton.setVisibility(voice ? View.VISIBLE : View.GONE);
        textModeButton.setVisibility(voice ? View.VISIBLE : View.GONE);
        // In text mode, text shows send and hides voice, while an empty field shows voice. In
        // voice mode both are hidden.
        voiceButton.setVisibility(voice || hasText ? View.GONE : View.VISIBLE);
        sendView.setVisibility(!voice && hasText ? View.VISIBLE : View.GONE);
    }

    final void hideKeyboard() {
        // With no focused view there is no keyboard window to hide.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    final void handleBack() {
        // The keyboard is hidden before finishing so that it does not stay on screen over the next
        // one.
        hideKeyboard();
        finishActivity();
    }
}
