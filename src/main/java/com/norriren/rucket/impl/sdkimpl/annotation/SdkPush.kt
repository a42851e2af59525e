package com.norriren.rucket.impl.sdkimpl.annotation

import com.bytedance.lark.pb.basic.v1.Command

/** Marks an API method as waiting for the SDK's next push of the command. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SdkPush(val value: Command)
