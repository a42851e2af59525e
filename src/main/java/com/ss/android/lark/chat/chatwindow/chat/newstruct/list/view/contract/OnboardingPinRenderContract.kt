/*
 * Supplies how onboarding pins look and behave in the pin list: whether a pin counts as
 * onboarding, what card to build, and a renderer that sets up and binds the onboarding card.
 * Menus, pin views and click handlers are all turned off, so users act on the card only through
 * the close and detail listeners that the renderer sets. Every method except getPinType first
 * calls PatchProxy.proxy with the shared patchRedirect. When that call reports isSupported, the
 * method returns the proxied result and skips its own body.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.contract

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.ui.avatar.v2.LarkAvatarView
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.NewStructPinHitPoint
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.PinType
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.payload.OnboardingPinPayload
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity.viewdata.PinViewData
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view.IPinCardRenderContract
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view.PinContainerView
import com.ss.android.lark.chat.chatwindow.chat.newstruct.common.view.PinViewContext
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.actions.PinActions
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding.OnboardingCardComponent
import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.onboarding.OnboardingViewGenerator
import com.ss.android.lark.chat.chatwindow.chat.v2.plugin.menu.view.MenuDpConverter

class OnboardingPinRenderContract(private val actions: PinActions) : IPinCardRenderContract<PinViewData> {

    companion object {
        /**
         * Shared by all instances of the contract: each proxied method passes this field to
         * PatchProxy.proxy, so one value affects every call.
         */
        @JvmField var patchRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(77699)
        }
    }

    override fun isOnboardingPin(pinVO: PinViewData): Boolean {
        val result = PatchProxy.proxy(arrayOf(pinVO), this, patchRedirect, false, 154857)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Onboarding status comes only from the view data flag, not from the payload type, and
        // createCard checks the same flag.
        return pinVO.isOnboarding
    }

    override fun createContainerFor(context: PinViewContext, pinVO: PinViewData): PinContainerView {
        val result = PatchProxy.proxy(arrayOf(context, pinVO), this, patchRedirect, false, 154859)
        if (result.isSupported) {
            return result.result as PinContainerView
        }
        // The container gets a dp value of 0, converted with the context's display metrics.
        return PinContainerView(MenuDpConverter.convert(0f, context.context))
    }

    override fun createPinView(context: PinViewContext, pinVO: PinViewData): View? {
        val result = PatchProxy.proxy(arrayOf(context, pinVO), this, patchRedirect, false, 154858)
        if (result.isSupported) {
            return result.result as View?
        }
        // There is no separate pin view, because the card comes from createCard and the renderer.
        return null
    }

    override fun createClickHandler(context: PinViewContext): ((PinViewData) -> Unit)? {
        val result = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 154865)
        if (result.isSupported) {
            return result.result as ((PinViewData) -> Unit)?
        }
        // There is no whole-pin click handler, so taps reach only the close and detail listeners
        // set in createCardView.
        return null
    }

    /**
     * No menu for Onboarding pins.
     */
    override fun hasMenuItems(pinVO: PinViewData): Boolean {
        val result = PatchProxy.proxy(arrayOf(pinVO), this, patchRedirect, false, 154862)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return false
    }

    /**
     * This agrees with hasMenuItems and getMenuItems, so a menu is never offered or enabled for
     * these pins.
     */
    override fun isMenuEnabled(pinVO: PinViewData): Boolean {
        val result = PatchProxy.proxy(arrayOf(pinVO), this, patchRedirect, false, 154863)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return false
    }

    override fun getMenuItems(pinVO: PinViewData): List<IPinCardRenderContract.MenuItem>? {
        val result = PatchProxy.proxy(arrayOf(pinVO), this, patchRedirect, false, 154860)
        if (result.isSupported) {
            return result.result as List<IPinCardRenderContract.MenuItem>?
        }
        return null
    }

    /**
     * The body is empty past the proxy check, so the icon view stays as the caller left it.
     */
    override fun bindIcon(iconView: LarkAvatarView, pinVO: PinViewData, context: PinViewContext) {
        if (PatchProxy.proxy(arrayOf(iconView, pinVO, context), this, patchRedirect, false, 154864).isSupported) {
            return
        }
    }

    /**
     * The registry reads this value to map ONBOARDING to the class registered with this contract,
     * and it is the one method here that skips PatchProxy.
     */
    override fun getPinType(): PinType {
        return PinType.ONBOARDING
    }

    override fun createCard(context: PinViewContext, pinVO: PinViewData): View? {
        val result = PatchProxy.proxy(arrayOf(context, pinVO), this, patchRedirect, false, 154856)
        if (result.isSupported) {
            return result.result as View?
        }
        // The card appears only for onboarding data, the same test as isOnboardingPin; for other
        // data the result is null.
        if (pinVO.isOnboarding) {
            return OnboardingViewGenerator.createAuroraView(context.context)
        } else {
            return null
        }
    }

    override fun createRendererFor(pinVO: PinViewData, chatPinContext: PinViewContext): IPinCardRenderContract.Renderer<PinViewData> {
        val result = PatchProxy.proxy(arrayOf(pinVO, chatPinContext), this, patchRedirect, false, 154861)
        if (result.isSupported) {
            return result.result as IPinCardRenderContract.Renderer<PinViewData>
        }
        // Each call returns a new renderer, and every renderer shares this contract's actions.
        return OnboardingCardRenderer(actions)
    }

    /**
     * Builds and binds the onboarding card view, sending close and detail taps to the shared
     * PinActions.
     */
    class OnboardingCardRenderer(val actions: PinActions) : IPinCardRenderContract.Renderer<PinViewData> {
        companion object {
            @JvmField var patchRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(77700)
            }
        }

        override fun canBind(data: PinViewData): Boolean {
            val result = PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 154850)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Any data is accepted here, and bindCardView does the view and payload type checks.
            return true
        }

        override fun prepareContainer(group: ViewGroup) {
            if (PatchProxy.proxy(arrayOf(group), this, patchRedirect, false, 154845).isSupported) {
                return
            }
            // Only the interface's default container preparation runs.
            super.prepareContainer(group)
        }

        override fun createBinder(data: PinViewData, context: PinViewContext): IPinCardRenderContract.Renderer.Binder<PinViewData> {
            val result = PatchProxy.proxy(arrayOf(data, context), this, patchRedirect, false, 154854)
            if (result.isSupported) {
                return result.result as IPinCardRenderContract.Renderer.Binder<PinViewData>
            }
            return super.createBinder(data, context)
        }

        override fun createCardView(data: PinViewData, layout: FrameLayout, container: ViewGroup): View {
            val result = PatchProxy.proxy(arrayOf(data, layout, container), this, patchRedirect, false, 154847)
            if (result.isSupported) {
                return result.result as View
            }
            // The component comes from OnboardingCardComponent.getOrCreate for this layout, and
            // both listeners are assigned again on every call.
            val view = OnboardingCardComponent.getOrCreate(layout)
            view.cardCloseClickListener = {
                actions.dismiss(data.pinId)
            }
            view.cardDetailClickListener = {
                NewStructPinHitPoint.trackDetailClick(0)
                actions.openDetail()
            }
            return view
        }

        override fun bindCardView(data: PinViewData, view: View) {
            if (PatchProxy.proxy(arrayOf(data, view), this, patchRedirect, false, 154852).isSupported) {
                return
            }
            // Both checks must pass; any other view or payload type leaves the view as it is. For
            // example, an onboarding payload with isCardVisible false hides the card and fires no
            // shown event.
            if (view is OnboardingCardComponent && data.pin.payload is OnboardingPinPayload) {
                val payload = data.pin.payload as OnboardingPinPayload
                view.setCardVisible(payload.isCardVisible)
                if (payload.isCardVisible) {
                    // This fires on every bind while the card is visible, so rebinding the same
                    // pin reports the card as shown again.
                    NewStructPinHitPoint.trackCardShown(0)
                }
            }
        }
    }
}
