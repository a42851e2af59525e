/*
 * Renders a horizontal row of buttons for a card, rebuilt from scratch on every bind. Each
 * button's enabled flag and text color come from its state and style. Only a DEFAULT state leaves
 * a button clickable, and the row hides when the list is empty.
 */
package com.ss.android.lark.feed.cardcomponent.bottomaction

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.ss.android.lark.feed.export.feedcard.FeedCardComponent
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

/**
 * The buttons at the bottom of an app feed card, one a button item: its text, style and state
 * (a loading or disabled button takes no click).
 */
class FeedCardButtonsComponent(context: Context) :
    FeedCardComponent<FeedCardButtonsComponent.ButtonsData, LinearLayout>(context) {

    enum class ButtonStyle { DEFAULT, PRIMARY, SUCCESS }

    enum class ButtonState { DEFAULT, LOADING, DISABLED }

    class ButtonItem(
        val text: String,
        val style: ButtonStyle,
        val state: ButtonState,
        val clickListener: View.OnClickListener
    )

    open class ButtonsData(val buttons: List<ButtonItem>)

    /** The buttons as the card's params factory builds them. */
    class ButtonsParams(buttons: List<ButtonItem>) : ButtonsData(buttons)

    override fun onCreateView(context: Context): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    override fun onBind(view: LinearLayout, data: ButtonsData) {
        // Views are reused across cards, so the old buttons must be removed before the new ones
        // are added.
        view.removeAllViews()
        view.visibility = if (data.buttons.isEmpty()) View.GONE else View.VISIBLE
        data.buttons.forEach { item ->
            view.addView(Button(view.context).apply {
                text = item.text
                // LOADING and DISABLED both disable the button, so its listener is not called.
                isEnabled = item.state == ButtonState.DEFAULT
                setTextColor(UIHelper.getColor(colorOf(item)))
                setOnClickListener(item.clickListener)
            })
        }
    }

    /**
     * State wins over style: a PRIMARY button that is LOADING gets text_disabled, not the blue. A
     * DEFAULT-state button with DEFAULT style gets text_title.
     */
    private fun colorOf(item: ButtonItem): Int = when {
        item.state != ButtonState.DEFAULT -> R.color.text_disabled
        item.style == ButtonStyle.PRIMARY -> R.color.colorful_blue
        item.style == ButtonStyle.SUCCESS -> R.color.function_success_500
        else -> R.color.text_title
    }
}
