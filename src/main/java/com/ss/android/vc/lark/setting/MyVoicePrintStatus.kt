/*
 * An empty marker interface that declares no members.
 */
package com.ss.android.vc.lark.setting

interface MyVoicePrintStatus {
}
