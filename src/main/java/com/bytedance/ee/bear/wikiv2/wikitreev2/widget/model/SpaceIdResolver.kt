/*
 * Chooses which space id the wiki tree uses, based on one feature gate. While
 * SpaceFeatureGating.isSidebarEnable() is true, the caller's id, the provider's id, or the node's
 * own space id is used; otherwise the workspace's or model's id is used. Every function returns ""
 * instead of null.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

import com.bytedance.ee.bear.list.featuregating.SpaceFeatureGating

internal class SpaceIdResolver {
    companion object {
        /**
         * Read once on first access and cached for the process, so later gate changes are not
         * seen.
         */
        private val offlineEnabled by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SpaceFeatureGating.isSidebarEnable()
        }

        private val isOffline: Boolean
            get() = offlineEnabled

        @JvmStatic
        fun getSpaceId(workspace: Workspace?): String {
            // Ignores the gate.
            return workspace?.spaceId ?: ""
        }


        @JvmStatic
        fun resolveSpaceId(workspace: Workspace?, spaceId: String?): String {
            return if (isOffline) {
                spaceId ?: ""
            } else {
                workspace?.spaceId ?: ""
            }
        }

        @JvmStatic
        fun getSpaceIdFromModel(iWikiTreeModel: IWikiTreeModel, spaceId: String?): String {
            return if (isOffline) {
                spaceId ?: ""
            } else {
                iWikiTreeModel.spaceInfo?.space_id ?: ""
            }
        }

        @JvmStatic
        fun getNodeSpaceId(workspace: Workspace?, nodeToken: String?): String {
            // A null workspace or token gives "" before the gate is read.
            return if (workspace != null && nodeToken != null) {
                val spaceId = if (isOffline) {
                    // A token not found in the workspace gives "".
                    workspace.findNode(nodeToken)?.space_id
                } else {
                    workspace.spaceId
                }
                spaceId ?: ""
            } else ""
        }

        @JvmStatic
        fun getSpaceIdFromProvider(workspace: Workspace?, provider: SpaceIdProvider?): String {
            return if (isOffline) {
                provider?.getSpaceId()
            } else {
                // The elvis applies to the result of either branch.
                workspace?.spaceId
            } ?: ""
        }


    }

}
