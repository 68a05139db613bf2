/*
 * Runnable that does nothing; GroupDetailsLoadTask posts it when loading fails.
 */
package com.peltemex.xishiguanjia.chat;

final class GroupDetailsEmptyTask implements Runnable {

    GroupDetailsEmptyTask(GroupDetailsLoadTask task) {

    }

    @Override
    public final void run() {

    }
}
