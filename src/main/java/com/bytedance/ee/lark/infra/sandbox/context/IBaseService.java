package com.bytedance.ee.lark.infra.sandbox.context;

/** Marks a service that an app context serves by its interface. */
public interface IBaseService {
}
