/*
 * Maps each navigation section to a string resource ID, choosing labels from feature-gating flags.
 * Every method is @JvmStatic, so Java code can call it directly on SpaceTitles.
 */
package com.bytedance.ee.bear.wikiv2.selector.titles

import com.bytedance.ee.bear.list.featuregating.SpaceFeatureGating
import com.bytedance.ee.bear.wikiv2.home.WikiHomeHelper
import com.ss.android.lark.jxlh.R

object SpaceTitles {

    @JvmStatic
    fun getRootTitle(): Int {
        return WikiHomeHelper.getHomeTitle()
    }

    @JvmStatic
    fun getMySpaceTitle(): Int {
        return if (SpaceFeatureGating.isSidebarEnable()) R.string.Doc_List_My_Folder
        else R.string.Doc_List_My_Space
    }

    @JvmStatic
    fun getSharedSpaceTitle(): Int {
        // The sidebar flag is checked first. The new-shared-space flag is consulted only when the
        // sidebar is off and space-v2 is on. With neither flag set, the method falls through to
        // the shared-space label.
        if (SpaceFeatureGating.isSidebarEnable()) {
            return R.string.Doc_List_ShareFolders
        } else if (SpaceFeatureGating.isSpaceV2()) {
            if (SpaceFeatureGating.isNewSharedSpaceEnable()) return R.string.Doc_List_Shared_Space
            else return R.string.CreationMobile_ECM_ShareWithMe_Tab
        }
        return R.string.Doc_List_Shared_Space
    }

    @JvmStatic
    fun getWikiTitle(): Int {
        return R.string.Doc_Facade_Wiki
    }

    @JvmStatic
    fun getCopyOption(): Int {
        return R.string.LarkCCM_NewCM_MakeCopies_Option
    }
}
