package com.bytedance.ee.bear.templates.dto;

/** How creating a document from a template by the caller's own means ended. */
public class CustomCreateDocumentByTemplateResult {
    private final boolean success;
    private final boolean openDocument;
    private final String url;
    private final String toastTip;

    /** openDocument: whether the template panel should open the new document; toastTip: what to tell the user, if anything. */
    public CustomCreateDocumentByTemplateResult(boolean success, boolean openDocument, String url, String toastTip) {
        this.success = success;
        this.openDocument = openDocument;
        this.url = url;
        this.toastTip = toastTip;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isOpenDocument() {
        return openDocument;
    }

    public String getUrl() {
        return url;
    }

    public String getToastTip() {
        return toastTip;
    }
}
