/*
 * Applies a dropdown filter choice on the transaction records screen and reloads from the first
 * page.
 */
package com.peltemex.xishiguanjia.ui.team;

import com.peltemex.xishiguanjia.dropdownmenu.DropdownMenuListener;

final class TransactionRecordsDropdownListener implements DropdownMenuListener {
    private TeamTransactionRecordsActivity activity;

    TransactionRecordsDropdownListener(TeamTransactionRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuItemSelected(int checkedId, int position) {
        // position is the menu column: 0 sets the status filter and 1 the member. Any other value
        // changes no filter but still reloads.
        switch (position) {
            case 0:
                activity.setStatusFilter(checkedId);
                break;
            case 1:
                activity.setSelectedMember(checkedId);
                break;
        }
        activity.pageNum = 1;
        activity.loadRecords();
        activity.listView.setAdapter(activity.recordAdapter);
    }
}
