package com.bytedance.ee.bear.onboarding.export.ui

/** The cut-out a guide draws around the view it points at. */
enum class FlowStyleHollowShape {
    None
}
