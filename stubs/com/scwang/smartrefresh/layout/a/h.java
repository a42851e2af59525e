package com.scwang.smartrefresh.layout.a;

/**
 * Stand-in for the SmartRefreshLayout library's refresh-layout interface (the library is not
 * served by a registry): what a refresh listener is handed.
 */
public interface h {
}
