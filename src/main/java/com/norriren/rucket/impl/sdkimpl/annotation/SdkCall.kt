package com.norriren.rucket.impl.sdkimpl.annotation

import com.bytedance.lark.pb.basic.v1.Command

/** Marks an API method as a request to the SDK under the command; its argument is the request. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SdkCall(val value: Command)
