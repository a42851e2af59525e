package com.bytedance.ee.bear.basesdk.api;

import com.bytedance.ee.bear.templates.dto.CustomCreateDocumentByTemplateResult;

/** The documents SDK's API for pages of other modules, such as the template picker. */
public interface DocApi {
    /** A template the user picked. */
    interface Template {
        String getTemplateId();

        String getTemplateToken();
    }

    /** Controls the open template page. */
    interface PageControl {
        void closePage();
    }

    /** Told how creating the document from the picked template ended. */
    interface CreateDocumentCallback {
        void onResult(CustomCreateDocumentByTemplateResult result);
    }

    /** The same, for callers that create from a template themselves. */
    interface CreateTemplateCallback {
        void onResult(CustomCreateDocumentByTemplateResult result);
    }

    /** Told what happens on the template page. */
    interface TemplateListener {
        void onPageView(PageControl control);

        /** The caller creates the document and answers through createDocumentCallback. */
        void onSelected(Template template, CreateDocumentCallback createDocumentCallback);

        void onCancel();
    }

    /** Opens the template page of a category and reports to the listener. */
    class DocCallback {
        private final long categoryId;
        private final TemplateListener listener;

        private final Object config;

        public DocCallback(long categoryId, TemplateListener listener) {
            this(categoryId, listener, null);
        }

        /** config: how the template page looks, e.g. which scene it is for. */
        public DocCallback(long categoryId, TemplateListener listener, Object config) {
            this.categoryId = categoryId;
            this.listener = listener;
            this.config = config;
        }

        public Object getConfig() {
            return config;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public TemplateListener getListener() {
            return listener;
        }
    }
}
