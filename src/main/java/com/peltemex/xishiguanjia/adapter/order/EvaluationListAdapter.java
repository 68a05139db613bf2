/*
 * Shows a list of evaluations as rows of avatar, author nickname, title, relative creation time
 * and content. It uses the usual Android holder pattern: a new row is inflated, its five views are
 * found once and stored in an EvaluationViewHolder kept in the row's tag, and recycled rows reuse
 * that holder. A null list is treated as empty.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.EvaluationBean;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.TextViewEx;

import java.util.List;

public final class EvaluationListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<EvaluationBean> evaluations;
    

    public EvaluationListAdapter(Context context, List<EvaluationBean> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view does not ask getView for any row.
        return evaluations == null ? 0 : evaluations.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluations == null ? null : evaluations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluationViewHolder holder = null;
        if (convertView == null) {
            holder = new EvaluationViewHolder();
            // Inflated with the parent so the layout params apply, but not attached, because the
            // list view adds the row itself.
            convertView = inflater.inflate(R.layout.list_item_evaluation,
                    parent, false);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.evaluation_avatar);
            holder.nicknameView = (TextView)convertView.findViewById(R.id.evaluation_author);
            holder.titleView = (TextView)convertView.findViewById(R.id.evaluation_item_title);
            holder.timeView = (TextView)convertView.findViewById(R.id.evaluation_time);
            holder.contentView = (TextViewEx)convertView.findViewById(R.id.evaluation_content);
            convertView.setTag(holder);
        } else {
            holder = (EvaluationViewHolder) convertView.getTag();
        }

        EvaluationBean evaluation = (EvaluationBean)getItem(position);
        // The avatar address is built by putting a fixed image host in front of the relative path
        // from getHeadOri; the context must be an Activity for the cast in the load call.
        String url = "https://images.example" + evaluation.getHeadOri();
        CommonUtils.loadImageWeak((Activity) context, holder.avatar, url);
        // Blank text fields are shown as empty strings, and all three are set on every bind, so a
        // recycled row does not keep the previous item's text.
        String nickname = StringUtils.isBlank(evaluation.getNickname()) ? "" : evaluation.getNickname();
        holder.nicknameView.setText(nickname);
        String title = StringUtils.isBlank(evaluation.getTitle()) ? "" : evaluation.getTitle();
        holder.titleView.setText(title);
        String content = StringUtils.isBlank(evaluation.getEvaluationContent()) ? "" : evaluation.getEvaluationContent();
        holder.contentView.setText(content);
        
        // getCreateTime must be non-null; its millisecond value is turned into relative time text.
        String timeText = DateUtils2.formatRelativeTime(evaluation.getCreateTime().getTime());
        holder.timeView.setText(timeText);
        return convertView;
    }  
}
