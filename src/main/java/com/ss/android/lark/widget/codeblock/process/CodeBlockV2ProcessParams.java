package com.ss.android.lark.widget.codeblock.process;

/** How a code block is laid out: the padding around its lines, in pixels. */
public class CodeBlockV2ProcessParams {
    private final int padding;

    private CodeBlockV2ProcessParams(int padding) {
        this.padding = padding;
    }

    public static CodeBlockV2ProcessParams create(int padding) {
        return new CodeBlockV2ProcessParams(padding);
    }

    public int getPadding() {
        return padding;
    }
}
