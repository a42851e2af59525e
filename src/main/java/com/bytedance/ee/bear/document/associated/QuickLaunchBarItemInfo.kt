/*
 * Holds one quick launch bar entry: its type, the document URL, and whether onboarding should
 * show. The docUrl is empty for the add-association entry. The data class's equals, hashCode and
 * toString are written out by hand, and each first consults PatchProxy.proxy and returns that
 * result when it is supported.
 */
package com.bytedance.ee.bear.document.associated

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

public data class QuickLaunchBarItemInfo(
  public val type: QuickLaunchBarItemType,
  public val docUrl: String,
  public val onBoardingShow: Boolean,
) {
  override fun equals(other: Any?): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 26620)
    if (result.isSupported) {
      return result.result as Boolean
    }
    // All three properties are compared in declaration order, matching the fields folded into
    // hashCode, so equal items hash equally.
    if (this === other) {
      return true
    }
    if (other !is QuickLaunchBarItemInfo) {
      return false
    }
    if (type != other.type) {
      return false
    }
    if (docUrl != other.docUrl) {
      return false
    }
    return onBoardingShow == other.onBoardingShow
  }

  override fun hashCode(): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26619)
    if (result.isSupported) {
      return result.result as Int
    }
    // Uses a multiply-by-31 fold. For example, a type hash of 2, a docUrl hash of 5 and
    // onBoardingShow true give (2*31+5)*31+1 = 2078.
    return (type.hashCode() * 31 + docUrl.hashCode()) * 31 + (if (onBoardingShow) 1 else 0)
  }

  override fun toString(): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26622)
    if (result.isSupported) {
      return result.result as String
    }
    // The format lists all three properties with the same names as the constructor parameters.
    return "QuickLaunchBarItemInfo(type=" + type + ", docUrl=" + docUrl + ", onBoardingShow=" + onBoardingShow + ")"
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      Covode.recordClassIndex(15783)
    }
  }

}
