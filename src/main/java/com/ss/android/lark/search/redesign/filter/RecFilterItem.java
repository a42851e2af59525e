package com.ss.android.lark.search.redesign.filter;

/** A recommended filter value, shown as a capsule that the user can check. */
public class RecFilterItem extends FilterItemBase {
    private boolean checked;

    public RecFilterItem(String filterId, String title) {
        super(filterId, title);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void reset() {
        super.reset();
        checked = false;
    }
}
