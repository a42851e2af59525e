/*
 * Shows the compose page's attachments as a vertical list of text rows, one per attachment, each
 * giving its name, short file size and an optional state text. The rows come from two pieces of
 * state: the ordered list of shown attachments and a map from attachment id to state text. Every
 * state setter updates the map and rebuilds all rows; list changes rebuild only when asked to.
 * Dialogs and opening files go straight to AlertDialog and the feed navigator.
 */
package com.ss.android.lark.mail.impl.compose.attachment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.mail.impl.entity.DownloadedFile;
import com.ss.android.lark.mail.impl.entity.DriveFileOperationMask;
import com.ss.android.lark.mail.impl.entity.MailAttachment;
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator;
import com.ss.android.lark.mail.impl.settings.subsetting.attachment.AttachmentSettingsHelper;
import com.ss.android.lark.pb.mails.BannedInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The attachment list of the compose page: a row for each attachment with its name, size and
 * state (risk, banned, banner, download or upload progress).
 */
public class AttachmentView {
    public final Context context;
    public final LinearLayout container;
    private final List<MailAttachment> shown = new ArrayList<>();
    /**
     * Holds state text by attachment id; an id with no entry shows a plain row. render looks the
     * text up by each attachment's getId.
     */
    private final Map<String, String> states = new HashMap<>();

    public AttachmentView(Context context) {
        this.context = context;
        this.container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
    }

    /** The attachments the list shows, in order. */
    public List<MailAttachment> getShownAttachments() {
        // Returns the live list, not a copy, so a caller that changes it changes what the next
        // render shows.
        return shown;
    }

    /** The state text of the attachment's row, or null. */
    public String getState(String id) {
        return states.get(id);
    }

    /**
     * Replaces the whole list; with notify false the rows stay as they were until something else
     * calls render.
     */
    public void showAttachments(List<LocalAttachment> attachments, boolean notify) {
        shown.clear();
        shown.addAll(attachments);
        if (notify) {
            render();
        }
    }

    public void addAttachments(int position, List<LocalAttachment> attachments, boolean notify) {
        // A position past the end is clamped, so position 10 with 3 shown attachments appends at
        // index 3.
        shown.addAll(Math.min(position, shown.size()), attachments);
        if (notify) {
            render();
        }
    }

    /** The sizes of these attachments are now known. */
    public void onEmlSizeUpdated(List<MailAttachment> attachments) {
        // The passed list is not read: sizes come from the shown attachments themselves, and all
        // rows are rebuilt.
        render();
    }

    public void setAuthorityTip(String id, boolean needTip) {
        setState(id, needTip ? "restricted" : null);
    }

    public void showBanner(String id, String text, boolean isOwner) {
        // Empty text clears the row's state; for an owner the text gets " (owner)" appended.
        setState(id, TextUtils.isEmpty(text) ? null : isOwner ? text + " (owner)" : text);
    }

    public void showRiskTip(String id, boolean isRisk, Boolean restrictOperation) {
        // A null restrictOperation counts as not restricted; isRisk false clears the state
        // whatever restrictOperation is.
        setState(id, isRisk ? (Boolean.TRUE.equals(restrictOperation) ? "risk, restricted" : "risk") : null);
    }

    public void showBannedTip(String id, boolean isOwner) {
        setState(id, isOwner ? "banned (owner)" : "banned");
    }

    public void showBannedAttachments(List<LocalAttachment> banned, String messageId, HashMap<String, BannedInfo> bannedInfoMap) {
        StringBuilder text = new StringBuilder();
        for (LocalAttachment attachment : banned) {
            // Each banned attachment gives one line: its name, followed by its banner text when
            // that is not empty. The trailing newline is trimmed before the dialog shows.
            String banner = AttachmentSettingsHelper.getBannerText(bannedInfoMap.get(attachment.getFileToken()));
            text.append(attachment.getFileName()).append(TextUtils.isEmpty(banner) ? "" : ": " + banner).append('\n');
        }
        showDialog(text.toString().trim());
    }

    public void showPartiallyBanned(List<LocalAttachment> banned, String messageId, HashMap<String, BannedInfo> bannedInfoMap) {
        showBannedAttachments(banned, messageId, bannedInfoMap);
    }

    public void showSizeExceeded() {
        showDialog(context.getString(R.string.Mail_Attachment_SizeExceeded));
    }

    public void showBannedDialog() {
        showDialog(context.getString(R.string.Mail_Attachment_Banned));
    }

    public void showDeletedDialog() {
        showDialog(context.getString(R.string.Mail_Attachment_Deleted));
    }

    public void previewMailFile(String fileName, String fileToken, boolean isBannedOwner) {
        MailFeedNavigator.openFile(fileToken, fileName, isBannedOwner, 0, null);
    }

    public void openLocalMailFile(String path, boolean isBannedOwner) {
        MailFeedNavigator.openLocalFile(context, path, new File(path).getName(), isBannedOwner, 0);
    }

    public void openLocalFile(DownloadedFile file, DriveFileOperationMask operationMask) {
        MailFeedNavigator.openLocalFile(context, file.getPath(), file.getName(), false, operationMask.getValue());
    }

    public void updateDownloadState(String id, AttachmentViewHolder.State state, int progress) {
        // SUCCESS clears the row's state, so a finished download shows a plain row.
        setState(id, state == AttachmentViewHolder.State.IN_PROGRESS ? "downloading " + progress + "%"
                : state == AttachmentViewHolder.State.FAIL ? "download failed" : null);
    }

    public void updateUploadProgress(String id, long current, long total) {
        // The percent of bytes sent is truncated by integer division: 512 of 2048 gives 25, and 1
        // of 3 gives 33. A total of zero or less shows 0 instead of dividing by zero.
        setState(id, "uploading " + (total <= 0 ? 0 : current * 100 / total) + "%");
    }

    /** The page's results: this view starts no page for a result of its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void destroy() {
        shown.clear();
        states.clear();
        container.removeAllViews();
    }

    /**
     * Null removes the entry, so the row falls back to name and size only; each call rebuilds
     * every row.
     */
    private void setState(String id, String state) {
        if (state == null) {
            states.remove(id);
        } else {
            states.put(id, state);
        }
        render();
    }

    private void showDialog(String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    private void render() {
        // Every row is discarded and made anew, so row views keep no state between renders.
        container.removeAllViews();
        for (MailAttachment attachment : shown) {
            TextView row = new TextView(context);
            String state = states.get(attachment.getId());
            row.setText(attachment.getFileName() + "  " + Formatter.formatShortFileSize(context, attachment.getSize())
                    + (state == null ? "" : "  " + state));
            container.addView(row);
        }
    }
}
