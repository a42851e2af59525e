package com.bytedance.ee.bear.list.share;

import com.bytedance.ee.bear.list.dto.Document;

/** The "view hidden folders" entry, shown in a shared-folder list like a document. */
public class ViewHiddenDocument extends Document {
}
