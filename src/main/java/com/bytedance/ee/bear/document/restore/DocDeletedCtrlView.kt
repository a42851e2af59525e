package com.bytedance.ee.bear.document.restore

import com.bytedance.ee.bear.BearCore

/**
 * The control view of a deleted document; its Impl is the documents' core that the document Koin
 * module binds.
 */
class DocDeletedCtrlView {
    class Impl : BearCore
}
