/*
 * Client side of the Binder interface: each method writes the interface token and its arguments
 * into a pooled Parcel, sends them with a fixed transaction code to the wrapped binder, and then
 * reads the reply header. Codes 1 to 8 follow the declaration order and must match the switch in
 * the stub's onTransact, as must the order in which arguments are written. A RemoteException is
 * logged and reported instead of thrown, so callers see no failure. Every call first asks the
 * hotfix PatchProxy whether a replacement handles it and, if so, returns without sending anything.
 */
package com.ss.android.lark.meego.push.manis.main;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.meego.export.push.Topic;
import com.obralix.lark.component.logger.report.ComponentLogger;

import java.util.List;

public final class IMeegoPushCallMainProcProxy
implements IInterface, IMeegoPushCallMainProc {
    /**
     * Binder the calls are sent through; asBinder returns it, and it is the binder that
     * asInterface wraps.
     */
    private IBinder mRemote;
    /**
     * Hotfix redirect handed to PatchProxy at the start of every method, static so one value
     * covers all proxies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(108964);
    }

    public IMeegoPushCallMainProcProxy(Context context, IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    /**
     * Must equal the token written in each call and the name the stub enforces; a mismatch makes
     * enforceInterface throw on the receiving side.
     */
    public String getInterfaceDescriptor() {
        return "com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc";
    }

    public void subscribe(Topic topic) {
        // If the patch layer reports the call as handled, no Parcel is obtained and nothing is
        // sent.
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 244659).isSupported) {
            return;
        }
        // Both parcels come from the shared pool and go back in the finally block, even when
        // transact throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
            // A presence flag precedes the topic: 1 followed by the topic's fields, or 0 alone for
            // null, which the stub reads back as a null topic.
            if (topic != null) {
                _data.writeInt(1);
                topic.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Code 1 selects subscribe in the stub; flags 0 makes it a two-way call that blocks
            // until the other side has written its reply.
            this.mRemote.transact(1, _data, _reply, 0);
            // Rethrows an exception the stub wrote into the reply; the stub writes no exception on
            // success, and exceptions other than RemoteException are not caught below.
            _reply.readException();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.report("modules/biz/meego/meego-push/", "IMeegoPushCallMainProcProxy", "69");
            Log.e("IMeegoPushCallMainProcProxy", "call method subscribe throw RemoteException", e, true);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void batchSubscribe(List<Topic> topics) {
        if (PatchProxy.proxy(new Object[]{topics}, this, changeQuickRedirect, false, 244662).isSupported) {
            return;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
            // writeList writes the size and then each Topic with its class name; a null list
            // writes size -1, which readArrayList on the stub side turns back into null.
            _data.writeList(topics);
            // Code 2 maps to batchSubscribe in the stub.
            this.mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.report("modules/biz/meego/meego-push/", "IMeegoPushCallMainProcProxy", "89");
            Log.e("IMeegoPushCallMainProcProxy", "call method batchSubscribe throw RemoteException", e, true);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void unSubscribe(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 244663).isSupported) {
            return;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
            if (topic != null) {
                _data.writeInt(1);
                topic.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Same null-flag encoding as subscribe, sent under code 3 for unSubscribe.
            this.mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.report("modules/biz/meego/meego-push/", "IMeegoPushCallMainProcProxy", "115");
            Log.e("IMeegoPushCallMainProcProxy", "call method unSubscribe throw RemoteException", e, true);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void batchUnSubscribe(List<Topic> topics) {
        if (PatchProxy.proxy(new Object[]{topics}, this, changeQuickRedirect, false, 244664).isSupported) {
            return;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
            _data.writeList(topics);
            // Code 4 carries the list for batchUnSubscribe, encoded as in batchSubscribe.
            this.mRemote.transact(4, _data, _reply, 0);
            _reply.readException();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.report("modules/biz/meego/meego-push/", "IMeegoPushCallMainProcProxy", "135");
            Log.e("IMeegoPushCallMainProcProxy", "call method batchUnSubscribe throw RemoteException", e, true);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void addTopicChangedListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244660).isSupported) {
            return;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
            // No arguments follow the token; code 5 alone tells the stub to run
            // addTopicChangedListenerForSubProc on its implementation.
            this.mRemote.transact(5, _data, _reply, 0);
            _reply.readException();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.report("modules/biz/meego/meego-push/", "IMeegoPushCallMainProcProxy", "154");
            Log.e("IMeegoPushCallMainProcProxy", "call method addTopicChangedListenerForSubProc throw RemoteException", e, true);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void removeTopicChangedListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244661).isSupported) {
            return;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
            // Code 6 undoes code 5 by removing the same listener object on the receiving side.
            this.mRemote.transact(6, _data, _reply, 0);
            _reply.readException();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.report("modules/biz/meego/meego-push/", "IMeegoPushCallMainProcProxy", "173");
            Log.e("IMeegoPushCallMainProcProxy", "call method removeTopicChangedListenerForSubProc throw RemoteException", e, true);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void addPushListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244665).isSupported) {
            return;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
            // Code 7 asks the receiving side to add its push listener to PushDataHandler.
            this.mRemote.transact(7, _data, _reply, 0);
            _reply.readException();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.report("modules/biz/meego/meego-push/", "IMeegoPushCallMainProcProxy", "192");
            Log.e("IMeegoPushCallMainProcProxy", "call method addPushListenerForSubProc throw RemoteException", e, true);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    public void removePushListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244666).isSupported) {
            return;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
            // Code 8 removes the listener that code 7 added.
            this.mRemote.transact(8, _data, _reply, 0);
            _reply.readException();
        }
        catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.report("modules/biz/meego/meego-push/", "IMeegoPushCallMainProcProxy", "211");
            Log.e("IMeegoPushCallMainProcProxy", "call method removePushListenerForSubProc throw RemoteException", e, true);
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
