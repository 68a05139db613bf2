/*
 * Picks the editor for a tapped profile line from the line's field key. The list dialog is stored
 * in fragment.listDialog. The chosen profession comes back through OccupationListListener and
 * edited text through NicknameListListener, and both save through the fragment.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.CommonEditTextDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonTagMultiChooseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.PersonalInfoLineItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * On one's own profile a tap on a line edits its field: the city and the business scope in their
 * choosers, the profession from a list, the rest in the edit dialog. Other profiles only show.
 */
final class LineItemClickListener implements View.OnClickListener {
    private PersonalInformationFragment fragment;

    LineItemClickListener(PersonalInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The instanceof test also guards the cast on the next line.
        if (!fragment.isSelf() || !(v instanceof PersonalInfoLineItem)) {
            return;
        }
        PersonalInfoLineItem item = (PersonalInfoLineItem) v;
        String field = item.getField();
        // A null content becomes the empty string, so the tag split and the edit dialog never
        // receive null.
        String content = item.getContent() == null ? "" : item.getContent().toString();
        if ("city".equals(field)) {
            CommonUtils.startCityChooseFromFragment(fragment.getActivity(), fragment, false);
        } else if ("vocational".equals(field)) {
            ArrayList<String> tags = null;
            if (StringUtils.isNotBlank(content)) {
                // The current content is split on single spaces into the preselected tags, so "a
                // b" gives [a, b]. Blank content passes null instead.
                tags = new ArrayList<String>(Arrays.asList(content.split(" ")));
            }
            CommonTagMultiChooseActivity.start(fragment.getActivity(), "业务范围", tags);
        } else if ("profession".equals(field)) {
            fragment.listDialog = CommonListDialogFragment.newInstance(R.array.profession, 0, new OccupationListListener(fragment));
            fragment.listDialog.show(fragment.getFragmentManager(), CommonListDialogFragment.class.getName());
        } else {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("field", field);
            properties.put("content", content);
            properties.put("title", item.getTitle() == null ? "" : item.getTitle().toString());
            // The map carries the field key, the current text and the line title. On OK,
            // NicknameListListener saves the text under that same field key.
            new CommonEditTextDialog(properties, true, false, 1, new NicknameListListener(fragment))
                    .show(fragment.getFragmentManager(), CommonEditTextDialog.class.getName());
        }
    }
}
