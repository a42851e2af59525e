/*
 * Thrown by BlockSwitchTask right after the no-network alert dialog appears.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

internal class NetworkUnavailableException : Exception("NetworkUnavailable")
