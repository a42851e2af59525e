package com.ss.android.lark.mail.impl.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ss.android.lark.mail.impl.utils.MailThreadUtils

/**
 * Measures how much of a view is still blank: the view is drawn into a small bitmap on the main
 * thread, and the share of its pixels in the blank colour is counted (off the main thread when
 * asked to).
 */
class BlankDetectService private constructor() {
    private val detector = Detector()

    fun detector(): Detector = detector

    /** The result of one check: blank share in percent, and the time drawing and counting took. */
    class Result(val percent: Int, val mainCost: Long, val totalCost: Long)

    class Detector {
        /**
         * Checks the rows between startPercent and endPercent of the view's height; the callback
         * gets the result on the main thread.
         */
        fun detect(view: View, startPercent: Int, endPercent: Int, blankColor: Int, async: Boolean, callback: (Result) -> Unit) {
            val start = System.currentTimeMillis()
            val width = view.width / SCALE
            val height = view.height / SCALE
            if (width <= 0 || height <= 0) {
                callback(Result(100, 0, 0))
                return
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.scale(1f / SCALE, 1f / SCALE)
            view.draw(canvas)
            val mainCost = System.currentTimeMillis() - start
            val count = Runnable {
                val fromRow = (height * startPercent.coerceIn(0, 100) / 100).coerceIn(0, height)
                val toRow = (height * endPercent.coerceIn(0, 100) / 100).coerceIn(fromRow, height)
                var blank = 0
                var total = 0
                val row = IntArray(width)
                for (y in fromRow until toRow) {
                    bitmap.getPixels(row, 0, width, 0, y, width, 1)
                    for (pixel in row) {
                        if (pixel == blankColor) blank++
                    }
                    total += width
                }
                bitmap.recycle()
                val percent = if (total == 0) 100 else blank * 100 / total
                val result = Result(percent, mainCost, System.currentTimeMillis() - start)
                MailThreadUtils.runOnMainThread { callback(result) }
            }
            if (async) MailThreadUtils.runAsync(count) else count.run()
        }
    }

    companion object {
        private const val SCALE = 4
        private val INSTANCE = BlankDetectService()

        @JvmStatic
        fun instance(): BlankDetectService = INSTANCE
    }
}
