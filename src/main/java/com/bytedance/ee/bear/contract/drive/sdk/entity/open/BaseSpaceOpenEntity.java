package com.bytedance.ee.bear.contract.drive.sdk.entity.open;

import android.os.Parcel;

import com.bytedance.ee.bear.contract.drive.sdk.entity.menu.BaseMoreMenuAction;

import java.util.ArrayList;

/**
 * An open entity for a file of the user's space, known by its token.
 */
public abstract class BaseSpaceOpenEntity extends BaseOpenEntity {
    public BaseSpaceOpenEntity(String fileId, String fileToken, String fileName, String extra, ArrayList<BaseMoreMenuAction> menuActions) {
        super(fileId, fileToken, fileName, extra, menuActions);
    }

    public BaseSpaceOpenEntity(Parcel parcel) {
        super(parcel);
    }
}
