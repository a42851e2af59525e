package com.ss.android.lark.im.sdk.api.options

import android.content.Context
import com.ss.android.lark.im.sdk.ClickListener

/** What the IM SDK starts with: the application context, and who handles taps on IM content. */
class ImSdkOptions(val appContext: Context, val listener: ClickListener.OnImClickListener?)
