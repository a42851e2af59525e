/*
 * Server side of the binder contract. onTransact decodes an incoming Parcel by transaction code
 * and calls this object's own methods. Those methods forward to a FlutterDockCallSubProcessImpl
 * created in the constructor. Code 1 reads three strings for preloadEngine, code 2 reads two
 * strings and a long for destroyEngine, and INTERFACE_TRANSACTION replies with the descriptor. Any
 * other code falls through to Binder. asInterface wraps a binder in a proxy for callers.
 */
package com.ss.android.lark.flutter.dock.flutter.load.handler.manis;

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

public final class IFlutterDockCallSubProcessStub extends Binder implements IInterface, IFlutterDockCallSubProcess {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor; both interface methods forward here.
     */
    public final FlutterDockCallSubProcessImpl base;

    static {
        Covode.recordClassIndex(91362);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess
    public void destroyEngine(String platformName, String platformVersion, long engineId) {
        if (!PatchProxy.proxy(new Object[]{platformName, platformVersion, new Long(engineId)}, this, changeQuickRedirect, false, 191679).isSupported) {
            this.base.destroyEngine(platformName, platformVersion, engineId);
        }
    }

    @Override // com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess
    public void preloadEngine(String platformName, String platformVersion, String entryUri) {
        if (!PatchProxy.proxy(new Object[]{platformName, platformVersion, entryUri}, this, changeQuickRedirect, false, 191680).isSupported) {
            this.base.preloadEngine(platformName, platformVersion, entryUri);
        }
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Object obj;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 191681);
        // A patched result is unboxed as a Boolean at the end, so the patch must return one.
        if (result.isSupported) {
            obj = result.result;
        } else if (code != 1) {
            if (code != 2) {
                // INTERFACE_TRANSACTION asks only for the descriptor string.
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess");
            } else {
                // Throws SecurityException if the descriptor the proxy wrote first does not match,
                // before any argument is read.
                data.enforceInterface("com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess");
                // Java evaluates arguments left to right, so the two strings and the long are read
                // in the order the proxy wrote them.
                destroyEngine(data.readString(), data.readString(), data.readLong());
                // destroyEngine only queues work on a thread pool, so a clean reply means the task
                // was queued, not that the engine is gone.
                reply.writeNoException();
            }
            return true;
        } else {
            data.enforceInterface("com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess");
            // Three strings are read in order as platform name, platform version and entry URI.
            preloadEngine(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            return true;
        }
        return ((Boolean) obj).booleanValue();
    }

    public IFlutterDockCallSubProcessStub(Context context) {
        this.base = new FlutterDockCallSubProcessImpl(context);
        // Registers this object under the descriptor so queryLocalInterface finds it within the
        // same process.
        attachInterface(this, "com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess");
    }

    public static IFlutterDockCallSubProcessProxy asInterface(Context context, IBinder binder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, binder}, null, changeQuickRedirect, true, 191682);
        if (result.isSupported) {
            return (IFlutterDockCallSubProcessProxy) result.result;
        } else if (binder == null) {
            // A null binder yields null, so callers must check the result.
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.ss.android.lark.flutter.dock.flutter.load.handler.manis.IFlutterDockCallSubProcess");
            // Within the same process queryLocalInterface returns this stub, which is not a proxy,
            // so a new proxy is still built over the binder; only a local interface that is
            // already a proxy is returned directly.
            if (localInterface == null || !(localInterface instanceof IFlutterDockCallSubProcessProxy)) {
                return new IFlutterDockCallSubProcessProxy(context, binder);
            }
            return (IFlutterDockCallSubProcessProxy) localInterface;
        }
    }
}
