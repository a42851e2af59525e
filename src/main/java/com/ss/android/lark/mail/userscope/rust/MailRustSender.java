/*
 * Sends mail requests to the component held by MailUserScopeHolder in four forms: a blocking call
 * that returns the decoded response, an async call that reports to an IGetDataCallback, a
 * pass-through call for improto commands, and a Flowable built on the pass-through path. When
 * account checking is on, each form compares the AccountService account id taken before sending
 * with the one seen when the result arrives. A switch between the two turns a result into null or
 * an "account change" error. Only the blocking and async Command forms consult
 * isBlockedByThirdClient. The async form also records a RequestEvent per request and, behind a
 * feature gate, FFI request and response data.
 */
package com.ss.android.lark.mail.userscope.rust;

import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.basic.v1.Command;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.MailManager;
import com.ss.android.lark.mail.impl.monitor.MonitorReporter;
import com.ss.android.lark.mail.impl.monitor.event.RequestEvent;
import com.ss.android.lark.mail.impl.monitor.ffi.FfiMonitor;
import com.ss.android.lark.mail.impl.monitor.core.EventMonitor;
import com.ss.android.lark.mail.impl.entity.MailAccountInfo;
import com.ss.android.lark.mail.impl.service.AccountService;
import com.ss.android.lark.mail.impl.utils.MailSchedulers;
import com.ss.android.lark.mail.impl.utils.supplier.ConstantSupplier;
import com.ss.android.lark.mail.impl.utils.supplier.OptionalSupplier;
import com.ss.android.lark.mail.userscope.MailUserScopeHolder;
import com.ss.android.lark.sdk.RequestOptions;
import com.ss.android.lark.utils.LarkContext;
import com.obralix.lark.component.logger.trace.LarkLogger;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.HashSet;

public class MailRustSender {
    public static ChangeQuickRedirect patchRedirect;

    static {
        Covode.recordClassIndex(107520);
    }

    /**
     * Flowable.create runs streamRequest once per subscriber, so nothing is sent until
     * subscription, and each subscription issues its own pass-through request with account
     * checking on. BUFFER keeps emitted items until downstream requests them. observeOn delivers
     * onNext, onError and onComplete on MailSchedulers.mainThread().
     */
    public static <T> Flowable<T> sendAsFlowable(final com.ss.android.lark.pb.improto.Command command,
            final Message.Builder<?, ?> builder, final ProtoAdapter<T> adapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{command, builder, adapter}, null, patchRedirect, true, 240624);
        if (proxyResult.isSupported) {
            return (Flowable) proxyResult.result;
        }
        return Flowable.create((FlowableEmitter<T> emitter) -> streamRequest(command, builder, adapter, emitter),
                BackpressureStrategy.BUFFER).observeOn(MailSchedulers.mainThread());
    }

    /**
     * Account checking is always on here, so a response that arrives after the account id changed
     * comes back as null.
     */
    public static <T> T sendRequest(final Command command, final Message.Builder builder,
            ProtoAdapter<T> protoAdapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{command, builder, protoAdapter}, null, patchRedirect, true, 240627);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        return sendRequestChecked(command, builder, protoAdapter, true);
    }

    /**
     * Blocks the calling thread until the component's send returns. It returns null when the
     * command is blocked for a third-party account, when send itself returns null, or when the
     * account id changed across the call. Example: preAccount "a1", postAccount "a2" and a
     * non-null response give null, an error log and a "send_request" report. An empty or null
     * preAccount skips the comparison, and the response is returned as is.
     */
    public static <T> T sendRequestChecked(final Command command, final Message.Builder builder,
            ProtoAdapter<T> protoAdapter, boolean checkAccountChange) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{command, builder, protoAdapter,
                new Byte(checkAccountChange ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 240626);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (isBlockedByThirdClient(command)) {
            return null;
        }
        // The id is read before send so that the comparison covers a switch that happens while the
        // request is in flight. With checking off, both ids stay null and are never compared.
        String preAccount = checkAccountChange ? AccountService.getInstance().getAccountId() : null;
        T response = MailUserScopeHolder.INSTANCE.getComponent().send(command, builder, protoAdapter);
        String postAccount = checkAccountChange ?  AccountService.getInstance().getAccountId() : null;
        if (response != null
                && checkAccountChange
                && !TextUtils.isEmpty(preAccount)
                && !TextUtils.equals(preAccount, postAccount)) {
            String msg = "sendRequest accountChange preAccount=" + preAccount + ", postAccount=" + postAccount;
            LarkLogger.recordCallSite("modules/biz/mail/mail/", "MailRustSender", "124");
            Log.e(TAG, msg);
            MonitorReporter.report("request", command.getValue(), "send_request");
            return null;
        }
        return response;
    }

    /**
     * Account checking is on, so a success delivered after an account switch reaches callback as
     * onError("account change") instead of onSuccess.
     */
    public static <T> void sendAsync(Command command, Message.Builder builder, IGetDataCallback<T> callback, ProtoAdapter<T> protoAdapter) {
        if (PatchProxy.proxy(new Object[]{command, builder, callback, protoAdapter}, null, patchRedirect, true, 240621).isSupported) {
            return;
        }
        sendAsyncChecked(command, builder, callback, protoAdapter, true);
    }

    /**
     * Returns once the request is handed to the component, and results arrive later through the
     * delegate built below. A null callback is allowed: every forward is guarded, so the request
     * still runs and is still monitored.
     */
    public static <T> void sendAsyncChecked(Command command, Message.Builder builder, IGetDataCallback<T> callback, ProtoAdapter<T> protoAdapter,
                                     boolean checkAccountChange) {
        if (PatchProxy.proxy(new Object[]{command, builder, callback, protoAdapter,
                new Byte(checkAccountChange ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 240622).isSupported) {
            return;
        }
        // A blocked command never reaches the component, and the caller receives onError
        // synchronously, before this method returns.
        if (isBlockedByThirdClient(command)) {
            if (callback != null) {
                callback.onError(new ErrorResult("block by third client"));
            }
            return;
        }
        // Read once and used both for the request's accountId option and for the delegate's
        // preAccount, so the two refer to the same account.
        String accountId = AccountService.getInstance().getAccountId();
        RequestOptions options = new RequestOptions();
        // Commands in accountKvCommands go out with no accountId option. Every other command is
        // bound to the id read just above.
        if (!accountKvCommands.contains(command)) {
            options.accountId = accountId;
        }
        // Example: a builder hash of 42 gives requestId "42". With no builder, the adapter's hash
        // is used instead, and with neither the id stays empty.
        String requestId = "";
        if (builder != null) {
            requestId = requestId + builder.hashCode();
        } else if (protoAdapter != null) {
            requestId = requestId + protoAdapter.hashCode();
        }
        // The key is the current epoch milliseconds followed by requestId, so 1000 and "42" give
        // "100042". Both delegate callbacks pass this same key back to EventMonitor.obtain, so the
        // success mark and the error message are filed under the key used here.
        final String eventKey = System.currentTimeMillis() + requestId;
        RequestEvent requestEvent = EventMonitor.obtain(RequestEvent.class, LarkContext.getApplication(), eventKey);
        requestEvent.setCommand(command.toString());
        if (MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_FFI_MONITOR)) {
            FfiMonitor.INSTANCE.recordRequest(command, builder);
        }
        // Wraps callback so that each result is first recorded against eventKey and checked for an
        // account switch, and only then forwarded.
        IGetDataCallback DelegateCallback = new IGetDataCallback<T>() {
            public static ChangeQuickRedirect patchRedirect;

            final String preAccount;

            static {
                Covode.recordClassIndex(107525);
            }

            {
                // Runs when the delegate is built, at send time, so a later success is compared
                // with the account that issued the request.
                preAccount = checkAccountChange ? accountId : null;
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, patchRedirect, false, 240620).isSupported) {
                    return;
                }
                EventMonitor.obtain(RequestEvent.class, LarkContext.getApplication(), eventKey)
                        .setErrorMessage(errorResult.getMessage());
                // Error code 104001 also triggers a "rust" report tagged "async_request". Errors
                // of every code are still forwarded to callback.
                if (errorResult.getErrorCode() == 104001) {
                    MonitorReporter.report("rust", command.getValue(), "async_request");
                }
                IGetDataCallback<T> callbackLocal = callback;
                if (callbackLocal != null) {
                    callbackLocal.onError(errorResult);
                }
            }

            @Override
            public void onSuccess(T t) {
                if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 240619).isSupported) {
                    return;
                }
                // Recording and the success mark happen before the account check. A response that
                // is later turned into an "account change" error is therefore still logged as
                // received and marked as success on the event.
                if(MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_FFI_MONITOR)) {
                    FfiMonitor.INSTANCE.recordResponse(t);
                }
                EventMonitor.obtain(RequestEvent.class, LarkContext.getApplication(), eventKey).mark("success", 0L);
                // A success whose delivery-time account id differs from a non-empty preAccount is
                // dropped: callback gets onError("account change") instead. With a null callback,
                // nothing is reported or delivered.
                if (checkAccountChange) {
                    String postAccount = AccountService.getInstance().getAccountId();
                    if (!TextUtils.isEmpty(preAccount) && !TextUtils.equals(preAccount, postAccount)) {
                        String msg = "asynSendRequestNonWrap accountChange preAccount=" + preAccount + ", postAccount=" + postAccount;
                        LarkLogger.recordCallSite("modules/biz/mail/mail/", "MailRustSender$5", "291");
                        Log.e(TAG, msg);
                        if (callback != null) {
                            MonitorReporter.report("request", command.getValue(), "async_request");
                            callback.onError(new ErrorResult("account change"));
                        }
                        return;
                    }
                }
                IGetDataCallback<T> callbackLocal = callback;
                if (callbackLocal != null) {
                    callbackLocal.onSuccess(t);
                }
            }
        };
        // The component is given the wrapping delegate, not callback, so every result passes
        // through the monitoring and the account check above.
        MailUserScopeHolder.INSTANCE.getComponent().send(command, builder, DelegateCallback, protoAdapter, options);
    }

    /**
     * Account checking is on. This path takes improto commands and has no third-client check,
     * because isBlockedByThirdClient accepts only basic Command values.
     */
    public static <T> void sendPassThrough(com.ss.android.lark.pb.improto.Command command, Message.Builder builder, IGetDataCallback<T> callback, ProtoAdapter<T> adapter) {
        if (PatchProxy.proxy(new Object[]{command, builder, callback, adapter}, null, patchRedirect, true, 240628).isSupported) {
            return;
        }
        sendPassThroughChecked(command, builder, callback, adapter, true);
    }

    /**
     * Unlike sendAsyncChecked, this always sets accountId on the options and records no
     * RequestEvent or FFI data. Its only monitor report on the error path is for error code
     * 104001.
     */
    public static <T> void sendPassThroughChecked(final com.ss.android.lark.pb.improto.Command command, final Message.Builder builder, final IGetDataCallback<T> callback, ProtoAdapter<T> adapter,
                                           final boolean checkAccountChange) {
        if (PatchProxy.proxy(new Object[]{command, builder, callback, adapter,
                new Byte(checkAccountChange ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 240629).isSupported) {
            return;
        }
        String accountId = AccountService.getInstance().getAccountId();
        RequestOptions options = new RequestOptions();
        options.accountId = accountId;
        IGetDataCallback DelegateCallback = new IGetDataCallback<T>(){
            public static ChangeQuickRedirect patchRedirect;

            final String preAccount;

            static {
                Covode.recordClassIndex(107524);
            }

            {
                // Captured when the request is sent, so onSuccess compares the delivery-time
                // account id with the one used in the options.
                preAccount = checkAccountChange ? accountId : null;
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, patchRedirect, false, 240618).isSupported) {
                    return;
                }
                if (errorResult.getErrorCode() == 104001) {
                    MonitorReporter.report("rust", command.getValue(), "pass_through");
                }
                IGetDataCallback<T> callbackLocal = callback;
                if (callbackLocal != null) {
                    callbackLocal.onError(errorResult);
                }
            }

            @Override
            public void onSuccess(T t) {
                if (PatchProxy.proxy(new Object[]{t}, this, patchRedirect, false, 240617).isSupported) {
                    return;
                }
                // Same rule as the async path, reported under "pass_through": a non-empty
                // preAccount that no longer matches turns the success into onError("account
                // change") when a callback exists.
                if (checkAccountChange) {
                    String postAccount = AccountService.getInstance().getAccountId();
                    if (!TextUtils.isEmpty(preAccount) && !TextUtils.equals(preAccount, postAccount)) {
                        String msg = "sendPassThroughRequest accountChange preAccount=" + preAccount + ", postAccount=" + postAccount;
                        LarkLogger.recordCallSite("modules/biz/mail/mail/", "MailRustSender$4", "197");
                        Log.e(TAG, msg);
                        if (callback != null) {
                            MonitorReporter.report("request", command.getValue(), "pass_through");
                            callback.onError(new ErrorResult("account change"));
                        }
                        return;
                    }
                }
                IGetDataCallback<T> callbackLocal = callback;
                if (callbackLocal != null) {
                    callbackLocal.onSuccess(t);
                }
            }
        };
        // The component receives the delegate, so the account check always runs before the
        // caller's callback.
        MailUserScopeHolder.INSTANCE.getComponent().send(command, builder, DelegateCallback, adapter, options);
    }

    /**
     * Bridges a single pass-through request to the emitter, always with account checking on. A
     * success becomes onNext followed by onComplete, and a failure becomes onError. Results that
     * arrive after the subscriber cancelled are dropped.
     */
    private static void streamRequest(com.ss.android.lark.pb.improto.Command command, Message.Builder builder, ProtoAdapter adapter, FlowableEmitter emitter) throws Exception {
        if (PatchProxy.proxy(new Object[]{command, builder, adapter, emitter}, null, patchRedirect, true, 240623).isSupported) {
            return;
        }
        MailRustSender.sendPassThroughChecked(command, builder, new IGetDataCallback<Object>() {
            public static ChangeQuickRedirect patchRedirect;

            static {
                Covode.recordClassIndex(107523);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, patchRedirect, false, 240616).isSupported) {
                    return;
                }
                if (!emitter.isCancelled()) {
                    emitter.onError(errorResult);
                    emitter.onComplete();
                }
            }

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 240615).isSupported) {
                    return;
                }
                if (!emitter.isCancelled()) {
                    // RxJava 2 does not accept null items, so a null response goes through onError
                    // as "data is empty" instead of onNext.
                    if (response == null) {
                        ErrorResult errorResult = new ErrorResult("data is empty");
                        onError(errorResult);
                    } else {
                        emitter.onNext(response);
                        emitter.onComplete();
                    }
                }
            }
        }, adapter, true);
    }

    private static final String TAG = "MailRustSender";

    /**
     * isBlockedByThirdClient only asks this supplier whether a value is present and never reads
     * the boolean it holds.
     */
    private static final OptionalSupplier<Boolean> thirdClientBlocker =
            new ConstantSupplier<>(true);

    /**
     * A command is blocked only when the blocker supplies a value, the current account is a
     * third-party client and the command is in blockedCommands. Only the synchronous and async
     * Command paths call this.
     */
    public static boolean isBlockedByThirdClient(Command command) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{command}, null, patchRedirect, true, 240625);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null current account means no command is blocked.
        MailAccountInfo account = AccountService.getInstance().getCurrentAccount();
        if (thirdClientBlocker.get().isPresent() && account != null && account.isThirdParty() && blockedCommands.contains(command)) {
            String msg = "Command blocked by third client: " + command;
            LarkLogger.recordCallSite("modules/biz/mail/mail/", "MailRustSender", "323");
            Log.i(TAG, msg);
            return true;
        }
        return false;
    }

    /**
     * Commands refused while the third-client blocker is present.
     */
    @SuppressWarnings("serial")
    public static final HashSet<Command> blockedCommands = new HashSet<Command>() {
        static {
            Covode.recordClassIndex(107521);
        }

        {
            // Filled once by this anonymous subclass's instance initializer. Only contains is used
            // on the set, so the order of the adds does not matter.
            add(Command.MAIL_ADD_LABEL_REQUEST);
            add(Command.MAIL_UPDATE_LABEL_REQUEST);
            add(Command.MAIL_DELETE_LABEL_REQUEST);
            add(Command.MAIL_SORT_LABEL_REQUEST);
            add(Command.MAIL_SEND_CARD_REQUEST);
            add(Command.MAIL_GET_SCHEDULE_SEND_MESSAGE_COUNT);
            add(Command.MAIL_TRANSLATE_MESSAGES);
            add(Command.MAIL_GET_SMART_REPLY);
            add(Command.MAIL_GET_DOCS_BY_URLS);
            add(Command.MAIL_UNSUBSCRIBE);
            add(Command.MAIL_REPLY_CALENDAR_EVENT);
            add(Command.MAIL_AT_CONTACT_SEARCH);
            add(Command.MAIL_EDIT_MESSAGE);
            add(Command.MAIL_RECALL);
            add(Command.MAIL_GET_RECALL_DETAIL);
            add(Command.MAIL_CANCEL_SCHEDULE_SEND);
            add(Command.MAIL_CAN_SEND_EXTERNAL);
            add(Command.MAIL_GET_LARGE_FILE_CAN_SHARE_TO_EXTERNAL);
            add(Command.MAIL_DRAFT_APPEND_LARGE_ATTACHMENT);
            add(Command.MAIL_DELETE_LARGE_FILE);
            add(Command.MAIL_MOVE_MULTI_LABEL_REQUEST);
            add(Command.MAIL_GET_TENANT_DOMAINS);
            add(Command.MAIL_GET_IS_SMART_INBOX_TARGET_USER);
            add(Command.MAIL_GET_MIGRATION_DETAILS);
            add(Command.MAIL_GET_LAST_VERSION_NEW_USER_FLAG);
            add(Command.MAIL_GET_TIMEZONE_BY_CITY);
        }
    };

    /**
     * 需要跨账户访问的请求
     */
    @SuppressWarnings("serial")
    public static final HashSet<Command> accountKvCommands = new HashSet<Command>() {
        static {
            Covode.recordClassIndex(107522);
        }

        {
            // sendAsyncChecked leaves RequestOptions.accountId unset for these three commands.
            // sendPassThroughChecked takes a different Command type and never consults this set.
            add(Command.MAIL_GET_ACCOUNT);
            add(Command.MAIL_UPDATE_CLIENT_KV_CACHE);
            add(Command.MAIL_GET_CLIENT_KV_CACHE);
        }
    };
}
