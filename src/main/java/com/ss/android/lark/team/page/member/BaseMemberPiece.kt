package com.ss.android.lark.team.page.member

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A piece of a team's member page: it makes its own view, follows the page's lifecycle, and
 * shares the page's view model. Its coroutines end when the page is destroyed.
 */
abstract class BaseMemberPiece<T : BaseMemberPiece<T>> : LifecycleOwner, CoroutineScope {
    /** Finds the page's pieces (and the page itself) by what they implement. */
    interface PieceLookup {
        fun <L> find(cls: Class<L>): L?
    }

    /** The page that holds the pieces. */
    interface Host : PieceLookup {
        val hostContext: Context
        val pageViewModel: MemberPageViewModel

        fun finishPage()

        fun startActivityForResult(intent: Intent, requestCode: Int)

        fun <V : ViewModel> provideViewModel(cls: Class<V>): V
    }

    private val registry = LifecycleRegistry(this)
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
    lateinit var host: Host

    val viewModel: MemberPageViewModel
        get() = host.pageViewModel

    override fun getLifecycle(): Lifecycle = registry

    fun context(): Context = host.hostContext

    fun hostContext(): Context = host.hostContext

    fun finish() = host.finishPage()

    fun startActivityForResult(intent: Intent, requestCode: Int) = host.startActivityForResult(intent, requestCode)

    fun <V : ViewModel> provideViewModel(cls: Class<V>): V = host.provideViewModel(cls)

    fun pieceLookup(): PieceLookup? = host

    abstract fun createView(context: Context, layoutConfig: ViewGroup.MarginLayoutParams): View

    open fun onCreate() {}

    /** True when this piece took the result. */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    /** Follows the page's lifecycle to [state]; a destroyed piece's coroutines end. */
    fun moveTo(state: Lifecycle.State) {
        registry.currentState = state
        if (state == Lifecycle.State.DESTROYED) {
            cancel()
        }
    }
}
