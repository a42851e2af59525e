package com.bytedance.ee.bear.drive.biz.preview.vc.audio

import com.bytedance.ee.bear.drive.biz.preview.vc.BaseViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.ViewerConfig

/** An audio preview's viewer (its play position), followed in a meeting. */
class AudioViewer(configs: Map<String, ViewerConfig>) : BaseViewer(configs)
