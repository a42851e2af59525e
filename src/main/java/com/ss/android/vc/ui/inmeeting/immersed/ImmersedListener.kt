/*
 * An empty interface that declares nothing for implementers to provide.
 */
package com.ss.android.vc.ui.inmeeting.immersed

interface ImmersedListener {
}
