/*
 * A marker interface over MvpControl that GalleryControl implements.
 */
package com.ss.android.vc.meeting.module.gallery

import com.ss.android.vc.mvpBase.MvpControl

interface IGalleryControl : MvpControl
