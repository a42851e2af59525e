/*
 * Builds the data for a table that compares secret levels: one title per permission row, one
 * header per level, and one group of cells per row. Each cell is worked out from one level's
 * PermissionControl. Callers should get the row titles from getLeftItems first and pass that same
 * list into getGroups. getGroups fills one cell per level in every row, then measures each row and
 * writes the same height into both the title and its group, so the two columns line up. The
 * copy-split feature flag must give the same answer in both calls, because the group indices
 * follow the number of titles.
 */
package com.bytedance.ee.bear.middleground.permission.secret.detail

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.bytedance.ee.bear.VisibleSecretResult
import com.bytedance.ee.bear.middleground.permission.PermissionFeatures
import com.bytedance.ee.bear.secret.PermissionControl
import com.bytedance.ee.util.ui.DimenUtils
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

class SecretPermissionDetail(private val context: Context) {
    /**
     * Dimensions in dp and sp used by getTextHeight and getRowHeight. minHeightDp is the lowest a
     * row can be. spacingDp is both the gap between wrapped lines and the multiplier that pads
     * both sides.
     */
    private val minHeightDp = 47
    private val textSizeSp = 14
    private val maxWidthDp = 73
    private val horizontalPadDp = 12
    private val verticalPadDp = 18
    private val spacingDp = 2
    /**
     * This is read when the click happens, not when the span is built. A listener set after
     * buildFailedPlaceholder still gets clicks, and a null listener makes the click do nothing.
     */
    @JvmField
    var clickListener: ClickListener? = null

    /**
     * The row height is the tallest of the minimum height, every cell text in the row, and the row
     * title. If a group has no cells, only the minimum is returned and the title is not measured.
     */
    private fun getRowHeight(items: List<EasterEggPlayer>, index: Int, groups: List<SecretGroup>): Int {
        var height: Int = DimenUtils.dpToPx(minHeightDp)
        val list = groups[index].getItems()

        return if (CollectionUtils.isEmpty(list)) {
            height
        } else {
            for (item in list!!) {
                height = Math.max(height, getTextHeight(item.getText()))
            }
            Math.max(height, getTextHeight(items[index].getTitle()))
        }
    }

    private fun getCopyDownloadText(permissionControl: PermissionControl): String {
        // The first check that is true picks the label. When several predicates hold at once, the
        // order below decides the text shown. The same holds for the other label helpers.
        val res = when {
            permissionControl.onlyCanCopyAndDownload() -> R.string.LarkCCM_Workspace_SecuritySet_CanView
            permissionControl.onlyEditorOrFaCanCopyAndDownload() -> R.string.LarkCCM_Workspace_SecuritySet_CanEdit
            permissionControl.onlyFaCanCopyAndDownload() -> R.string.LarkCCM_Workspace_SecuritySet_CanManage
            else -> R.string.LarkCCM_Workspace_SecuritySet_Unlimited
        }
        return context.getString(res)
    }

    private fun getWhoCanCopyText(permissionControl: PermissionControl): String {
        val res = when {
            permissionControl.onlyReadCanCopy() -> R.string.LarkCCM_Workspace_SecuritySet_CanView
            permissionControl.onlyEditorOrFaCanCopy() -> R.string.LarkCCM_Workspace_SecuritySet_CanEdit
            permissionControl.onlyFaCanCopy() -> R.string.LarkCCM_Workspace_SecuritySet_CanManage
            else -> R.string.LarkCCM_Workspace_SecuritySet_Unlimited
        }
        return context.getString(res)
    }

    private fun getSharingRangeText(permissionControl: PermissionControl): String {
        val res = when {
            permissionControl.onlyShareInternal() -> R.string.LarkCCM_Workspace_SecuritySet_Off_Status
            permissionControl.onlyFaCanShareExternal() -> R.string.LarkCCM_Workspace_SecuritySet_OrgManage
            permissionControl.onlyCanShareInternal() -> R.string.LarkCCM_Workspace_SecuritySet_Unlimited
            else -> R.string.LarkCCM_Workspace_SecuritySet_Unlimited
        }
        return context.getString(res)
    }

    private fun getLinkShareText(permissionControl: PermissionControl): String {
        val res = when {
            // A closed link is checked first, so it shows the off label even if a later check
            // would also be true.
            permissionControl.closeLinkShare() -> R.string.LarkCCM_Workspace_SecuritySet_Off_Status
            permissionControl.canReadInternalLinkShare() -> R.string.LarkCCM_Workspace_SecuritySet_ViewPermInOrg
            permissionControl.canEditorInternalLinkShare() -> R.string.LarkCCM_Workspace_SecuritySet_EditPermInOrg
            permissionControl.canReadLinkShare() -> R.string.LarkCCM_Workspace_SecuritySet_CanView
            permissionControl.canEditorLinkShare() -> R.string.LarkCCM_Workspace_SecuritySet_CanEdit
            else -> R.string.LarkCCM_Workspace_SecuritySet_Unlimited
        }
        return context.getString(res)
    }

    private fun getCollaboratorText(permissionControl: PermissionControl): String {
        val res = when {
            permissionControl.onlyCanAddCollaborator() -> R.string.LarkCCM_Workspace_SecuritySet_CanView
            permissionControl.onlyInternalCanAddCollaborator() -> R.string.LarkCCM_Workspace_SecuritySet_ViewPermInOrg
            permissionControl.onlyCanEditorCanAddCollaborator() -> R.string.LarkCCM_Workspace_SecuritySet_CanEdit
            permissionControl.onlyInterCanEditorCanAddCollaborator() -> R.string.LarkCCM_Workspace_SecuritySet_EditPermInOrg
            permissionControl.onlyFaCanAddOrManagerCollaborator() -> R.string.LarkCCM_Workspace_SecuritySet_CanManage
            permissionControl.onlyInternalCanAddOrManagerCollaborator() -> R.string.LarkCCM_Workspace_SecuritySet_OrgManage
            else -> R.string.LarkCCM_Workspace_SecuritySet_Unlimited
        }
        return context.getString(res)
    }

    private fun getCommentText(permissionControl: PermissionControl): String {
        val res = when {
            permissionControl.onlyCanReadCanComment() -> R.string.LarkCCM_Workspace_SecuritySet_CanView
            permissionControl.onlyCanEditorCanComment() -> R.string.LarkCCM_Workspace_SecuritySet_CanEdit
            else -> R.string.LarkCCM_Workspace_SecuritySet_Unlimited
        }
        return context.getString(res)
    }

    // Height of the text wrapped to the cell width, plus vertical padding and line spacing
    fun getTextHeight(content: String): Int {
        // The width is measured as a single line, then divided by the usable cell width, 73dp
        // minus 12dp padding on both sides. Example at density 1: usable width 49px, text 120px
        // wide gives 2.45, rounded up to 3 lines. With a line height of 14, the result is 14*3 +
        // 18*2 + 2*2 = 82. An empty string gives 0 lines and 36 - 2 = 34, below the 47 minimum, so
        // getRowHeight's floor applies.
        val bounds = Rect()
        val paint = Paint()
        paint.textSize = DimenUtils.spToPx(textSizeSp).toFloat()
        paint.getTextBounds(content, 0, content.length, bounds)
        val difference = bounds.width().toFloat() / (DimenUtils.dpToPx(maxWidthDp) - DimenUtils.dpToPx(horizontalPadDp) * spacingDp)
        val row = Math.ceil(difference.toDouble()).toFloat()
        return (bounds.height() * row + DimenUtils.dpToPx(verticalPadDp) * spacingDp + (row - 1) * DimenUtils.dpToPx(spacingDp)).toInt()
    }

    /**
     * The order here is the row order that getGroups indexes by position. With the copy-split flag
     * on there are 8 rows, and with it off there are 7.
     */
    fun getLeftItems(): List<EasterEggPlayer> {
        val items = ArrayList<EasterEggPlayer>()
        items.add(EasterEggPlayer(false, context.getString(R.string.LarkCCM_Workspace_SecuritySet_LinkSharing_Title)))
        items.add(EasterEggPlayer(true, context.getString(R.string.LarkCCM_Workspace_SecuritySet_SharingRange_Title)))
        items.add(EasterEggPlayer(false, context.getString(R.string.LarkCCM_Workspace_SecuritySet_ExtSharing_Title)))
        items.add(EasterEggPlayer(true, context.getString(R.string.LarkCCM_Workspace_SecuritySet_WhoShare_Title)))
        items.add(EasterEggPlayer(true, context.getString(R.string.LarkCCM_Workspace_SecuritySet_InviteCollab_Title)))
        if (PermissionFeatures.isCopyPermissionSplitEnabled()) {
            items.add(EasterEggPlayer(true, context.getString(R.string.LarkCCM_Perms_RecordCopy_Settings_WhoCanCopy)))
            items.add(EasterEggPlayer(true, context.getString(R.string.LarkCCM_Perms_Settings_WhoCanCopyPrintDwld_Descrip)))
        } else {
            items.add(EasterEggPlayer(true, context.getString(R.string.LarkCCM_Workspace_SecuritySet_Copy_Title)))
        }
        items.add(EasterEggPlayer(true, context.getString(R.string.LarkCCM_Workspace_SecuritySet_Comment_Title)))
        return items
    }

    /**
     * There is one header per level, in the same order as the data. getGroups adds cells in this
     * order too, so header j sits over cell j in every row. A null result gives an empty list.
     */
    fun getLevelItems(secretResult: VisibleSecretResult?): List<EasterEggStatistics> {
        val out = ArrayList<EasterEggStatistics>()
        if (secretResult == null) return out
        for (level in secretResult.data) {
            out.add(EasterEggStatistics(level.name))
        }
        return out
    }

    /**
     * A null result returns no groups at all, even though items is not empty. Callers must not
     * match groups to items by index in that case.
     */
    fun getGroups(secretResult: VisibleSecretResult?, items: List<EasterEggPlayer>): List<SecretGroup> {
        val groups = ArrayList<SecretGroup>()
        if (secretResult == null) return groups
        val levels = secretResult.data
        for (i in items.indices) {
            // Rows 0 and 2 are built differently from the others, and their cells below are switch
            // cells, not text.
            if (i == 0 || i == 2) {
                groups.add(SecretGroup(false))
            } else {
                groups.add(SecretGroup(true))
            }
        }
        for (level in levels) {
            val control = level.permissionControl
            // Each pass through the level loop adds one cell to every row, so every group ends up
            // with as many cells as there are levels.
            groups[0].getItems().add(EasterEggStatistics(showSwitch = true, checked = !control.closeLinkShare()))
            groups[1].getItems().add(EasterEggStatistics(getLinkShareText(control)))
            // The external-sharing switch shows as on unless sharing is limited to internal only.
            groups[2].getItems().add(EasterEggStatistics(showSwitch = true, checked = !control.onlyShareInternal()))
            groups[3].getItems().add(EasterEggStatistics(getSharingRangeText(control)))
            groups[4].getItems().add(EasterEggStatistics(getCollaboratorText(control)))
            // This must match the branch in getLeftItems. With the flag on, rows 5, 6 and 7 exist.
            // With it off, the comment row is index 6.
            if (PermissionFeatures.isCopyPermissionSplitEnabled()) {
                groups[5].getItems().add(EasterEggStatistics(getWhoCanCopyText(control)))
                groups[6].getItems().add(EasterEggStatistics(getCopyDownloadText(control)))
                groups[7].getItems().add(EasterEggStatistics(getCommentText(control)))
            } else {
                groups[5].getItems().add(EasterEggStatistics(getCopyDownloadText(control)))
                groups[6].getItems().add(EasterEggStatistics(getCommentText(control)))
            }
        }
        // Heights are measured only after every row is filled, because one row's height depends on
        // all of its cells.
        for (i in items.indices) {
            val height = getRowHeight(items, i, groups)
            items[i].setHeight(height)
            groups[i].setHeight(height)
        }
        return groups
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    /**
     * The whole text is one clickable span that forwards to clickListener. A second span colors
     * only the tail that came from part2.
     */
    fun buildFailedPlaceholder(): SpannableString {
        val part1 = context.getString(R.string.CreationMobile_PDFPreview_Failed_Placeholder1)
        val part2 = context.getString(R.string.CreationMobile_PDFPreview_Failed_Placeholder2)
        val hint = SpannableString("$part1$part2")
        val clickBtn = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickListener?.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = UIHelper.getColor(R.color.text_placeholder)
                ds.isUnderlineText = false
            }
        }
        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.primary_fill_default))
        hint.setSpan(clickBtn, 0, hint.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The start is computed as total length minus part2's length, so the colored range covers
        // exactly the second string however long part1 is.
        hint.setSpan(colorSpan, hint.length - part2.length, hint.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return hint
    }

}
