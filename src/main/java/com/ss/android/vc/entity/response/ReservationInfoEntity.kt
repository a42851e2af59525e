/*
 * Carries a reservation id, which Gson reads from the JSON key reservationId.
 */
package com.ss.android.vc.entity.response

import com.google.gson.annotations.SerializedName

class ReservationInfoEntity {
    @JvmField
    @SerializedName("reservationId")
    var reservationId: String? = null
}
