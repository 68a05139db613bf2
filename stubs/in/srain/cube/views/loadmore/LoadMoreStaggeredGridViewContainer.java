/* Stand-in for cube-sdk's LoadMoreStaggeredGridViewContainer (not in the served cube-sdk 1.0.44): the served
 * LoadMoreContainerBase around a StaggeredGridView, its first child, whose footer shows the load-more state. */
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.etsy.android.grid.StaggeredGridView;

public class LoadMoreStaggeredGridViewContainer extends LoadMoreContainerBase {
    private StaggeredGridView gridView;

    public LoadMoreStaggeredGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addFooterView(View view) {
        gridView.addFooterView(view);
    }

    @Override
    protected void removeFooterView(View view) {
        gridView.removeFooterView(view);
    }

    @Override
    protected AbsListView retrieveAbsListView() {
        gridView = (StaggeredGridView) getChildAt(0);
        return gridView;
    }
}
