package com.ss.android.lark.openapi.move;

/** An item of a web container's title bar menu, placed by its order. */
public class WebMenuItem {
    private final String id;
    private final String title;
    private final int order;

    public WebMenuItem(String id, String title, int order) {
        this.id = id;
        this.title = title;
        this.order = order;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }
}
