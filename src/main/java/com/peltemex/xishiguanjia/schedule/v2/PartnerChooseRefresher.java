/*
 * Runnable that calls PartnerChooseActivity.loadContacts and then sends message 1 to the
 * activity's handler, so the handler reacts only after loading returns.
 */
package com.peltemex.xishiguanjia.schedule.v2;

final class PartnerChooseRefresher implements Runnable {
    private PartnerChooseActivity activity ;

    PartnerChooseRefresher(PartnerChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PartnerChooseActivity.loadContacts(activity);
        activity.handler.sendEmptyMessage(1);
    }
}
