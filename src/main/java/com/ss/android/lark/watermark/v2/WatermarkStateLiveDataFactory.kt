package com.ss.android.lark.watermark.v2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.ss.android.lark.log.Log

/**
 * The watermark state of one stream: follows the data, and while the data asks for a refresh
 * interval, sets a new state on the provider's time ticker so a time drawn in it stays current.
 */
class WatermarkStateLiveData(
    private val provider: WatermarkProvider,
    source: LiveData<WatermarkData>,
    private val name: String
) : MediatorLiveData<WatermarkState>() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var ticking = false

    init {
        addSource(source) { data ->
            value = WatermarkState(data)
            if (data.refreshInterval > 0 && !ticking) {
                ticking = true
                provider.timeTicker.request(data.refreshInterval) {
                    mainHandler.post { value?.takeIf { it.data.refreshInterval > 0 }?.let { value = it.copy(time = System.currentTimeMillis()) } }
                }
            }
        }
    }

    fun reset() {
        Log.i("WatermarkStateLiveData", "$name reset")
        if (ticking) {
            provider.timeTicker.cancel()
            ticking = false
        }
        value = WatermarkState(WatermarkData.empty())
    }
}

object WatermarkStateLiveDataFactory {
    @JvmStatic
    fun create(provider: WatermarkProvider, source: LiveData<WatermarkData>, name: String): WatermarkStateLiveData =
        WatermarkStateLiveData(provider, source, name)
}
