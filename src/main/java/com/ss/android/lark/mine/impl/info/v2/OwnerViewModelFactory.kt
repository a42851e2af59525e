/*
 * Supplies the owner's default ViewModelProvider.Factory. Because of the cast, invoke throws
 * ClassCastException unless the owner implements HasDefaultViewModelProviderFactory.
 */
package com.ss.android.lark.mine.impl.info.v2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactory(private val thisViewModel: ViewModelStoreOwner) : () ->
ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
            (thisViewModel as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
}
