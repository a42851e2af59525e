package com.bytedance.supervisor.wrapper.common;

/**
 * Stand-in for the maker's privacy-supervisor exception: thrown by a wrapped sensitive API when
 * the call is refused.
 */
public class SensitiveAPIException extends Exception {
}
