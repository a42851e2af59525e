package com.ss.android.lark.mail.impl.action

import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.innovation.MessageSubComponent
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the actions of the message page's script to the page's sub components; a change made by
 * a sub component is told to the shown lists as this action.
 */
class SubComponentAction(private val threadId: String?) : AbsChangeMailAction() {
    override fun getOperation(item: MailThread, labelId: String): OP = OP.UPDATE

    override fun execute() {}

    companion object {
        private val components = CopyOnWriteArrayList<MessageSubComponent>()

        @JvmStatic
        fun registerSubComponent(component: MessageSubComponent) {
            if (!components.contains(component)) {
                components.add(component)
                component.onCreate()
            }
        }

        @JvmStatic
        fun unregisterSubComponent(component: MessageSubComponent) {
            if (components.remove(component)) {
                component.onDestroy()
            }
        }

        /** Hands the action to the components until one handles it; false when none does. */
        @JvmStatic
        fun dispatch(action: String?, data: JSONObject?): Boolean = components.any { it.handleAction(action, data) }
    }
}
