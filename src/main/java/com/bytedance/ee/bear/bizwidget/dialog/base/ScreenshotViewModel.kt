/*
 * Holds an observable screenshot-protection level as an integer code, and maps codes to readable
 * names.
 */
package com.bytedance.ee.bear.bizwidget.dialog.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 *
 * 界面的保护级别画像，以及保护等级
 */
class ScreenshotViewModel : ViewModel() {

    /**
     * Has no value until one is set or posted. Observers receive the integer code that
     * toProtectionName converts.
     */
    val enableScreenshotsLivaData = MutableLiveData<Int>()

    /**
     * 截屏保护级别的名称
     */
    object ProtectionLevel {

        // Codes 0, 1 and 2 map to their names. Any other value, such as -1 or 3, gives "UNKNOWN".
        fun toProtectionName(protection: Int): String {
            return when (protection) {
                0 -> {
                    "NO_PROTECTION"
                }
                1 -> {
                    "PROTECTION_FROM_DOCUMENT"
                }
                2 -> {
                    "PROTECTION_FROM_GLOBAL"
                }
                else -> {
                    "UNKNOWN"
                }
            }
        }
    }
}
