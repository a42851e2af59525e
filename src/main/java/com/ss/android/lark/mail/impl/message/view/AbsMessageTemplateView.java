package com.ss.android.lark.mail.impl.message.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.action.SubComponentAction;
import com.ss.android.lark.mail.impl.entity.MailAttachment;
import com.ss.android.lark.mail.impl.entity.MailMessageItem;
import com.ss.android.lark.mail.impl.message.template.MessageHtmlBuilder;
import com.ss.android.lark.mail.impl.message.view.webview.MessageWebView;
import com.ss.android.lark.mail.impl.utils.MailThreadUtils;
import com.ss.android.lark.mail.impl.utils.toast.MailToastV2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A page of messages drawn by a web view: the page's script draws the messages it is given and
 * sends back what the user does, which the page's sub components handle.
 */
public abstract class AbsMessageTemplateView extends RelativeLayout {
    private static final String TAG = "AbsMessageTemplateView";

    protected MessageWebView webView;
    /** What the page shows, for the parts that read it. */
    public TemplateModel templateModel = new TemplateModel();
    /** The attachments being downloaded, by attachment id, with their download keys. */
    public final Map<String, String> downloadingAttachments = new ConcurrentHashMap<>();
    private final List<String> pendingScripts = new ArrayList<>();
    private final List<ValueCallback<String>> pendingCallbacks = new ArrayList<>();
    private boolean pageReady;

    /** What the page shows: the first message item. */
    public static class TemplateModel {
        private MailMessageItem mailItem;

        public MailMessageItem getMailItem() {
            return mailItem;
        }

        public void setMailItem(MailMessageItem mailItem) {
            this.mailItem = mailItem;
        }
    }

    public AbsMessageTemplateView(Context context) {
        super(context);
    }

    public AbsMessageTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout of the page; it holds the web view. */
    public int getTemplateLayout() {
        return com.ss.android.lark.jxlh.R.layout.mail_message_list_view;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public MessageWebView getWebView() {
        return webView;
    }

    /** Puts the page's layout in place and loads the page into its web view. */
    @SuppressLint("AddJavascriptInterface")
    protected void inflateTemplate() {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(getTemplateLayout(), this, true);
        webView = findViewById(com.ss.android.lark.jxlh.R.id.mail_message_web_view);
        webView.addJavascriptInterface(new Bridge(), "mailBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoaded();
            }
        });
        pageReady = false;
        webView.loadDataWithBaseURL("https://mail.local/", MessageHtmlBuilder.page(), "text/html", "utf-8", null);
    }

    private void onPageLoaded() {
        pageReady = true;
        List<String> scripts = new ArrayList<>(pendingScripts);
        List<ValueCallback<String>> callbacks = new ArrayList<>(pendingCallbacks);
        pendingScripts.clear();
        pendingCallbacks.clear();
        for (int i = 0; i < scripts.size(); i++) {
            webView.evaluateJavascript(scripts.get(i), callbacks.get(i));
        }
    }

    /** Runs a function of the page's script with string arguments, once the page has loaded. */
    public void callJsFunction(ValueCallback<String> callback, String function, String... args) {
        StringBuilder script = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            script.append(JSONObject.quote(args[i]));
        }
        script.append(')');
        MailThreadUtils.runOnMainThread(() -> {
            if (webView == null || !pageReady) {
                pendingScripts.add(script.toString());
                pendingCallbacks.add(callback);
            } else {
                webView.evaluateJavascript(script.toString(), callback);
            }
        });
    }

    /** Handles an action of the page's script; the page's sub components get the rest. */
    protected boolean handleScriptAction(String action, JSONObject data) {
        return SubComponentAction.dispatch(action, data);
    }

    /** Shows the download state of an attachment in the page. */
    public void updateAttachmentStatus(String deliveryId, String key, MailAttachment.Status status, String progress,
            String total) {
        callJsFunction(null, "updateAttachmentStatus", deliveryId, key, status.name(), progress, total);
    }

    /** A label of the subject was tapped; the page shows the label's threads. */
    public void onLabelClick() {
    }

    public void onDownloadFailed() {
        new MailToastV2.Builder().error().text(com.ss.android.lark.jxlh.R.string.Mail_InternetCutOff_TryAgainLater_Text).show();
    }

    /** Receives the page script's messages. */
    private final class Bridge {
        @JavascriptInterface
        public void postMessage(String action, String json) {
            JSONObject data;
            try {
                data = json == null ? new JSONObject() : new JSONObject(json);
            } catch (JSONException e) {
                Log.e(TAG, "bad script message " + action, e);
                return;
            }
            MailThreadUtils.runOnMainThread(() -> handleScriptAction(action, data));
        }
    }
}
