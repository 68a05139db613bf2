/*
 * Opens the profile page of the user whose avatar was tapped. It builds the intent with
 * PersonalInfomationActivity.createUserIdIntent and starts it from the adapter's context cast to
 * Activity.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.ui.PersonalInfomationActivity;

final class FavoritesUserClickListener implements View.OnClickListener {
    private FavoritesAdapter adapter;
    private Long userId;

    FavoritesUserClickListener(FavoritesAdapter adapter, Long userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        // the current user's own avatar does not open the profile page
        if (BaseApplication.getCurrentUserId() == null
                || userId == null
                || userId.longValue() != BaseApplication.getCurrentUserId().longValue()) {
            // This runs when no user is signed in, when the row's userId is null, or when the ids
            // differ. The ids are compared as long values, not as Long references.
            Intent intent = PersonalInfomationActivity.createUserIdIntent(userId);
            ((Activity) adapter.context).startActivity(intent);
        }
    }
}
