/*
 * Holds the bottom bar view control's nested dependency interface, which is empty.
 */
package com.ss.android.vc.meeting.module.bottombar

interface IBottomBarViewControl {
    interface IBottomBarViewDependency {
    }
}
