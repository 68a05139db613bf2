/*
 * Lets the user pick contacts to add as schedule partners and returns only the names that were
 * newly picked. start2 opens it for a result with the current member names. initData reads those
 * names, shows the current count in the title bar, shows a spinner and runs loadRunnable on a new
 * thread. The static helpers take the activity as a parameter so outside classes can rebuild the
 * sectioned contact list, update the counter and hide the spinner. The right title button returns
 * the additions under "newmembers", and the left one closes with no result set.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.comparator.ContactComparator;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.model.ContactItem;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 选择档期成员
 */
public class PartnerChooseActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {

    CommonTitleBarView titleBar;
    ListView listView;
    PartnerChooseAdapter partnerAdapter;
    ContactComparator pinyinComparator;

    /**
     * Null until initData creates it. loadContacts clears it, so it must run after initData.
     */
    List<ContactItem> contactItems = null;
    /**
     * Starts as the number of members passed in and feeds the "%d" in the title bar's right text.
     */
    int selectedCount = 0;
    /**
     * Used by loadContacts as the set of sort keys that already have a section row.
     */
    HashSet<String> selectedNames = new HashSet<>();
    /**
     * Names of members already in the schedule. They are never returned as new.
     */
    List<String> exitMembers;
    Handler handler = new PartnerChooseHandler(this);

    static void hideTitleLoading(PartnerChooseActivity activity) {
        activity.titleBar.hideProgress();
    }

    // 加载联系人, 排序后在每组前插入标题项
    static void loadContacts(PartnerChooseActivity activity) {
        // contactItems is rebuilt from scratch. selectedNames holds the headers already emitted,
        // so each header gets exactly one section item before its first contact. For example,
        // sorted headers A, A, B give [A section, a1, a2, B section, b1]. The keys
        // "item_new_friends" and "item_groups", and keys for which isBlank holds, are left out.
        activity.contactItems.clear();
        activity.selectedNames.clear();
        List<ContactItem> list = new ArrayList<>();
        Map<String, UserEntity> contacts = BaseApplication.getInstance().getContacts();
        contacts.size();
        for (String key : contacts.keySet()) {
            if (!StringUtils.isBlank(key) && !key.equals("item_new_friends") && !key.equals("item_groups")) {
                UserEntity user = contacts.get(key);
                // The section key is the pinyin initial of the nickname, so contacts group by the
                // first letter of their display name.
                String header = CommonUtils.getPinyinInitial(user.getNickname());
                ContactItem item = new ContactItem(user);
                item.sortKey = header;
                list.add(item);
            }
        }
        // The section logic assumes equal keys sit next to each other after sorting. If the
        // comparator split them, a key would still get only one section row, and later contacts
        // with that key would sit under another heading.
        Collections.sort(list, activity.pinyinComparator);
        int size = list.size();
        if (list.size() != 0) {
            for (int i = 0; i < size; i++) {
                ContactItem item = list.get(i);
                if (activity.selectedNames.contains(item.sortKey)) {
                    // A fresh ContactItem is built for the output rather than reusing the sorted
                    // one. It carries the same user and key.
                    ContactItem contact = new ContactItem(item.user);
                    contact.sortKey = item.sortKey;
                    if (activity.selectedNames.size() != 0) {
                        activity.selectedNames.size();
                    }
                    activity.contactItems.add(contact);
                } else {
                    activity.selectedNames.add(item.sortKey);
                    ContactItem section = new ContactItem(item.sortKey);
                    if (activity.selectedNames.size() != 0) {
                        activity.selectedNames.size();
                    }
                    activity.contactItems.add(section);
                    ContactItem contact = new ContactItem(item.user);
                    contact.sortKey = item.sortKey;
                    if (activity.selectedNames.size() != 0) {
                        activity.selectedNames.size();
                    }
                    activity.contactItems.add(contact);
                }
            }
        }
    }

    /**
     * Always returns false.
     */
    static boolean isLoading(PartnerChooseActivity activity) {
        return false;
    }

    /**
     * Refreshes the count text and enables the confirm button only when something is selected. For
     * example, a count of 0 leaves it disabled, and 2 enables it.
     */
    static void updateSelectedCount(PartnerChooseActivity activity) {
        activity.titleBar.setRightText(activity.getString(R.string.partner_choose_menu, activity.selectedCount));
        if (activity.selectedCount > 0) {
            activity.titleBar.getRightTextView().setEnabled(true);
        } else {
            activity.titleBar.getRightTextView().setEnabled(false);
        }
    }

    public static void start2(Activity caller, ArrayList<String> existingMembers){
        Intent intent = new Intent(caller, PartnerChooseActivity.class);
        intent.putExtra("exitMembers", existingMembers);
        // The caller gets the result back under request code 6001.
        caller.startActivityForResult(intent, 6001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        listView = (ListView)findViewById(R.id.messageList);
        listView.setOnItemClickListener(new PartnerChooseItemClickListener(this));

        titleBar = (CommonTitleBarView) findViewById(R.id.room_top_bar);
    }

    @Override
    protected final void bindListeners() {
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // An already-set exitMembers is kept, and the intent extra is read only when none is set.
        if(exitMembers == null){
            exitMembers = getIntent().getStringArrayListExtra("exitMembers");
        }
        // With no extra, the list is empty and the count starts at 0, so a missing extra needs no
        // special handling later.
        if(exitMembers == null){
            exitMembers = new ArrayList<>();
            selectedCount = 0;
        }else{
            selectedCount = exitMembers.size();
        }

        titleBar.setMiddleText(R.string.schedule_partner_choose);


        titleBar.setRightText(getString(R.string.partner_choose_menu, selectedCount));
        // The button starts disabled even when members were passed in. Only updateSelectedCount
        // turns it on.
        titleBar.getRightTextView().setEnabled(false);

        contactItems = new ArrayList<>();
        titleBar.showProgress();
        pinyinComparator = new ContactComparator();
        // loadRunnable is a field set at construction, so it exists by the time initData runs. The
        // work happens off the calling thread.
        new Thread(loadRunnable).start();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_partner_choose;
    }

    @Override
    public void onClick(View v) {
    }

    private List<String> getNewMembers() {
        final List<String> list = new ArrayList<>();
        // checked is indexed by adapter position. Names already in exitMembers are left out, so
        // only additions are returned. Letter rows carry no user.
        for (int i = 0, len = partnerAdapter.checked.length; i < len; i++) {
            UserEntity user = ((ContactItem) partnerAdapter.getItem(i)).user;
            if (partnerAdapter.checked[i] && user != null && !exitMembers.contains(user.getName())) {
                list.add(user.getName());
            }
        }
        return list;
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
        // When nothing new was picked, an empty array is returned with RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent().putExtra("newmembers", getNewMembers().toArray(new String[] {})));
        finishActivity();
    }

    private Runnable loadRunnable = new PartnerChooseRefresher(this);
}
