/*
 * Binder interface with start and stop calls, each of which can throw RemoteException.
 */
package com.peltemex.xishiguanjia;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAppService extends IInterface {
  void onStart() throws RemoteException;

  void onStop() throws RemoteException;
}
