/*
 * Chains stage processors and hands a piece of text to the first one that accepts it. processText
 * is the entry point: it calls the subclass's onTextChanged hook, runs the dispatch in handleText,
 * then passes the outcome to onTextCommitted. Processors are tried in the order they were added
 * with addProcessor, so that order sets priority.
 */
package com.ss.android.lark.tab.space.tab.add.list.stage

import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.collection.ListMonitor
import com.obralix.lark.component.logger.trace.LarkLogger

/**
 * 处理阶段收集器，内部包含多个处理器，按顺序把文字交给处理器，直到有一个处理了
 */
abstract class StageCollector : StageHandler {
    companion object {
        /**
         * 将item添加到list中
         */
        fun <T> addToList(list: ArrayList<T>, item: T): Boolean {
            ListMonitor.beforeAdd(list, null)
            return list.add(item)
        }
    }

    private val processors = ArrayList<StageProcessor>()

    final override fun handleText(text: String): Boolean {
        processors.forEach { processor ->
            // 有资格处理
            if (processor.matches(text) && processor.canHandle(text)) {
                // 如果有一个人已经处理了，就不再进行后续处理
                val message = "text has been processed by ${processor.name}"
                LarkLogger.markLocation("modules/biz/im/chat/", "StageProcessorCollector", "34")
                Log.i("StageProcessorCollector", message)
                // This is a non-local return out of the inline forEach, so later processors are
                // skipped.
                return true
            }
        }
        return false
    }

    /**
     * 添加处理器
     */
    fun addProcessor(processor: StageProcessor): StageCollector {
        return apply {
            addToList(processors, processor)
        }
    }

    /**
     * 处理文字
     */
    fun processText(text: String) {
        onTextChanged(text)
        val result = handleText(text)
        onTextCommitted(result, text)
    }
}
