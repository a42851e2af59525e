package com.bytedance.ee.bear.document

/** The document host as its title bar knows it: the page that the soft keyboard types into. */
interface KeyboardContext
