/*
 * Client side of installPlugin: packs the request into a Parcel and sends it through the remote
 * IBinder as transaction 1, which IFlutterPluginCallMainProcessStub.onTransact unpacks. The local
 * callback travels as the binder of a new RemoteFlutterPluginInstallCallbackStub, so the serving
 * process can call back into it.
 */
package com.ss.android.lark.flutter.plugin.manis;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.trace.ComponentLogger;

public final class IFlutterPluginCallMainProcessProxy implements IInterface, IFlutterPluginCallMainProcess {

    public static ChangeQuickRedirect changeQuickRedirect;
    private IBinder mRemote;

    static {
        Covode.recordClassIndex(91394);
    }

    public IFlutterPluginCallMainProcessProxy(Context ctx, IBinder obj) {
        this.mRemote = obj;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.ss.android.lark.flutter.plugin.manis.IFlutterPluginCallMainProcess";
    }

    public void installPlugin(FlutterPluginInstallCallback i_callback) {

        if(PatchProxy.proxy(new Object[]{i_callback}, this, changeQuickRedirect, false, 191811).isSupported){
            return;
        }

        Parcel __stub_data = Parcel.obtain();
        Parcel __stub_reply = Parcel.obtain();
        try {
            // The descriptor must equal the string the stub passes to enforceInterface, or the
            // receiving side rejects the call.
            __stub_data.writeInterfaceToken(getInterfaceDescriptor());
            if (i_callback != null) {
                __stub_data.writeStrongBinder(new RemoteFlutterPluginInstallCallbackStub(i_callback).asBinder());
            } else {
                __stub_data.writeStrongBinder(null);
            }
            // Flags 0 make this a blocking call that waits for the reply; readException then
            // rethrows any exception the stub recorded.
            mRemote.transact(1, __stub_data, __stub_reply, 0);
            __stub_reply.readException();
        } catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.record("modules/biz/meego/flutter-plugin/", "IFlutterPluginCallMainProcessProxy", "53");
            Log.e("IFlutterPluginCallMainProcessProxy", "call method " + "installPlugin" + " throw RemoteException", e, true);
        } finally {
            // Both parcels came from Parcel.obtain and are returned to the pool here on every
            // path.
            __stub_reply.recycle();
            __stub_data.recycle();
        }
    }
}
