/*
 * Shows one picture in a pager page and picks one of two display paths once the activity is
 * created. URLs containing ".gif" are downloaded by FileDownloadTask and handed to
 * PicLoadCallback, which renders them in the WebView. Other URLs go through DownloadImageTask,
 * which loads them into the PhotoView. The four view fields are shared with those helpers so they
 * can switch visibility. loadOriginalPic can later start a second DownloadImageTask for the
 * original-size URL.
 */
package com.peltemex.xishiguanjia.ui.pic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.FileDownloadTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.lib.lazyviewpager.LazyFragmentListener;
import com.peltemex.xishiguanjia.view.progressview.ProgressWheel;

import uk.co.senab.photoview.PhotoView;

public class PicFragment extends BaseFragment implements LazyFragmentListener {
    /**
     * Package-private so DownloadImageTask, PicLoadCallback and PhotoTapListener can toggle them.
     * All four are null until onActivityCreated runs.
     */
    PhotoView photoView;
    WebView webView;
    TextView errorText;
    ProgressWheel progressWheel;

    private String picUrl;
    private String picOriUrl;
    public boolean isOriginalLoading = false;

    /**
     * Both URLs go into the arguments bundle, so they survive fragment recreation and are read
     * back in onActivityCreated.
     */
    public static PicFragment newInstance(String url, String originalUrl) {
        PicFragment frag = new PicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("picUrl", url);
        bundle.putSerializable("picOriUrl", originalUrl);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_media_pager_item, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView is non-null here because onCreateView always returns the inflated layout.
        photoView = (PhotoView) getView().findViewById(R.id.media_pager_item_photo);
        webView = (WebView) getView().findViewById(R.id.media_pager_item_webview);
        errorText = (TextView) getView().findViewById(R.id.media_pager_item_error);
        progressWheel = (ProgressWheel) getView().findViewById(R.id.media_pager_item_progress);

        photoView.setOnPhotoTapListener(new PhotoTapListener(this));

        Bundle bundle = getArguments();
        // Each key is checked on its own. A missing key leaves its field null, and a null picUrl
        // is not treated as a GIF, so it goes to DownloadImageTask.
        if (bundle.containsKey("picUrl")) {
            picUrl = bundle.getString("picUrl");
        }
        if (bundle.containsKey("picOriUrl")) {
            picOriUrl = bundle.getString("picOriUrl");
        }

        showLoadingState();

        // for gif
        boolean isGif = false;
        String url = picUrl;
        // A URL counts as a GIF if it contains ".gif" anywhere, for example "x.gif?w=100".
        if (!TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.contains(".gif"))) {
            isGif = true;
        }
        if (isGif) {
            // On the GIF path buildImageUrl is applied before the download, whereas
            // DownloadImageTask receives the raw picUrl and applies buildImageUrl itself when
            // handing it to Glide.
            FileDownloadTask task = new FileDownloadTask(new PicLoadCallback(this));
            task.executeTask(new String[]{CommonUtils.buildImageUrl(picUrl)});
        } else {
            // Kept so that loadOriginalPic can tell whether this download is still running.
            loadTask = new DownloadImageTask(this);
            loadTask.execute(new String[]{picUrl});
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the same keys used in the arguments bundle.
        outState.putString("picUrl", picUrl);
        outState.putString("picOriUrl", picOriUrl);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Hides everything except the progress wheel. It is called before the first download and again
     * by PicLoadCallback.onStart.
     */
    final void showLoadingState() {
        photoView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the original-size download only when com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled reports loadTask and
     * isNotBlank accepts picOriUrl. isOriginalLoading is never reset here.
     */
    final public void loadOriginalPic() {
        if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(loadTask)) {
            if (StringUtils.isNotBlank(picOriUrl)) {
                // Only the progress wheel is shown here; the current photo stays visible until
                // DownloadImageTask's onPostExecute replaces it.
                isOriginalLoading = true;
                progressWheel.setVisibility(View.VISIBLE);
                loadTask = new DownloadImageTask(this);
                loadTask.execute(new String[]{picOriUrl});
            }
        }
    }

    /**
     * Only the DownloadImageTask path sets this field. On the GIF path it stays null, so
     * loadOriginalPic's check passes there.
     */
    private DownloadImageTask loadTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
