/*
 * Client half of a Binder channel for IMeegoPushCallSubProc. Each method packs its arguments into
 * a Parcel and sends them through mRemote with a fixed transaction code, and
 * IMeegoPushCallSubProcStub.onTransact reads them back in the same order. The codes are 1 for
 * notifyTopicVersion, 2 for onPush and 3 for clearPushRegister, and both the codes and the write
 * order must stay in step with the stub. Calls use flags 0, so each one waits for the reply. A
 * RemoteException is logged and swallowed, so callers never see a failed transport.
 */
package com.ss.android.lark.meego.push.manis.sub;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.larklogger.ComponentLogger;

public final class IMeegoPushCallSubProcProxy implements IInterface, IMeegoPushCallSubProc {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Binder of the remote side, set once in the constructor and returned by asBinder. Every
     * transact goes through it.
     */
    private IBinder mRemote;

    static {
        Covode.recordClassIndex(108970);
    }

    /**
     * The same descriptor string is written as the interface token here and checked by
     * enforceInterface in the stub. Changing it on one side alone makes every call fail that
     * check.
     */
    public String getInterfaceDescriptor() {
        return "com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc";
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void clearPushRegister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244699).isSupported) {
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc");
            // Code 3 carries no arguments beyond the token. readException rethrows an exception
            // the remote side recorded, and anything it throws other than RemoteException is not
            // caught below, so it reaches the caller.
            this.mRemote.transact(3, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.recordLocation("modules/biz/meego/meego-push/", "IMeegoPushCallSubProcProxy", "97");
            Log.e("IMeegoPushCallSubProcProxy", "call method clearPushRegister throw RemoteException", e, true);
        } finally {
            reply.recycle();
            // Both parcels go back to the pool in finally, including after a caught failure,
            // because Parcel.obtain hands out pooled objects.
            data.recycle();
        }
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void notifyTopicVersion(String topicKey, long version, long sequenceId) {
        if (PatchProxy.proxy(new Object[]{topicKey, new Long(version), new Long(sequenceId)}, this, changeQuickRedirect, false, 244700).isSupported) {
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc");
            // The write order is topicKey, version, sequenceId, and the stub reads a string, a
            // long and a long in exactly this order.
            data.writeString(topicKey);
            data.writeLong(version);
            data.writeLong(sequenceId);
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.recordLocation("modules/biz/meego/meego-push/", "IMeegoPushCallSubProcProxy", "54");
            Log.e("IMeegoPushCallSubProcProxy", "call method notifyTopicVersion throw RemoteException", e, true);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void onPush(byte[] payload, String command, boolean fromServer, boolean offline) {
        if (PatchProxy.proxy(new Object[]{payload, command, new Byte(fromServer ? (byte) 1 : (byte) 0), new Byte(offline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 244698).isSupported) {
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc");
            data.writeByteArray(payload);
            data.writeString(command);
            // Booleans travel as ints, 1 for true and 0 for false, and the stub turns them back
            // with != 0. For example, true and false go out as 1 and 0 and read back unchanged.
            data.writeInt(fromServer ? 1 : 0);
            data.writeInt(offline ? 1 : 0);
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            e.printStackTrace();
            ComponentLogger.recordLocation("modules/biz/meego/meego-push/", "IMeegoPushCallSubProcProxy", "78");
            Log.e("IMeegoPushCallSubProcProxy", "call method onPush throw RemoteException", e, true);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.mRemote;
    }

    public IMeegoPushCallSubProcProxy(Context context, IBinder remote) {
        this.mRemote = remote;
    }
}
