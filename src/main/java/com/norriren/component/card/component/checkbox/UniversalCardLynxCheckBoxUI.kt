/*
 * Binds a Lynx card-check-box element to a native UniversalCardCheckBox. Lynx delivers the props
 * and checkBoxState attributes. LynxDataTransformer turns each one into a typed object, which then
 * sets the box type, the checked state, the enabled colors and the required color. Both setters
 * call applyEnabledStyle, so whichever attribute arrives last decides the enabled look. The value
 * from props is stored, and a click on the view sends it back in a checkBoxTapped global event.
 */
package com.norriren.component.card.component.checkbox

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.norriren.component.card.component.LynxDataTransformer
import com.norriren.component.universe_design.color.UDColorUtils
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.a_2
import com.lynx.tasm.behavior.ui.LynxUI
import com.lynx.tasm.event.LynxEventDetail
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.location.ComponentLogger

class UniversalCardLynxCheckBoxUI(context: LynxContext) : LynxUI<UniversalCardCheckBox>(context) {
    /**
     * This is the only argument of checkBoxTapped, and it stays null until a props object carries
     * a value.
     */
    private var value: String? = null

    /**
     * Only true enables the box. Both null and false disable it and switch the unchecked fill and
     * border to the N200 and N400 colors.
     */
    private fun applyEnabledStyle(enabled: Boolean?) {
        if (enabled == true) {
            view.isEnabled = true
            view.setUncheckedBackgroundColor(
                UDColorUtils.getColor(
                    view.context,
                    R.color.static_black_15
                )
            )
            view.setUncheckedBorderColor(UDColorUtils.getColor(view.context, R.color.static_white))
        } else {
            view.isEnabled = false
            view.setUncheckedBackgroundColor(
                UDColorUtils.getColor(
                    view.context,
                    R.color.static_N200
                )
            )
            view.setUncheckedBorderColor(UDColorUtils.getColor(view.context, R.color.static_N400))
        }
    }

    override fun createView(context: Context): UniversalCardCheckBox? {
        return createCheckBox(context)
    }

    override fun dispatchEvent(event: LynxEventDetail?): Boolean {
        // Taps on an enabled box are consumed here
        if (TextUtils.equals(event?.a(), "tap") && view.isEnabled) {
            return true
        }
        // Events other than tap go through the base dispatch, and so does a tap once the box is
        // disabled.
        return super.dispatchEvent(event)
    }

    /**
     * If the input is null, the transform throws, or the transform returns null, the failure is
     * logged and the view is left unchanged. multiSelect true selects CHECK_BOX, and false or null
     * selects RADIO.
     */
    @LynxProp(name = "props")
    fun setContent(props: ReadableMap?) {
        if (props == null) {
            ComponentLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardLynxCheckBoxUI", "68")
            Log.i("UniversalCardLynxCheckBoxUI", "props null")
            return
        }
        var contentProps: CheckBoxProps? = null
        try {
            contentProps = LynxDataTransformer.transform(props, CheckBoxProps::class.java)
        } catch (e: Exception) {
            ComponentLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardLynxCheckBoxUI", "75")
            Log.e("UniversalCardLynxCheckBoxUI", "props from lynx transform failed", e)
        }
        if (contentProps == null) {
            ComponentLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardLynxCheckBoxUI", "78")
            Log.e("UniversalCardLynxCheckBoxUI", "setContent fail, content is empty")
            return
        }
        // A props object without a value keeps the earlier value instead of clearing it.
        contentProps.value?.let {
            this.value = it
        }

        if (contentProps.multiSelect == true) {
            view.setType(UniversalCardCheckBox.CheckBoxType.CHECK_BOX)
        } else {
            view.setType(UniversalCardCheckBox.CheckBoxType.RADIO)
        }
        applyEnabledStyle(contentProps.actionEnable)
    }

    /**
     * Guards the input the same way setContent does. After that, any isSelected other than true
     * unchecks the box, and isEnabled overrides whatever enabled style props applied.
     */
    @LynxProp(name = "checkBoxState")
    fun setCheckBoxState(state: ReadableMap?) {
        if (state == null) {
            ComponentLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardLynxCheckBoxUI", "113")
            Log.i("UniversalCardLynxCheckBoxUI", "state null")
            return
        }
        var contentProps: CheckBoxState? = null
        try {
            contentProps = LynxDataTransformer.transform(state, CheckBoxState::class.java)
        } catch (e: Exception) {
            ComponentLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardLynxCheckBoxUI", "120")
            Log.e("UniversalCardLynxCheckBoxUI", "state from lynx transform failed", e)
        }
        if (contentProps == null) {
            ComponentLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardLynxCheckBoxUI", "123")
            Log.e("UniversalCardLynxCheckBoxUI", "setCheckBoxState fail, content is empty")
            return
        }
        view.setChecked(contentProps.isSelected == true)
        applyEnabledStyle(contentProps.isEnabled)

        if (contentProps.showRequired == true) {
            view.setColor(
                UDColorUtils.getColor(
                    view.context,
                    R.color.function_danger_content_default
                )
            )
        } else {
            view.setColor(0)
        }
    }


    /**
     * getBehavior hands Lynx a CardCheckBoxBehavior for the card-check-box tag. Its a method
     * builds a new UniversalCardLynxCheckBoxUI for each LynxContext it receives.
     */
    companion object {
        @JvmStatic
        fun getBehavior(): a_2 {
            return CardCheckBoxBehavior()
        }

        class CardCheckBoxBehavior : a_2("card-check-box") {
            override fun a(context: LynxContext): LynxUI<out View?> {
                return UniversalCardLynxCheckBoxUI(context)
            }
        }
    }

    /**
     * The listener reads value when the click happens, so a value from a later props update is the
     * one that gets sent. When lynxContext is null, no event is sent.
     */
    fun createCheckBox(context: Context): UniversalCardCheckBox {
        return UniversalCardCheckBox(context).apply {
            isEnabled = true
            setPadding(0, 0, 0, 0)
            setOnClickListener {
                val params = JavaOnlyArray()
                params.add(this@UniversalCardLynxCheckBoxUI.value)
                lynxContext?.sendGlobalEvent("checkBoxTapped", params)
            }
        }
    }
}
