/*
 * Empty contract in the tips info package; it declares no members.
 */
package com.ss.android.vc.meeting.module.tipsinfo.mvp

interface TipsInfoContract {
}
