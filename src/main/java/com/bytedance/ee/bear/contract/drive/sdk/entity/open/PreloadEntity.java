/*
 * Parcelable holder for three strings: url, title and token. They are written to a Parcel in that
 * order and read back in the same order by the Parcel constructor, which CREATOR calls when
 * rebuilding instances. This code gives the holder no getters, setters or non-Parcel constructor,
 * so its values come only from a Parcel.
 */
package com.bytedance.ee.bear.contract.drive.sdk.entity.open;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class PreloadEntity implements Parcelable {
    static {
        Covode.recordClassIndex(14541);
    }

    /**
     * Rebuilds instances for Parcel. createFromParcel and newArray go through helper methods, and
     * the object helper lets a supported PatchProxy result stand in for a new instance.
     */
    public static final Parcelable.Creator<PreloadEntity> CREATOR = new Parcelable.Creator<PreloadEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(14542);
        }

        public PreloadEntity createEntity(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 22928);
            if (proxy.isSupported) {
                return (PreloadEntity) proxy.result;
            }
            return new PreloadEntity(parcel);
        }

        public PreloadEntity[] createEntityArray(int size) {
            return new PreloadEntity[size];
        }

        @Override
        public PreloadEntity createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public PreloadEntity[] newArray(int size) {
            return createEntityArray(size);
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each is assigned only in the Parcel constructor. A null written by writeString comes back as
     * null.
     */
    private String title;
    private String token;
    private String url;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads url, title and token in exactly the order writeToParcel emits them; reordering either
     * side would swap the values.
     */
    public PreloadEntity(Parcel parcel) {
        this.url = parcel.readString();
        this.title = parcel.readString();
        this.token = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes nothing when PatchProxy reports the call as supported; otherwise it writes the
        // three fields in order.
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 22929).isSupported) {
            parcel.writeString(this.url);
            parcel.writeString(this.title);
            parcel.writeString(this.token);
        }
    }
}
