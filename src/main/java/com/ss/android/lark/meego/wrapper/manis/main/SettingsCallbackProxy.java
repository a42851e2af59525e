/*
 * Sends EasterEggStatistics calls across a Binder to another process. Each method obtains two
 * Parcels, writes the SettingsCallback interface token and any argument, and calls transact on the
 * stored IBinder. Code 1 is used for onGetSettings and code 2 for onError, matching
 * SettingsCallbackStub.onTransact. Flags 0 make each call synchronous. A RemoteException is
 * printed and swallowed, so the caller never sees a failure.
 */
package com.ss.android.lark.meego.wrapper.manis.main;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 配置回调的 Binder 代理端，把回调转发给远端进程
 */
public final class SettingsCallbackProxy implements IInterface, EasterEggStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IBinder mRemote;

    static {
        Covode.recordClassIndex(109045);
    }

    public SettingsCallbackProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    public String getInterfaceDescriptor() {
        // This must be the same string the stub attaches and enforces; if it differs, the stub's
        // enforceInterface throws SecurityException.
        return "com.ss.android.lark.meego.wrapper.manis.main.SettingsCallback";
    }

    @Override
    public void onGetSettings(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 244994).isSupported) {
            return;
        }
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            // The token must be written before the value, because the stub checks the token first
            // and then reads the string.
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeString(value);
            mRemote.transact(1, _data, _reply, 0);
            // If the stub threw while handling the call, readException rethrows that exception
            // here; otherwise it returns normally.
            _reply.readException();
        } catch (android.os.RemoteException e) {
            e.printStackTrace();
        } finally {
            // Both Parcels are returned to the pool on every path, including after an exception.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244995).isSupported) {
            return;
        }
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            // Only the token is written, because onError carries no arguments.
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } catch (android.os.RemoteException e) {
            e.printStackTrace();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
