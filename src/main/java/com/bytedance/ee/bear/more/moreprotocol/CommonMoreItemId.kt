/*
 * Ids of the items that document more panels share, each with the string resource of its title.
 * CommonMoreItem uses the constant's name in lower case as the item's id, so SHORT_CUT becomes
 * short_cut and renaming a constant changes that id. Only PERMISSION and DELETE get click
 * behaviour there.
 */
package com.bytedance.ee.bear.more.moreprotocol

import androidx.annotation.StringRes
import com.ss.android.lark.jxlh.R

/** The items that every document's more panel shares, each with its name. */
enum class CommonMoreItemId(@StringRes val title: Int) {
    SHORT_CUT(R.string.docs_more_home_screen),
    PIN(R.string.docs_more_quick_access),
    STAR(R.string.docs_more_favorite),
    MANUAL_CACHE(R.string.docs_more_offline),
    ADD(R.string.docs_more_add_to),
    ADD_SHORT_CUT(R.string.LarkCCM_Workspace_Menu_Shortcut_Header),
    SUBSCRIBE(R.string.docs_more_subscribe),
    SUBSCRIBE_COMMENT(R.string.docs_more_subscribe_comment),
    PERMISSION(R.string.Doc_Share_Settings_Entrance),
    APPLY_EDIT_PERMISSION(R.string.docs_more_request_edit),
    RENAME(R.string.docs_more_rename),
    MAKE_COPY(R.string.LarkCCM_NewCM_MakeCopies_Option),
    RETENTION_LABEL(R.string.docs_more_retention_label),
    CONTACT_SERVICE(R.string.docs_more_contact_service),
    REPORT(R.string.docs_more_report),
    DELETE(R.string.docs_more_delete)
}
