/*
 * Parcelable open entity that adds no fields of its own: it writes and reads only what
 * BaseOpenEntity stores. A default instance passes "-1" with empty strings and null menu actions
 * to the base constructor. CREATOR rebuilds instances through the Parcel constructor, so
 * writeToParcel and that constructor stay in step because both defer entirely to the base class.
 */
package com.bytedance.ee.bear.contract.drive.sdk.entity.open;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DefaultOpenEntity extends BaseOpenEntity {
    static {
        Covode.recordClassIndex(14535);
    }

    /**
     * Used by Parcel to rebuild instances. createFromParcel and newArray delegate to helper
     * methods that either allow a patched result or build the object directly.
     */
    public static final Parcelable.Creator<DefaultOpenEntity> CREATOR = new Parcelable.Creator<DefaultOpenEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(14536);
        }

        public DefaultOpenEntity createEntity(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 22922);
            if (proxy.isSupported) {
                return (DefaultOpenEntity) proxy.result;
            }
            return new DefaultOpenEntity(parcel);
        }

        public DefaultOpenEntity[] createEntityArray(int size) {
            return new DefaultOpenEntity[size];
        }

        @Override
        public DefaultOpenEntity createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public DefaultOpenEntity[] newArray(int size) {
            return createEntityArray(size);
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does nothing; all reading happens in the Parcel constructor through the base class.
     */
    public void readFromParcel(Parcel parcel) {
    }

    public DefaultOpenEntity() {
        super("-1", "", "", "", null);
    }

    /**
     * Reads exactly what super.writeToParcel wrote, in the same order, since this class adds
     * nothing to the Parcel.
     */
    public DefaultOpenEntity(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the base fields. Any field added here would also need a matching read in the
        // Parcel constructor.
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 22923).isSupported) {
            super.writeToParcel(parcel, flags);
        }
    }
}
