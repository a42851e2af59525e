package com.bytedance.ee.bear.rn

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.QualifierValue

/** The RN panel's push protocol of one document, in two versions told apart by qualifier. */
interface RnPushProtocol {
    enum class VersionQualifier : Qualifier {
        Specify, Default;

        override val value: QualifierValue
            get() = "RnPushProtocol.$name"
    }

    /** The extra parameter of the specified version. */
    class RnPushExtraParam
}
