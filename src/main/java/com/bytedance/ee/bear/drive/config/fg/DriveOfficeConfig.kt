/*
 * Holds office format flags loaded from the drive_ttoffice_config app setting, combined into one
 * office switch.
 */
package com.bytedance.ee.bear.drive.config.fg

import com.bytedance.ee.util.io.NonProguard
import com.ss.android.lark.appsetting.annotation.AppConfig

@AppConfig(key = "drive_ttoffice_config")
class DriveOfficeConfig : NonProguard {
    var usePdf: Boolean? = true
    var useWord: Boolean? = true
    var useExcel: Boolean? = true
    var usePPT: Boolean? = true

    /**
     * Null counts as off; usePdf is ignored here.
     */
    fun useOffice(): Boolean {
        // word/excel/ppt 任一开启即使用office
        return !(useWord != true && usePPT != true && useExcel != true)
    }
}
