/*
 * Loads the address book off the main thread for ContactBindActivity and shows a loading dialog
 * while the load runs. When the load finishes, the dialog is dismissed, a non-null result is
 * passed to CommonUtils.toJson with a configured GsonBuilder, and ContactListActivity is opened.
 */
package com.peltemex.xishiguanjia.contact;

import com.google.gson.GsonBuilder;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

final class BindContactTask extends BaseAsyncTask {

    /**
     * Used as the context for loading and for the dialog, and as the activity that launches the
     * list screen.
     */
    private ContactBindActivity activity;

    BindContactTask(ContactBindActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return CommonUtils.loadContacts(activity);
    }

    @Override
    protected final void onPostExecute(final Object result) {

        // The cast trusts loadContacts to return ContactGroup elements; a null result skips the
        // JSON step.
        List<ContactGroup> contacts = (List<ContactGroup>) result;

        super.onPostExecute(contacts);

        CommonUtils.dismissLoading();

        if (contacts != null) {
            GsonBuilder builder = new GsonBuilder();
            builder.setDateFormat(StringUtils.isBlank((String) null)
                    ? "yyyy-MM-dd HH:mm:ss SSS"
                    : null);

            CommonUtils.toJson(contacts, null, builder);
        }

        // Reached whether or not contacts were loaded, so the list screen opens even after an
        // empty or failed load.
        ContactListActivity.start(activity, null);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        CommonUtils.showLoadingRes(activity, R.string.msg_alert_live_player_uploading, false);
    }
}
