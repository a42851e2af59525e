/*
 * Reads the copy texture setting once, on first use, and exposes each of its fields through a
 * static getter for Java callers. When the setting manager returns nothing, a config built with
 * its defaults is used, so every getter then gives the default written below.
 */
package com.ss.android.vc.net.service

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager

/** How video surfaces are rendered and cached, from the "vc_copy_texture_config" setting. */
object CopyTextureConfigService {
    /**
     * The SerializedName keys name the setting's JSON fields that fill each property.
     */
    @AppConfig(key = "vc_copy_texture_config")
    class CopyTextureConfig {
        @SerializedName("pad_unified_render")
        var padUnifiedRender: Boolean = false

        @SerializedName("mobile_unified_render")
        var mobileUnifiedRender: Boolean = false

        @SerializedName("pad_gallery_unified_render")
        var padGalleryUnifiedRender: Boolean = false

        @SerializedName("mobile_gallery_unified_render")
        var mobileGalleryUnifiedRender: Boolean = false

        @SerializedName("cache_surface_view")
        var cacheSurfaceView: Boolean = false

        @SerializedName("modify_cache")
        var modifyCache: Boolean = false

        /**
         * Unlike the other flags, both remove-surface flags default to true.
         */
        @SerializedName("remove_render_surface")
        var removeRenderSurface: Boolean = true

        @SerializedName("remove_pad_render_surface")
        var removePadRenderSurface: Boolean = true

        @SerializedName("use_vsync_callback")
        var useVsyncCallback: Boolean = false

        /**
         * Both delays default to 0 when the setting is missing.
         */
        @SerializedName("grid_delay")
        var gridDelay: Int = 0

        @SerializedName("gallery_delay")
        var galleryDelay: Int = 0
    }

    /**
     * Lazy, so the setting is read on the first getter call and never again; later changes to the
     * setting are not seen.
     */
    private val config: CopyTextureConfig by lazy {
        SettingManager.getInstance().get(CopyTextureConfig::class.java) ?: CopyTextureConfig()
    }

    @JvmStatic fun padUnifiedRender(): Boolean = config.padUnifiedRender

    @JvmStatic fun mobileUnifiedRender(): Boolean = config.mobileUnifiedRender

    @JvmStatic fun padGalleryUnifiedRender(): Boolean = config.padGalleryUnifiedRender

    @JvmStatic fun mobileGalleryUnifiedRender(): Boolean = config.mobileGalleryUnifiedRender

    @JvmStatic fun cacheSurfaceView(): Boolean = config.cacheSurfaceView

    @JvmStatic fun modifyCache(): Boolean = config.modifyCache

    @JvmStatic fun removeRenderSurface(): Boolean = config.removeRenderSurface

    @JvmStatic fun removePadRenderSurface(): Boolean = config.removePadRenderSurface

    @JvmStatic fun useVsyncCallback(): Boolean = config.useVsyncCallback

    @JvmStatic fun gridDelay(): Int = config.gridDelay

    @JvmStatic fun galleryDelay(): Int = config.galleryDelay
}
