package com.peltemex.xishiguanjia.utils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.VersionCheckListener;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.VersionNewActivity;

/**
 * Listener for a version check started from an activity. The caller decides silent and the
 * timestamp.
 */
final class VersionUpdateCallback
  implements VersionCheckListener
{
  private BaseFragmentActivity activity;
  private boolean silent;
  private long timeMillis;

  VersionUpdateCallback(boolean paramBoolean, long paramLong, BaseFragmentActivity paramBaseFragmentActivity)
  {
    this.silent = paramBoolean;
    this.timeMillis = paramLong;
    this.activity = paramBaseFragmentActivity;
  }

  public final void openVersionActivity(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    // The last update time is stored only for non-silent checks, using the time given at
    // construction.
    if (!this.silent)
      com.peltemex.xishiguanjia.tip.help.CommonUtils.setLastUpdateTime(Long.valueOf(this.timeMillis));
    VersionNewActivity.start(this.activity, paramString1, paramString2, paramString3, paramString4);
  }

  public final void showErrorToast()
  {
    // MainActivity never shows the error toast.
    if (!(this.activity instanceof MainActivity))
      FileCache.showShortToast(this.activity, R.string.current_version_is_new);
  }
}
