/*
 * Captures one scene type and writes it into a SceneFilterData each time the instance is invoked,
 * so callers can pass the choice around as a plain function value.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.SceneFilterData
import com.ss.android.lark.searchcommon.dto.Scene

/**
 * 设置场景类型筛选
 */
class SceneTypeApplier(private val type: Scene.Type) : (SceneFilterData) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137748)
        }
    }

    override fun invoke(filter: SceneFilterData) {
        if (PatchProxy.proxy(arrayOf(filter), this, changeQuickRedirect, false, 316465).isSupported) {
            return
        }
        // Only the scene type is set here; other fields of the filter keep their current values.
        filter.setSceneType(type)
    }
}
