/*
 * An MvpControl marker for the thermal control, with no members of its own.
 */
package com.ss.android.vc.meeting.module.receiver.manufacturethermal.control

import com.ss.android.vc.mvpBase.MvpControl

interface IManufactureThermalControl : MvpControl
