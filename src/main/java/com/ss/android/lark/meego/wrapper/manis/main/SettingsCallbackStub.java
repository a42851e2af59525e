/*
 * Receives settings callbacks from another process and passes them to a local EasterEggStatistics.
 * The constructor registers this Binder under the SettingsCallback descriptor. onTransact checks
 * the descriptor, reads the arguments in the order the proxy wrote them, and calls onGetSettings
 * for code 1 or onError for code 2; both forward to base. The static asInterface builds a
 * SettingsCallbackProxy for the sending side.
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

/**
 * 配置回调的 Binder 服务端，把收到的调用交给本地回调
 */
public final class SettingsCallbackStub extends Binder implements IInterface, EasterEggStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The local receiver that every incoming call is forwarded to; it is not checked for null.
     */
    public final EasterEggStatistics base;

    static {
        Covode.recordClassIndex(109046);
    }

    public SettingsCallbackStub(EasterEggStatistics base) {
        this.base = base;
        // After this, queryLocalInterface on this Binder with the same descriptor returns this
        // stub.
        this.attachInterface(this, "com.ss.android.lark.meego.wrapper.manis.main.SettingsCallback");
    }

    public static SettingsCallbackProxy asInterface(android.os.IBinder obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 244997);
        if (result.isSupported) {
            return (SettingsCallbackProxy) result.result;
        }
        // A null binder yields a null proxy, so callers must check the result.
        if (obj == null) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface("com.ss.android.lark.meego.wrapper.manis.main.SettingsCallback");
        // Only a SettingsCallbackProxy found locally is reused. Any other result, including null
        // for a binder from another process, leads to a new proxy that wraps obj.
        if ((iin != null) && (iin instanceof SettingsCallbackProxy)) {
            return ((SettingsCallbackProxy) iin);
        }
        return new SettingsCallbackProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this,
                changeQuickRedirect, false, 244996);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (code) {
            // This is the standard descriptor query, answered with the same string that the proxy
            // writes as its token.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.ss.android.lark.meego.wrapper.manis.main.SettingsCallback");
                return (true);
            }
            case 1:
                // enforceInterface throws SecurityException if the parcel's token is not this
                // descriptor, and nothing is read after that.
                data.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.SettingsCallback");
                onGetSettings(data.readString());
                // Writing no exception lets the proxy's readException return normally.
                reply.writeNoException();
                return (true);
            case 2:
                data.enforceInterface("com.ss.android.lark.meego.wrapper.manis.main.SettingsCallback");
                onError();
                reply.writeNoException();
                return (true);
        }
        // Any other code goes to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public android.os.IBinder asBinder() {
        return (android.os.IBinder) this;
    }

    @Override
    public void onGetSettings(String value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 244998).isSupported) {
            return;
        }
        base.onGetSettings(value);
    }

    @Override
    public void onError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244999).isSupported) {
            return;
        }
        base.onError();
    }
}
