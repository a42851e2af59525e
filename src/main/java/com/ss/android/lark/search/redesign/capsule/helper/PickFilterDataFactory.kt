/*
 * Stateless factory that builds and returns a new PickFilterData on each call.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.model.PickFilterData

object PickFilterDataFactory : () -> PickFilterData {
    override fun invoke() = PickFilterData()
}
