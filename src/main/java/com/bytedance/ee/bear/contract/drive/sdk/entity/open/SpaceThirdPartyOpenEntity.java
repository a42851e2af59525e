/*
 * A parcelable open entity for a space file attached to a document; it adds no fields and passes
 * every constructor argument, or the parcel, on to its space base class.
 */
package com.bytedance.ee.bear.contract.drive.sdk.entity.open;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.ee.bear.contract.drive.sdk.entity.menu.BaseMoreMenuAction;

import java.util.ArrayList;

/**
 * A space file attached to a document (a third-party attachment), opened in the drive preview.
 */
public class SpaceThirdPartyOpenEntity extends BaseSpaceOpenEntity {
    /**
     * Android rebuilds these entities through this CREATOR, which hands the parcel to the parcel
     * constructor; newArray gives an array of nulls of the asked size.
     */
    public static final Parcelable.Creator<SpaceThirdPartyOpenEntity> CREATOR = new Parcelable.Creator<SpaceThirdPartyOpenEntity>() {
        @Override
        public SpaceThirdPartyOpenEntity createFromParcel(Parcel parcel) {
            return new SpaceThirdPartyOpenEntity(parcel);
        }

        @Override
        public SpaceThirdPartyOpenEntity[] newArray(int size) {
            return new SpaceThirdPartyOpenEntity[size];
        }
    };

    public SpaceThirdPartyOpenEntity(String fileId, String fileToken, String fileName, String extra, ArrayList<BaseMoreMenuAction> menuActions) {
        super(fileId, fileToken, fileName, extra, menuActions);
    }

    public SpaceThirdPartyOpenEntity(Parcel parcel) {
        super(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
