package com.ss.android.lark.widget.thumb

import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig
import com.ss.android.lark.appsetting.api.SettingManager

/** The album's image settings: grid thumbnails, loading threads, and when an image is too large. */
object AlbumSettingUtils {
    @AppConfig(key = "album_image_setting")
    class ImageSettingConfig {
        /** How many grid items fill the screen's width. */
        @SerializedName("resolution_ratio")
        var resolutionRatio: Int = 4

        /** How many thumbnails load at once. */
        @SerializedName("con_load_threads")
        var conLoadThreads: Int = 4

        /** Images larger than this many MB are too large to send as they are. */
        @SerializedName("image_huge_size")
        var imageHugeSize: Int = 25
    }

    @JvmStatic
    fun getImageSettingConfig(): ImageSettingConfig =
        SettingManager.getInstance().get(ImageSettingConfig::class.java) ?: ImageSettingConfig()

    @JvmStatic
    fun getImageHugeSize(): Int = getImageSettingConfig().imageHugeSize
}
