package com.ss.android.lark.search.redesign.filter;

import com.ss.android.lark.searchcommon.constant.FilterInTabConstants;

/** A filter whose value the search page can recommend, remembering why it did. */
public interface RecommendFilterData {
    FilterInTabConstants.RecommendFilterStrategyInfo getRecommendStrategy();

    void setRecommendStrategy(FilterInTabConstants.RecommendFilterStrategyInfo strategy);
}
