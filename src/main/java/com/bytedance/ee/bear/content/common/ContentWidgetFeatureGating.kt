/*
 * Exposes read-only switches for space, personal-library, offline wiki creation and sidebar
 * features, each computed afresh from the settings store or the feature-gating service on every
 * access and logged under one tag. Nothing is cached, so a value can change between two reads.
 * Several switches are chained: a dependent switch is true only when its own setting and its
 * parent switch are both true, so turning off a parent turns off all its dependents.
 */
package com.bytedance.ee.bear.content.common

import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.log.Logger
import com.ss.android.lark.featuregating.FeatureGatingModule

/**
 * 功能开关
 */
object ContentWidgetFeatureGating {
    @JvmStatic
    val isSpaceV22: Boolean
        get() {
            val enable = AppSettings.getInstance().getBoolean("spacekit.mobile.single_container_enable", false)
            Logger.log("ContentWidgetFeatureGatingV2", "isSpaceV2()...enable = $enable")
            return enable
        }

    /**
     * "我的文档库" 功能开关, 依赖 isSpaceV22
     */
    @JvmStatic
    val isMyLibraryEnable2: Boolean
        get() {
            val enable = AppSettings.getInstance()
                    .getBoolean("ccm.workspace.personal_space_enabled", false)
            Logger.log("ContentWidgetFeatureGatingV2", "isMyLibraryEnable()...enable = $enable")
            // Because && short-circuits, isSpaceV22 is not read, and its log line is not written,
            // when this setting is false.
            return enable && isSpaceV22
        }

    /**
     * 创建文件是否支持直接在我的文档库，依赖 isMyLibraryEnable2
     */
    @JvmStatic
    val isCreate2MyLibraryEnable2: Boolean
        get() {
            val enable = AppSettings.getInstance()
                    .getBoolean("ccm.space.default_create_to_my_library_enabled", false)
            Logger.log("ContentWidgetFeatureGatingV2", "isCreate2MyLibraryEnable()...enable = $enable")
            // True only when all three settings are on: this one, the personal-space one, and the
            // single-container one behind isSpaceV22.
            return enable && isMyLibraryEnable2
        }

    @JvmStatic
    val isUserPersonalLocation2: Boolean
        get() {
            val enable = AppSettings.getInstance()
                    .getBoolean("ccm.mobile.space_use_personal_location", false)
            Logger.log("ContentWidgetFeatureGatingV2", "isUserPersonalLocation()...enable = $enable")
            return enable
        }

    /**
     * wiki支持离线创建
     */
    @JvmStatic
    val isOfflineCreateWikiEnable2: Boolean
        get() {
            val enable = AppSettings.getInstance()
                    .isEnabled("ccm.workspace.mobile.wiki_offline_create_enable")
            Logger.log("ContentWidgetFeatureGatingV2", "isOfflineCreateWikiEnable()...enable = $enable")
            return enable
        }

    @JvmStatic
    val isOfflineCreateWikiDocxEnable2: Boolean
        get() {
            val enable = AppSettings.getInstance()
                    .isEnabled("ccm.workspace.wiki_docx_offline_create_enable")
            Logger.log("ContentWidgetFeatureGatingV2", "isOfflineCreateWikiDocxEnable()...enable = $enable")
            // The parent switch is read after this setting but is always evaluated, so its log
            // line appears even when this setting is off; the sheet and mind-note switches follow
            // the same pattern.
            return isOfflineCreateWikiEnable2 && enable
        }

    @JvmStatic
    val isOfflineCreateWikiSheetEnable2: Boolean
        get() {
            val enable = AppSettings.getInstance()
                    .isEnabled("ccm.workspace.wiki_sheet_offline_create_enable")
            Logger.log("ContentWidgetFeatureGatingV2", "isOfflineCreateWikiSheetEnable()...enable = $enable")
            return isOfflineCreateWikiEnable2 && enable
        }

    @JvmStatic
    val isOfflineCreateWikiMindNoteEnable2: Boolean
        get() {
            val enable = AppSettings.getInstance()
                    .isEnabled("ccm.workspace.wiki_mindnote_offline_create_enable")
            Logger.log("ContentWidgetFeatureGatingV2", "isOfflineCreateWikiMindNoteEnable()...enable = $enable")
            return isOfflineCreateWikiEnable2 && enable
        }

    /**
     * 控制是否展示侧边栏
     */
    @JvmStatic
    val isSidebarEnable2: Boolean
        get() {
            // Unlike the other switches, this one comes from the feature-gating service rather
            // than AppSettings.
            val enable = FeatureGatingModule.getFeatureGatingService().isEnable("ccm.mobile.newspace")
            Logger.log("ContentWidgetFeatureGatingV2", "isSidebarEnable()...enable = $enable")
            return enable
        }
}
