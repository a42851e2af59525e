/*
 * Reports dropped frames under the scene native_open_record_1_min and keeps the base rule of
 * sending whenever frames is non-empty, whatever isEnabled is.
 */
package com.bytedance.ee.bear.bitable.common.statistic.fps

import com.bytedance.covode.number.Covode

class OpenCardFpsConsumer : BaseFpsConsumer() {

    companion object {
        init {
            Covode.recordClassIndex(12085)
        }
    }

    override fun getConsumerName(): String {
        return "OpenCardFpsConsumer"
    }

    override fun getScene(): String {
        return "native_open_record_1_min"
    }
}
