package com.bytedance.ee.bear.middleground.docsdk;

/**
 * The app a documents editor page is embedded in.
 */
public enum DocsAppType {
    DOCS,
    MAIL,
}
