/*
 * Keeps a registry that maps a channel string to the card action handlers subscribed to it, and
 * fans each event out to them. Every public method is synchronized on the object, so the map and
 * its lists are only read or changed under that one lock. Handlers are not called under the lock:
 * dispatch wraps each one in a DispatchTask and hands it to the shared cached thread pool, and the
 * call happens later on a pool thread. A channel gets its list on its first addHandler call. The
 * key stays in the map until removeChannel or clearAll drops it, even after removeHandler has
 * emptied its list.
 */
package com.norriren.component.card.action.client

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.openplatform.api.CardActionHandler
import org.json.JSONObject

/**
 * 卡片动作事件总线：按 key 管理订阅并向订阅者分发事件。
 */
object CardActionEventBus {
    /**
     * LinkedHashMap keeps channels in first-registration order. Each list keeps handlers in the
     * order they were added, and the same handler can appear more than once because addHandler
     * does not check for duplicates.
     */
    private val handlersByChannel: MutableMap<String, MutableList<CardActionHandler>> =
        LinkedHashMap()

    /**
     * 清空「按 key 存储的卡片动作」订阅
     */
    @Synchronized
    fun clearAll() {
        // When the patch proxy reports the call as supported, the method returns before touching
        // the map; the other methods use the same check.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 94012).isSupported) {
            return
        }
        handlersByChannel.clear()
    }

    /**
     * 移除指定 key 的订阅
     */
    @Synchronized
    fun removeChannel(channel: String) {
        if (PatchProxy.proxy(arrayOf<Any>(channel), this, quickRedirect, false, 94014).isSupported) {
            return
        }
        // Empties the list and then removes the key. An unknown channel is a no-op.
        val list = handlersByChannel[channel]
        list?.removeAll { true }
        handlersByChannel.remove(channel)
    }

    /**
     * 检查指定 key 是否有订阅
     */
    @Synchronized
    fun hasHandlers(channel: String): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(channel), this, quickRedirect, false, 94015)
        return if (!proxy.isSupported)
            // Returns false both for an unknown channel and for one whose handlers were all
            // removed with removeHandler, which leaves an empty list under the key.
            handlersByChannel[channel]?.isNotEmpty() == true
        else
            proxy.result as Boolean
    }

    /**
     * 向指定 key 的订阅者分发事件
     */
    @Synchronized
    fun dispatch(channel: String, eventParams: JSONObject): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf(channel, eventParams), this, quickRedirect, false, 94013)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Returns false only when the key is absent. A channel emptied by removeHandler still
        // returns true, even though no task is posted.
        if (!handlersByChannel.containsKey(channel)) {
            return false
        } else {
            val list = handlersByChannel[channel]
            if (list != null) {
                // The loop runs under the lock, so a concurrent addHandler or removeHandler cannot
                // change the list mid-iteration. Every task shares the same eventParams object,
                // and the pool decides the order in which handlers actually run.
                for (handler in list) {
                    CoreThreadPool.getDefault().cachedThreadPool.execute(
                        DispatchTask(
                            handler, eventParams
                        )
                    )
                }
            }
            return true
        }
    }

    /**
     * 添加指定 key 的订阅者
     */
    @Synchronized
    fun addHandler(channel: String, handler: CardActionHandler) {
        if (PatchProxy.proxy(arrayOf(channel, handler), this, quickRedirect, false, 94016)
                .isSupported
        ) {
            return
        }
        // Creates the list on the first subscription to a channel; later calls append to it.
        if (handlersByChannel.containsKey(channel)) {
            handlersByChannel[channel]?.add(handler)
        } else {
            val list: MutableList<CardActionHandler> = mutableListOf(handler)
            handlersByChannel[channel] = list
        }
    }

    /**
     * 移除指定 key 的订阅者
     */
    @Synchronized
    fun removeHandler(channel: String, handler: CardActionHandler) {
        if (PatchProxy.proxy(arrayOf(channel, handler), this, quickRedirect, false, 94017)
                .isSupported
        ) {
            return
        }
        val list = handlersByChannel[channel]
        // Removes the first matching entry only. The key and its possibly empty list stay in the
        // map.
        list?.remove(handler)
    }

    /**
     * Runnable that carries one handler and one event, so each handler's call can run on its own
     * pool thread outside the bus lock.
     */
    private class DispatchTask(
        private val handler: CardActionHandler,
        private val eventParams: JSONObject
    ) : Runnable {
        public override fun run() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 94010)
                    .isSupported
            ) {
                return
            }
            handler.handle(eventParams)
        }

        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }
    }

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
}
