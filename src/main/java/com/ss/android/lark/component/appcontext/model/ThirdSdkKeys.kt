/*
 * Holds twelve string keys as one immutable value, the last of which may be null, with equality,
 * hashing and text form written out by hand. Each of the three overrides first passes its
 * arguments, this and changeQuickRedirect to PatchProxy.proxy. If the returned result reports
 * isSupported, that value is returned instead of running the override's own body.
 */
package com.ss.android.lark.component.appcontext.model

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class ThirdSdkKeys(
        val weiboShareAppKey: String,
        val wechatShareAppKey: String,
        val qQShareKey: String,
        val miPushAppId: String,
        val miPushAppKey: String,
        val meizuAppId: String,
        val meizuAppKey: String,
        val oppoPushAppKey: String,
        val oppoPushSecret: String,
        val umengPushAppKey: String,
        val umengPushMessageSecret: String,
        val specificAMapKey: String?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            // Runs once, when the companion is first initialized.
            Covode.recordClassIndex(83635)
        }
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 170818)
        // A supported proxy result replaces the whole comparison, so the identity, type and field
        // checks below are skipped.
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        // The is-check also rejects null, and it smart-casts other so the field reads below
        // compile.
        if (other !is ThirdSdkKeys) {
            return false
        }
        // Compares the same twelve fields that hashCode mixes, so equal objects always hash alike;
        // == on the nullable specificAMapKey counts two nulls as equal.
        return weiboShareAppKey == other.weiboShareAppKey &&
                wechatShareAppKey == other.wechatShareAppKey &&
                qQShareKey == other.qQShareKey &&
                miPushAppId == other.miPushAppId &&
                miPushAppKey == other.miPushAppKey &&
                meizuAppId == other.meizuAppId &&
                meizuAppKey == other.meizuAppKey &&
                oppoPushAppKey == other.oppoPushAppKey &&
                oppoPushSecret == other.oppoPushSecret &&
                umengPushAppKey == other.umengPushAppKey &&
                umengPushMessageSecret == other.umengPushMessageSecret &&
                specificAMapKey == other.specificAMapKey
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 170817)
        if (result.isSupported) {
            return result.result as Int
        }
        // Each step multiplies the running hash by 31 and adds the next field's hash; for example,
        // a running value of 2 and a field hash of 5 give 2*31+5 = 67.
        var hash = weiboShareAppKey.hashCode()
        hash = hash * 31 + wechatShareAppKey.hashCode()
        hash = hash * 31 + qQShareKey.hashCode()
        hash = hash * 31 + miPushAppId.hashCode()
        hash = hash * 31 + miPushAppKey.hashCode()
        hash = hash * 31 + meizuAppId.hashCode()
        hash = hash * 31 + meizuAppKey.hashCode()
        hash = hash * 31 + oppoPushAppKey.hashCode()
        hash = hash * 31 + oppoPushSecret.hashCode()
        hash = hash * 31 + umengPushAppKey.hashCode()
        hash = hash * 31 + umengPushMessageSecret.hashCode()
        // A null specificAMapKey adds 0, and Int arithmetic wraps silently on overflow.
        return hash * 31 + (specificAMapKey?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 170821)
        if (result.isSupported) {
            return result.result as String
        }
        // Every field is printed in declaration order, and string concatenation prints a null
        // specificAMapKey as null.
        return "ThirdSdkKeys(weiboShareAppKey=" + weiboShareAppKey + ", wechatShareAppKey=" + wechatShareAppKey +
                ", qQShareKey=" + qQShareKey + ", miPushAppId=" + miPushAppId + ", miPushAppKey=" + miPushAppKey +
                ", meizuAppId=" + meizuAppId + ", meizuAppKey=" + meizuAppKey + ", oppoPushAppKey=" + oppoPushAppKey +
                ", oppoPushSecret=" + oppoPushSecret + ", umengPushAppKey=" + umengPushAppKey +
                ", umengPushMessageSecret=" + umengPushMessageSecret + ", specificAMapKey=" + specificAMapKey + ")"
    }
}
