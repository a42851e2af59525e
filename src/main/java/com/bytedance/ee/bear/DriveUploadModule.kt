package com.bytedance.ee.bear

import android.content.Context
import com.bytedance.ee.bear.contract.drive.sdk.entity.open.BaseSpaceOpenEntity

/**
 * Saves a space file to the device, bound in the drive DI module.
 */
interface DriveUploadModule {
    fun downloadFile(context: Context?, entity: BaseSpaceOpenEntity?)
}
