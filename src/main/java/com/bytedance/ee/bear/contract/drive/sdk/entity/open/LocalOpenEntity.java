/*
 * Parcelable open entity for a file on local storage. It adds a local path, a file type, a
 * third-party app id and a content provider authority to the base fields. Each non-Parcel
 * constructor passes identifiers and menu actions to the base class and sets biz type 1. Values go
 * into the Parcel after the base fields, in a fixed order: path, type, app id, authority. The
 * Parcel constructor reads them back in that same order. Only the authority has a setter; the
 * other three are fixed at construction.
 */
package com.bytedance.ee.bear.contract.drive.sdk.entity.open;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.contract.drive.sdk.entity.menu.BaseMoreMenuAction;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

public class LocalOpenEntity extends BaseOpenEntity {
    static {
        Covode.recordClassIndex(14537);
    }

    public static final Parcelable.Creator<LocalOpenEntity> CREATOR = new Parcelable.Creator<LocalOpenEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            Covode.recordClassIndex(14538);
        }

        public LocalOpenEntity createEntity(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 22924);
            if (proxy.isSupported) {
                return (LocalOpenEntity) proxy.result;
            }
            return new LocalOpenEntity(parcel);
        }

        public LocalOpenEntity[] createEntityArray(int size) {
            return new LocalOpenEntity[size];
        }

        @Override
        public LocalOpenEntity createFromParcel(Parcel parcel) {
            return createEntity(parcel);
        }

        @Override
        public LocalOpenEntity[] newArray(int size) {
            return createEntityArray(size);
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only through its setter or the Parcel. No constructor takes it, so it is null until set.
     */
    private String bizContentProviderAuthority;
    private String fileType;
    private String localFilePath;
    private String thirdPartyAppID;

    public String getBizContentProviderAuthority() {
        return this.bizContentProviderAuthority;
    }

    public String getFileType() {
        return this.fileType;
    }

    /**
     * Returns the same field as getLocalFilePath, exposing it through the base class's accessor.
     */
    @Override
    public String getLocalPath() {
        return this.localFilePath;
    }

    public String getThirdPartyAppID() {
        return this.thirdPartyAppID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read the base fields first and then the four strings in the order writeToParcel wrote
     * them; a mismatch would shift every later value into the wrong field.
     */
    public LocalOpenEntity(Parcel parcel) {
        super(parcel);
        this.localFilePath = parcel.readString();
        this.fileType = parcel.readString();
        this.thirdPartyAppID = parcel.readString();
        this.bizContentProviderAuthority = parcel.readString();
    }

    public void setBizContentProviderAuthority(String bizContentProviderAuthority) {
        this.bizContentProviderAuthority = bizContentProviderAuthority;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes nothing when a patched result is supported. Otherwise it writes the base fields,
        // then the four strings in the order the Parcel constructor expects.
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 22925).isSupported) {
            super.writeToParcel(parcel, flags);
            parcel.writeString(this.localFilePath);
            parcel.writeString(this.fileType);
            parcel.writeString(this.thirdPartyAppID);
            parcel.writeString(this.bizContentProviderAuthority);
        }
    }

    /**
     * Passes empty file id and token to the base class, leaves fileType and thirdPartyAppID null,
     * and marks the entity as biz type 1.
     */
    public LocalOpenEntity(String fileName, String extra, ArrayList<BaseMoreMenuAction> menuActions, String localFilePath) {
        super("", "", fileName, extra, menuActions);
        this.localFilePath = localFilePath;
        setBizType(1);
    }

    /**
     * Same as the shorter constructor but also records fileType. The id and token stay empty.
     */
    public LocalOpenEntity(String fileName, String fileType, String extra, ArrayList<BaseMoreMenuAction> menuActions, String localFilePath) {
        super("", "", fileName, extra, menuActions);
        this.localFilePath = localFilePath;
        this.fileType = fileType;
        setBizType(1);
    }

    /**
     * Takes a real file id and token. extra is fixed to an empty string because this overload does
     * not accept one.
     */
    public LocalOpenEntity(String fileId, String fileToken, String thirdPartyAppID, String fileName, String fileType, ArrayList<BaseMoreMenuAction> menuActions, String localFilePath) {
        super(fileId, fileToken, fileName, "", menuActions);
        this.thirdPartyAppID = thirdPartyAppID;
        this.fileType = fileType;
        this.localFilePath = localFilePath;
        setBizType(1);
    }

    public String getLocalFilePath() {
        return this.localFilePath;
    }

    /**
     * Fullest form: every base argument and all three constructor-settable fields are supplied.
     * bizContentProviderAuthority is still left for its setter.
     */
    public LocalOpenEntity(String fileId, String fileToken, String thirdPartyAppID, String fileName, String fileType, String extra, ArrayList<BaseMoreMenuAction> menuActions, String localFilePath) {
        super(fileId, fileToken, fileName, extra, menuActions);
        this.thirdPartyAppID = thirdPartyAppID;
        this.fileType = fileType;
        this.localFilePath = localFilePath;
        setBizType(1);
    }
}
