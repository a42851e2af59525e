/*
 * Decides whether a wiki tree node can be shown from the network state and the node type. Init
 * watches network-state LiveData and refreshes the view only when the connection state changes.
 * While online every node is available; otherwise the per-type checker decides, which accepts
 * documents and rejects every other type. lastOnline stays null until the first emission, so until
 * then the checker decides.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.ee.bear.contract.ContractServices
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.TreeNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikNodeType
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikiTreeCtrlView
import io.reactivex.functions.Function
import java.lang.ref.WeakReference

class NodeCacheAvailability(
        owner: LifecycleOwner,
        view: WeakReference<WikiTreeCtrlView>
) : Function<Any, Any> {

    @Volatile
    private var lastOnline: Boolean? = null

    private val checkersByType = hashMapOf<Int, NodeChecker>(
            WikNodeType.DOCUMENT.value to AlwaysCacheNodeChecker()
    )

    /**
     * 默认只针对Document处理
     * */
    private fun getNodeChecker(nodeType: Int): NodeChecker {
        // Unmapped types get a new NoCacheNodeChecker on each call, so they count as unavailable.
        return checkersByType[nodeType] ?: NoCacheNodeChecker()
    }

    init {
        ContractServices.connectionService().networkStateLiveData()
                .observe(owner, Observer { state ->
                    val isOnline = state.isConnected()
                    // lastOnline starts null, so the first state always passes this check and
                    // refreshes.
                    if (lastOnline == isOnline) return@Observer
                    lastOnline = isOnline
                    view.get()?.refresh()
                })
    }

    fun isNodeAvailable(treeNode: TreeNode): Boolean {
        // Reads the volatile field once, so the check and the return use the same value.
        val isOnline = lastOnline
        if (isOnline == true) return true
        return getNodeChecker(treeNode.wiki_node_type).check(treeNode)
    }

    override fun apply(node: Any): Any {
        return isNodeAvailable(node as TreeNode)
    }


    private interface NodeChecker {
        fun check(treeNode: TreeNode): Boolean
    }

    private class AlwaysCacheNodeChecker : NodeChecker {
        override fun check(treeNode: TreeNode): Boolean {
            return true
        }
    }

    private class NoCacheNodeChecker : NodeChecker {
        override fun check(treeNode: TreeNode): Boolean {
            return false
        }

    }
}
