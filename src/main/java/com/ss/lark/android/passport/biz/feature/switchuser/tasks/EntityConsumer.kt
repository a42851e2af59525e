/*
 * Provides a function object on SwitchEntity that RustOfflineOnlineTask passes to
 * rustOfflineOnline as its entity consumer. Unless a patch handles the call, invoke returns
 * without reading or changing the entity.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.passport.infra.entity.SwitchEntity

object EntityConsumer : (SwitchEntity) -> Unit {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(166869)
    }

    override fun invoke(entity: SwitchEntity) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(entity),
                this,
                quickRedirect,
                false,
                411540
            ).isSupported
        ) {
            return
        }
    }
}
