/*
 * A multiple-choice list of idea styles filled from the server. The constructor sets up an adapter
 * over the shared styles list, attaches the given click listener and starts a background load. The
 * load's result replaces the list and the adapter is told of the change. Until the load ends, or
 * if it fails, the list is empty.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.IdeaStyleBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The list behind the share page's sliding menu: the styles of the ideas, loaded from the server,
 * several of which can be checked; an entry's id is its style id and its item the style's name. A
 * tap on an entry goes to the given listener.
 */
public class ShareV2SlidingMenu extends ListView {

    /**
     * Shared by the adapter and the load task. It is only replaced as a whole, in onPostExecute.
     */
    private final List<IdeaStyleBean> styles = new ArrayList<IdeaStyleBean>();

    public ShareV2SlidingMenu(Context context, AdapterView.OnItemClickListener listener) {
        super(context);
        // Several rows can be checked at once, and the ListView keeps the checked positions.
        setChoiceMode(CHOICE_MODE_MULTIPLE);
        setAdapter(new StyleAdapter());
        setOnItemClickListener(listener);
        new StyleLoadTask().executeTask();
    }

    private final class StyleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return styles.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the style name, not the bean.
            return styles.get(position).getStylename();
        }

        @Override
        public long getItemId(int position) {
            // The style id becomes the row id, so the click listener's id argument is the style
            // id.
            return styles.get(position).getStyleId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when one is given. The platform's multiple-choice row is a
            // CheckedTextView, so the cast holds for both paths.
            CheckedTextView view = convertView != null ? (CheckedTextView) convertView : (CheckedTextView) View
                    .inflate(getContext(), android.R.layout.simple_list_item_multiple_choice, null);
            view.setText(styles.get(position).getStylename());
            return view;
        }
    }

    private final class StyleLoadTask extends BaseAsyncTask<Void, Void, List<IdeaStyleBean>> {

        @Override
        protected List<IdeaStyleBean> doInBackground(Void... params) {
            try {
                BaseBean<List<IdeaStyleBean>> result = HttpUtils.getInstance().getDataListByGet(
                        "https://app.service.example/xzbIdeaStyle", null, IdeaStyleBean.class);
                // A missing result, a result marked unsuccessful, or any exception yields null.
                return result != null && result.success ? result.data : null;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<IdeaStyleBean> result) {
            // Null leaves the current styles as they are. Any non-null list, even an empty one,
            // replaces them.
            if (result != null) {
                styles.clear();
                styles.addAll(result);
                ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            }
        }
    }
}
