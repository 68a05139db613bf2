/*
 * Switches the city screen between its normal view and search mode as the user types, starting a
 * new search thread for each change to non-empty text.
 */
package com.peltemex.xishiguanjia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CitySearchTextWatcher
    implements TextWatcher
{
    private CityChooseActivityV2 activity;

    CitySearchTextWatcher(CityChooseActivityV2 citychooseactivityv2)
    {
        activity = citychooseactivityv2;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int j, int k)
    {
        // Empty text restores the normal container and hides both the results and the hint without
        // searching.
        if(charSequence.toString() == null || "".equals(charSequence.toString()))
        {
            activity.searchContainer.setVisibility(View.VISIBLE);
            activity.searchResultList.setVisibility(View.GONE);
            activity.hintText.setVisibility(View.GONE);
            return;
        } else
        {
            // Results are cleared before the search thread starts; the handler refills this list
            // on message 201.
            activity.allCities.clear();
            activity.searchContainer.setVisibility(View.GONE);
            (new Thread(activity.refreshRunnable)).start();
            return;
        }
    }
}
