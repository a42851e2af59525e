/*
 * Describes one page action rule: which activity and action it targets, the data handed to the
 * action, and the process, app version, update-version range and OS level it is limited to.
 * Equality and hashing cover all nine fields. Two profiles built separately with the same values
 * therefore count as the same rule for set membership and list removal, as used by the
 * executed-action set.
 */
package com.norriren.component.safemode.v2.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import java.io.Serializable

class PageActionProfile : Serializable {
    //哪个页面
    var pageName: String? = null

    //要执行哪个action
    var actionName: String? = null

    //执行action需要的数据
    var externalInfo: String? = null

    //限定执行的进程名字
    var processName: String? = null

    //限定的app版本号
    var appVersion: String? = null

    //最小更新版本号
    var minUpdateVersion = 0

    //最大更新版本号
    var maxUpdateVersion = 0

    //限定的OS版本
    var osVersion = 0

    //是否每次都执行，否则只执行一次
    var executeEverytime = false

    /**
     * Combines the fields in declaration order with the usual 31 multiplier; null strings add 0
     * and the Boolean adds its own hash. A profile with every field at its default hashes to 1237,
     * the hash of false, because every earlier step stays 0.
     */
    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 96495)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = if (pageName != null) pageName.hashCode() else 0
        result = 31 * result + if (actionName != null) actionName.hashCode() else 0
        result = 31 * result + if (externalInfo != null) externalInfo.hashCode() else 0
        result = 31 * result + if (processName != null) processName.hashCode() else 0
        result = 31 * result + if (appVersion != null) appVersion.hashCode() else 0
        result = 31 * result + minUpdateVersion
        result = 31 * result + maxUpdateVersion
        result = 31 * result + osVersion
        result = 31 * result + executeEverytime.hashCode()
        return result
    }

    /**
     * Null or any other class compares unequal. The fields checked here are the same ones hashCode
     * uses, so equal profiles always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 96496)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PageActionProfile
        if (pageName != other.pageName) return false
        if (actionName != other.actionName) return false
        if (externalInfo != other.externalInfo) return false
        if (processName != other.processName) return false
        if (appVersion != other.appVersion) return false
        if (minUpdateVersion != other.minUpdateVersion) return false
        if (maxUpdateVersion != other.maxUpdateVersion) return false
        return if (osVersion != other.osVersion) false else executeEverytime == other.executeEverytime
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(55635)
        }
    }
}
