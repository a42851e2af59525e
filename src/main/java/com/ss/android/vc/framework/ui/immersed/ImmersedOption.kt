package com.ss.android.vc.framework.ui.immersed

/** A kind of view that takes part in immersion. */
interface ImmersedOption
