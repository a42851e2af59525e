package com.bytedance.ee.bear.drive.biz.preview.vc.pdf

import com.bytedance.ee.bear.drive.biz.preview.vc.BaseViewer
import com.bytedance.ee.bear.drive.biz.preview.vc.ViewerConfig

/** A PDF preview's viewer (its page), followed in a meeting. */
class PdfViewer(configs: Map<String, ViewerConfig>) : BaseViewer(configs)
