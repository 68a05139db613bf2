package com.peltemex.xishiguanjia.ui.fragment.common;

import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;

import java.util.List;

/**
 * Told which image folder was picked in a FolderListPopup: its name and its images.
 */
public interface FolderSelectListener {

    void setFolderImages(String folderName, List<ImageItem> images);
}
