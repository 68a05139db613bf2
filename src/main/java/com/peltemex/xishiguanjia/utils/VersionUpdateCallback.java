/*
 * Reacts to a version check result for one activity by opening the new-version screen or showing a
 * toast.
 */
package com.peltemex.xishiguanjia.utils;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.messaging.VersionCheckListener;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.MainActivity;
import com.peltemex.xishiguanjia.ui.VersionNewActivity;

final class VersionUpdateCallback
  implements VersionCheckListener
{
  private BaseFragmentActivity activity;
  private boolean silent;
  private long timeMillis;

  VersionUpdateCallback(boolean silent, long timeMillis, BaseFragmentActivity baseFragmentActivity)
  {
    this.silent = silent;
    this.timeMillis = timeMillis;
    this.activity = baseFragmentActivity;
  }

  /**
   * A non-silent check stores timeMillis as the last update time before opening
   * VersionNewActivity. A silent check opens it without storing anything.
   */
  public final void openVersionActivity(String appVersion, String appVersionCode, String memo, String path)
  {
    if (!this.silent)
      com.peltemex.xishiguanjia.tip.help.CommonUtils.setLastUpdateTime(Long.valueOf(this.timeMillis));
    VersionNewActivity.start(this.activity, appVersion, appVersionCode, memo, path);
  }

  /**
   * Shows R.string.current_version_is_new as a short toast, except on MainActivity, where nothing
   * is shown.
   */
  public final void showErrorToast()
  {
    if (!(this.activity instanceof MainActivity))
      FileCache.showShortToast(this.activity, R.string.current_version_is_new);
  }
}
