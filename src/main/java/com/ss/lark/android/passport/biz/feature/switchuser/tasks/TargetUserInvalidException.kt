/*
 * Exception with the fixed message TargetUserInvalid; it carries no other data.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

internal class TargetUserInvalidException : Exception("TargetUserInvalid")
