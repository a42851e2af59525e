/*
 * Client side of a Binder interface that asks a remote IBinder for a trace id string or a message
 * id int. Each call writes the interface token, transacts with a fixed code (1 for getTraceId, 2
 * for getMsgId), reads any exception the remote side reported, then reads the reply value. Both
 * Parcels are recycled in finally on every path. On RemoteException the call logs and returns a
 * default (null or 0) instead of throwing.
 */
package com.ss.android.lark.security.compliance.infra.util;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.larklogger.ComponentLogger;

public final class ILogMonitorServiceProxy implements IInterface, ILogMonitorService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IBinder mRemote;

    static {
        Covode.recordClassIndex(139293);
    }

    /**
     * The context argument is not stored; only the binder is kept.
     */
    public ILogMonitorServiceProxy(Context context, IBinder iBinder) {
        mRemote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    /**
     * The same descriptor string is written as the interface token in each transaction below.
     */
    public String getInterfaceDescriptor() {
        return "com.ss.android.lark.security.compliance.infra.util.ILogMonitorService";
    }

    @Override // com.ss.android.lark.security.compliance.infra.util.ILogMonitorService
    public String getTraceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 320876);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        String str2 = null;
        try {
            obtain.writeInterfaceToken("com.ss.android.lark.security.compliance.infra.util.ILogMonitorService");
            // Flag 0 makes this a blocking two-way call, so the reply parcel is filled before
            // readException runs.
            mRemote.transact(1, obtain, obtain2, 0);
            // Exceptions reported by the remote side are rethrown here as unchecked exceptions,
            // which the RemoteException catch does not handle; finally still recycles both
            // parcels.
            obtain2.readException();
            str2 = obtain2.readString();
        } catch (RemoteException e2) {
            e2.printStackTrace();
            ComponentLogger.recordCallSite("modules/biz/security-compliance/security-compliance-infra/", "ILogMonitorServiceProxy", "50");
            Log.e("ILogMonitorServiceProxy", "call method getTraceId throw RemoteException", e2, true);
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
        return str2;
    }

    @Override // com.ss.android.lark.security.compliance.infra.util.ILogMonitorService
    public int getMsgId() {
        // Starts at 0 so that a failed transaction returns 0.
        int i = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 320877);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.ss.android.lark.security.compliance.infra.util.ILogMonitorService");
            mRemote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            i = obtain2.readInt();
        } catch (RemoteException e2) {
            e2.printStackTrace();
            ComponentLogger.recordCallSite("modules/biz/security-compliance/security-compliance-infra/", "ILogMonitorServiceProxy", "72");
            Log.e("ILogMonitorServiceProxy", "call method getMsgId throw RemoteException", e2, true);
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
        return i;
    }
}
