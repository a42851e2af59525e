package com.bytedance.ee.bear.contract.imageviewer.api

/** An image viewer shown over a page. */
interface ImageViewer
