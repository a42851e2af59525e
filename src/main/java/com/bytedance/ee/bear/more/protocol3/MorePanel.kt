package com.bytedance.ee.bear.more.protocol3

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The more panel: a dialog that shows a provider's sections below the headers of its extensions.
 * A grid section is one row, a list section one item a line under its header; each item shows its
 * name (and has its id as its view's tag), dimmed while disabled. A provider that disables idle
 * items shows an item that has no action disabled as well.
 */
class MorePanel : DialogFragment() {
    /** The provider whose items the panel shows. */
    var provider: MoreProvider? = null
        private set
    private var content: LinearLayout? = null

    fun getFragment(): Fragment = this

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val provider = provider
        if (provider == null) {
            // Recreated without its provider: nothing to show.
            dismissAllowingStateLoss()
            return dialog
        }
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        content = layout
        provider.attach(this)
        refresh()
        dialog.setContentView(ScrollView(requireContext()).apply { addView(layout) })
        return dialog
    }

    fun refresh() {
        val layout = content ?: return
        val provider = provider ?: return
        val context = layout.context
        layout.removeAllViews()
        provider.getExtensions().mapNotNull { it.headerText() }.forEach { header ->
            layout.addView(TextView(context).apply { text = header })
        }
        for (section in provider.buildSections().sections) {
            if (section.header != 0) {
                layout.addView(TextView(context).apply { setText(section.header) })
            }
            val row = if (section.grid) LinearLayout(context).also { layout.addView(it) } else layout
            for ((item, allowed) in section.items) {
                val enabled = allowed && (item.acts(this) || !provider.disablesIdleItems)
                row.addView(TextView(context).apply {
                    text = if (item.name != 0) context.getString(item.name) else item.id
                    tag = item.id
                    alpha = if (enabled) 1f else 0.4f
                    setOnClickListener { if (enabled) item.onClick(this@MorePanel, it) else item.onDisabledClick(this@MorePanel) }
                })
            }
        }
    }

    companion object {
        const val TAG = "MorePanel"

        @JvmStatic
        fun show(manager: FragmentManager, provider: MoreProvider): MorePanel =
            MorePanel().also {
                it.provider = provider
                it.show(manager, TAG)
            }
    }
}
