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

/**
 * Image grid adapter. When showCamera is true, position 0 is the camera tile and every image
 * shifts one position later.
 */
public final class ImageGridAdapter extends BaseAdapter{
    private Context context;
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
    private int columnCount;

    /**
     * An Activity is required because getView casts the context to Activity to load thumbnails.
     */
    public ImageGridAdapter(Activity activity, boolean showCamera) {
        this.context = activity;
        this.inflater = LayoutInflater.from(this.context);
        this.showCamera = showCamera;

        new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    /**
     * Does not notify the grid, so the change shows on the next redraw.
     */
    public final void setMultiSelect(boolean paramBoolean) {
        this.multiSelect = paramBoolean;
    }

    /**
     * Notifies only on change, because count and position mapping both depend on this flag.
     */
    public final void setShowCamera(boolean paramBoolean) {
        if (this.showCamera != paramBoolean) {
            this.showCamera = paramBoolean;
            notifyDataSetChanged();
        }
    }

    public final boolean isShowCamera() {
        return this.showCamera;
    }

    /**
     * 如果选中，去掉选中状态;没选中，选中状态
     */
    public final void toggleSelect(ImageView paramImageView, ImageItem paramImageItem) {
        // contains and remove use ImageItem.equals, so items match by path, ignoring case.
        if (this.selectedImages.contains(paramImageItem)) {
            this.selectedImages.remove(paramImageItem);
            paramImageView.setVisibility(View.GONE);
        } else {
            this.selectedImages.add(paramImageItem);
            paramImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 如果选中，去掉选中状态;没选中，选中状态
     */
    public final void toggleSelect(ImageItem paramImageItem) {
        if (this.selectedImages.contains(paramImageItem)) {
            this.selectedImages.remove(paramImageItem);
        } else {
            this.selectedImages.add(paramImageItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Paths with no matching image in the current list are ignored, and matching ignores case.
     * Each match is added without checking for an existing selection, so a path passed twice is
     * added twice.
     */
    public final void selectPaths(ArrayList<String> paramArrayList) {
        for (String str : paramArrayList) {
            ImageItem localImageItem = null;
            if (this.images != null && this.images.size() > 0) {
                for (ImageItem localImageItem1 : this.images) {
                    if (localImageItem1.path.equalsIgnoreCase(str)) {
                        localImageItem = localImageItem1;
                        break;
                    }
                }
            }

            if (localImageItem != null)
                this.selectedImages.add(localImageItem);
        }

        // Notifies whenever any selection exists, even if this call added nothing.
        if (this.selectedImages.size() > 0)
            notifyDataSetChanged();
    }

    /**
     * Clears the selection before replacing the list, so selectPaths must run after this, not
     * before. A non-empty list is kept by reference.
     */
    public final void setImages(List<ImageItem> paramList) {
        this.selectedImages.clear();
        if ((paramList != null) && (paramList.size() > 0)) {
            this.images = paramList;
        } else {
            this.images.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Thumbnails load in getView only once columnCount is above 0.
     */
    public final void setColumnCount(int paramInt) {
        if (this.columnCount != paramInt) {
            this.columnCount = paramInt;
            new AbsListView.LayoutParams(this.columnCount,
                    this.columnCount);
            notifyDataSetChanged();
        }
    }

    /**
     * Two view types keep camera tiles and image cells in separate recycle pools.
     */
    public final int getViewTypeCount() {
        return 2;
    }

    // 0 为拍照项，1 为图片项
    public final int getItemViewType(int paramInt) {
        // Type 0 (camera) applies only to position 0, and only while showCamera is true.
        int i = 1;
        if (this.showCamera && paramInt == 0) {
            i = 0;
        }
        return i;
    }

    public final int getCount() {
        if (this.showCamera)
            return 1 + this.images.size();

        return this.images.size();
    }

    /**
     * With the camera shown, position 0 is null and position 5 is images[4]. Without it, positions
     * map directly.
     */
    private ImageItem getImage(int paramInt) {
        if (this.showCamera) {
            if (paramInt == 0)
                return null;

            return this.images.get(paramInt - 1);
        }

        return this.images.get(paramInt);
    }

    public final Object getItem(int paramInt) {
        return getImage(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(paramInt);

        // The camera tile is inflated fresh on every call, and its null tag marks it as having no
        // holder.
        if (itemViewType == 0) {
            paramView = this.inflater.inflate(R.layout.image_choose_list_item_camera, null);
            paramView.setTag(null);
        } else if (itemViewType == 1) {
            ImageViewHolder localViewHolder = null;

            if (paramView == null) {
                paramView = this.inflater.inflate(R.layout.image_choose_list_item_image,
                        null);
                localViewHolder = new ImageViewHolder(this, paramView);

            } else {
                localViewHolder = (ImageViewHolder) paramView.getTag();

                // A recycled view with no holder (a camera tile) cannot be reused as an image cell
                // and is re-inflated.
                if (localViewHolder == null) {
                    paramView = this.inflater.inflate(
                            R.layout.image_choose_list_item_image, null);
                    localViewHolder = new ImageViewHolder(this, paramView);
                }
            }

            if (localViewHolder != null) {
                ImageItem localImageItem = getImage(paramInt);

                if (localImageItem != null) {
                    // The check mark shows only in multi-select mode and only for selected items.
                    if (localViewHolder.adapter.multiSelect) {
                        if (localViewHolder.adapter.selectedImages
                                .contains(localImageItem))
                            localViewHolder.check.setVisibility(View.VISIBLE);
                        else {
                            localViewHolder.check.setVisibility(View.GONE);
                        }
                    } else {
                        localViewHolder.check.setVisibility(View.GONE);
                    }
                    if (localViewHolder.adapter.columnCount > 0)
                        CommonUtils.loadImagePlain((Activity) localViewHolder.adapter.context, localViewHolder.thumb, localImageItem.path);
                }
            }
        }

        return paramView;
    }
}
