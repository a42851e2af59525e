/*
 * Receives EasterEggPlayer.call from another process and forwards the string to a local
 * EasterEggPlayer. The constructor attaches this Binder under the UrlPreviewCallback descriptor.
 * onTransact answers the descriptor query and handles code 1 by checking the token, reading one
 * string and calling call, which passes it to base. asInterface wraps an IBinder in a
 * UrlPreviewCallbackProxy for the sending side.
 */
package com.ss.android.lark.meego.wrapper.manis.main;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class UrlPreviewCallbackStub extends Binder implements IInterface, EasterEggPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EasterEggPlayer base;

    static {
        Covode.recordClassIndex(109048);
    }

    public UrlPreviewCallbackStub(EasterEggPlayer base) {
        this.base = base;
        // Lets queryLocalInterface with this descriptor return this stub when it is asked in the
        // same process.
        this.attachInterface(this, "com.ss.android.lark.meego.wrapper.manis.main.UrlPreviewCallback");
    }

    public static UrlPreviewCallbackProxy asInterface(android.os.IBinder obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 245002);
        if (result.isSupported) {
            return (UrlPreviewCallbackProxy) result.result;
        }
        // A null binder gives null instead of a proxy.
        if (obj == null) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface("com.ss.android.lark.meego.wrapper.manis.main.UrlPreviewCallback");
        // An existing UrlPreviewCallbackProxy is reused only if queryLocalInterface returns one.
        // Otherwise, as with a remote binder where the lookup is null, a new proxy is built around
        // obj.
        if ((iin != null) && (iin instanceof UrlPreviewCallbackProxy)) {
            return ((UrlPreviewCallbackProxy) iin);
        }
        return new UrlPreviewCallbackProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this,
                changeQuickRedirect, false, 245001);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.ss.android.lark.meego.wrapper.manis.main.UrlPreviewCallback");
                return (true);
            }
            case 1:
                // Throws SecurityException when the caller's token differs, so a parcel meant for
                // another interface is never read.
                data.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.UrlPreviewCallback");
                // Reads the single string written by UrlPreviewCallbackProxy.call; a null written
                // there arrives as null.
                call(data.readString());
                // Marks success so the proxy's readException does not throw.
                reply.writeNoException();
                return (true);
        }
        // Codes other than 1 and the descriptor query are left to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public android.os.IBinder asBinder() {
        return (android.os.IBinder) this;
    }

    @Override
    public void call(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 245003).isSupported) {
            return;
        }
        // The stub does no work itself; the effect of the call depends entirely on base.
        base.call(value);
    }
}
