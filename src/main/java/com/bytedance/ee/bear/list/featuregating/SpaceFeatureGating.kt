/*
 * Answers feature-flag questions for the space and wiki screens by reading switches from the app
 * settings or the feature-gating service on every call. Nothing is cached, so a changed setting
 * takes effect on the next call. Every check except isSpaceV23 logs the value it read under one
 * shared tag. Several checks are layered: a child switch counts only when its parent check also
 * passes, and each nested level logs what it reads. One check ignores settings and returns a
 * constant, and one relies on the folder version instead of any switch.
 */
package com.bytedance.ee.bear.list.featuregating

import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.list.dto.FolderVersion
import com.bytedance.ee.log.Logger
import com.ss.android.lark.featuregating.FeatureGatingModule

object SpaceFeatureGating {

    /**
     * Base switch for the single-container space layout. isMyLibraryEnable requires it, and so
     * does isCreate2MyLibraryEnable through isMyLibraryEnable.
     */
    @JvmStatic
    fun isSpaceV2(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("spacekit.mobile.single_container_enable", false)
        Logger.i("SpaceFeatureGatingV2", "isSpaceV2()...enable = $enable")
        return enable
    }

    /** The space's 2.3 pages (drive page names and events); off by default. */
    @JvmStatic
    fun isSpaceV23(): Boolean = AppSettings.getInstance().getBooleanValue("ccm.space.v23", false)

    @JvmStatic
    fun isNewSharedSpaceEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.space.newsharespace", false)
        Logger.i("SpaceFeatureGatingV2", "isNewSharedSpaceEnable()...enable = $enable")
        return enable
    }

    /**
     * True only when both the personal-space switch and isSpaceV2 hold. The personal-space value
     * is read and logged first, then isSpaceV2 reads and logs its own switch, so one call writes
     * two log lines.
     */
    @JvmStatic
    fun isMyLibraryEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.workspace.personal_space_enabled", false)
        Logger.i("SpaceFeatureGatingV2", "isMyLibraryEnable()...enable = $enable")
        return enable && isSpaceV2()
    }

    /**
     * This is a three-level chain. For example, default-create on, personal space on and single
     * container off gives true && (true && false) = false. The logged value is only this method's
     * own switch, not the combined result.
     */
    @JvmStatic
    fun isCreate2MyLibraryEnable(): Boolean {
        val enabled = AppSettings.getInstance().getBooleanValue("ccm.space.default_create_to_my_library_enabled", false)
        Logger.i("SpaceFeatureGatingV2", "isCreate2MyLibraryEnable()...enable = $enabled")
        return enabled && isMyLibraryEnable()
    }

    @JvmStatic
    fun isWikiOfflineEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.workspace.mobile.wiki_offline_enable", false)
        Logger.i("SpaceFeatureGatingV2", "isWikiOfflineEnable()...enable = $enable")
        return enable
    }

    /**
     * Parent switch for the offline wiki creation checks below. When it is false, each of them
     * returns false whatever its own switch says.
     */
    @JvmStatic
    fun isOfflineCreateWikiEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.workspace.mobile.wiki_offline_create_enable")
        Logger.i("SpaceFeatureGatingV2", "isOfflineCreateWikiEnable()...enable = $enable")
        return enable
    }

    /**
     * Here and in the next two checks, the method's own switch is read and logged before the
     * parent check runs, so the log can show true while the method returns false.
     */
    @JvmStatic
    fun isOfflineCreateWikiDocxEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.workspace.wiki_docx_offline_create_enable")
        Logger.i("SpaceFeatureGatingV2", "isOfflineCreateWikiDocxEnable()...enable = $enable")
        return isOfflineCreateWikiEnable() && enable
    }

    @JvmStatic
    fun isOfflineCreateWikiSheetEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.workspace.wiki_sheet_offline_create_enable")
        Logger.i("SpaceFeatureGatingV2", "isOfflineCreateWikiSheetEnable()...enable = $enable")
        return isOfflineCreateWikiEnable() && enable
    }

    @JvmStatic
    fun isOfflineCreateWikiMindNoteEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.workspace.wiki_mindnote_offline_create_enable")
        Logger.i("SpaceFeatureGatingV2", "isOfflineCreateWikiMindNoteEnable()...enable = $enable")
        return isOfflineCreateWikiEnable() && enable
    }

    /**
     * Uses the same parent gate as the per-type checks: the online-use-offline switch only takes
     * effect while isOfflineCreateWikiEnable is true.
     */
    @JvmStatic
    fun isOnlineUseOfflineCreateWikiDocEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.workspace.mobile.wiki_online_create_use_offline_enable")
        Logger.i("SpaceFeatureGatingV2", "isOnlineUseOfflineCreateWikiDocEnable()...enable = $enable")
        return isOfflineCreateWikiEnable() && enable
    }


    @JvmStatic
    fun isSlidesEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.mobile.slides_enabled", false)
        Logger.i("SpaceFeatureGatingV2", "isEnableSlides:$enable")
        return enable
    }

    /**
     * Read from the feature-gating service rather than app settings, as are isWikiSupportAiEnable
     * and isSidebarSynergyEnable.
     */
    @JvmStatic
    fun isSidebarEnable(): Boolean {
        val enable = FeatureGatingModule.getFeatureGatingService().isEnable("ccm.mobile.newspace")
        Logger.i("SpaceFeatureGatingV2", "isSidebarEnable()...enable = $enable")
        return enable
    }

    /**
     * Reads no setting and always returns false.
     */
    @JvmStatic
    fun isTitlebarCreateEnable(): Boolean {
        val enable = false
        Logger.i("SpaceFeatureGatingV2", "isTitlebarCreateEnable()...enable = $enable")
        return enable
    }

    @JvmStatic
    fun isFilterWikiEnable(): Boolean {
        val enable = AppSettings.getInstance().isEnabled("ccm.workspace.filter_include_wiki")
        Logger.i("SpaceFeatureGatingV2", "isFilterWikiEnable()...enable = $enable")
        return enable
    }

    @JvmStatic
    fun isRecentRefreshNewStrategyEnable(): Boolean {
        val enable = AppSettings.getInstance().isEnabled("ccm.workspace.new_recent_list_refresh_strategy")
        Logger.i("SpaceFeatureGatingV2", "isRecentRefreshNewStrategyEnable()...enable = $enable")
        return enable
    }

    @JvmStatic
    fun isWikiCustomSpaceIconEnable(): Boolean {
        val enable = AppSettings.getInstance().isEnabled("ccm.workspace.custom_space_icon")
        Logger.i("SpaceFeatureGatingV2", "isWikiCustomSpaceIconEnable()...enable = $enable")
        return enable
    }

    @JvmStatic
    fun isWikiFolderBlockEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.workspace.folder_block_enable")
        Logger.i("SpaceFeatureGatingV2", "isWikiFolderBlockEnable()...enable = $enable")
        return enable
    }

    @JvmStatic
    fun isWikiSupportSharedEnable(): Boolean {
        val enable = AppSettings.getInstance().getBooleanValue("ccm.workspace.next.sidebar_shared")
        Logger.i("SpaceFeatureGatingV2", "isWikiSupportSharedEnable()...enable = $enable")
        return enable
    }

    @JvmStatic
    fun isWikiSupportAiEnable(): Boolean {
        val enable = FeatureGatingModule.getFeatureGatingService().isEnable("ccm.wiki.myai_wiki_space_qa")
        Logger.i("SpaceFeatureGatingV2", "isWikiSupportAiEnable()...enable = $enable")
        return enable
    }

    @JvmStatic
    fun isWikiTreeOfflineEnable(): Boolean {
        val enable = AppSettings.getInstance().isEnabled("ccm.workspace.wiki_tree_offline_enable")
        Logger.i("SpaceFeatureGatingV2", "isWikiTreeOfflineEnable()...enable = $enable")
        return enable
    }

    /**
     * Unlike the other two checks backed by the feature-gating service, this one passes an
     * explicit false default.
     */
    @JvmStatic
    fun isSidebarSynergyEnable(): Boolean {
        val enable = FeatureGatingModule.getFeatureGatingService().isEnable("ccm.workspace.sidebar_synergy_enable", false)
        Logger.i("SpaceFeatureGatingV2", "isSidebarSynergyEnable()...enable = $enable")
        return enable
    }

    /**
     * The only check driven by a caller argument: the folder version is passed to
     * FolderVersion.needApplyDelete, and its answer is logged and returned unchanged.
     */
    @JvmStatic
    fun isApplyDeleteEnable(folderVersion: Int): Boolean {
        val enable = FolderVersion.needApplyDelete(folderVersion)
        Logger.i("SpaceFeatureGatingV2", "isApplyDeleteEnable()...enable = $enable")
        return enable
    }


}
