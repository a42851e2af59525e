/*
 * Opens the description editor from a view model callback. It acts only when requestUserSelfState
 * is Success and holds a value, and it seeds the editor with that value's text and type.
 */
package com.ss.android.lark.mine.impl.info.v2

import androidx.fragment.app.Fragment
import com.norriren.arch.jack.Success
import com.ss.android.lark.chat.entity.chatter.ChatterDescription

class ChatterDescriptionHandler(private val fragment: ProfileInfoFragment) : (ProfileInfoViewModel) -> Unit {
    override fun invoke(viewModel: ProfileInfoViewModel) {
        val request = viewModel.requestUserSelfState
        if (request is Success) {
            val description = request.value()
            // If the Success carries null, the call ends here and opens nothing.
            description ?: return
            fragment.userScopeDeps.getDescriptionDependency()
                    .openDescriptionEditor(fragment.context, fragment as Fragment,
                            ChatterDescription(description.text,
                                    ChatterDescription.Type.valueOf(description.type.value)), 2)
        }
    }
}
