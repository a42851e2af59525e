package com.ss.android.lark.forwardv2.dto.template;

/** Shows a custom content view in the forward dialog. */
public interface ForwardViewDependency {
}
