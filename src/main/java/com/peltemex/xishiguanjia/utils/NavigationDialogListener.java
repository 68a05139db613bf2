/*
 * Acts on the item chosen in a dialog, using one stored address and coordinate pair.
 */
package com.peltemex.xishiguanjia.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;

final class NavigationDialogListener
  implements DialogInterface.OnClickListener
{
  private BaseFragmentActivity activity;
  private String address;
  private double lat;
  private double lng;
  private boolean showToast;
  private boolean useNavigation;

  NavigationDialogListener(boolean useNavigation, BaseFragmentActivity baseFragmentActivity, double lat, double lng, String address, boolean showToast)
  {
    this.useNavigation = useNavigation;
    this.activity = baseFragmentActivity;
    this.lat = lat;
    this.lng = lng;
    this.address = address;
    this.showToast = showToast;
  }

  /**
   * Item 1 opens CommonUtils.openAmap at the stored position. Item 0 opens
   * CommonUtils.openBaiduMap by address when useNavigation is set. Otherwise item 0 falls through
   * to openAmap only when showToast is set, and does nothing when it is not. Any other index is
   * ignored.
   */
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    switch (which)
    {
    default:
      return;
    case 0:
      if (this.useNavigation)
      {
        CommonUtils.openBaiduMap(this.activity, this.address);
        return;
      }
      if (this.showToast)
        break;
      return;
    case 1:
    }
    CommonUtils.openAmap((Activity)this.activity, this.lat, this.lng, this.address);
  }
}
