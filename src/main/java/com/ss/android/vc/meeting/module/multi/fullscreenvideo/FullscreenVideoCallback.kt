/*
 * An interface that declares no methods, so implementing it requires nothing.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo

interface FullscreenVideoCallback {
}
