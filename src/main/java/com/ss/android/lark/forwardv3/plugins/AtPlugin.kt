package com.ss.android.lark.forwardv3.plugins

import android.content.Intent

/**
 * Lets the note of a forward mention users: the mention picker's result comes back here, and the
 * names picked are kept for the note.
 */
class AtPlugin(private val host: FragmentPluginHost) : ForwardPlugin {
    companion object {
        const val KEY_AT_NAMES = "at_names"
    }

    val mentionedNames = ArrayList<String>()

    override fun onActivityResult(requestCode: Int, data: Intent?) {
        data?.getStringArrayListExtra(KEY_AT_NAMES)?.let { mentionedNames.addAll(it) }
    }
}
