/*
 * Carries named, versioned permission bytes with a checksum across a Parcel. The Parcel
 * constructor and writeToParcel must keep the same field order (name, version, payload, checksum),
 * because a Parcel is read back by position. CREATOR is how the platform rebuilds instances, and
 * it forwards to that constructor.
 */
package com.ss.android.lark.audit.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 可通过Parcel传递的权限数据封装类
 */

public class TransactionalPermData implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public String version;
    public byte[] payload;
    public byte[] checksum;

    static {
        Covode.recordClassIndex(64401);
    }

    public TransactionalPermData(Parcel in) {
        name = in.readString();
        version = in.readString();
        // createByteArray gives null when a null array was written, so payload and checksum may be
        // null after reading.
        payload = in.createByteArray();
        checksum = in.createByteArray();
    }

    public static final Creator<TransactionalPermData> CREATOR = new Creator<TransactionalPermData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(64402);
        }

        @Override
        public TransactionalPermData createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 118021);
            if (result.isSupported) {
                return (TransactionalPermData) result.result;
            }
            return new TransactionalPermData(in);
        }

        @Override
        public TransactionalPermData[] newArray(int size) {
            return new TransactionalPermData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because only strings and byte arrays are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When the proxy handles the call, nothing is written here.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 118023).isSupported) {
            return;
        }
        parcel.writeString(name);
        parcel.writeString(version);
        parcel.writeByteArray(payload);
        parcel.writeByteArray(checksum);
    }
}
