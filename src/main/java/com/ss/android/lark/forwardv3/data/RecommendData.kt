package com.ss.android.lark.forwardv3.data

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/**
 * What the forward page recommends before the user searches: the targets visited lately, those
 * forwarded to lately, where they came from and how long they took (ms).
 */
class RecommendData(
    val searchInfoList: MutableList<SearchBaseInfo>,
    val recentForwardList: List<SearchBaseInfo>,
    val isShowRecentForward: Boolean,
    val isFromLocal: Boolean,
    val costTime: Long,
    val isDataOptimizationEnabled: Boolean
)
