/*
 * An empty interface; it declares nothing for implementers to provide.
 */
package com.ss.android.vc.meeting.module.receiver.manufacturethermal.control

interface VCThermalStatusControl {
}
