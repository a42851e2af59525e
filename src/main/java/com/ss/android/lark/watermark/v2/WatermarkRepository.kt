package com.ss.android.lark.watermark.v2

import android.app.Application
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.settings.v1.GetCommonSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetCommonSettingsResponse
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ss.android.lark.log.Log
import com.ss.android.lark.sdk.SdkSender
import io.reactivex.Observable

/**
 * Fetches the watermark of the signed-in user from the server: the setting WATERMARK_KEY, a JSON
 * object (WatermarkConfig). A refresh sends the new data to the change listener that the view model
 * set.
 */
class WatermarkRepository(private val application: Application) {

    class WatermarkConfig {
        @SerializedName("text")
        var text: String? = null
        @SerializedName("obvious_enabled")
        var obviousEnabled: Boolean = false
        @SerializedName("mysterious_enabled")
        var mysteriousEnabled: Boolean = false
        @SerializedName("image_url")
        var imageUrl: String? = null
        @SerializedName("refresh_interval")
        var refreshInterval: Long = 0
        @SerializedName("opacity")
        var alpha: Float = 0.08f
        @SerializedName("dark_opacity")
        var alphaDarkMode: Float = 0.1f
        @SerializedName("font_size")
        var fontSize: Int = 14
        @SerializedName("rotate_angle")
        var rotateAngle: Int = -15
        @SerializedName("density")
        var density: Int = WatermarkDensity.NORMAL_DENSITY.value
        @SerializedName("strategy")
        var strategy: Int = 0

        fun toData() = WatermarkData(
            text.orEmpty(), obviousEnabled, mysteriousEnabled, imageUrl, refreshInterval,
            alpha, alphaDarkMode, fontSize, rotateAngle, density, strategy
        )
    }

    /**
     * One fetch, shared by the two streams: each obviousWatermark() (the view model asks for it
     * first on each initialize) starts a new one, for the user signed in now.
     */
    private var fetched: Observable<WatermarkData> = newFetch()

    private fun newFetch() = Observable.fromCallable { fetch() }.cache()

    fun obviousWatermark(): Observable<WatermarkData> {
        lastText = ""
        fetched = newFetch()
        return fetched.map { it.copy(mysteriousEnabled = false, imageUrl = null) }
    }

    fun mysteriousWatermark(): Observable<WatermarkData> =
        fetched.map { it.copy(text = if (it.mysteriousEnabled) it.text else "") }

    fun setWatermarkChangeListener(listener: WatermarkStreamConsumer) {
        changeListener = listener
    }

    fun lastWatermarkText(): String = lastText

    fun watermarkStrategy(): Int = lastStrategy

    companion object {
        const val WATERMARK_KEY = "lark_watermark"
        private const val TAG = "WatermarkRepository"
        private val gson = Gson()

        @Volatile
        private var changeListener: WatermarkStreamConsumer? = null
        @Volatile
        private var lastText: String = ""
        @Volatile
        private var lastStrategy: Int = 0

        /** Fetches the watermark again and hands it to the listener of the running view model. */
        @JvmStatic
        fun refresh() {
            val listener = changeListener ?: return
            listener.onChange(Observable.fromCallable { fetch() })
        }

        private fun fetch(): WatermarkData {
            val builder = GetCommonSettingsRequest.Builder().keys(listOf(WATERMARK_KEY))
            val response = SdkSender.syncSendMayError(Command.GET_COMMON_SETTINGS, builder) {
                GetCommonSettingsResponse.ADAPTER.decode(it)
            }
            if (response.error != null) {
                Log.e(TAG, "fetch watermark failed: ${response.error.message}")
                throw response.error
            }
            val json = response.result?.settings?.get(WATERMARK_KEY)
            val data = if (json.isNullOrEmpty()) WatermarkData.empty()
            else gson.fromJson(json, WatermarkConfig::class.java).toData()
            if (data.text.isNotEmpty()) {
                lastText = data.text
            }
            lastStrategy = data.strategy
            return data
        }
    }
}
