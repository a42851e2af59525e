/*
 * Supplies the given owner's ViewModelStore, read again on every call, so view models live in that
 * owner's store.
 */
package com.ss.android.lark.mine.impl.info.v2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(private val thisViewModel: ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val ownerVMStore = thisViewModel.viewModelStore
        return ownerVMStore
    }
}
