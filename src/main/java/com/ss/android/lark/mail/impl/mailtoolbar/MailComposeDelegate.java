package com.ss.android.lark.mail.impl.mailtoolbar;

import com.bytedance.lark.pb.email.client.v1.DocsPermissionConfig;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.mvp.IView;
import com.ss.android.lark.mail.impl.compose.attachment.LocalAttachment;
import com.ss.android.lark.mail.impl.entity.MailDraft;
import com.ss.android.lark.mail.impl.entity.MailImage;
import com.ss.android.lark.mail.impl.utils.recipient.SearchAddress;
import com.ss.android.lark.pb.mails.BannedInfo;

import java.util.HashMap;
import java.util.List;

import kotlin.Triple;

import org.json.JSONObject;

/**
 * Operations the compose screen offers to the toolbar code: reading the draft, body HTML, images
 * and attachments, editing recipients and the subject, and sending JSON to the page's JSBridge.
 * Attachments come in two lists: getAttachments leaves out inline ones, so a full set also needs
 * getInlineAttachments. fetchAddressStatus returns nothing directly, and its three address lists
 * arrive through the callback. getBannedInfoMap is keyed by mailbox address.
 */
public interface MailComposeDelegate extends IView.IViewDelegate {

    /**
     * 插入草稿正文
     */
    void insertDraftBody(String bodyInsertStr, final String body,
                         String newSmime);

    /**
     * 展示图片
     */
    void showImages(final List<MailImage> mailImages);

    /**
     * 获取草稿
     *
     * @return 草稿
     */
    MailDraft getDraft();

    /**
     * 获取正文
     */
    String getBodyHtml();

    /**
     * 设置标题
     *
     * @param subject 标题
     */
    void setSubject(String subject);

    /**
     * 设置文件的权限
     * @param token 文件标识
     * @param original 原始的Action
     */
    void setDocsPermission(String token, DocsPermissionConfig.Action original);

    /**
     * 加入收件人
     *
     * @param recipient 收件人
     */
    void addRecipient(SearchAddress recipient);

    /**
     * 删除收件人
     *
     * @param address 收件人地址
     */
    void removeRecipient(SearchAddress address);

    /**
     * 删除收件人
     *
     * @param address 收件人地址
     */
    void removeAddress(String address);

    /**
     * This takes no arguments and returns nothing, so callers cannot tell from the call whether a
     * draft existed.
     */
    void clearDraft();

    /**
     * 获取收件人数量
     *
     * @return 收件人数量
     */
    int getRecipientCount();

    /**
     * 发送JSON消息到JSBridge
     *
     * @param json  JSON数据
     * @param times 消息发送次数
     */
    void sendJsonMessage(JSONObject json, long times);

    /**
     * 删除页面上的图片元素
     */
    void removeImages(List<MailImage> images);

    /**
     * webview上插入链接
     */
    void insertLinkItem(String id, String href, String text, String webLink, int position);

    /**
     * 更新收件人、抄送人、密送人的地址
     *
     * @param address 原来的地址
     * @param title 新的地址
     */
    void updateAddressText(String address, String title);

    /**
     * 根据邮件地址列表，获取邮件地址的各种状态信息
     *
     * @param addressList 邮件地址列表
     * @param callback 回调函数
     */
    void fetchAddressStatus(List<String> addressList, IGetDataCallback<Triple<List<String>, List<String>, List<String>>> callback);

    /**
     * 获取邮件中的图片
     *
     * @return 邮件中的图片
     */
    List<MailImage> getImages();

    /**
     * 获取邮件中的附件（不包含inline）
     *
     * @return 邮件中的附件
     */
    List<LocalAttachment> getAttachments();

    /**
     * 获取邮件中的inline附件
     *
     * @return 邮件中的inline附件
     */
    List<LocalAttachment> getInlineAttachments();

    /**
     * 展示错误提示
     */
    void showError(String msg);

    /**
     * 获取所有banned 信息
     *
     * @return key邮箱 value banned 信息
     */
    HashMap<String, BannedInfo> getBannedInfoMap();
}
