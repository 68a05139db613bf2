/*
 * Reads the address book off the main thread for ContactListActivity. A loading dialog is shown
 * from onPreExecute until onPostExecute has handled the result. The result is wrapped in a
 * ContactAdapter before the dialog is dismissed.
 */
package com.peltemex.xishiguanjia.contact;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.util.List;

final class LoadContactsTask extends BaseAsyncTask {

    private ContactListActivity activity;

    LoadContactsTask(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return CommonUtils.loadContacts(activity);
    }

    @Override
    protected final void onPostExecute(final Object result) {

        // The cast trusts loadContacts to return ContactGroup elements; a null list gives an
        // adapter with zero rows.
        List<ContactGroup> contacts = (List<ContactGroup>) result;

        super.onPostExecute(contacts);

        new ContactAdapter(activity, contacts);

        CommonUtils.dismissLoading();
    }

    @Override
    protected final void onPreExecute() {
        CommonUtils.showLoadingRes(activity, R.string.msg_alert_live_player_uploading, false);
    }
}
