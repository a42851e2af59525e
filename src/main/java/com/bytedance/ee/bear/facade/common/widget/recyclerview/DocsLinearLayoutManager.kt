package com.bytedance.ee.bear.facade.common.widget.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The documents' vertical list layout. */
class DocsLinearLayoutManager(context: Context?) : LinearLayoutManager(context)
