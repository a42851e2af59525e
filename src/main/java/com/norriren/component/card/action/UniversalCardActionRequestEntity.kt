/*
 * Bundles the request parameters, action context, callback event name, optional extra parameters
 * for the Lynx side, scene and render business type into one value whose equality, hash and copy
 * come from these six fields.
 */
package com.norriren.component.card.action

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.card.protocol.context.action.CardActionContext
import com.norriren.component.card.protocol.context.action.CardActionRequestParams

data class UniversalCardActionRequestEntity(
        val cardActionRequestParams: CardActionRequestParams,
        val cardActionContext: CardActionContext,
        val callbackEventName: String,
        val sendLynxParams: HashMap<String, Any>?,
        val scene: String?,
        val renderBusinessType: String?
) {
        /**
         * Patch redirect hook for this class; it starts as null and nothing in this class assigns
         * it.
         */
        companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
        }
}
