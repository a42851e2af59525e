/*
 * Lays out tags left to right, measuring each label with one shared text paint, so width and
 * drawing agree. The constructor sets the text size and then its bounds to the intrinsic size, so
 * the drawable can be drawn without a later setBounds call. draw centres an 18 dp high row in the
 * bounds and paints each tag's rounded background and text, scaling each colour's alpha by the
 * drawable alpha. The builders gather tags, and the drawable builder copies them at build time.
 */
package com.norriren.component.universe_design.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of small text tags, each a rounded label in the colours of its colour set, drawn as one
 * drawable (for example beside a title).
 */
public class UDTagsDrawable extends Drawable {
    /** Background and text colour of a tag. */
    public enum TagColorSet {
        /**
         * Each constant is background first, then text colour, both as ARGB values with full
         * alpha.
         */
        BLUE(0xFFE1EAFF, 0xFF245BDB),
        INDIGO(0xFFE0E3FA, 0xFF4954E6),
        GREEN(0xFFD9F5D6, 0xFF237B19);

        final int background;
        final int textColor;

        TagColorSet(int background, int textColor) {
            this.background = background;
            this.textColor = textColor;
        }
    }

    /**
     * Text size follows the user's font scale through scaledDensity, while height, padding, gap
     * and radius use plain density.
     */
    private static final float TEXT_SP = 12f;
    private static final float HEIGHT_DP = 18f;
    private static final float PADDING_DP = 4f;
    private static final float GAP_DP = 4f;
    private static final float RADIUS_DP = 4f;

    private final List<Tag> tags;
    private final float density;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int tagAlpha = 255;

    private UDTagsDrawable(Context context, List<Tag> tags) {
        this.tags = tags;
        this.density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(TEXT_SP * scaledDensity);
        // The text size must already be set here, since the intrinsic width measures the text with
        // it.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    private float tagWidth(Tag tag) {
        // The label width plus 4 dp of padding on each side.
        return textPaint.measureText(tag.text) + 2 * PADDING_DP * density;
    }

    @Override
    public int getIntrinsicWidth() {
        float width = 0;
        for (Tag tag : tags) {
            width += tagWidth(tag);
        }
        // Gaps only between tags: at density 2, labels 40 and 60 px wide give 56 + 76 + 8 = 140
        // px.
        width += Math.max(0, tags.size() - 1) * GAP_DP * density;
        return (int) Math.ceil(width);
    }

    @Override
    public int getIntrinsicHeight() {
        // 18 dp rounded up: at density 2.625 that is 47.25, giving 48 px.
        return (int) Math.ceil(HEIGHT_DP * density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float x = bounds.left;
        // Centres the row vertically when the bounds are taller or shorter than the intrinsic
        // height.
        float top = bounds.top + (bounds.height() - getIntrinsicHeight()) / 2f;
        float height = getIntrinsicHeight();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The baseline sits so the glyphs' ascent-to-descent span is centred in the row.
        float baseline = top + height / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (Tag tag : tags) {
            float width = tagWidth(tag);
            rect.set(x, top, x + width, top + height);
            backgroundPaint.setColor(tag.colorSet.background);
            // setColor resets alpha, so alpha is set after it: the colour's top byte, read with an
            // unsigned shift, times tagAlpha / 255.
            backgroundPaint.setAlpha((tag.colorSet.background >>> 24) * tagAlpha / 255);
            canvas.drawRoundRect(rect, RADIUS_DP * density, RADIUS_DP * density, backgroundPaint);
            textPaint.setColor(tag.colorSet.textColor);
            textPaint.setAlpha((tag.colorSet.textColor >>> 24) * tagAlpha / 255);
            canvas.drawText(tag.text, x + PADDING_DP * density, baseline, textPaint);
            // Steps past this tag and one gap, matching the sum in getIntrinsicWidth.
            x += width + GAP_DP * density;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored for draw, which overrides the paints' alpha per tag and recomputes it from
        // tagAlpha.
        tagAlpha = alpha;
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** One tag: its text and colour set. */
    public static class Tag {
        final String text;
        final TagColorSet colorSet;

        Tag(CharSequence text, TagColorSet colorSet) {
            // Null text is stored as empty text and a null colour set falls back to BLUE, so draw
            // has no null to handle.
            this.text = text == null ? "" : text.toString();
            this.colorSet = colorSet == null ? TagColorSet.BLUE : colorSet;
        }

        public static class Builder {
            private CharSequence text;
            private TagColorSet colorSet = TagColorSet.BLUE;

            public Builder(Context context) {
            }

            public Builder text(CharSequence text) {
                this.text = text;
                return this;
            }

            public Builder colorSet(TagColorSet colorSet) {
                this.colorSet = colorSet;
                return this;
            }

            public Tag build() {
                return new Tag(text, colorSet);
            }
        }
    }

    /** The look of a single tag, for a drawable holding just that tag. */
    public static class TagProps extends Tag {
        /**
         * Same fields and fallbacks as Tag, so it can be passed anywhere a Tag is accepted.
         */
        TagProps(CharSequence text, TagColorSet colorSet) {
            super(text, colorSet);
        }

        public static class Builder {
            private CharSequence text;
            private TagColorSet colorSet = TagColorSet.BLUE;

            public Builder(Context context) {
            }

            public Builder text(CharSequence text) {
                this.text = text;
                return this;
            }

            public Builder colorSet(TagColorSet colorSet) {
                this.colorSet = colorSet;
                return this;
            }

            public TagProps build() {
                return new TagProps(text, colorSet);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final List<Tag> tags = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addTag(Tag tag) {
            // Null tags are ignored, not stored.
            if (tag != null) {
                tags.add(tag);
            }
            return this;
        }

        public Builder tagProps(TagProps props) {
            // A TagProps is added like any other tag.
            return addTag(props);
        }

        /** The drawable, or null when no tag was added. */
        public UDTagsDrawable build() {
            // The list is copied, so tags added to this builder later do not change a drawable
            // already built.
            return tags.isEmpty() ? null : new UDTagsDrawable(context, new ArrayList<>(tags));
        }
    }
}
