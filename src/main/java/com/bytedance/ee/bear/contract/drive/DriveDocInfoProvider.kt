/*
 * Declares a plugin contract that supplies the current document's encrypted identifier as a
 * string.
 */
package com.bytedance.ee.bear.contract.drive

import com.bytedance.ee.bear.browser.plugin.BasePlugin2

interface DriveDocInfoProvider : BasePlugin2 {

    fun getDocEncryptId(): String

}
