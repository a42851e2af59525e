/*
 * A sealed wrapper around a WikiAction, with static factories for an error, a plain holder and a
 * state, callable from Java.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

sealed class WikiActionNode(val action: WikiAction) {

    companion object {

        @JvmStatic
        fun createError(action: WikiAction, err: Throwable): WikiErrorAction {
            return WikiErrorAction(action, err)
        }

        @JvmStatic
        fun createAction(action: WikiAction): WikiActionHolder {
            return WikiActionHolder(action)
        }

        @JvmStatic
        fun createState(action: WikiAction, state: WikiState?): WikiActionState {
            return WikiActionState(action, state)
        }
    }

    /**
     * Mutable tag that defaults to empty and is left out of toString.
     */
    var label: String = ""
    override fun toString() = "${javaClass.simpleName}(action=$action)"
}
