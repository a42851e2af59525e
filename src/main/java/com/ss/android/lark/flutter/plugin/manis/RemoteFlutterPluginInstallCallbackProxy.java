/*
 * Sends install events back to the process that started installPlugin, through the callback binder
 * that process passed along. Each of the four methods writes the interface token and its argument,
 * if any, and makes a blocking transaction. Its code must match
 * RemoteFlutterPluginInstallCallbackStub.onTransact: 1 is onStart, 2 onProgressUpdate, 3 onSuccess
 * and 4 onFailed.
 */
package com.ss.android.lark.flutter.plugin.manis;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class RemoteFlutterPluginInstallCallbackProxy implements IInterface, FlutterPluginInstallCallback {
    private IBinder mRemote;

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(91396);
    }

    /**
     * obj is the binder read from the install request; it is kept as is and used for every event.
     */
    public RemoteFlutterPluginInstallCallbackProxy(IBinder obj) {
        this.mRemote = obj;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.ss.android.lark.flutter.plugin.manis.RemoteFlutterPluginInstallCallback";
    }

    public void onFailed(String msg) {

        if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 191815).isSupported){
            return;
        }

        Parcel __stub_data = Parcel.obtain();
        Parcel __stub_reply = Parcel.obtain();
        try {
            __stub_data.writeInterfaceToken(getInterfaceDescriptor());
            __stub_data.writeString(msg);
            // Code 4 carries one string, which the other side reads back with readString; a null
            // msg arrives as null.
            mRemote.transact(4, __stub_data, __stub_reply, 0);
            __stub_reply.readException();
        } catch (RemoteException e) {
            // Failures are only printed, so the event is lost and the caller continues; the other
            // three events follow the same pattern.
            e.printStackTrace();
        } finally {
            __stub_reply.recycle();
            __stub_data.recycle();
        }
    }

    public void onProgressUpdate(int total) {

        if(PatchProxy.proxy(new Object[]{new Integer(total)}, this, changeQuickRedirect, false, 191818).isSupported){
            return;
        }

        Parcel __stub_data = Parcel.obtain();
        Parcel __stub_reply = Parcel.obtain();
        try {
            __stub_data.writeInterfaceToken(getInterfaceDescriptor());
            // Example: total 42 is written after the token and sent as code 2; the stub reads 42
            // back with readInt and passes it to its base callback.
            __stub_data.writeInt(total);
            mRemote.transact(2, __stub_data, __stub_reply, 0);
            __stub_reply.readException();
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            __stub_reply.recycle();
            __stub_data.recycle();
        }
    }

    public void onStart() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191817).isSupported){
            return;
        }

        Parcel __stub_data = Parcel.obtain();
        Parcel __stub_reply = Parcel.obtain();
        try {
            __stub_data.writeInterfaceToken(getInterfaceDescriptor());
            // onStart and onSuccess send only the token, as codes 1 and 3.
            mRemote.transact(1, __stub_data, __stub_reply, 0);
            __stub_reply.readException();
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            __stub_reply.recycle();
            __stub_data.recycle();
        }
    }

    public void onSuccess() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191816).isSupported){
            return;
        }

        Parcel __stub_data = Parcel.obtain();
        Parcel __stub_reply = Parcel.obtain();
        try {
            __stub_data.writeInterfaceToken(getInterfaceDescriptor());
            mRemote.transact(3, __stub_data, __stub_reply, 0);
            __stub_reply.readException();
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            __stub_reply.recycle();
            __stub_data.recycle();
        }
    }
}
