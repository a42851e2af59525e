package com.ss.android.lark.searchcommon.dto.info;

import com.ss.android.lark.searchcommon.constant.SearchCommonConstants;

/** A row a business adds to a result list and draws itself (through its custom binder). */
public class SearchCustomInfo extends SearchBaseInfo {
    public SearchCustomInfo() {
        setType(SearchCommonConstants.TYPE_CUSTOM);
    }
}
