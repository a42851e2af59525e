/*
 * Sends EasterEggPlayer.call across a Binder. It writes the UrlPreviewCallback token and the
 * string, then calls transact with code 1 and flags 0, so the call is synchronous. This matches
 * UrlPreviewCallbackStub.onTransact. A RemoteException is printed and swallowed, and both Parcels
 * are always recycled.
 */
package com.ss.android.lark.meego.wrapper.manis.main;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class UrlPreviewCallbackProxy implements IInterface, EasterEggPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IBinder mRemote;

    static {
        Covode.recordClassIndex(109047);
    }

    public UrlPreviewCallbackProxy(IBinder remote) {
        mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    public String getInterfaceDescriptor() {
        // Must match the descriptor used in UrlPreviewCallbackStub, or the stub's enforceInterface
        // throws SecurityException.
        return "com.ss.android.lark.meego.wrapper.manis.main.UrlPreviewCallback";
    }

    @Override
    public void call(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 245000).isSupported) {
            return;
        }
        final Parcel _data = Parcel.obtain();
        final Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(getInterfaceDescriptor());
            _data.writeString(value);
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows any exception the stub recorded in the reply; a normal reply returns
            // without effect.
            _reply.readException();
        } catch (android.os.RemoteException e) {
            e.printStackTrace();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
