/*
 * Server side of installPlugin: a Binder whose onTransact decodes transaction 1 and hands the
 * request to the FlutterPluginCallMainProcessImpl created in the constructor. asInterface is the
 * matching client entry point and turns a received IBinder into an
 * IFlutterPluginCallMainProcessProxy.
 */
package com.ss.android.lark.flutter.plugin.manis;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class IFlutterPluginCallMainProcessStub extends Binder implements IInterface, IFlutterPluginCallMainProcess {
    public final FlutterPluginCallMainProcessImpl base;

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(91395);
    }

    public IFlutterPluginCallMainProcessStub(Context context) {
        this.base = new FlutterPluginCallMainProcessImpl(context);
        // Registers this object under the descriptor, so queryLocalInterface on this binder, in
        // its own process, returns the stub.
        attachInterface(this, "com.ss.android.lark.flutter.plugin.manis.IFlutterPluginCallMainProcess");
    }

    public static IFlutterPluginCallMainProcessProxy asInterface(Context context, IBinder obj) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, obj}, null, changeQuickRedirect, true, 191814);
        if (result.isSupported) {
            return (IFlutterPluginCallMainProcessProxy) result.result;
        }

        // A null binder yields null, so callers must check the result before use.
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.ss.android.lark.flutter.plugin.manis.IFlutterPluginCallMainProcess");
        // The interface attached in the constructor is the stub, not a proxy, so for a binder
        // created here the test fails and a new proxy wrapping it is returned.
        if (iin != null && (iin instanceof IFlutterPluginCallMainProcessProxy)) {
            return (IFlutterPluginCallMainProcessProxy) iin;
        }
        return new IFlutterPluginCallMainProcessProxy(context, obj);
    }

    public IBinder asBinder() {
        return this;
    }

    public void installPlugin(FlutterPluginInstallCallback i_callback) {

        if(PatchProxy.proxy(new Object[]{i_callback}, this, changeQuickRedirect,false,191813).isSupported){
            return;
        }

        this.base.installPlugin(i_callback);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 191812);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        switch (code) {
            case 1: {
                // enforceInterface checks the token the proxy wrote; the callback binder is then
                // read and wrapped by RemoteFlutterPluginInstallCallbackStub.asInterface, which
                // gives null when the client sent a null binder.
                data.enforceInterface("com.ss.android.lark.flutter.plugin.manis.IFlutterPluginCallMainProcess");
                installPlugin(RemoteFlutterPluginInstallCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            // Answers the standard descriptor query; any unknown code falls through to Binder's
            // default handling.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.ss.android.lark.flutter.plugin.manis.IFlutterPluginCallMainProcess");
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
