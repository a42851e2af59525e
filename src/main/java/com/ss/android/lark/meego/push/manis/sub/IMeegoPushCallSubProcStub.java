/*
 * Server half of the IMeegoPushCallSubProc Binder channel. onTransact checks the interface token,
 * reads the arguments in the order the proxy wrote them, calls the matching method and writes an
 * empty success reply. Each such method only passes its arguments on to the
 * MeegoPushCallSubProcImpl held in base, so the real work happens there. The constructor attaches
 * this stub under the descriptor, and asInterface turns a binder into a proxy for callers.
 */
package com.ss.android.lark.meego.push.manis.sub;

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

public final class IMeegoPushCallSubProcStub extends Binder implements IInterface, IMeegoPushCallSubProc {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor with the same Context and never replaced, so every incoming call
     * reaches one impl instance.
     */
    public final MeegoPushCallSubProcImpl base;

    static {
        Covode.recordClassIndex(108971);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void clearPushRegister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244703).isSupported) {
            return;
        }
        this.base.clearPushRegister();
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void notifyTopicVersion(String topicKey, long version, long sequenceId) {
        if (PatchProxy.proxy(new Object[]{topicKey, new Long(version), new Long(sequenceId)}, this, changeQuickRedirect, false, 244704).isSupported) {
            return;
        }
        this.base.notifyTopicVersion(topicKey, version, sequenceId);
    }

    @Override // com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc
    public void onPush(byte[] payload, String command, boolean fromServer, boolean offline) {
        if (PatchProxy.proxy(new Object[]{payload, command, new Byte(fromServer ? (byte) 1 : (byte) 0), new Byte(offline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 244701).isSupported) {
            return;
        }
        this.base.onPush(payload, command, fromServer, offline);
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 244702);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Dispatch example: code 2 reads a byte array, a string and two ints, so a payload written
        // with fromServer 1 and offline 0 reaches onPush as true and false.
        if (code != 1) {
            if (code == 2) {
                data.enforceInterface("com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc");
                onPush(data.createByteArray(), data.readString(), data.readInt() != 0, data.readInt() != 0);
                reply.writeNoException();
                return true;
            } else if (code == 3) {
                data.enforceInterface("com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc");
                clearPushRegister();
                reply.writeNoException();
                return true;
            } else if (code != INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc");
                return true;
            }
        } else {
            data.enforceInterface("com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc");
            // Java evaluates arguments from left to right, so the two readLong calls yield version
            // and then sequenceId, which matches the proxy's write order.
            notifyTopicVersion(data.readString(), data.readLong(), data.readLong());
            reply.writeNoException();
            return true;
        }
    }

    public static IMeegoPushCallSubProcProxy asInterface(Context context, IBinder binder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, binder}, null, changeQuickRedirect, true, 244705);
        if (proxy.isSupported) {
            return (IMeegoPushCallSubProcProxy) proxy.result;
        }
        // A null binder yields null, so callers must check the result.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc");
        // The constructor attaches the stub itself, so a binder from this process answers
        // queryLocalInterface with a stub, which is not a proxy. That case and the remote case,
        // where the result is null, both get a new proxy wrapping the binder.
        if (localInterface == null || !(localInterface instanceof IMeegoPushCallSubProcProxy)) {
            return new IMeegoPushCallSubProcProxy(context, binder);
        }
        return (IMeegoPushCallSubProcProxy) localInterface;
    }

    public IMeegoPushCallSubProcStub(Context context) {
        this.base = new MeegoPushCallSubProcImpl(context);
        attachInterface(this, "com.ss.android.lark.meego.push.manis.sub.IMeegoPushCallSubProc");
    }
}
