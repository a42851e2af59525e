/*
 * Reads the URL from requestLinkInfo and opens it through the host link dependency. Missing link
 * info, a null URL or an empty URL opens nothing.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.text.TextUtils

class OpenSelectedItemAction(private val viewModel: ProfileInfoViewModel, private val fragment: ProfileInfoFragment) : (ProfileInfoViewModel) -> Unit {
    override fun invoke(state: ProfileInfoViewModel) {
        val value = state.requestLinkInfo.value()?.url
        if (!TextUtils.isEmpty(value)) {
            viewModel.dependency.getHostDependency().getLinkDependency().openLink(fragment.mContext, value)
        }
    }
}
