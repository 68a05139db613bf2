/*
 * Wraps a PopupWindow holding a ListView of image folders fed by a FolderAdapter. show opens the
 * popup above the anchor or closes it if it is already open. A tap marks the row as selected,
 * passes a folder name and its image list to the FolderSelectListener, and closes the popup. The
 * row with no folder (a null item) stands for all images, which are gathered from every folder in
 * the list passed to the constructor.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.peltemex.xishiguanjia.ui.imagechoose.adapter.FolderAdapter;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageFolder;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of the phone's image folders, shown above an anchor view; picking a folder hands
 * its images to the FolderSelectListener and closes the popup.
 */
public class FolderListPopup implements AdapterView.OnItemClickListener {

    private final View anchor;
    private final List<ImageFolder> folders;
    private final FolderAdapter adapter;
    private final PopupWindow popupWindow;
    private FolderSelectListener folderSelectListener;

    /**
     * width and height are the popup's size in pixels, and show uses the height to place the popup
     * above the anchor.
     */
    public FolderListPopup(Activity activity, View anchor, List<ImageFolder> folders, int width, int height) {
        this.anchor = anchor;
        this.folders = folders;
        adapter = new FolderAdapter(activity);
        adapter.setFolders(folders);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A focusable popup (the true argument) takes key and touch input while it is open.
        popupWindow = new PopupWindow(listView, width, height, true);
        // Outside touches close a PopupWindow only when it has a background, so this opaque white
        // drawable is needed together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
    }

    public void setFolderSelectListener(FolderSelectListener listener) {
        this.folderSelectListener = listener;
    }

    /**
     * With a popup 400 px tall and an anchor 60 px tall, the y offset is -460, so the popup's
     * bottom edge meets the anchor's top edge.
     */
    public void show() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Above the anchor: shifted up by the popup's height and the anchor's.
            popupWindow.showAsDropDown(anchor, 0, -(popupWindow.getHeight() + anchor.getHeight()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (folderSelectListener != null) {
            // The adapter marks the tapped row only when a listener is set, but the popup closes
            // either way.
            adapter.setSelectedIndex(position);
            ImageFolder folder = (ImageFolder) adapter.getItem(position);
            if (folder != null) {
                folderSelectListener.setFolderImages(folder.name, folder.images);
            } else {
                // The first row is every image of every folder.
                List<ImageItem> all = new ArrayList<ImageItem>();
                // All images are gathered from the folder list given to the constructor, so the
                // images keep the order of the folders.
                for (ImageFolder each : folders) {
                    all.addAll(each.images);
                }
                folderSelectListener.setFolderImages(parent.getContext().getString(R.string.folder_all), all);
            }
        }
        popupWindow.dismiss();
    }
}
