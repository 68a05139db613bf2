/*
 * Server-side Binder stub that reads two incoming calls, onStart and onStop, and dispatches them
 * to the abstract IAppService methods that a subclass implements. Before running, each call checks
 * the interface token the client wrote into the parcel. It then writes an empty no-exception
 * reply.
 */
package com.peltemex.xishiguanjia;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ProtectServiceStub extends Binder implements IAppService
{
    private static final String DESCRIPTOR = "com.peltemex.xishiguanjia.ProtectService";

    /**
     * These codes must match the ones a client proxy sends. onStop uses the code right after
     * onStart.
     */
    static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_onStop = IBinder.FIRST_CALL_TRANSACTION + 1;

    public ProtectServiceStub()
    {
	attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder()
    {
	return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
	    throws RemoteException
    {
	switch (code)
	{
	    case INTERFACE_TRANSACTION:
	    {
		reply.writeString(DESCRIPTOR);
		return true;
	    }
	    case TRANSACTION_onStart:
	    {
		// enforceInterface throws a SecurityException when the parcel's token differs from
		// DESCRIPTOR, so onStart never runs for a mismatched caller.
		data.enforceInterface(DESCRIPTOR);
		onStart();
		reply.writeNoException();
		return true;
	    }
	    case TRANSACTION_onStop:
	    {
		data.enforceInterface(DESCRIPTOR);
		onStop();
		reply.writeNoException();
		return true;
	    }
	    default:
	    {
		return super.onTransact(code, data, reply, flags);
	    }
	}
    }
}
