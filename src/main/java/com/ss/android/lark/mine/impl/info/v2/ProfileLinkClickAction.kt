/*
 * Click handler for a profile link. When linkInfo exists, it reports the title and the url as two
 * separate link-field events. It then opens the item's link in the fragment's context, even when
 * linkInfo is null.
 */
package com.ss.android.lark.mine.impl.info.v2

import android.view.View
import com.ss.android.lark.mine.dto.ProfileItem
import com.ss.android.lark.mine.impl.statistics.profile.ProfileStatistics

class ProfileLinkClickAction(
    private val profileItem: ProfileItem,
    private val fragment: ProfileInfoFragment,
) : (View) -> Unit {

    override fun invoke(it: View) {
        profileItem.linkInfo?.let {
            ProfileStatistics.reporter.reportLinkField(it.title)
            ProfileStatistics.reporter.reportLinkField(it.url)
        }
        fragment.openProfileLink(fragment.mContext, profileItem.link)
    }
}
