package com.norriren.component.universe_design.button;

/**
 * How showDrawable places a drawable in a button: the side (0 left, 1 top, 2 right, 3 bottom, as
 * in TextView.setCompoundDrawables) and the text shown beside it (null keeps the current text).
 */
public class DrawableParams {
    private int drawablePosition;
    private CharSequence text;

    public int getDrawablePosition() {
        return drawablePosition;
    }

    public void setDrawablePosition(int drawablePosition) {
        this.drawablePosition = drawablePosition;
    }

    public void setPosition(int position) {
        setDrawablePosition(position);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
}
