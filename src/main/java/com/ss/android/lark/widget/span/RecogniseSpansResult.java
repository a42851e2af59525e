package com.ss.android.lark.widget.span;

/**
 * The spans (links and the like) that the SDK recognised in one text, handed to the view that
 * shows the text.
 */
public class RecogniseSpansResult {
}
