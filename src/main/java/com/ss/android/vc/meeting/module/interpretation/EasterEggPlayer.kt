/*
 * Declares an empty interface in the interpretation module.
 */
package com.ss.android.vc.meeting.module.interpretation

interface EasterEggPlayer {
}
