package com.ss.android.vc.ui.inmeeting.immersed

/** A view of the meeting page that follows the page's immersed (bars hidden) mode. */
interface ImmersedModeListener
