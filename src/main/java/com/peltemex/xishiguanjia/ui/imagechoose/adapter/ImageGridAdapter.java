/*
 * Drives the image chooser grid, with an optional camera tile at position 0 ahead of the images
 * and a set of selected images kept beside them. setImages swaps the images and clears the
 * selection, while selectPaths and the two toggleSelect methods change the selection. getView
 * draws a check mark on a selected image only in multi-select mode. It loads thumbnails only after
 * setColumnCount has set a positive count. Matching a selection goes through ImageItem.equals,
 * which compares paths without regard to case.
 */
package com.peltemex.xishiguanjia.ui.imagechoose.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.imagechoose.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public final class ImageGridAdapter extends BaseAdapter{
    private Context context;
    /**
     * Never null: setImages adopts a non-empty list by reference and clears this one in place
     * otherwise.
     */
    private List<ImageItem> images = new ArrayList();
    /**
     * 选中的图片
     */
    private List<ImageItem> selectedImages = new ArrayList();
    private LayoutInflater inflater;
    private boolean showCamera = true;

    /**
     * 单选或多选，false单选
     */
    private boolean multiSelect = true;
    /**
     * Starts at 0, which keeps getView from loading thumbnails until setColumnCount stores a
     * positive value.
     */
    private int columnCount;

    public ImageGridAdapter(Activity activity, boolean showCamera) {
        this.context = activity;
        this.inflater = LayoutInflater.from(this.context);
        this.showCamera = showCamera;

        new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    public final void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public final void setShowCamera(boolean showCamera) {
        if (this.showCamera != showCamera) {
            this.showCamera = showCamera;
            notifyDataSetChanged();
        }
    }

    public final boolean isShowCamera() {
        return this.showCamera;
    }

    /**
     * 如果选中，去掉选中状态;没选中，选中状态
     */
    public final void toggleSelect(ImageView imageView, ImageItem imageItem) {
        // Updates just the given check view instead of calling notifyDataSetChanged, so the rest
        // of the grid is not redrawn.
        if (this.selectedImages.contains(imageItem)) {
            this.selectedImages.remove(imageItem);
            imageView.setVisibility(View.GONE);
        } else {
            this.selectedImages.add(imageItem);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 如果选中，去掉选中状态;没选中，选中状态
     */
    public final void toggleSelect(ImageItem imageItem) {
        if (this.selectedImages.contains(imageItem)) {
            this.selectedImages.remove(imageItem);
        } else {
            this.selectedImages.add(imageItem);
        }
        notifyDataSetChanged();
    }

    /**
     * For each path, the first image whose path matches without regard to case is added, and paths
     * with no match are skipped. The current selection is kept and not checked, so a path already
     * selected adds the same item again.
     */
    public final void selectPaths(ArrayList<String> arrayList) {
        for (String str : arrayList) {
            ImageItem imageItem = null;
            if (this.images != null && this.images.size() > 0) {
                for (ImageItem imageItem1 : this.images) {
                    if (imageItem1.path.equalsIgnoreCase(str)) {
                        imageItem = imageItem1;
                        break;
                    }
                }
            }

            if (imageItem != null)
                this.selectedImages.add(imageItem);
        }

        // Refreshes whenever the selection is non-empty, even if this call added nothing.
        if (this.selectedImages.size() > 0)
            notifyDataSetChanged();
    }

    public final void setImages(List<ImageItem> list) {
        // Clearing first means a new image list never keeps selections from the old one.
        this.selectedImages.clear();
        if ((list != null) && (list.size() > 0)) {
            this.images = list;
        } else {
            this.images.clear();
        }

        notifyDataSetChanged();
    }

    public final void setColumnCount(int columnCount) {
        if (this.columnCount != columnCount) {
            this.columnCount = columnCount;
            new AbsListView.LayoutParams(this.columnCount,
                    this.columnCount);
            notifyDataSetChanged();
        }
    }

    public final int getViewTypeCount() {
        // Two view types, camera and image, so the list recycles a row only into a row of the same
        // type.
        return 2;
    }

    // 0 为拍照项，1 为图片项
    public final int getItemViewType(int position) {
        int i = 1;
        if (this.showCamera && position == 0) {
            i = 0;
        }
        return i;
    }

    public final int getCount() {
        // With the camera tile shown, 10 images give 11 positions.
        if (this.showCamera)
            return 1 + this.images.size();

        return this.images.size();
    }

    private ImageItem getImage(int position) {
        // Position 5 reads images.get(4) when the camera tile is shown and images.get(5) when it
        // is not.
        if (this.showCamera) {
            if (position == 0)
                return null;

            return this.images.get(position - 1);
        }

        return this.images.get(position);
    }

    public final Object getItem(int position) {
        return getImage(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == 0) {
            // The camera tile is inflated fresh on every call and its tag is cleared, so a null
            // tag tells the image branch that a view came from a camera tile.
            view = this.inflater.inflate(R.layout.image_choose_list_item_camera, null);
            view.setTag(null);
        } else if (itemViewType == 1) {
            ImageViewHolder localViewHolder = null;

            if (view == null) {
                view = this.inflater.inflate(R.layout.image_choose_list_item_image,
                        null);
                localViewHolder = new ImageViewHolder(this, view);

            } else {
                localViewHolder = (ImageViewHolder) view.getTag();

                // A null tag means a camera tile view, which cannot be reused as an image cell, so
                // a new one is inflated.
                if (localViewHolder == null) {
                    view = this.inflater.inflate(
                            R.layout.image_choose_list_item_image, null);
                    localViewHolder = new ImageViewHolder(this, view);
                }
            }

            if (localViewHolder != null) {
                ImageItem imageItem = getImage(position);

                if (imageItem != null) {
                    if (localViewHolder.adapter.multiSelect) {
                        if (localViewHolder.adapter.selectedImages
                                .contains(imageItem))
                            localViewHolder.check.setVisibility(View.VISIBLE);
                        else {
                            localViewHolder.check.setVisibility(View.GONE);
                        }
                    } else {
                        localViewHolder.check.setVisibility(View.GONE);
                    }
                    // While the column count is still 0, the thumbnail is left unloaded.
                    if (localViewHolder.adapter.columnCount > 0)
                        CommonUtils.loadImagePlain((Activity) localViewHolder.adapter.context, localViewHolder.thumb, imageItem.path);
                }
            }
        }

        return view;
    }
}
