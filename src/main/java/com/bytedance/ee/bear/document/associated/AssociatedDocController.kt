/*
 * Declares the plugin contract for a document's associated doc: callers can register an observer
 * of association data changes and drop the existing association. The nested observer interface
 * declares no methods of its own.
 */
package com.bytedance.ee.bear.document.associated

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.browser.plugin.BasePlugin2

public interface AssociatedDocController : BasePlugin2 {
  public fun observerAssociateDataChanged(observer: AssociatedDocController.DataChangedObserver)

  public fun disassociateExitingDoc()

  public interface DataChangedObserver {
    public companion object {
      public val begin: Boolean

      init {
        Covode.recordClassIndex(15781)
        begin = true
      }
    }
  }

  public companion object {
    public val begin: Boolean

    init {
      Covode.recordClassIndex(15780)
      begin = true
    }
  }

}
