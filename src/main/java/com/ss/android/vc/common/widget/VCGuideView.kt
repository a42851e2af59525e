package com.ss.android.vc.common.widget

interface VCGuideView {
    interface GuideItem {
    }
}
