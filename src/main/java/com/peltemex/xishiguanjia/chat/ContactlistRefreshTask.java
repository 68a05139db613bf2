/*
 * Rebuilds the contact list: loadContacts fills fragment.contacts first, then the adapter takes
 * that list and redraws.
 */
package com.peltemex.xishiguanjia.chat;

final class ContactlistRefreshTask implements Runnable {

    private ContactlistFragment fragment;

    ContactlistRefreshTask(ContactlistFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void run() {
        fragment.loadContacts();
        fragment.adapter.replaceItems(fragment.contacts);
        fragment.adapter.notifyDataSetChanged();

    }


}
