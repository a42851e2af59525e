package com.ss.android.vc.entity

import java.io.Serializable

/** The PSTN and SIP feature configuration that the server gives (no field of it is read yet). */
class VCFeatureConfig : Serializable
