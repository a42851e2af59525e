/*
 * Carries one permission check across processes over Android Binder. On the serving side, Stub
 * answers transaction code 1 by reading a permission string and replying with the boolean from
 * handlePermission. On the calling side, Proxy writes the string into a Parcel, sends it and reads
 * back an int result. asInterface picks between the two: it casts a binder that already holds this
 * interface locally and wraps any other binder in a Proxy. Both sides must agree on the descriptor
 * string and on field order (string in; exception header, then int out).
 */
package com.bytedance.ee.bear.contract.drive.sdk.entity.open;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public interface BinderPermissionCallback extends IInterface, BaseOpenEntity.PermissionCallback {
  // Interfaces have no static block, so the class index is recorded through this constant.
  boolean CLASS_INDEX_RECORDED = recordClassIndex();

  /**
   * Returns true only so that it can initialise CLASS_INDEX_RECORDED; the recording call is its
   * whole purpose.
   */
  static boolean recordClassIndex() {
    Covode.recordClassIndex(14531);
    return true;
  }

  /**
   * Base class for the serving side. A subclass supplies handlePermission, and Binder delivers
   * incoming calls to onTransact.
   */
  abstract class Stub extends Binder implements BinderPermissionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
      Covode.recordClassIndex(14532);
    }

    public Stub() {
      // Registers this object under the descriptor, so queryLocalInterface in the same process
      // finds it and asInterface can skip the Proxy.
      attachInterface(this, "com.bytedance.ee.bear.contract.drive.sdk.entity.open.BinderPermissionCallback");
    }

    public static BinderPermissionCallback asInterface(IBinder iBinder) {
      PatchProxyResult proxy =
          PatchProxy.proxy(
              new Object[] {iBinder},
              null,
              changeQuickRedirect,
              true,
              22917);
      // When PatchProxy reports the call as supported, its result replaces the whole body; the
      // same check opens each patched method in these files.
      if (proxy.isSupported) {
        return (BinderPermissionCallback) proxy.result;
      }
      if (iBinder == null) {
        return null;
      }
      IInterface localInterface =
          iBinder.queryLocalInterface("com.bytedance.ee.bear.contract.drive.sdk.entity.open.BinderPermissionCallback");
      // A null result, or an object of another type, means the binder belongs to another process,
      // so calls must go through a Proxy that marshals them.
      if (localInterface == null || !(localInterface instanceof BinderPermissionCallback)) {
        return new Proxy(iBinder);
      }
      return (BinderPermissionCallback) localInterface;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /**
     * Dispatches on the transaction code and returns true once a reply has been written; unknown
     * codes fall back to Binder's own handling.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      PatchProxyResult proxy =
          PatchProxy.proxy(
              new Object[] {Integer.valueOf(code), data, reply, Integer.valueOf(flags)},
              this,
              changeQuickRedirect,
              false,
              22916);
      if (proxy.isSupported) {
        return ((Boolean) proxy.result).booleanValue();
      }
      switch (code) {
        case 1:
          // Rejects a Parcel whose interface token differs from this descriptor, so data meant for
          // another interface is never read as a permission string.
          data.enforceInterface("com.bytedance.ee.bear.contract.drive.sdk.entity.open.BinderPermissionCallback");
          boolean handlePermission = handlePermission(data.readString());
          reply.writeNoException();
          // Parcel has no boolean field in this exchange, so the result travels as 1 for true or 0
          // for false.
          reply.writeInt(handlePermission ? 1 : 0);
          return true;
        // Answers the framework's descriptor query with the same string used in attachInterface.
        case INTERFACE_TRANSACTION:
          reply.writeString("com.bytedance.ee.bear.contract.drive.sdk.entity.open.BinderPermissionCallback");
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements BinderPermissionCallback {
      public static ChangeQuickRedirect changeQuickRedirect;
      private IBinder mRemote;

      static {
        Covode.recordClassIndex(14533);
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      @Override
      public boolean handlePermission(String permission) {
        PatchProxyResult proxy =
            PatchProxy.proxy(
                new Object[] {permission},
                this,
                changeQuickRedirect,
                false,
                22915);
        boolean result = false;
        if (proxy.isSupported) {
          return ((Boolean) proxy.result).booleanValue();
        }
        // Both Parcels come from the shared pool and go back to it in the finally block, on
        // success or failure.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.bytedance.ee.bear.contract.drive.sdk.entity.open.BinderPermissionCallback");
          data.writeString(permission);
          // Code 1 must match the case in Stub.onTransact. Flags 0 make the call wait for the
          // reply.
          this.mRemote.transact(1, data, reply, 0);
          // Rethrows any exception the remote side wrote before the result, so the int is read
          // only after a clean header.
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          }
          return result;
        } catch (RemoteException e) {
          e.printStackTrace();
          return false;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      public String getInterfaceDescriptor() {
        return "com.bytedance.ee.bear.contract.drive.sdk.entity.open.BinderPermissionCallback";
      }
    }
  }
}
