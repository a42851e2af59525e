/*
 * Single-method callback that receives a quick launch bar item, or null when the ccm plugin is
 * hidden or no referenced doc is found.
 */
package com.bytedance.ee.bear.document.associated

import com.bytedance.covode.number.Covode

public interface QuickLaunchBarCallback {
  public fun onCallback(info: QuickLaunchBarItemInfo?)

  public companion object {
    public val begin: Boolean

    init {
      Covode.recordClassIndex(15782)
      begin = true
    }
  }

}
