/*
 * Sets the icon on a wiki tree row. bind turns the sidebar flag into an icon size, lets
 * bindLeafIcon load the icon, and then marks the icon activated. Space nodes are drawn through
 * WikiSpaceIconManager or as a fixed drawable, depending on a feature gate. Other nodes go to
 * IconLoader with a shape chosen from compact mode and the liked flag. bindLeafIcon returns early
 * when PatchProxy reports support.
 */
package com.bytedance.ee.bear.wikiv2.icon

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.list.featuregating.SpaceFeatureGating
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiNodeTypes
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikItemLeafView
import com.bytedance.ee.util.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.IconLoader
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.jxlh.R

object WikiLeafIconBinder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(28480)
    }

    /**
     * Read from the feature gate once, when the object is initialized, and never reassigned here.
     * A later change to the gate therefore has no effect for the life of the process.
     */
    private var isCompactMode = SpaceFeatureGating.isOfflineCreateWikiEnable()

    @JvmStatic
    fun bindLeafIcon(node: WikiNode, leafView: WikItemLeafView, isLiked: Boolean = false, isIconVisible: Boolean = true, useLargeIcon: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(node, leafView, (if (isLiked) 1 else 0).toByte(), (if (isIconVisible) 1 else 0).toByte(), (if (useLargeIcon) 1 else 0).toByte()), null, changeQuickRedirect, true, 62372).isSupported) {
            return
        }
        // Visibility is set before the early return, so a hidden icon skips all loading.
        leafView.setIconVisible(isIconVisible)
        if (!isIconVisible) return
        if (WikiNodeTypes.isSpace(node.node_type)) {
            if (SpaceFeatureGating.isWikiCustomSpaceIconEnable()) {
                // Large rows get a 20dp icon and sidebar rows a 14dp one; the same value is used
                // for both width and height.
                val iconSize = if (useLargeIcon) DimenUtils.dp2px(20) else DimenUtils.dp2px(14)
                WikiSpaceIconManager.bindSpaceIcon(
                        spaceId = node.space_id,
                        spaceName = node.title,
                        spaceIconExtra = node.icon_info,
                        config = WikiSpaceIconViewConfig(
                                imageView = leafView.getItemIcon(),
                                defaultCustomIcon = R.drawable.ud_icon_wiki_colorful,
                                viewWidth = iconSize,
                                viewHeight = iconSize
                        )
                )
            } else {
                leafView.getItemIcon().setImageResource(R.drawable.ud_icon_wiki_colorful)
            }
            return
        }
        // Compact mode or a liked node gives SQUARE; otherwise the icon is SQUARE_OUTLINE. For
        // example, compact mode off and isLiked false gives the outlined square.
        val renderType = if (isCompactMode || isLiked) {
            IconShape.SQUARE
        } else {
            IconShape.SQUARE_OUTLINE
        }
        IconLoader.loadIcon(
                imageView = leafView.getItemIcon(),
                token = node.obj_token,
                type = node.obj_type,
                iconExtra = node.icon_info,
                shape = renderType,
                containerInfo = ContainerInfo(node.isShortcut(), false)
        )
    }

    /**
     * Binds a tree row's icon: the sidebar's rows take the small icon; a row whose node has a
     * status to show (kept for offline reading) marks its icon activated.
     */
    @JvmStatic
    fun bind(node: WikiNode, leafView: WikItemLeafView, showStatus: Boolean, isSidebar: Boolean) {
        bindLeafIcon(node, leafView, useLargeIcon = !isSidebar)
        // Set after loading, so it applies to space icons and document icons alike. bind never
        // passes isLiked, so the default false is always used.
        leafView.getItemIcon().isActivated = showStatus
    }
}
