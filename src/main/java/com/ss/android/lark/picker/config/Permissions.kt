package com.ss.android.lark.picker.config

import com.bytedance.lark.pb.basic.v1.ActionType

/** What a picker's targets are picked for, which decides the targets allowed. */
class Permissions(val actionTypes: List<ActionType>)
