/*
 * Registers the comment bindings in a Koin module. The service and the comment info are
 * singletons, so every injection shares one instance, while drafts use a factory.
 */
package com.bytedance.ee.bear.middleground.comment

import com.bytedance.ee.bear.middleground.comment.impl.DefaultCommentInfo
import com.bytedance.ee.bear.middleground.comment.draft.CommentDraftImpl
import com.bytedance.ee.bear.middleground.comment.export.CommentService
import com.bytedance.ee.bear.middleground.comment.export.bean.CommentInfo
import com.bytedance.ee.bear.middleground.comment.export.draft.CommentDraft
import org.koin.dsl.module

val commentModule = module {
    single<CommentService> {
        CommentServiceImpl()
    }
    single<CommentInfo> {
        DefaultCommentInfo()
    }

    // Because this is a factory, each draft lookup builds a new CommentDraftImpl.
    factory<CommentDraft> {
        CommentDraftImpl()
    }
}
