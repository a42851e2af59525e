/*
 * Exposes the render optimize setting's surface view flag through one shared instance, reading the
 * setting once and falling back to false when none is found.
 */
package com.ss.android.vc.net.service

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager

/** Whether render views are surface views, from the "vc_rtc_render_optimize" setting. */
class RtcRenderOptimizeService private constructor() {
    @AppConfig(key = "vc_rtc_render_optimize")
    class RenderOptimizeConfig {
        @SerializedName("use_surface_view")
        var useSurfaceView: Boolean = false
    }

    /**
     * Read lazily on the first isUseSurfaceView call and kept for the life of the instance.
     */
    private val config: RenderOptimizeConfig by lazy {
        SettingManager.getInstance().get(RenderOptimizeConfig::class.java) ?: RenderOptimizeConfig()
    }

    fun isUseSurfaceView(): Boolean = config.useSurfaceView

    companion object {
        /**
         * Created when the companion loads; the private constructor makes it the only instance.
         */
        private val INSTANCE = RtcRenderOptimizeService()

        @JvmStatic
        fun getInstance(): RtcRenderOptimizeService = INSTANCE
    }
}
