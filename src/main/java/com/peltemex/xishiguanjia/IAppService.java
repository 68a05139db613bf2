package com.peltemex.xishiguanjia;

import android.os.IInterface;

/**
 * Binder interface with two no-argument calls, onStart and onStop.
 */
public interface IAppService extends IInterface {
  void onStart();

  void onStop();
}
