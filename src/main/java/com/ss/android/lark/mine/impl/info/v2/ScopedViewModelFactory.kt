/*
 * Builds view models by reflection through a public constructor that takes UserScopeDeps, passing
 * in the fragment's userScopeDeps. Other classes throw NoSuchMethodException.
 */
package com.ss.android.lark.mine.impl.info.v2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.mine.userscope.UserScopeDeps

class ScopedViewModelFactory(private val fragment: ProfileInfoFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.getConstructor(UserScopeDeps::class.java).newInstance(fragment.userScopeDeps)
}
