package com.bytedance.ee.bear.lark.biz.bitable.recommend

/** How a page of recommendations was asked for. */
enum class RecommendLoadType {
    LOAD_FIRST,
    LOAD_MORE,
    REFRESH
}

/** A page of recommendations: its contents, whether more follow, and the cursor for the next. */
class BitableRecommendData {
    var contents: List<BitableRecommendItemData>? = null
    var hasMore: Boolean = false
    var changeExtra: String? = null
}

/** The answer to a recommendation request, from the server or the cache. */
class BitableRecommendResponse {
    var code: Int = 0
    var msg: String? = null
    var data: BitableRecommendData? = null
    var requestId: String = ""

    @Transient
    var loadType: RecommendLoadType? = null

    @Transient
    var fromCache: Boolean = false

    fun isSuccess(): Boolean = code == 0
}

/** A recommended base: its content, cover, owner and heat, with the state its reports keep. */
class BitableRecommendItemData {
    var contentId: String? = null
    var title: String? = null
    var contentUrl: String? = null
    var coverUrl: String? = null
    var coverInfo: CoverInfo? = null
    var owner: Owner? = null
    var heat: Long? = null

    @Transient
    var positionIndex: Int = 0

    @Transient
    var allPositionIndex: Int = 0

    @Transient
    var fromCache: Boolean = false

    @Transient
    var refresh: Boolean = false

    @Transient
    var requestRankFirst: Int = 0

    @Transient
    var requestId: String = ""

    @Transient
    var hasExposed: Boolean = false

    @Transient
    var showTimestamp: Long = 0

    @Transient
    var coverLoadState: String = ""

    class CoverInfo {
        var width: Double? = null
        var height: Double? = null
    }

    class Owner {
        var ownerName: String? = null
        var avatarUrl: String? = null
    }
}

/** Languages whose read counts are given in units of ten thousand. */
object BitableRecommendLanguages {
    val codes: Set<String> = setOf("zh", "ja")
}
