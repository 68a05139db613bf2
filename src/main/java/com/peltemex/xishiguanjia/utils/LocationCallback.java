/*
 * Receives the one bean BaiduLocationReceiver delivers per MapHelper.startLocation session.
 */
package com.peltemex.xishiguanjia.utils;

import com.peltemex.xishiguanjia.bean.LocationBaiduBean;

public abstract interface LocationCallback
{
  public abstract void onLocated(LocationBaiduBean locationBaiduBean);
}
