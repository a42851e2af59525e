/*
 * Contract for writing tagged log messages at verbose, debug, info and error levels; the empty
 * companion lets extensions be called on LogSink itself.
 */
package com.bytedance.lark.policy.sinks

interface LogSink {

    companion object

    fun verbose(tag: String, msg: String)

    fun debug(tag: String, msg: String)

    fun info(tag: String, msg: String)

    fun error(tag: String, message: String)

}
