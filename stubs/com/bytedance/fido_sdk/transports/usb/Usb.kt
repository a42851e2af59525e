package com.bytedance.fido_sdk.transports.usb

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.bytedance.fido_sdk.transports.usb.session.UsbSession

/**
 * Stand-in for the maker's FIDO SDK (its own library): the CTAP2 transport to USB security keys.
 * A security key is a device this build doesn't drive, so no session can be opened.
 */
object UsbSessionFactory {
    fun create(manager: UsbManager, device: UsbDevice): Result<UsbSession> =
        Result.failure(UnsupportedOperationException("no CTAP2 transport for USB device ${device.deviceName}"))
}

/** A CTAP2 status code that the key answered with (0x31 PIN invalid, 0x36 PIN required). */
class CTAPExpression(code: Int, val retry: Boolean) : Exception("CTAP error 0x%02x".format(code)) {
    val code: Byte = code.toByte()
}
