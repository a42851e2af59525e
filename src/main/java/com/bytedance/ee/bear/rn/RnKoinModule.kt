/*
 * Binds the RN push and protocol interfaces to their implementations in a Koin module. Each
 * factory builds a new instance on every resolution, taking positional parameters that the caller
 * passes with parametersOf; the destructured order must match the caller's order. RnService and
 * RnHostService are singles, so one shared instance serves all lookups.
 */
package com.bytedance.ee.bear.rn

import com.bytedance.ee.bear.rn.host.RnHostService
import com.bytedance.ee.bear.rn.host.RnHostServiceImpl
import com.bytedance.ee.bear.rn.middleground.business.base.MiddlegroundBaseService
import com.bytedance.ee.bear.rn.middleground.business.base.RnBasePushProtocolImpl
import com.bytedance.ee.bear.rn.middleground.business.comment.CommentProtocolImpl
import com.bytedance.ee.bear.rn.middleground.business.commonpush.CommonPushProtocolImpl
import com.bytedance.ee.bear.rn.middleground.business.filedelete.FileDeleteProtocolImpl
import com.bytedance.ee.bear.rn.middleground.business.reaction.ReactionProtocolImpl
import com.bytedance.ee.bear.rn.middleground.business.secret.SecretProtocolImpl
import com.bytedance.ee.bear.rn.middleground.business.version.VersionProtocolImpl
import com.ss.android.lark.docs.icon.util.DocIconType
import org.koin.dsl.module

val rnKoinModule = module {
    // The two RnPushProtocol bindings are told apart only by qualifier: Specify expects five
    // parameters ending with the extra param, and Default expects four. A caller must pair the
    // qualifier with the right parameter count, or the destructuring fails when the instance is
    // resolved.
    factory<RnPushProtocol>(RnPushProtocol.VersionQualifier.Specify) { (first: String, second: String, third: String, fourth: String, extraParam: RnPushProtocol.RnPushExtraParam) ->
        RnBasePushProtocolImpl(first, second, third, fourth, extraParam)
    }

    factory<RnPushProtocol>(RnPushProtocol.VersionQualifier.Default) { (first: String, second: String, third: String, fourth: String) ->
        RnBasePushProtocolImpl(first, second, third, fourth)
    }

    factory<CommonPushProtocol> { (first: String, iconType: DocIconType, second: String) ->
        CommonPushProtocolImpl(first, iconType, second)
    }

    factory<VersionProtocol> { (first: String, iconType: DocIconType) ->
        VersionProtocolImpl(first, iconType)
    }

    // Created once, on first request by default, then reused.
    single<RnService> {
        RnServiceImpl()
    }

    // Takes no parameters; every lookup gets a fresh instance.
    factory<MiddlegroundService> {
        MiddlegroundBaseService()
    }

    factory<CommentProtocol> { (first: String, iconType: DocIconType) ->
        CommentProtocolImpl(first, iconType)
    }

    factory<ReactionProtocol> { (first: String, iconType: DocIconType) ->
        ReactionProtocolImpl(first, iconType)
    }

    single<RnHostService> {
        RnHostServiceImpl()
    }

    // All four parameters here, and in SecretProtocol below, are Strings, so swapped arguments
    // still resolve but land in the wrong constructor slots.
    factory<FileDeleteProtocol> { (first: String, second: String, third: String, fourth: String) ->
        FileDeleteProtocolImpl(first, second, third, fourth)
    }

    factory<SecretProtocol> { (first: String, second: String, third: String, fourth: String) ->
        SecretProtocolImpl(first, second, third, fourth)
    }
}
