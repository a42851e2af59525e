/*
 * Declares a plugin contract for opening an attached file at a given index among its sibling
 * files, and for closing that attachment state.
 */
package com.bytedance.ee.bear.contract.drive

import com.bytedance.ee.bear.browser.plugin.BasePlugin2
import com.bytedance.ee.bear.contract.drive.sdk.entity.open.SpaceThirdPartyOpenEntity

interface DriveAttachFileHost : BasePlugin2 {

    fun openAttachFile(curFile: SpaceThirdPartyOpenEntity, allFiles: ArrayList<SpaceThirdPartyOpenEntity>, index: Int)

    /**
     * 关闭附件状态
     */
    fun closeAttachFile(curFile: SpaceThirdPartyOpenEntity)

}
