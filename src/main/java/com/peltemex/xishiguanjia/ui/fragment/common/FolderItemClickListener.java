package com.peltemex.xishiguanjia.ui.fragment.common;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;

/**
 * A tap on a folder shows its pictures in place of the folders (back returns to them). The first
 * cell, "all pictures", has no folder and shows every picture.
 */
final class FolderItemClickListener implements AdapterView.OnItemClickListener {
    private ImageFolderChooseFragment fragment;

    FolderItemClickListener(ImageFolderChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageFolder folder = (ImageFolder) parent.getAdapter().getItem(position);
        fragment.getFragmentManager().beginTransaction()
                .replace(fragment.getId(), ImageChooseFragment.newInstance(folder, position))
                .addToBackStack(null)
                .commit();
    }
}
