/*
 * Base for overlay keyboards that report overlay visibility; onDismiss is fixed as a no-op.
 */
package com.ss.android.lark.keyboard.keyboard2

abstract class KeyboardOverlayBase : KeyboardBase() {

    abstract fun onOverlayStateChanged(showing: Boolean)

    final override fun onDismiss() {}

}
