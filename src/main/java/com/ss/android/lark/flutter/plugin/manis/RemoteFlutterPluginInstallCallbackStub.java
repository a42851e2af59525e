/*
 * Receives install events in the process that asked for installPlugin and forwards them to the
 * original callback. IFlutterPluginCallMainProcessProxy wraps the caller's callback in this Binder
 * and sends its binder across. onTransact maps codes 1 to 4 to onStart, onProgressUpdate,
 * onSuccess and onFailed, and each of these calls the same method on base. On the serving side,
 * asInterface turns the received binder into a RemoteFlutterPluginInstallCallbackProxy.
 */
package com.ss.android.lark.flutter.plugin.manis;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class RemoteFlutterPluginInstallCallbackStub extends Binder implements IInterface, FlutterPluginInstallCallback {
    /**
     * The caller's own callback; every event method passes its arguments to it unchanged.
     */
    public final FlutterPluginInstallCallback base;

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(91397);
    }

    public RemoteFlutterPluginInstallCallbackStub(FlutterPluginInstallCallback instance) {
        this.base = instance;
        // Attaching under the callback descriptor lets queryLocalInterface find this object when
        // the binder is looked up in the process that created it.
        attachInterface(this, "com.ss.android.lark.flutter.plugin.manis.RemoteFlutterPluginInstallCallback");
    }

    public static RemoteFlutterPluginInstallCallbackProxy asInterface(IBinder obj) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 191823);
        if (result.isSupported) {
            return (RemoteFlutterPluginInstallCallbackProxy) result.result;
        }

        // Null in, null out: the install handler then gets a null callback.
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.ss.android.lark.flutter.plugin.manis.RemoteFlutterPluginInstallCallback");
        // Because the attached interface is this stub, the instanceof test fails for it and a
        // fresh proxy wraps the binder.
        if (iin != null && (iin instanceof RemoteFlutterPluginInstallCallbackProxy)) {
            return (RemoteFlutterPluginInstallCallbackProxy) iin;
        }
        return new RemoteFlutterPluginInstallCallbackProxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    public void onFailed(String errorInfo) {

        if(PatchProxy.proxy(new Object[]{errorInfo}, this, changeQuickRedirect, false, 191819).isSupported){
            return;
        }

        this.base.onFailed(errorInfo);
    }

    public void onProgressUpdate(int total) {

        if(PatchProxy.proxy(new Object[]{new Integer(total)}, this, changeQuickRedirect, false, 191824).isSupported){
            return;
        }

        this.base.onProgressUpdate(total);
    }

    public void onStart() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191822).isSupported){
            return;
        }

        this.base.onStart();
    }

    public void onSuccess() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191820).isSupported){
            return;
        }

        this.base.onSuccess();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 191821);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (code) {
            case 1: {
                // Each case first checks the token written by the proxy, then reads that code's
                // argument, if any, calls the handler and writes an empty success reply for the
                // proxy's readException.
                data.enforceInterface("com.ss.android.lark.flutter.plugin.manis.RemoteFlutterPluginInstallCallback");
                onStart();
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.ss.android.lark.flutter.plugin.manis.RemoteFlutterPluginInstallCallback");
                onProgressUpdate(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.ss.android.lark.flutter.plugin.manis.RemoteFlutterPluginInstallCallback");
                onSuccess();
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.ss.android.lark.flutter.plugin.manis.RemoteFlutterPluginInstallCallback");
                // readString returns whatever the proxy wrote, including null.
                onFailed(data.readString());
                reply.writeNoException();
                return true;
            }
            // Descriptor query from the binder framework; unknown codes go to Binder's default
            // handling.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.ss.android.lark.flutter.plugin.manis.RemoteFlutterPluginInstallCallback");
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
