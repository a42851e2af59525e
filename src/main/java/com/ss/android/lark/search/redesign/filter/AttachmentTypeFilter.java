/*
 * Holds the message attachment types the user picked and converts them to and from a saved
 * search's bit mask, in which each type sets the bit at its own value. The filter counts as
 * selected while at least one type is kept; reset and a null pick both leave the list empty.
 */
package com.ss.android.lark.search.redesign.filter;

import com.bytedance.lark.pb.basic.v1.Message;
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;
import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** The content filter: messages with images, videos, files or links. */
public class AttachmentTypeFilter extends SearchFilterData {
    private final List<Message.MessageAttachmentType> attachmentTypes = new ArrayList<>();

    public AttachmentTypeFilter(String title) {
        super("message/type", title);
    }

    /**
     * Both getters hand out the live list, so changes made through it change the filter.
     */
    public List<Message.MessageAttachmentType> getAttachmentTypes() {
        return attachmentTypes;
    }

    public List<Message.MessageAttachmentType> attachmentTypes() {
        return attachmentTypes;
    }

    /** Keeps only {@code type}; null keeps none. */
    public void updateAttachmentType(Message.MessageAttachmentType type) {
        attachmentTypes.clear();
        if (type != null) {
            attachmentTypes.add(type);
        }
    }

    @Override
    public boolean isSelected() {
        return !attachmentTypes.isEmpty();
    }

    @Override
    public void reset() {
        super.reset();
        attachmentTypes.clear();
    }

    /** Takes the types that a saved search names, one bit a type value. */
    public void applyAction(SearchActionFilter filter, SearchEntity entity) {
        // An absent mask leaves the current types as they are; a present mask replaces them all.
        if (filter == null || filter.mmessage_attachment == null) {
            return;
        }
        attachmentTypes.clear();
        for (Message.MessageAttachmentType type : Message.MessageAttachmentType.values()) {
            if ((filter.mmessage_attachment & (1 << type.getValue())) != 0) {
                attachmentTypes.add(type);
            }
        }
    }

    public Pair<SearchEntity, SearchActionFilter> historyEntry() {
        if (attachmentTypes.isEmpty()) {
            return null;
        }
        int bits = 0;
        for (Message.MessageAttachmentType type : attachmentTypes) {
            // Example: types with values 1 and 3 give 0b10 | 0b1000 = 10, and applyAction reads 10
            // back as those same two types.
            bits |= 1 << type.getValue();
        }
        return new Pair<>(new SearchEntity(null, getTitle(), null),
                new SearchActionFilter.Builder().mmessage_attachment(bits).build());
    }
}
