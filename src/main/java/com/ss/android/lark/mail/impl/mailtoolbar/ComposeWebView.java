/*
 * Drives the compose editor page inside a web view and describes the mail it renders. Each editor
 * method runs a script that calls a window function only if the page defines it, so a missing
 * function does nothing instead of raising a script error. RenderJsonParams holds a draft's
 * recipients, subject, content and attachments, filled through RenderJsonBuilder. It also holds
 * public flags and signature fields that callers set directly. toJson turns all of them into the
 * object the editor renders from.
 */
package com.ss.android.lark.mail.impl.mailtoolbar;

import android.content.Context;
import android.net.Uri;

import androidx.core.util.Pair;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ss.android.lark.mail.impl.compose.inlineai.InlineAIView;
import com.ss.android.lark.mail.impl.entity.MailAddress;
import com.ss.android.lark.mail.impl.entity.MailAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * The web view of the compose editor, and the data the editor renders a mail from.
 */
public class ComposeWebView extends MailInputWebView {
    public ComposeWebView(Context context) {
        super(context);
    }

    /** Empties the editor. */
    public void clear() {
        evaluateJavascript("window.clearContent && window.clearContent()", null);
    }

    /** Puts the text in the editor, as an answer that is still being written when streaming. */
    public void updateContent(String content, boolean streaming) {
        // JSONObject.quote turns the text into a quoted, escaped JavaScript string literal, so
        // quotes, backslashes or newlines in it cannot break the script; the boolean is written as
        // true or false.
        evaluateJavascript("window.updateContent && window.updateContent(" + org.json.JSONObject.quote(content) + ", "
                + streaming + ")", null);
    }

    /** Hands the editor's content, as its delta set, to the callback. */
    public void getDeltaSet(InlineAIView.DeltaSetCallback callback) {
        // The script yields an empty string when the page has no getDeltaSet. WebView hands
        // results back JSON-serialized, so a null or undefined result arrives as the text null and
        // is passed on as an empty string; a string result arrives still quoted.
        evaluateJavascript("window.getDeltaSet ? window.getDeltaSet() : \"\"", value ->
                callback.onDelta(value == null || "null".equals(value) ? "" : value));
    }

    /** What the editor renders: the draft's fields, the mail's kind and its signatures. */
    public static class RenderJsonParams {
        /**
         * actionId and the flags below are public and set by callers directly; toJson copies them
         * unchanged, so a null actionId is written as null.
         */
        public String actionId;
        public boolean isForward;
        public boolean enableOptimize;
        public boolean isNewMail;
        public boolean isMailGroup;
        public boolean isForceApply;
        public boolean isDraft;
        /**
         * The signature fields default to empty values, so toJson writes empty values rather than
         * nulls when no signature data was set.
         */
        public List<String> usableSignatureList = new ArrayList<>();
        public String defaultSignatureId = "";
        public String addressName = "";
        public String address = "";
        public boolean signature;
        /** The render JSON and the editor config JSON, once built. */
        public Pair<String, String> renderJsonPair;

        /**
         * Only RenderJsonBuilder writes these, and it swaps null for an empty list or string, so
         * toJson never meets a null here.
         */
        private List<MailAddress> to = new ArrayList<>();
        private List<MailAddress> cc = new ArrayList<>();
        private List<MailAddress> bcc = new ArrayList<>();
        private String subject = "";
        private String content = "";
        private List<MailAttachment> attachments = new ArrayList<>();

        /** The JSON the editor renders; the content is URI-encoded unless removeEncode is set. */
        public JSONObject toJson(boolean removeEncode) {
            JSONObject json = new JSONObject();
            json.put("actionId", actionId);
            json.put("to", addresses(to));
            json.put("cc", addresses(cc));
            json.put("bcc", addresses(bcc));
            json.put("subject", subject);
            // The content stays raw only when removeEncode is set. Otherwise Uri.encode
            // percent-escapes it, so a b&c becomes a%20b%26c, and the encoded flag tells the page
            // which form it got.
            json.put("content", removeEncode ? content : Uri.encode(content));
            json.put("encoded", !removeEncode);
            JSONArray files = new JSONArray();
            // Only each attachment's name and size reach the editor.
            for (MailAttachment attachment : attachments) {
                JSONObject file = new JSONObject();
                file.put("name", attachment.getFileName());
                file.put("size", attachment.getSize());
                files.add(file);
            }
            json.put("attachments", files);
            json.put("isForward", isForward);
            json.put("enableOptimize", enableOptimize);
            json.put("isNewMail", isNewMail);
            json.put("isMailGroup", isMailGroup);
            json.put("isForceApply", isForceApply);
            json.put("isDraft", isDraft);
            // Copied into a list of Object, the type the JSONArray constructor takes, so the JSON
            // never shares the params' own list.
            json.put("usableSignatureList", new JSONArray(new ArrayList<>(usableSignatureList)));
            json.put("defaultSignatureId", defaultSignatureId);
            json.put("addressName", addressName);
            json.put("address", address);
            json.put("signature", signature);
            return json;
        }

        /**
         * Each address becomes an object with a name and an address, in list order; an empty list
         * gives an empty array.
         */
        private static JSONArray addresses(List<MailAddress> list) {
            JSONArray array = new JSONArray();
            for (MailAddress address : list) {
                JSONObject item = new JSONObject();
                item.put("name", address.getName());
                item.put("address", address.getAddress());
                array.add(item);
            }
            return array;
        }

        /** Builds the params from a draft's fields. */
        public static class RenderJsonBuilder {
            /**
             * Every setter writes into this one object, and build returns it as is, so changes
             * made after build still reach the built params. The given lists are kept, not copied.
             */
            private final RenderJsonParams params = new RenderJsonParams();

            public RenderJsonBuilder recipients(List<MailAddress> to, List<MailAddress> cc, List<MailAddress> bcc) {
                params.to = to == null ? new ArrayList<>() : to;
                params.cc = cc == null ? new ArrayList<>() : cc;
                params.bcc = bcc == null ? new ArrayList<>() : bcc;
                return this;
            }

            public RenderJsonBuilder subject(String subject) {
                params.subject = subject == null ? "" : subject;
                return this;
            }

            public RenderJsonBuilder content(String content) {
                params.content = content == null ? "" : content;
                return this;
            }

            public RenderJsonBuilder attachments(List<MailAttachment> attachments) {
                params.attachments = attachments == null ? new ArrayList<>() : attachments;
                return this;
            }

            public RenderJsonParams build() {
                // Fields that were never set keep their defaults of empty lists and strings.
                return params;
            }
        }
    }
}
