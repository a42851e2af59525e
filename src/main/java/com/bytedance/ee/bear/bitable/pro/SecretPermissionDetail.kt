package com.bytedance.ee.bear.bitable.pro

import com.bytedance.ee.bear.TableSimpleInfo

/** The base whose permissions the pro page shows: its token and its tables. */
class SecretPermissionDetail(val token: String, val tables: ArrayList<TableSimpleInfo>?)
