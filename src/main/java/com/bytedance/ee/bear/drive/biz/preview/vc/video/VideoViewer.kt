package com.bytedance.ee.bear.drive.biz.preview.vc.video

import com.bytedance.ee.bear.drive.biz.preview.vc.BaseViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.ViewerConfig

/** A video preview's viewer (its play position), followed in a meeting; told whether its user presents. */
class VideoViewer(configs: Map<String, ViewerConfig>, val isHost: Boolean) : BaseViewer(configs)
