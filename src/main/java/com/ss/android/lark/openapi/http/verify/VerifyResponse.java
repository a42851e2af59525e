package com.ss.android.lark.openapi.http.verify;

/** The open API's verify answer: the JS SDK session that the page's API calls carry. */
public class VerifyResponse {
    public VerifyDataNode mDataNode;

    public static class VerifyDataNode {
        public String mJsSDKSession;
    }
}
