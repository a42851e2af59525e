package com.bytedance.ee.bear.list

import com.bytedance.ee.bear.contract.NetService

/** How a space list reads the server's answer into its documents. */
interface ListConfig : NetService.Parser<DocumentListInfo>
