/*
 * Receiving side of the Binder interface: onTransact checks the interface token, reads the
 * arguments in the order the proxy wrote them, and calls the matching method, which delegates to a
 * MeegoPushCallMainProcImpl that the stub creates and owns. asInterface gives callers a proxy for
 * a binder, so calls made through it arrive here as transaction codes 1 to 8. Each method,
 * including onTransact and asInterface, first lets the hotfix PatchProxy take over the call.
 */
package com.ss.android.lark.meego.push.manis.main;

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
import com.ss.android.lark.meego.export.push.Topic;

import java.util.List;

public final class IMeegoPushCallMainProcStub extends Binder
implements IInterface, IMeegoPushCallMainProc {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Implementation that every interface method forwards to; built once per stub in the
     * constructor.
     */
    public final MeegoPushCallMainProcImpl base;

    static {
        Covode.recordClassIndex(108965);
    }

    public IMeegoPushCallMainProcStub(Context context) {
        this.base = new MeegoPushCallMainProcImpl(context);
        // Registering the stub under the descriptor makes queryLocalInterface on this binder
        // return the stub itself.
        this.attachInterface(this, "com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
    }

    /**
     * Returns null for a null binder. For a binder from this process, queryLocalInterface yields
     * the stub, which is not a proxy, so a new proxy around it is returned and calls still pass
     * through transact and onTransact.
     */
    public static IMeegoPushCallMainProcProxy asInterface(Context context, IBinder binder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, binder}, null, changeQuickRedirect, true, 244674);
        if (result.isSupported) {
            return (IMeegoPushCallMainProcProxy) result.result;
        }
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
        if (iInterface != null && iInterface instanceof IMeegoPushCallMainProcProxy) {
            return (IMeegoPushCallMainProcProxy) iInterface;
        }
        return new IMeegoPushCallMainProcProxy(context, binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // The code and flags are boxed because the patch layer takes its arguments as an Object
        // array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), parcel, reply, new Integer(flags)}, this, changeQuickRedirect, false, 244672);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (code) {
            // Answers a descriptor query with the interface name and needs no token check.
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
                return true;
            }
            case 1: {
                // enforceInterface consumes the token the proxy wrote first and throws if it does
                // not match the descriptor.
                parcel.enforceInterface("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
                // Reads the 1 or 0 presence flag; for example, a proxy call with a null topic
                // arrives as 0 and subscribe receives null.
                Topic topic = parcel.readInt() != 0 ? Topic.CREATOR.createFromParcel(parcel) : null;
                this.subscribe(topic);
                // Writes the no-exception header that the proxy's readException expects before it
                // returns.
                reply.writeNoException();
                return true;
            }
            case 2: {
                parcel.enforceInterface("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
                // The stub's own class loader resolves the class names that writeList stored for
                // each Topic; the raw ArrayList is passed on unchecked as List<Topic>.
                this.batchSubscribe(parcel.readArrayList(this.getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 3: {
                parcel.enforceInterface("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
                Topic topic = parcel.readInt() != 0 ? Topic.CREATOR.createFromParcel(parcel) : null;
                this.unSubscribe(topic);
                reply.writeNoException();
                return true;
            }
            case 4: {
                parcel.enforceInterface("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
                this.batchUnSubscribe(parcel.readArrayList(this.getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            }
            case 5: {
                // Listener codes 5 to 8 carry only the token, so nothing else is read.
                parcel.enforceInterface("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
                this.addTopicChangedListenerForSubProc();
                reply.writeNoException();
                return true;
            }
            case 6: {
                parcel.enforceInterface("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
                this.removeTopicChangedListenerForSubProc();
                reply.writeNoException();
                return true;
            }
            case 7: {
                parcel.enforceInterface("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
                this.addPushListenerForSubProc();
                reply.writeNoException();
                return true;
            }
            case 8: {
                parcel.enforceInterface("com.ss.android.lark.meego.push.manis.main.IMeegoPushCallMainProc");
                this.removePushListenerForSubProc();
                reply.writeNoException();
                return true;
            }
        }
        // Codes outside 1 to 8 and the descriptor query go to Binder's default handling.
        return super.onTransact(code, parcel, reply, flags);
    }

    @Override
    public void subscribe(Topic topic) {
        // Unless patched, each interface method here passes its argument straight to base, running
        // on whichever thread called onTransact.
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 244667).isSupported) {
            return;
        }
        this.base.subscribe(topic);
    }

    @Override
    public void batchSubscribe(List<Topic> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 244670).isSupported) {
            return;
        }
        // The list may be null when the proxy sent null.
        this.base.batchSubscribe(list);
    }

    @Override
    public void unSubscribe(Topic topic) {
        if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 244671).isSupported) {
            return;
        }
        this.base.unSubscribe(topic);
    }

    @Override
    public void batchUnSubscribe(List<Topic> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 244673).isSupported) {
            return;
        }
        this.base.batchUnSubscribe(list);
    }

    @Override
    public void addTopicChangedListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244668).isSupported) {
            return;
        }
        // Listener calls take no argument; base decides which listener object is added or removed.
        this.base.addTopicChangedListenerForSubProc();
    }

    @Override
    public void removeTopicChangedListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244669).isSupported) {
            return;
        }
        this.base.removeTopicChangedListenerForSubProc();
    }

    @Override
    public void addPushListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244675).isSupported) {
            return;
        }
        this.base.addPushListenerForSubProc();
    }

    @Override
    public void removePushListenerForSubProc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 244676).isSupported) {
            return;
        }
        // Pairs with addPushListenerForSubProc through the same static listener in base's class.
        this.base.removePushListenerForSubProc();
    }
}
