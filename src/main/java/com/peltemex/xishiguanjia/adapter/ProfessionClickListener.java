/*
 * Routes a tap on a profession row. The entry whose name equals the txt_desertMore string resource
 * opens the full profession list. Any other entry opens the list for that single profession. The
 * comparison is against the localized resource text, and a null name throws.
 */
package com.peltemex.xishiguanjia.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.ProfessionBean;
import com.peltemex.xishiguanjia.ui.AllProfessionActivity;
import com.peltemex.xishiguanjia.ui.SingleProfessionListActivity;

final class ProfessionClickListener implements View.OnClickListener {

    private ProfessionAdapter adapter;

    private ProfessionBean profession;

    ProfessionClickListener(ProfessionAdapter adapter, ProfessionBean profession) {
        this.adapter = adapter;
        this.profession = profession;
    }

    @Override
    public final void onClick(View v) {
        String professionName = profession.getName();
        Resources r = adapter.context.getResources();
        if (professionName.equals(r.getString(R.string.txt_desertMore))) {
            AllProfessionActivity.start((Activity) adapter.context);
        } else {
            SingleProfessionListActivity.start((Activity) adapter.context, profession);
        }
    }
}
