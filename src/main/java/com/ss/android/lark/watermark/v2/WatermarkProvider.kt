package com.ss.android.lark.watermark.v2

import androidx.lifecycle.LiveData
import com.ss.android.lark.biz.core.api.watermark.WatermarkCallback
import com.ss.android.lark.watermark.dto.WatermarkInfo
import io.reactivex.Single

/** The source of the watermark that the views draw: the global and the partial stream. */
interface WatermarkProvider {
    val timeTicker: TimeTicker
    val watermarkInfo: WatermarkInfo?
    val watermarkStateLiveData: LiveData<WatermarkState>
    val watermarkStatePartialLiveData: LiveData<WatermarkState>
    val watermarkStrategy: Int

    fun isInitialized(): Boolean

    /** Starts fetching the watermark; gives the strategy. */
    fun initialize(): Single<Int>

    fun reset()

    fun registerListener(listener: WatermarkCallback)

    fun unregisterListener(listener: WatermarkCallback)
}
