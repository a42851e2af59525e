package com.ss.android.lark.feed.helper

import com.ss.android.lark.biz.im.api.FeedCardPacker
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor

/** Hands the feed's measurements to the IM module's feed listener (the service table's FeedCardPacker), off the caller's thread. */
class FeedCommonHelper private constructor() {
    fun schedule(consumer: RxScheduledExecutor.Consumer<FeedCardPacker>) {
        RxScheduledExecutor.execInIO({ ApiUtils.getApi(FeedCardPacker::class.java) }) { packer ->
            if (packer != null) consumer.consume(packer)
        }
    }

    companion object {
        private val instance = FeedCommonHelper()

        @JvmStatic
        fun getInstance(): FeedCommonHelper = instance
    }
}
