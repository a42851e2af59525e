/*
 * Thumbnail control contract; it adds nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.viewmode.thumbnail

import com.ss.android.vc.mvpBase.MvpControl

interface IThumbnailControl : MvpControl
