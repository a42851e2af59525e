/*
 * Keeps two lookup tables for pin rendering: one maps a PinVO class to its render contract, and
 * the other maps a PinType to that class. registerContract fills both from a single call, taking
 * the type from the contract's getPinType. clearRegistry empties both. Both methods can be
 * replaced through PatchProxy in the same way as the contracts.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.contract

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinVO
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view.IPinCardRenderContract
import java.util.EnumMap
import java.util.HashMap

class PinContractRegistry {
    companion object {
        @JvmField var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(77701)
        }
    }

    val contractsByClass = HashMap<Class<out PinVO>, IPinCardRenderContract<out PinVO>>()
    /**
     * EnumMap keys follow enum order, and a second registration with the same PinType replaces the
     * class here, while the earlier class stays in contractsByClass.
     */
    val classByType: MutableMap<PinType, Class<out PinVO>> = EnumMap(PinType::class.java)

    fun <T: PinVO> registerContract(clazz: Class<T>, contract: IPinCardRenderContract<T>) {
        if (PatchProxy.proxy(arrayOf(clazz, contract), this, patchRedirect, false, 154866).isSupported) {
            return
        }
        // Registering the same class again replaces its earlier contract.
        contractsByClass.put(clazz, contract)
        classByType.put(contract.getPinType(), clazz)
    }

    fun clearRegistry() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 154868).isSupported) {
            return
        }
        contractsByClass.clear()
        classByType.clear()
    }
}
