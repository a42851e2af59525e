/*
 * Client side of the binder contract. Each method writes the interface descriptor and its
 * arguments into a Parcel and sends it through the held IBinder with a fixed transaction code. It
 * then reads back any exception the stub wrote. A RemoteException is printed, reported and logged
 * but not rethrown, so callers see no difference between a failed and a successful call. Both
 * parcels are recycled in finally on every path.
 */
package com.ss.android.lark.flutter.dock.flutter.load.handler.manis;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.report.ComponentLogger;

public final class IFlutterDockCallSubProcessProxy implements IInterface, IFlutterDockCallSubProcess {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor; asBinder returns it unchanged.
     */
    private IBinder mRemote;

    static {
        Covode.recordClassIndex(91361);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override // com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess
    public void destroyEngine(String platformName, String platformVersion, long engineId) {
        if (!PatchProxy.proxy(new Object[]{platformName, platformVersion, new Long(engineId)}, this, changeQuickRedirect, false, 191677).isSupported) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The descriptor must come first because the stub's enforceInterface checks it
                // before reading arguments.
                data.writeInterfaceToken("com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess");
                // Writes two strings and then a long, the same order the stub reads them in.
                data.writeString(platformName);
                data.writeString(platformVersion);
                data.writeLong(engineId);
                // Code 2 is what the stub maps to destroyEngine; flag 0 makes the call wait for
                // the reply.
                this.mRemote.transact(2, data, reply, 0);
                // Rethrows an exception that the stub recorded in the reply instead of a success
                // marker.
                reply.readException();
            } catch (RemoteException e) {
                e.printStackTrace();
                ComponentLogger.reportError("modules/biz/meego/flutter-dock/", "IFlutterDockCallSubProcessProxy", "75");
                Log.e("IFlutterDockCallSubProcessProxy", "call method destroyEngine throw RemoteException", e, true);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public String getInterfaceDescriptor() {
        return "com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess";
    }

    @Override // com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess
    public void preloadEngine(String platformName, String platformVersion, String entryUri) {
        if (!PatchProxy.proxy(new Object[]{platformName, platformVersion, entryUri}, this, changeQuickRedirect, false, 191678).isSupported) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess");
                data.writeString(platformName);
                data.writeString(platformVersion);
                // Writes three strings in a row, which the stub reads back in the same order.
                data.writeString(entryUri);
                // Code 1 selects preloadEngine on the stub.
                this.mRemote.transact(1, data, reply, 0);
                reply.readException();
            } catch (RemoteException e) {
                e.printStackTrace();
                ComponentLogger.reportError("modules/biz/meego/flutter-dock/", "IFlutterDockCallSubProcessProxy", "52");
                Log.e("IFlutterDockCallSubProcessProxy", "call method preloadEngine throw RemoteException", e, true);
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public IFlutterDockCallSubProcessProxy(Context context, IBinder remote) {
        this.mRemote = remote;
    }
}
