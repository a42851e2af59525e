/*
 * A top-level supplier that builds a new DefaultViewModelFactory on every call.
 */
package com.ss.android.lark.mine.impl.info.v2

import androidx.lifecycle.ViewModelProvider
import com.norriren.arch.jack.DefaultViewModelFactory

val JackViewModelFactory: () -> ViewModelProvider.Factory = { DefaultViewModelFactory() }
