/*
 * Holds the data behind one share action: text fields, a click callback for the share menu, an
 * enabled flag, table info, and two lists of integer share types marked as disabled or badged.
 * Both type lists start empty and only grow: the add methods append to them, and the getters
 * return the same list objects, so a caller's changes show up in the model. toString produces a
 * log-style text in which each string field goes through AlgorithmUtils.maskString.
 */
package com.bytedance.ee.bear.document.share;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.TableSimpleInfo;
import com.bytedance.ee.util.algorithm.AlgorithmUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ShareItemModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String shareId;
    private String title;
    private String url;
    private String content;
    private String topic;
    /**
     * Grows only through addDisabledShareTypes and is never replaced, so it is never null.
     */
    private ArrayList<Integer> disabledShareTypes = new ArrayList<>();
    private ArrayList<Integer> badgeShareTypes = new ArrayList<>();
    private ShareMenuCallback menuCallback;
    private boolean enabled;
    /**
     * Unlike the two share-type lists, this one is swapped whole by setTableInfos rather than
     * appended to.
     */
    private ArrayList<TableSimpleInfo> tableInfos = new ArrayList<>();

    static {
        Covode.recordClassIndex(17238);
    }

    public String getTitle() {
        return title;
    }

    public void setMenuCallback(ShareMenuCallback onShareMenuItemClickListener) {
        this.menuCallback = onShareMenuItemClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTableInfos(ArrayList<TableSimpleInfo> sheetInfos) {
        this.tableInfos = sheetInfos;
    }

    /**
     * Appends and never replaces, and duplicates are kept: a list holding [1] given [1, 2] becomes
     * [1, 1, 2]. A null or empty argument changes nothing.
     */
    public void addDisabledShareTypes(List<Integer> disabledShareTypes) {
        // When the proxy reports isSupported, the method returns at once and the list is left as
        // it was.
        if (PatchProxy.proxy(new Object[]{disabledShareTypes}, this, changeQuickRedirect, false, 30534).isSupported) {
            return;
        }
        if (disabledShareTypes != null && disabledShareTypes.size() > 0) {
            this.disabledShareTypes.addAll(disabledShareTypes);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // 获取url
    public String getUrl() {
        return url;
    }

    // 设置url
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Works like addDisabledShareTypes: it appends and keeps duplicates, and it ignores null or
     * empty input.
     */
    public void addBadgeShareTypes(List<Integer> badgeShareTypes) {
        if (PatchProxy.proxy(new Object[]{badgeShareTypes}, this, changeQuickRedirect, false, 30532).isSupported) {
            return;
        }
        if (badgeShareTypes != null && badgeShareTypes.size() > 0) {
            this.badgeShareTypes.addAll(badgeShareTypes);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public ShareMenuCallback getMenuCallback() {
        return menuCallback;
    }

    public ArrayList<Integer> getDisabledShareTypes() {
        return disabledShareTypes;
    }

    public ArrayList<Integer> getBadgeShareTypes() {
        return badgeShareTypes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // 获取分享的表格列表信息
    public ArrayList<TableSimpleInfo> getTableInfos() {
        return tableInfos;
    }


    @Override
    public String toString() {
        // If the proxy reports isSupported, its result is returned instead of the text built
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30533);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each string field passes through maskString before it is joined in. The lists and the
        // callback are printed with their own toString.
        return "ShareItemModel{" +
                "id='" + AlgorithmUtils.maskString(shareId) + '\'' +
                ", title='" + AlgorithmUtils.maskString(title) + '\'' +
                ", url='" + AlgorithmUtils.maskString(url) + '\'' +
                ", content='" + AlgorithmUtils.maskString(content) + '\'' +
                ", topic='" + AlgorithmUtils.maskString(topic) + '\'' +
                ", disabledShareTypes=" + disabledShareTypes +
                ", badgeShareTypes=" + badgeShareTypes +
                ", menuCallback=" + menuCallback +
                '}';
    }
}
