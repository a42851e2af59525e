package com.ss.android.lark.myai.util

import android.content.Context
import com.bytedance.lark.pb.im.v1.AIRoundInfo

/** Logs the failure of [method]. */
fun Result<*>.logFailure(tag: String, method: String) = AIRoundInfoFormatter.logFailure(this, tag, method)

/** Logs the failure of [method] and tells the user. */
fun Result<*>.handleFailure(tag: String, method: String, context: Context?) =
    AIRoundInfoFormatter.logFailureAndToast(this, tag, method, context)

/** The round for the log. */
fun AIRoundInfo?.format(): String = AIRoundInfoFormatter.format(this)
