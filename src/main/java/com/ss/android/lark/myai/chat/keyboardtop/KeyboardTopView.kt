package com.ss.android.lark.myai.chat.keyboardtop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.jxlh.R

/** What the bar above the My AI keyboard offers: a fixed entry or a quick action. */
sealed class AIExtensionItemId {
    sealed class StaticId : AIExtensionItemId() {
        object NewTopic : StaticId()
        object SelectScene : StaticId()
    }

    data class QuickActionItemId(val key: String) : AIExtensionItemId()
}

sealed class ExtensionIcon {
    class ResourceIcon(val resId: Int) : ExtensionIcon()
    object EmptyIcon : ExtensionIcon()
}

/** One entry of the bar. */
class ExtensionItem(val itemId: AIExtensionItemId, val icon: ExtensionIcon, val name: String?)

/** The entries the bar shows. */
class AIExtensionData(val items: List<ExtensionItem>)

interface KeyboardTopItemListener {
    fun onItemClick(view: View, id: AIExtensionItemId)

    /** The "stop generating" text was tapped. */
    fun onTextClick(view: TextView)
}

/**
 * The bar above the My AI keyboard in its plainest form: a row with an entry (icon and name) per
 * item, and "stop generating" while the AI answers. shouldDowngrade: the chat shows no scenes.
 */
class KeyboardTopView(private val shouldDowngrade: Boolean, private val listener: KeyboardTopItemListener) :
    ChatWindow.TopExtensionView<AIExtensionData> {
    private var row: LinearLayout? = null
    private var stopView: TextView? = null
    private var data = AIExtensionData(emptyList())

    /** The bar's view, made once for the context. */
    override fun createView(context: Context): View = row ?: LinearLayout(context).also { layout ->
        row = layout
        stopView = TextView(context).apply {
            setText(R.string.MyAI_IM_StopGenerating_Button)
            visibility = View.GONE
            setOnClickListener { listener.onTextClick(this) }
        }
        render()
    }

    override fun updateData(data: AIExtensionData) {
        this.data = data
        render()
    }

    fun showStopGenerate(needShowStopGenerate: Boolean) {
        stopView?.visibility = if (needShowStopGenerate) View.VISIBLE else View.GONE
        row?.let { layout -> for (i in 0 until layout.childCount) layout.getChildAt(i).let { if (it !== stopView) it.visibility = if (needShowStopGenerate) View.GONE else View.VISIBLE } }
    }

    /** While the stop request is on its way the text can't be tapped again; it can once it is back. */
    fun updateStopGenerateView(view: TextView, requestFocus: Boolean) {
        view.isEnabled = !view.isEnabled
        if (requestFocus) view.requestFocus()
    }

    private fun render() {
        val layout = row ?: return
        layout.removeAllViews()
        data.items.filter { !(shouldDowngrade && it.itemId == AIExtensionItemId.StaticId.SelectScene) }.forEach { item ->
            layout.addView(LinearLayout(layout.context).apply {
                addView(ImageView(context).apply {
                    id = R.id.icon
                    (item.icon as? ExtensionIcon.ResourceIcon)?.let { setImageResource(it.resId) }
                })
                addView(TextView(context).apply { text = item.name })
                setOnClickListener { listener.onItemClick(this, item.itemId) }
            })
        }
        stopView?.let { layout.addView(it) }
    }
}
