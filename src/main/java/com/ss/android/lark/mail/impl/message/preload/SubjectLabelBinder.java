/*
 * Builds the styled text for a mail message's subject row and then measures the row. The subject
 * gets search and keyword highlights, an optional summary line, and rounded tag spans for the
 * external-mail marker and for each displayable label. bindSubject forwards to
 * bindSubjectWithHighlight with no summary and no search or keyword highlighting. With no summary,
 * the tags are appended to the subject builder itself; with a summary, they go on the summary.
 * When MailInnovationDelegate intercepts the subject, the tags go into a separate builder that is
 * handed to it. getSubjectHeight and getSpamTagHeight read measured heights, so they reflect the
 * latest measure pass.
 */
package com.ss.android.lark.mail.impl.message.preload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.lark.pb.email.client.v1.PermissionCode;
import com.norriren.component.universe_design.util.DesignTypefaceUtils;
import com.norriren.framework.utils.DeviceUtils;
import com.ss.android.lark.jxlh.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.MailManager;
import com.ss.android.lark.mail.impl.viewholder.MessageViewHolder;
import com.ss.android.lark.mail.impl.viewholder.SpamPolicyViewHolder;
import com.ss.android.lark.mail.impl.entity.MailLabelEntity;
import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator;
import com.ss.android.lark.mail.impl.innovation.MailInnovationProvider;
import com.ss.android.lark.mail.impl.message.view.AbsMessageTemplateView;
import com.ss.android.lark.mail.impl.service.MailLabelManager;
import com.ss.android.lark.mail.impl.utils.AvatarColorHelper;
import com.ss.android.lark.mail.impl.utils.MailStringUtils;
import com.ss.android.lark.monitor.collection.ListMonitor;
import com.obralix.lark.component.logger.location.LogLocation;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vesdk.utils.VEScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subject绘制类。Subject需要展示的内容有：背景；高亮；外部邮件；搜索高亮/查找高亮；无标题；标签。
 * 这些工作由该类统一处理，对外提供一个统一的Subject设置接口。
 */
public class SubjectLabelBinder {
    /**
     * Hook checked at the start of every method here. When PatchProxy.proxy reports isSupported,
     * the method returns the proxy's result (void methods just return) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Runs once when the class loads, recording this class's index with Covode before any
        // method body can run.
        Covode.recordClassIndex(104707);
    }

    /**
     * Builds the text shown inside a label tag. A label with no parent id shows its plain name. A
     * nested label shows its full path, with pathNames joined by "/", so ["Work", "Reports"]
     * becomes "Work/Reports".
     */
    private static String getLabelDisplayText(@NonNull MailLabelEntity labelEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{labelEntity}, null, changeQuickRedirect, true, 231947);
        if (result.isSupported) {
            return (String) result.result;
        }

        String name = labelEntity.getName();
        if (!TextUtils.isEmpty(labelEntity.getParentId())) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < labelEntity.getPathNames().size(); i++) {
                buffer.append(labelEntity.getPathNames().get(i));
                // The slash goes between elements only, so a one-element path gets no slash and
                // nothing trails the last element.
                if (i < labelEntity.getPathNames().size() - 1) {
                    buffer.append("/");
                }
            }
            name = buffer.toString();
        }
        return name;
    }
    /**
     * @param viewHolder
     * @return ViewHolder的Subject区域的总高度
     * @description 计算Subject的高度
     */
    public static int getSubjectHeight(@NonNull MessageViewHolder viewHolder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewHolder}, null, changeQuickRedirect, true, 231945);
        if (result.isSupported) {
            return (int) result.result;
        }

        // Reads measured sizes, so the value is current only after a measure pass, such as the one
        // at the end of bindSubjectWithHighlight. An extraLayout that isn't visible adds nothing.
        int subjectHeight = viewHolder.subjectLayout.getMeasuredHeight();
        if (viewHolder.extraLayout.getVisibility() == View.VISIBLE) {
            subjectHeight += viewHolder.extraLayout.getMeasuredHeight();
        }
        String msg = "calculateSubjectHeight ret=" + subjectHeight;
        LogLocation.record("modules/biz/mail/mail/", "LabelDrawer", "62");
        Log.i("LabelDrawer", msg);
        return subjectHeight;
    }

    public static int getSpamTagHeight(@Nullable SpamPolicyViewHolder viewholder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewholder}, null, changeQuickRedirect, true, 231948);
        if (result.isSupported) {
            return (int) result.result;
        }

        // Returns 0 when the spam-policy feature gate is off, when the holder is null, or when the
        // policy view isn't visible; otherwise it returns the view's measured height.
        if (!MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_SPAM_POLICY_OPT)) {
            return 0;
        }
        if (viewholder == null) {
            return 0;
        }
        if (viewholder.spamPolicyView.getVisibility() == View.VISIBLE) {
            return viewholder.spamPolicyView.getMeasuredHeight();
        }
        return 0;
    }

    /**
     * @param tv
     * @return 当前TextView是否包含省略的文字
     * @description 根据最后一行的EllipsisCount判断是否有省略文字
     */
    public static boolean isTextEllipsized(TextView tv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tv}, null, changeQuickRedirect, true, 231946);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Only a visible TextView that already has a Layout can report true; a hidden view or one
        // not yet laid out reports false. Only the last line's ellipsis count is checked.
        Layout layoutForMeasure = tv.getVisibility() == View.VISIBLE ? tv.getLayout() : null;
        if (layoutForMeasure != null) {
            return layoutForMeasure.getEllipsisCount(layoutForMeasure.getLineCount() - 1) != 0;
        } else {
            return false;
        }
    }

    public static boolean addToList(ArrayList list, Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, o}, null, changeQuickRedirect, true, 231951);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // Registers the list with ListMonitor before adding; the return value is whatever
        // ArrayList.add returns.
        ListMonitor.track(list, null);
        return list.add(o);
    }

    /**
     * Wraps the thread id and labels in one MailThread and asks MailFeedNavigator to open it along
     * with the message id. Label clicks call this with the whole filtered label list, not just the
     * label that was tapped.
     */
    public static void openThreadWithLabels(String msgId, String threadId, List<MailLabelEntity> labels, Context context) {
        if (PatchProxy.proxy(new Object[]{msgId, threadId, labels, context}, null, changeQuickRedirect, true, 231949).isSupported) {
            return;
        }

        MailThread mailThread = new MailThread();
        mailThread.setThreadId(threadId);
        mailThread.setLabels(labels);
        ArrayList<MailThread> threadList = new ArrayList<>();
        addToList(threadList, mailThread);
        MailFeedNavigator.openThreads(
                context,
                threadList,
                msgId,
                3
        );
    }

    /**
     * 最后显示的内容可以为
     * Subject externalSpan " " labelSpan-1 " " labelSpan-2 " "
     */
    public static void bindSubject(
            AbsMessageTemplateView absMessageTemplateView,
            // 邮件id
            @Nullable String messageId,
            // 邮件所在threadId
            @Nullable String threadId,
            // 权限信息
            @NonNull PermissionCode permissionCode,
            @Nullable String subject,
            // 是否是外部邮件
            boolean externalMailExists,
            // 当前主题的标签
            @Nullable List<MailLabelEntity> labels, Context context,
            // 容纳这些内容的viewHolder
            @Nullable MessageViewHolder viewHolder,
            @Nullable String recycleTag,
            // 是否禁止跳转
            boolean forbidLink,
            // 高亮关键词
            @Nullable String highlightKeyword,
            long currentTimeMillis) {
        if (PatchProxy.proxy(new Object[]{absMessageTemplateView, messageId, threadId, permissionCode, subject, new Byte(externalMailExists ? (byte) 1 : (byte) 0), labels, context, viewHolder, recycleTag, new Byte(forbidLink ? (byte) 1 : (byte) 0), highlightKeyword, new Long(currentTimeMillis)}, null, changeQuickRedirect, true, 231950).isSupported) {
            return;
        }
        // Passes highlightMatchIndex -1, which fails the >= 0 check, so keyword highlighting stays
        // off even when highlightKeyword is set. Query and summary are null and forceNeedReadSpan
        // is false, so there is no search highlight, summary line or grey background. The boolean
        // result is dropped.
        bindSubjectWithHighlight(absMessageTemplateView, messageId, threadId, permissionCode, subject, externalMailExists, labels, context, viewHolder, recycleTag, forbidLink, null, -1, highlightKeyword, null, false, currentTimeMillis);
    }

    /**
     * Sets the subject and summary text with all spans, then measures the row. It returns true
     * only when a hit numbered highlightMatchIndex exists and got the strong highlight. It returns
     * false at once, touching nothing, when viewHolder is null.
     */
    @SuppressLint("WrongConstant")
    public static boolean bindSubjectWithHighlight(
            AbsMessageTemplateView absMessageTemplateView,
            // 邮件id
            @Nullable String messageId,
            // 邮件所在threadId
            @Nullable String threadId,
            // 权限信息
            @NonNull PermissionCode permissionCode,
            @Nullable String subject,
            // 是否是外部邮件
            boolean externalMailExists,
            // 当前主题的标签
            @Nullable List<MailLabelEntity> labels, Context context,
            // 容纳这些内容的viewHolder
            @Nullable MessageViewHolder viewHolder,
            @Nullable String recycleTag,
            // 是否禁止跳转
            boolean forbidLink,
            // 需要逐个高亮的关键词
            @Nullable String highlightKeyword,
            // 当前选中的命中序号
            int highlightMatchIndex,
            // 邮件列表搜索命中的关键词
            @Nullable String query,
            // 搜索摘要
            @Nullable String summary,
            // 为true时整段加灰色背景，标签点击交由模板视图处理
            boolean forceNeedReadSpan,
            long ts) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{absMessageTemplateView, messageId, threadId, permissionCode, subject, new Byte(externalMailExists ? (byte) 1 : (byte) 0), labels, context, viewHolder, recycleTag, new Byte(forbidLink ? (byte) 1 : (byte) 0), highlightKeyword, new Integer(highlightMatchIndex), query, summary, new Byte(forceNeedReadSpan ? (byte) 1 : (byte) 0), new Long(ts)}, null, changeQuickRedirect, true, 231944);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        if (viewHolder == null) {
            return false;
        }

        // The unsubscribed flag is read through a null-checked chain and stays false when any link
        // is missing.
        boolean unSubscribe = absMessageTemplateView != null && absMessageTemplateView.templateModel != null && absMessageTemplateView.templateModel.getMailItem() != null && absMessageTemplateView.templateModel.getMailItem().isUnsubscribed();
        // When isOver is true, this method skips the grey backgrounds and tag separators, builds
        // the tags in a separate builder handed to bindLabels, and turns off link movement.
        boolean isOver = MailInnovationProvider.MailInnovationDelegate.getInstance().interceptSubject(viewHolder, recycleTag, TextUtils.isEmpty(subject), unSubscribe, !TextUtils.isEmpty(summary));

        // The same filtered list drives both the tags drawn and the labels passed on click.
        List<MailLabelEntity> filterLabels = MailLabelManager.getDisplayLabels(permissionCode, labels, messageId);
        // The high-quality break strategy needs API 23; any failure while setting it is swallowed
        // so binding continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                viewHolder.subjectView.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
            } catch (Throwable e) {
            }
        }

        // 确定Subject的文字
        SpannableStringBuilder subjectBuilder;
        if (subject != null) {
            // Newlines become spaces. A null subject, or one that is empty after this, shows the
            // empty-title placeholder string instead.
            subjectBuilder = new SpannableStringBuilder(subject.replace("\n", " "));
        } else {
            subjectBuilder = new SpannableStringBuilder("");
        }
        if (TextUtils.isEmpty(subjectBuilder)) {
            subjectBuilder = new SpannableStringBuilder(MailStringUtils.getString(R.string.Mail_ThreadList_TitleEmpty));
        }
        // The background range covers only the subject text as it is now, before any tag text is
        // appended.
        int unreadBackgroundStart = 0, unReadBackgroundEnd = subjectBuilder.length();

        // 整段背景色
        if (forceNeedReadSpan && !isOver) {
            BackgroundColorSpan backgroundColorSpanRead = new BackgroundColorSpan(UIHelper.getColor(R.color.ud_N300));
            subjectBuilder.setSpan(backgroundColorSpanRead, unreadBackgroundStart, unReadBackgroundEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Each whitespace-separated query token is matched on a lowercased copy, and every
        // occurrence gets a sunflower background and dark text. For example, subject "Weekly
        // Report" with query " report week" gives the tokens "report" and "week", marked at 7–13
        // and 0–4. Positions found in the lowercased copy are applied to the original builder.
        if (!TextUtils.isEmpty(query)) {
            String lowerCase = subjectBuilder.toString().toLowerCase();
            String query1 = query.trim().toLowerCase();
            String[] queryLegal = query1.split("\\s+");
            if (queryLegal.length > 0) {
                for (String token : queryLegal) {
                    // 空白查询会得到空词，匹配空串会无限循环
                    if (token.isEmpty()) {
                        continue;
                    }
                    int indexNeedRead = lowerCase.indexOf(token);
                    while (indexNeedRead >= 0) {
                        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(UIHelper.getColor(R.color.colorful_sunflower));
                        subjectBuilder.setSpan(backgroundColorSpan, indexNeedRead, indexNeedRead + token.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(AvatarColorHelper.getColor(R.color.ud_N900));
                        subjectBuilder.setSpan(whiteSpan, indexNeedRead, indexNeedRead + token.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The next search starts after the end of the current match, so
                        // overlapping matches are skipped: "aaa" with token "aa" marks only 0–2.
                        indexNeedRead = lowerCase.indexOf(token, indexNeedRead + token.length());
                    }
                }
            }
        }

        // 高亮关键词
        boolean shouldUseHighlight = false;
        // Hits are counted from 0. The hit whose count equals highlightMatchIndex gets the
        // stronger ud_O350 background, and the others get ud_O200. For example, subject "ab ab
        // ab", keyword "ab" and index 1 make the hit at 3 strong and those at 0 and 6 light, and
        // the result is true. With index 3, no hit matches and the result stays false.
        if (!TextUtils.isEmpty(highlightKeyword) && highlightMatchIndex >= 0) {
            String ulSubject = subjectBuilder.toString().toLowerCase();
            String lHighLight = highlightKeyword.toLowerCase();
            int hitIndex = ulSubject.indexOf(lHighLight);
            int hitCount = 0;
            while (hitIndex >= 0) {
                if (hitCount == highlightMatchIndex) {
                    // 先加个背景色
                    BackgroundColorSpan highlightBg = new BackgroundColorSpan(UIHelper.getColor(R.color.ud_O350));
                    subjectBuilder.setSpan(highlightBg, hitIndex, hitIndex + lHighLight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    shouldUseHighlight = true;
                } else {
                    // 其余命中使用浅色背景
                    BackgroundColorSpan highlightBg = new BackgroundColorSpan(UIHelper.getColor(R.color.ud_O200));
                    subjectBuilder.setSpan(highlightBg, hitIndex, hitIndex + lHighLight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // 加个前景色
                ForegroundColorSpan highlightFg = new ForegroundColorSpan(AvatarColorHelper.getColor(R.color.ud_N900));
                subjectBuilder.setSpan(highlightFg, hitIndex, hitIndex + lHighLight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hitIndex = ulSubject.indexOf(lHighLight, hitIndex + lHighLight.length());
                hitCount++;
            }
        }

        // Bold typeface shared by the external tag and every label tag.
        Typeface typeface = DesignTypefaceUtils.Companion.getTypeface(context, Typeface.BOLD);
        SpannableStringBuilder summaryBuilder;

        // 动作标签
        if (!TextUtils.isEmpty(summary)) {
            summaryBuilder = new SpannableStringBuilder(summary);
            if (forceNeedReadSpan && !isOver) {
                BackgroundColorSpan backgroundColorSpanRead = new BackgroundColorSpan(UIHelper.getColor(R.color.ud_N300));
                summaryBuilder.setSpan(backgroundColorSpanRead, 0, summaryBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.summaryView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.summaryView.setVisibility(View.GONE);
            summaryBuilder = subjectBuilder;
        }

        SpannableStringBuilder actionLabelBuilder;
        // When intercepted, tags collect in a fresh builder; otherwise they are appended to the
        // summary, or to the subject when there is no summary.
        if (isOver) {
            actionLabelBuilder = new SpannableStringBuilder();
        } else {
            actionLabelBuilder = summaryBuilder;
        }

        // firstSpan makes the leading separator appear only once, whether the external tag or the
        // first visible label comes first.
        boolean firstSpan = false;
        // 外部邮件
        if (externalMailExists) {
            if (!isOver) {
                // Under a summary, the tags start on a new line; after a subject, they follow a
                // single space shrunk to mail_label_blank_size.
                if (!TextUtils.isEmpty(summary)) {
                    actionLabelBuilder.append("\n");
                } else {
                    actionLabelBuilder.append(" ");
                    actionLabelBuilder.setSpan(new AbsoluteSizeSpan(UIHelper.getDimens(R.dimen.mail_label_blank_size)), actionLabelBuilder.length() - 1, actionLabelBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The external tag uses the blue tag colors and, like each label, is followed by a
            // plain space.
            String externalLabel = context.getText(R.string.Mail_SecurityWarning_External).toString();
            actionLabelBuilder.append(externalLabel);
            actionLabelBuilder.setSpan(
                    new RoundedLabelSpan(
                            context.getResources().getColor(R.color.udtoken_tag_text_s_blue),
                            context.getResources().getColor(R.color.udtoken_tag_bg_blue),
                            UIHelper.getDimens(R.dimen.mail_label_text_radius),
                            UIHelper.getDimens(R.dimen.mail_label_text_size),
                            UIHelper.getDimens(R.dimen.mail_label_height),
                            50
                    ),
                    actionLabelBuilder.length() - externalLabel.length(),
                    actionLabelBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置字体
            actionLabelBuilder.setSpan(
                    new LabelTypefaceSpan(typeface),
                    actionLabelBuilder.length() - externalLabel.length(),
                    actionLabelBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionLabelBuilder.append(" ");
            firstSpan = true;
        }

        // 标签
        for (final MailLabelEntity mailLabelEntity : filterLabels) {
            // Hidden labels are skipped before the separator check, so a list holding only hidden
            // labels adds no separator.
            if (mailLabelEntity.isHidden()) {
                continue;
            }

            if (!firstSpan && !isOver) {
                if (!TextUtils.isEmpty(summary)) {
                    actionLabelBuilder.append("\n");
                } else {
                    actionLabelBuilder.append(" ");
                    actionLabelBuilder.setSpan(new AbsoluteSizeSpan(UIHelper.getDimens(R.dimen.mail_label_blank_size)), actionLabelBuilder.length() - 1, actionLabelBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                firstSpan = true;
            }

            String labelName = getLabelDisplayText(mailLabelEntity);
            if (!TextUtils.isEmpty(labelName)) {
                // If the label's width at tag text size exceeds the screen width minus the title
                // paddings and twice the tag radius, a binary search picks a prefix length to end
                // with "…".
                Paint p = new Paint();
                // 按标签字号测量
                p.setTextSize(UIHelper.getDimens(R.dimen.mail_label_text_size));
                float width = p.measureText(labelName);
                float len = VEScreenUtils.getScreenWidth(viewHolder.subjectView.getContext()) -
                        UIHelper.getDimens(R.dimen.mail_msglist_title_left_padding) -
                        UIHelper.getDimens(R.dimen.mail_msglist_title_right_padding) -
                        UIHelper.getDimens(R.dimen.mail_label_text_radius) * 2;
                if (width > len) {
                    int max = labelName.length();
                    int min = 0;
                    // Each step measures the first mid characters plus "…". Too wide lowers max to
                    // mid; more than 12dp narrower than the limit raises min to mid; anything else
                    // accepts mid as max and stops. The loop ends after 32 steps or when min
                    // reaches max, and max is the kept length. For example, with 40 characters:
                    // mid 20 is too wide, so max is 20; mid 10 is well short, so min is 10; mid 15
                    // is within 12dp, so the result is the first 15 characters plus "…".
                    for (int targetTime = 0; targetTime < 32 && min < max; targetTime++) {
                        int mid = (min + max) / 2;
                        String text = labelName.substring(0, mid) + "…";
                        p.setTextSize(UIHelper.getDimens(R.dimen.mail_label_text_size));
                        float curW = p.measureText(text);
                        if (curW > len && mid != max) {
                            max = mid;
                        } else if (curW + UIHelper.dp2px(12) < len && mid != min) {
                            min = mid;
                        } else {
                            max = mid;
                            break;
                        }
                    }
                    labelName = labelName.substring(0, max) + "…";
                }
            }
            // The tag spans are placed by counting back the name's length from the builder's
            // current end.
            actionLabelBuilder.append(labelName);
            actionLabelBuilder.setSpan(
                    new RoundedLabelSpan(
                            mailLabelEntity.getTextColor(),
                            mailLabelEntity.getBgColor(),
                            UIHelper.getDimens(R.dimen.mail_label_text_radius),
                            UIHelper.getDimens(R.dimen.mail_label_text_size),
                            UIHelper.getDimens(R.dimen.mail_label_height)
                    ),
                    actionLabelBuilder.length() - labelName.length(),
                    actionLabelBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置字体
            actionLabelBuilder.setSpan(
                    new LabelTypefaceSpan(typeface),
                    actionLabelBuilder.length() - labelName.length(),
                    actionLabelBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With forbidLink, the tags are drawn but cannot be clicked.
            if (!forbidLink) {
                actionLabelBuilder.setSpan(
                        new ClickableSpan() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            static {
                                Covode.recordClassIndex(104708);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 231943).isSupported) {
                                    return;
                                }

                                // In read-span mode, the click goes to the template view.
                                // Otherwise it opens the thread carrying every filtered label.
                                if (forceNeedReadSpan) {
                                    if (absMessageTemplateView != null) {
                                        absMessageTemplateView.onLabelClick();
                                    }
                                } else {
                                    openThreadWithLabels(messageId, threadId, filterLabels, context);
                                }
                            }
                        },
                        actionLabelBuilder.length() - labelName.length(),
                        actionLabelBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            actionLabelBuilder.append(" ");
        }
        // With no summary, this builder already holds the tags, because actionLabelBuilder refers
        // to it.
        viewHolder.subjectView.setText(subjectBuilder);
        // LinkMovementMethod dispatches taps to the ClickableSpans. It is removed when
        // intercepted, because the tags are then not in this text.
        viewHolder.subjectView.setMovementMethod(isOver ? null : LinkMovementMethod.getInstance());

        if (viewHolder.summaryView.getVisibility() == View.VISIBLE) {
            viewHolder.summaryView.setText(summaryBuilder);
            viewHolder.summaryView.setMovementMethod(isOver ? null : LinkMovementMethod.getInstance());
        }

        // Only the intercepted path gives the delegate the tag text; otherwise it gets an empty
        // string, since the tags are already inline.
        MailInnovationProvider.MailInnovationDelegate.getInstance().bindLabels(viewHolder, !TextUtils.isEmpty(summary), isOver ? actionLabelBuilder : "", ts);

        // The width spec is exact: the root's current width, or the screen width while the root
        // still has width 0. The height is unspecified, so the measured heights cover the full
        // wrapped content that getSubjectHeight later reads.
        int subjectWidthSpec;
        int viewWidth = viewHolder.getRoot().getWidth();
        if (viewWidth > 0) {
            subjectWidthSpec = View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY);
        } else {
            subjectWidthSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenWidth(viewHolder.getRoot().getContext()), View.MeasureSpec.EXACTLY);
        }
        int subjectHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewHolder.subjectLayout.measure(subjectWidthSpec, subjectHeightSpec);

        // extraLayout is measured only when visible, matching getSubjectHeight, which adds its
        // height only then.
        if (viewHolder.extraLayout.getVisibility() == View.VISIBLE) {
            viewHolder.extraLayout.measure(subjectWidthSpec, subjectHeightSpec);
        }
        MailInnovationProvider.MailInnovationDelegate.getInstance().afterMeasure(viewHolder);
        return shouldUseHighlight;
    }
}
