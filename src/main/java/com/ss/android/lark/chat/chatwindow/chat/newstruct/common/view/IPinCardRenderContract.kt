/*
 * One pin type's card. The contract side decides the container, view, click handler, menu and icon
 * for a pin, and a Renderer makes and binds the card view itself. A Renderer's default
 * createBinder returns a Binder whose bind runs prepareContainer, then createCardView with the
 * layout as both layout and container, then bindCardView, in that order.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.norriren.component.ui.avatar.v2.LarkAvatarView
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType

/** How one type of pin is shown as a card in the pin list. */
interface IPinCardRenderContract<T> {

    /**
     * A menu entry: its label and the action to run for it.
     */
    class MenuItem(val title: String, val action: () -> Unit)

    fun isOnboardingPin(pinVO: T): Boolean
    fun createContainerFor(context: PinViewContext, pinVO: T): PinContainerView
    fun createPinView(context: PinViewContext, pinVO: T): View?
    fun createClickHandler(context: PinViewContext): ((T) -> Unit)?
    fun hasMenuItems(pinVO: T): Boolean
    fun isMenuEnabled(pinVO: T): Boolean
    fun getMenuItems(pinVO: T): List<MenuItem>?
    fun bindIcon(iconView: LarkAvatarView, pinVO: T, context: PinViewContext)
    fun getPinType(): PinType
    fun createCard(context: PinViewContext, pinVO: T): View?
    fun createRendererFor(pinVO: T, chatPinContext: PinViewContext): Renderer<T>

    /** Makes and binds the card view inside a card's layout. */
    interface Renderer<T> {
        fun canBind(data: T): Boolean

        fun prepareContainer(group: ViewGroup) {}

        fun createBinder(data: T, context: PinViewContext): Binder<T> = object : Binder<T> {
            override fun bind(layout: FrameLayout, data: T) {
                prepareContainer(layout)
                val view = createCardView(data, layout, layout)
                // The view is added only when it has no parent. A view that createCardView already
                // attached is therefore not added a second time, which would throw.
                if (view.parent == null) layout.addView(view)
                bindCardView(data, view)
            }
        }

        fun createCardView(data: T, layout: FrameLayout, container: ViewGroup): View
        fun bindCardView(data: T, view: View)

        interface Binder<T> {
            fun bind(layout: FrameLayout, data: T)
        }
    }
}
