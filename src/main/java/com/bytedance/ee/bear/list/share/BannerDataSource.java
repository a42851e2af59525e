package com.bytedance.ee.bear.list.share;

import com.bytedance.ee.bear.contract.NetService;
import com.bytedance.ee.bear.list.ListConfig;
import com.bytedance.ee.bear.list.cache.ListCache;

/** Where a shared-folder banner's documents come from: its request, its parser and its cache. */
public interface BannerDataSource {
    ListCache getCacheHelper();

    ListConfig createDataConfig();

    NetService.Request createNetRequest();
}
