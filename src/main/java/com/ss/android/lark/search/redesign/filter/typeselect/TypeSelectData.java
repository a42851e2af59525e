package com.ss.android.lark.search.redesign.filter.typeselect;

/**
 * One option of a filter's choice dialog: the value it stands for (a type number), its title and
 * whether it is chosen.
 */
public class TypeSelectData {
    private final int id;
    private String title;
    private boolean selected;

    public TypeSelectData(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int typeId() {
        return id;
    }

    public int getTypeValue() {
        return id;
    }

    public int getValue() {
        return id;
    }

    public int getType() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
