/*
 * Shared do-nothing callback for places that need a () -> Unit.
 */
package com.bytedance.ee.bear.middleground.comment

internal object NoopAction : () -> Unit {

    override fun invoke() {
    }
}
