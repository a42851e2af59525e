package com.bytedance.ee.bear.contract.drive.sdk.entity.menu;

import android.os.Parcelable;

/**
 * A more-menu action that an opener hands the drive preview with the file; each kind is a
 * parcelable of its own, carried inside the open entity.
 */
public abstract class BaseMoreMenuAction implements Parcelable {
}
