package com.bytedance.ee.bear.bizwidget.dialog

import com.bytedance.ee.bear.bizwidget.dialog.base.LifecycleBottomSheetFragment

/** The documents' bottom-sheet dialog fragment. */
open class BaseDialogFragment : LifecycleBottomSheetFragment()
