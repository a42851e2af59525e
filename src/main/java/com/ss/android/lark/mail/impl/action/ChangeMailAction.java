package com.ss.android.lark.mail.impl.action;

import android.text.TextUtils;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelResponse;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.model.MailDataRepository;
import com.ss.android.lark.mail.impl.service.MailActionService;
import com.ss.android.lark.mail.impl.utils.MailStringUtils;
import com.ss.android.lark.mail.impl.utils.toast.MailToastV2;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Moves threads from one label to others: the request goes to the SDK, the shown lists are told,
 * and a toast gives the result. An action given an undo key waits for its undo time first (see
 * UndoServiceHolder), and is then committed by that key.
 */
public class ChangeMailAction extends AbsChangeMailAction {
    private static final String TAG = "ChangeMailAction";
    private static final Map<String, ChangeMailAction> pendingUndo = new ConcurrentHashMap<>();

    private final List<String> threadIds;
    private final String fromLabelId;
    private final List<String> toLabelIds;
    private final List<String> removeLabelIds;

    protected String undoKey;
    protected String resultUuid;

    public ChangeMailAction(List<String> threadIds, String fromLabelId, List<String> toLabelIds,
            List<String> removeLabelIds) {
        this.threadIds = threadIds == null ? Collections.emptyList() : threadIds;
        this.fromLabelId = fromLabelId;
        this.toLabelIds = toLabelIds == null ? Collections.emptyList() : toLabelIds;
        this.removeLabelIds = removeLabelIds == null ? Collections.emptyList() : removeLabelIds;
    }

    public List<String> getThreadIds() {
        return threadIds;
    }

    public String getFromLabelId() {
        return fromLabelId;
    }

    public List<String> getToLabelIds() {
        return toLabelIds;
    }

    public List<String> getRemoveLabelIds() {
        return removeLabelIds;
    }

    /** The kind of action the request reports; 0 is a plain move. */
    public int getActionType() {
        return 0;
    }

    /** The toast shown on success; none by default. */
    public String getSuccessTip() {
        return "";
    }

    public String getUndoKey() {
        return undoKey;
    }

    /** Makes the action wait for its undo time; it is committed by this key. */
    public void setUndoKey(String undoKey) {
        this.undoKey = undoKey;
        if (undoKey != null) {
            pendingUndo.put(undoKey, this);
        }
    }

    public String getResultUuid() {
        return resultUuid;
    }

    /** The single-thread tip for one thread, else the multi-thread tip with the count. */
    protected String combineSuccessTip(String single, String multiple) {
        if (threadIds.size() <= 1) {
            return single;
        }
        return multiple.replace("{{count}}", String.valueOf(threadIds.size()))
                .replace("{{num}}", String.valueOf(threadIds.size()));
    }

    /** Sends the change; the callback is told of the request's result. */
    public void processMessage(ActionResultCallback result) {
        MailDataRepository.getInstance().updateThreadLabels(getThreadIds(), getFromLabelId(), getToLabelIds(),
                getRemoveLabelIds(), getActionType(), null, false, null,
                new IGetDataCallback<MailMutMultiLabelResponse>() {
                    @Override
                    public void onSuccess(MailMutMultiLabelResponse response) {
                        resultUuid = response == null ? null : response.uuid;
                        result.onSuccess();
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        Log.e(TAG, "change failed: " + this, errorResult);
                        result.onFailure();
                    }
                });
    }

    @Override
    public void execute() {
        processMessage(new ActionResultCallback() {
            @Override
            public void onSuccess() {
                MailActionService.getInstance().notifyActionChange(ChangeMailAction.this);
                String tip = getSuccessTip();
                if (!TextUtils.isEmpty(tip) && undoKey == null) {
                    new MailToastV2.Builder().success().text(tip).show();
                }
            }

            @Override
            public void onFailure() {
                new MailToastV2.Builder().error().text(MailStringUtils.getString(R.string.Mail_InternetCutOff_TryAgainLater_Text)).show();
            }
        });
    }

    /** Runs the action that waited under the undo key; false when there is none. */
    public static boolean commit(String undoKey) {
        ChangeMailAction action = undoKey == null ? null : pendingUndo.remove(undoKey);
        if (action == null) {
            return false;
        }
        action.undoKey = null;
        action.processMessage(new ActionResultCallback() {
            @Override
            public void onSuccess() {
                MailActionService.getInstance().notifyActionChange(action);
            }

            @Override
            public void onFailure() {
                new MailToastV2.Builder().error().text(MailStringUtils.getString(R.string.Mail_InternetCutOff_TryAgainLater_Text)).show();
            }
        });
        return true;
    }

    /** Drops the action that waited under the undo key, so it never runs. */
    public static void cancel(String undoKey) {
        if (undoKey != null) {
            pendingUndo.remove(undoKey);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{threads=" + threadIds + ", from=" + fromLabelId + ", to=" + toLabelIds
                + ", remove=" + removeLabelIds + "}";
    }
}
