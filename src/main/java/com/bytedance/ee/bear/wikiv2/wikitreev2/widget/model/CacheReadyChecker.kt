/*
 * Decides whether a wiki tree node's token is cached locally, and refreshes the tree view once
 * every token source has reported. Construction subscribes each checker to its token LiveData and
 * its ready state under the given lifecycle owner. Each token emission replaces that checker's
 * token set and marks it ready. Every ready change calls checkReady, which acts only the first
 * time all checkers are ready. apply lets the class serve as an RxJava mapping function from
 * TreeNode to Boolean.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.ee.bear.contract.ContractServices
import com.bytedance.ee.bear.document.offline.offlinestorage.OfflineStorage
import com.bytedance.ee.bear.list.cache.CacheStatusStore
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikiTreeCtrlView
import com.bytedance.ee.log.Logger
import io.reactivex.functions.Function
import java.lang.ref.WeakReference

/**
 * 如果需要增加缓存检查，继承[CacheChecker]，并添加到[checkers]
 * */
class CacheReadyChecker(
        owner: LifecycleOwner,
        view: WeakReference<WikiTreeCtrlView>
) : Function<Any, Any> {

    /**
     * Set once every checker is ready and never reset, so checkReady's refresh runs at most once
     * per instance.
     */
    private var prepared: Boolean = false

    private val checkers: List<CacheChecker> = listOf(
            DocumentCacheChecker(),
            FileCacheChecker()
    )

    /**
     * This block must stay below the checkers initializer, since Kotlin runs initializers and init
     * blocks in declaration order and observeCheckers reads checkers.
     */
    init {
        observeCheckers(owner, view)
    }

    /**
     * True when the connection service reports a connected network.
     */
    private val isOffline: Boolean
        get() {
            return ContractServices.connectionService().currentNetworkState().isConnected()
        }


    /**
     * True when isOffline is true, or when the node's obj_token is in either checker's set; before
     * any tokens arrive the sets are empty and the result is false.
     */
    fun isNodeCached(node: TreeNode): Boolean {
        if (isOffline) return true
        return checkers.any { it.isTokenCached(node.obj_token) }
    }

    /**
     * A non-TreeNode argument throws ClassCastException.
     */
    override fun apply(node: Any): Any {
        return isNodeCached(node as TreeNode)
    }

    fun checkReady(view: WeakReference<WikiTreeCtrlView>) {
        if (!prepared) {
            // prepared becomes true even when isOffline is true, so no refresh happens later for
            // that case.
            if (checkers.all { it.isReady() }) {
                prepared = true
                if (!isOffline) {
                    Logger.info("WikiOfflineEnableChecker", "WikiOfflineEnableChecker.prepare")
                    view.get()?.refresh()
                }
            }
        }
    }

    private fun observeCheckers(owner: LifecycleOwner, view: WeakReference<WikiTreeCtrlView>) {
        checkers.forEach { checker ->
            checker.observeTokens(owner)
            // The emitted value is ignored; any ready change triggers a full check of all
            // checkers.
            checker.getReadyState().observe(owner, Observer { checkReady(view) })
        }
    }


    private abstract class CacheChecker {

        open val tag: String = "CacheChecker"

        private val readyState = MutableLiveData<Boolean>()

        val cachedTokens = mutableSetOf<String>()

        abstract fun loadTokens(): LiveData<List<String>>

        /**
         * The guard keeps readyState from emitting true again on every token update.
         */
        internal fun markReady() {
            if (readyState.value != true)
                readyState.value = true
        }

        fun getReadyState(): LiveData<Boolean> = readyState

        /**
         * Null before the first token emission, which counts as not ready.
         */
        fun isReady() = readyState.value ?: false

        fun observeTokens(owner: LifecycleOwner) {
            loadTokens().observe(owner, Observer { tokens ->
                Logger.info(tag, "cacheObjTokens changed. size: ${tokens?.size}")
                // Clearing first makes the set mirror the latest emission; a null list leaves it
                // empty but still marks the checker ready.
                cachedTokens.clear()
                if (tokens != null)
                    cachedTokens.addAll(tokens)
                markReady()
            })

        }

        fun isTokenCached(objToken: String): Boolean {
            return cachedTokens.contains(objToken)
        }
    }


    private class DocumentCacheChecker : CacheChecker() {
        private val tag2 = "DocumentCacheChecker"

        override val tag: String
            get() = tag2

        override fun loadTokens(): LiveData<List<String>> = OfflineStorage.get().loadCacheDocumentTokens()
    }


    private class FileCacheChecker : CacheChecker() {
        private val tag3 = "FileCacheChecker"

        override val tag: String
            get() = tag3

        override fun loadTokens(): LiveData<List<String>> = CacheStatusStore.get().loadCachedStatus(2)
    }
}
