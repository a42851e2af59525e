package com.ss.android.vc.meeting.module.huaweivoip

object HuaweiVoipLaunchActivity {
}
