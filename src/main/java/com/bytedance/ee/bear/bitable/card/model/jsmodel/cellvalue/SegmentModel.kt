package com.bytedance.ee.bear.bitable.card.model.jsmodel.cellvalue

import com.bytedance.ee.util.io.NonProguard

/**
 * One segment of a rich-text value that the page sends (a panel's description).
 */
class SegmentModel : NonProguard
