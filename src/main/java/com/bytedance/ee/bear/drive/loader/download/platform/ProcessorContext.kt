package com.bytedance.ee.bear.drive.loader.download.platform

import com.bytedance.ee.bear.drive.core.model.DriveFileModel
import com.bytedance.ee.bear.drive.loader.download.platform.processor.ProcessorCallback

/** What a preview processor works on: the file, who hears how it ends, and where a ready preview's result is kept. */
class ProcessorContext(private val fileModel: DriveFileModel<*>, private val callback: ProcessorCallback) {
    /** Keeps a ready preview's result. */
    class ResultHolder {
        private var result: Map<String, String>? = null

        fun setResult(result: Map<String, String>) {
            this.result = result
        }

        fun getResult(): Map<String, String>? = result
    }

    private val resultHolder = ResultHolder()

    fun getFileModel() = fileModel

    fun getCallback() = callback

    fun getResultHolder() = resultHolder
}
