/*
 * List-row adapter for favorites. It hides the star, formats subtitles with DocumentFormatter, and
 * turns each row's action icon into a white cancel-collection icon tagged with its Document.
 */
package com.bytedance.ee.bear.list.star;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager;
import com.bytedance.ee.bear.list.DocumentFormatter;
import com.bytedance.ee.bear.list.dto.Document;
import com.bytedance.ee.bear.list.list.ListStyleAdapter;
import com.bytedance.ee.bear.list.list.ListStyleViewHolder;
import com.bytedance.ee.util.ui.TintUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.jxlh.R;

public class FavoriteListStyleAdapter extends ListStyleAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(22332);
    }

    @Override
    public void bindSubtitle(ListStyleViewHolder holder, Document document) {
        if (!PatchProxy.proxy(new Object[]{holder, document}, this, changeQuickRedirect, false, 46318).isSupported) {
            // Replaces the parent's subtitle binding with the text from
            // DocumentFormatter.formatSubtitle, using the adapter's mContext.
            holder.subtitleView.setText(DocumentFormatter.formatSubtitle(this.mContext, document));
        }
    }

    @Override
    public boolean shouldShowStar() {
        return false;
    }

    @Override
    public void bindItem(ListStyleViewHolder holder, int i, Document document) {
        if (!PatchProxy.proxy(new Object[]{holder, Integer.valueOf(i), document}, this, changeQuickRedirect, false, 46319).isSupported) {
            // The parent binding runs first, so the image and tint set below replace whatever it
            // applied to actionIcon.
            super.bindItem(holder, i, document);
            holder.actionIcon.setImageResource(R.drawable.ud_icon_cancel_collection_outlined);
            TintUtils.setTint(holder.actionIcon, R.color.static_white);
            // The icon is tagged with its row's Document, so code that holds only the icon view
            // can recover which item it belongs to.
            holder.actionIcon.setTag(document);
        }
    }

    public FavoriteListStyleAdapter(String str, String str2, DocsLinearLayoutManager docsLinearLayoutManager) {
        super(str, str2, docsLinearLayoutManager);
    }
}
