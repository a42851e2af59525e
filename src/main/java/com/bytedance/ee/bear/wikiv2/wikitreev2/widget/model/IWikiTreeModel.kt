package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model

import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.SpaceInfo

/**
 * A wiki tree's model, as far as its space goes.
 */
interface IWikiTreeModel {
    val spaceInfo: SpaceInfo?
}
