package com.bytedance.ee.bear.list.share;

import com.norriren.framework.mvp.IModel;

/** The data of a shared-folder list page. */
public interface ShareModel extends IModel {
}
