package com.ss.android.lark.watermark.v2

/**
 * One watermark as the server describes it: the text of the visible ("obvious") watermark, the
 * image of the hidden ("mysterious") one, and the style both are drawn with. refreshInterval > 0
 * redraws the watermark that often (in minutes), so a time in it stays current.
 */
data class WatermarkData(
    val text: String = "",
    val obviousEnabled: Boolean = false,
    val mysteriousEnabled: Boolean = false,
    val imageUrl: String? = null,
    val refreshInterval: Long = 0,
    val alpha: Float = 0.08f,
    val alphaDarkMode: Float = 0.1f,
    val fontSize: Int = 14,
    val rotateAngleInDegree: Int = -15,
    val density: Int = WatermarkDensity.NORMAL_DENSITY.value,
    val strategy: Int = 0
) {
    companion object {
        @JvmStatic
        fun empty() = WatermarkData()
    }
}

/** How closely the watermark text is repeated over the page. */
enum class WatermarkDensity(val value: Int) {
    LOW_DENSITY(0),
    NORMAL_DENSITY(1),
    HIGH_DENSITY(2)
}

/** What a watermark view draws: the data, at the time it was last ticked. */
data class WatermarkState(val data: WatermarkData, val time: Long = System.currentTimeMillis()) {
    val visible: Boolean
        get() = data.text.isNotEmpty()
}

/** Gets each new stream of watermark data that the server pushes. */
interface WatermarkStreamConsumer {
    fun onChange(data: io.reactivex.Observable<WatermarkData>)
}
