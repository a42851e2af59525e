package com.bytedance.ee.bear.contract.drive.sdk.entity.open;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.ee.bear.contract.drive.sdk.entity.menu.BaseMoreMenuAction;

import java.util.ArrayList;

/**
 * What an opener hands the drive preview about a file: its id, token, name, extra data, the
 * more-menu actions it adds and the business type. Subclasses write their own fields after these.
 */
public abstract class BaseOpenEntity implements Parcelable {
    private final String fileId;
    private final String fileToken;
    private final String fileName;
    private final String extra;
    private final ArrayList<BaseMoreMenuAction> menuActions;
    private int bizType;

    /** Asked whether the opener grants a permission on the file. */
    public interface PermissionCallback {
        boolean handlePermission(String permission);
    }

    public BaseOpenEntity(String fileId, String fileToken, String fileName, String extra, ArrayList<BaseMoreMenuAction> menuActions) {
        this.fileId = fileId;
        this.fileToken = fileToken;
        this.fileName = fileName;
        this.extra = extra;
        this.menuActions = menuActions;
    }

    @SuppressWarnings("unchecked")
    public BaseOpenEntity(Parcel parcel) {
        this.fileId = parcel.readString();
        this.fileToken = parcel.readString();
        this.fileName = parcel.readString();
        this.extra = parcel.readString();
        this.menuActions = parcel.readArrayList(BaseMoreMenuAction.class.getClassLoader());
        this.bizType = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(fileId);
        parcel.writeString(fileToken);
        parcel.writeString(fileName);
        parcel.writeString(extra);
        parcel.writeList(menuActions);
        parcel.writeInt(bizType);
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileToken() {
        return fileToken;
    }

    public String getFileName() {
        return fileName;
    }

    /** The local file the preview shows, for entities opened from a path; null otherwise. */
    public String getLocalPath() {
        return null;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
