package com.bytedance.ee.bear.lynx.impl.lynxview

import android.content.Context
import com.bytedance.ee.bear.lynx.api.CCMLynxCardView

/**
 * The Lynx card the Lynx Koin module makes for a context.
 */
class LynxCardViewImpl(val context: Context) : CCMLynxCardView
