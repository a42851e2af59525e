/*
 * Holds which message scene to search, all messages by default, and converts it to and from the
 * message-type field of a saved search by the scene's number. The default scene counts as
 * unselected, so reset and a null scene both leave the filter unselected.
 */
package com.ss.android.lark.search.redesign.filter;

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;
import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;
import com.ss.android.lark.searchcommon.dto.Scene;

import kotlin.Pair;

/** The type filter: all messages, or only files, or only links. */
public class MessageTypeFilter extends SearchFilterData {
    private Scene.Type sceneType = Scene.Type.SEARCH_MESSAGES;

    public MessageTypeFilter(String title) {
        super("message/type", title);
    }

    public Scene.Type getSceneType() {
        return sceneType;
    }

    public Scene.Type sceneType() {
        return sceneType;
    }

    public void setSceneType(Scene.Type sceneType) {
        // Null falls back to the default, so sceneType is never null and the getNumber call in
        // historyEntry never sees null.
        this.sceneType = sceneType == null ? Scene.Type.SEARCH_MESSAGES : sceneType;
    }

    @Override
    public boolean isSelected() {
        return sceneType != Scene.Type.SEARCH_MESSAGES;
    }

    @Override
    public void reset() {
        super.reset();
        sceneType = Scene.Type.SEARCH_MESSAGES;
    }

    public void applyAction(SearchActionFilter filter, SearchEntity entity) {
        // An absent field keeps the current scene.
        if (filter != null && filter.mmessage_type != null) {
            setSceneType(Scene.Type.fromNumber(filter.mmessage_type));
        }
    }

    public Pair<SearchEntity, SearchActionFilter> historyEntry() {
        if (!isSelected()) {
            return null;
        }
        // The entity has no id; only the filter's title is kept, and the scene travels in the
        // server filter.
        return new Pair<>(new SearchEntity(null, getTitle(), null),
                new SearchActionFilter.Builder().mmessage_type(sceneType.getNumber()).build());
    }
}
