/*
 * Turns a link tab's payload into JSON and back with one shared Gson, using the snake_case keys
 * set by the SerializedName annotations. parse and its alias fromJSON return null for a null,
 * empty or malformed string. The class and its icon also implement Serializable, and the static
 * Gson is not part of that serialized state.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v2.url;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.ss.android.lark.export.entity.preview.ImagePassThrough;

import java.io.Serializable;

/** What a link tab of a chat stores in its payload string, as JSON: the link, its name and icon. */
public class UrlTabPayload implements Serializable {
    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    private static final Gson GSON = new Gson();

    /** A link's icon: a design-system icon, a passed-through image, an image key or an image url. */
    public static class UrlTabIcon implements Serializable {
        @SerializedName("ud_icon")
        public String udIcon;
        @SerializedName("image_pass_through")
        public ImagePassThrough imagePassThrough;
        @SerializedName("icon_key")
        public String iconKey;
        @SerializedName("icon_url")
        public String iconUrl;
        /**
         * When the key is missing from the JSON, this stays false and the string fields stay null.
         */
        @SerializedName("use_origin_color")
        public boolean useOriginColor;

        public String getUdIcon() {
            return udIcon;
        }

        public ImagePassThrough getImagePassThrough() {
            return imagePassThrough;
        }

        public String getIconKey() {
            return iconKey;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public boolean getUseOriginColor() {
            return useOriginColor;
        }
    }

    /**
     * Gson reads and writes these private fields by reflection under the annotated keys, with or
     * without the setters.
     */
    @SerializedName("url")
    private String url;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private UrlTabIcon icon;

    /**
     * parse does not run this constructor; Gson creates the object without it and sets the fields
     * from the JSON.
     */
    public UrlTabPayload(String url, String name, UrlTabIcon icon) {
        this.url = url;
        this.name = name;
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UrlTabIcon getIcon() {
        return icon;
    }

    public void setIcon(UrlTabIcon icon) {
        this.icon = icon;
    }

    /**
     * Default Gson leaves out null fields, so a payload with url "a" and no name or icon becomes
     * {"url":"a"}.
     */
    public static String serialize(UrlTabPayload payload) {
        return GSON.toJson(payload);
    }

    /** Null for a missing or malformed payload. */
    public static UrlTabPayload parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Only JsonSyntaxException becomes null; any other exception reaches the caller, and
            // keys missing from valid JSON leave their fields null.
            return GSON.fromJson(json, UrlTabPayload.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Same result as parse for every input.
     */
    public static UrlTabPayload fromJSON(String json) {
        return parse(json);
    }
}
