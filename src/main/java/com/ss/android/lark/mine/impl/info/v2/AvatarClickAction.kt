/*
 * Click handler that loads the avatar described by an AvatarInfo into the profile image view.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.content.Context
import android.view.View
import com.joooonho.SelectableRoundedImageView
import com.ss.android.lark.jxlh.R
import com.ss.lark.android.avatar.AvatarLoader

class AvatarClickAction(
    private val fragment: ProfileInfoFragment,
    private val avatarInfo: AvatarInfo,
) : (View) -> Unit {

    override fun invoke(it: View) {
        AvatarLoader.load(
            fragment.activity as Context,
            avatarInfo.avatarKey,
            avatarInfo.chatterId,
            fragment.requireView().findViewById<SelectableRoundedImageView>(R.id.my_profile_image),
            avatarInfo.previewOption
        )
    }
}
