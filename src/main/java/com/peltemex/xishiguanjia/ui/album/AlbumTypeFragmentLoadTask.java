/*
 * Fetches the album types for the userId in its params and shows them in AlbumTypeFragment.
 * onPreExecute shows the loading state, and doInBackground posts the params and returns the data
 * list or null. onPostExecute then either refills albumTypes and refreshes the adapter, or clears
 * the list and shows the empty view. Both paths close the pull-to-refresh header.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AlbumTypeFragmentLoadTask extends BaseAsyncTask
{
  private AlbumTypeFragment fragment;
  /**
   * Request fields, holding only "userId" as its callers build it.
   */
  private Map<String, String> params;

  AlbumTypeFragmentLoadTask(AlbumTypeFragment albumTypeFragment, Map<String, String> map)
  {
    this.fragment = albumTypeFragment;
    this.params = map;
  }

  /**
   * An exception, a null response or a false success flag all return null, so onPostExecute cannot
   * tell a failed request from a user with no album types.
   */
  private List loadAlbumTypes()
  {
    try
    {
      BaseBean baseBean = HttpUtils.getInstance().getDataListByPost("https://api.app.example/xzbAlbumType/dataList", this.params, AlbumTypeBean.class);
      if ((baseBean != null) && (baseBean.success))
      {
        return (List)baseBean.data;
      }
    }
    catch (Exception exception)
    {
    }
    return null;
  }

  protected final Object doInBackground(Object[] params)
  {
    return loadAlbumTypes();
  }

  protected final void onPostExecute(Object result)
  {
    List list = (List)result;
    super.onPostExecute(list);
    // Load-more is marked finished, with the empty flag set for a null or empty result, and
    // hasMore is always false, so this list is never paged.
    this.fragment.loadMoreContainer.loadMoreFinish((list == null) || (list.size() <= 0), false);
    if ((list != null) && (list.size() > 0))
    {
      // An existing list is cleared and refilled rather than replaced, so an adapter that already
      // holds it sees the same object.
      if (this.fragment.albumTypes == null)
        this.fragment.albumTypes = new ArrayList();
      else
        this.fragment.albumTypes.clear();
      this.fragment.albumTypes.addAll(list);
      if ((!AlbumTypeFragment.isCurrentUser(this.fragment.getArguments().getLong("userId"))) && (this.fragment.albumTypes.size() > 0))
        StringUtils.obj2String((Object)this.fragment.albumTypes.get(0).nickname);
      this.fragment.albumAdapter.setAlbumTypes(this.fragment.albumTypes);
      this.fragment.albumAdapter.notifyDataSetChanged();
      this.fragment.ptrFrame.refreshComplete();
      return;
    }
    // Null and empty results both end here: the grid empties and shows the empty view.
    this.fragment.albumTypes.clear();
    this.fragment.albumAdapter.notifyDataSetChanged();
    this.fragment.ptrFrame.refreshComplete();
    this.fragment.emptyViewHelper.showEmpty();
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    this.fragment.emptyViewHelper.showLoading();
  }
}
