package com.bytedance.ee.bear.drive.biz.preview.vc.image

import com.bytedance.ee.bear.drive.biz.preview.vc.BaseViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.ViewerConfig

/** An image preview's viewer (its zoom and position), followed in a meeting. */
class ImageViewer(configs: Map<String, ViewerConfig>) : BaseViewer(configs)
