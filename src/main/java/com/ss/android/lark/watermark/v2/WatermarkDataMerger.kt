package com.ss.android.lark.watermark.v2

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Joins the visible watermark and the hidden one into one stream: the style and text of the
 * visible one, whether the hidden one is on and its image; the hidden one's text stands in while
 * the visible one has none.
 */
object WatermarkDataMerger {
    @JvmStatic
    fun combine(obvious: Observable<WatermarkData>, mysterious: Observable<WatermarkData>): Observable<WatermarkData> =
        Observable.combineLatest(obvious, mysterious, BiFunction { o: WatermarkData, m: WatermarkData ->
            o.copy(
                text = o.text.ifEmpty { m.text },
                mysteriousEnabled = m.mysteriousEnabled,
                imageUrl = m.imageUrl
            )
        })
}
