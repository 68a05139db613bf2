/*
 * Renders one assemble record: its memo text and up to nine images placed into fixed image slots
 * of an inflated layout. setData hides the whole view for a null bean and replaces a blank memo
 * with an empty string. It then fills one slot per image and hides the unused slots, so a reused
 * view does not keep images from an earlier record. Each shown image gets an ImageClickListener
 * carrying the full image count, the bean and its own index.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleRedordBean;

import java.util.List;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

public class AssembleRecordView extends LinearLayout {
    private TextViewEx memoView;
    /**
     * Holds the image slots; setData indexes its children 0 to 8, so the inflated layout must give
     * it at least nine children.
     */
    LinearLayout imageContainer;

    public AssembleRecordView(Context context) {
        this(context, null);
    }

    public AssembleRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssembleRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_assemble_record, this);

        memoView = (TextViewEx) findViewById(R.id.memo);
        imageContainer = (LinearLayout) findViewById(R.id.imageLayout1);
    }

    public void setData(final AssembleRedordBean assembleRedordBean) {
        if (assembleRedordBean == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        memoView.setTextContent(StringUtils.isBlank(assembleRedordBean.getMemo()) ? ""
                : assembleRedordBean.getMemo(), false);
        final List<String> images = assembleRedordBean.getImgBigList();
        // A null list counts as zero images, which later hides all nine slots.
        int count = images == null ? 0 : images.size();
        if (images != null && images.size() > 0) {
            imageContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                // At most nine slots are filled: with 12 images, slots 0 to 8 show the first nine
                // and the loop breaks at i = 9, yet each listener still receives count 12.
                if (i < 9) {
                    FeedBigImageView feedImageView = (FeedBigImageView) imageContainer.getChildAt(i);
                    feedImageView.setVisibility(View.VISIBLE);
                    if (CommonUtils.isFlag()) {
                        // The stored image path is appended to a fixed base URL before loading.
                        BaseApplication.getInstance().displayImage(feedImageView.getImageView(), "https://media.example" + images.get(i));
                    } else {
                        BaseApplication.getInstance().displayImage(feedImageView.getImageView(), "https://media.example" + images.get(i));
                    }
                    feedImageView.setOnClickListener(new ImageClickListener(this, count, assembleRedordBean, i));

                } else {
                    break;
                }
            }
        } else {
            imageContainer.setVisibility(View.GONE);
        }
        // Slots from count up to 8 are hidden; with count 4, slots 4 to 8 go GONE, clearing images
        // left from a longer earlier record.
        if (count < 9) {
            for (int i = count; i < 9; i++) {
                ImageView imageView = (ImageView) imageContainer.getChildAt(i);
                imageView.setVisibility(View.GONE);
            }
        }

    }

}
