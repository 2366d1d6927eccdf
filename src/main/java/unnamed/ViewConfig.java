/*
 * The constructor applies one margin and one padding to every side, wraps the border depth and
 * colour in a BorderFrame, and stores the font, fill, colour, alignment flags and spacing.
 * inheritFrom fills in colour, font, flags and line spacing from another config. Margins,
 * paddings, background, border and minHeight are not inherited.
 */
package unnamed;

/**
 * Style of a widget: colour, font, margins, paddings, border, background, alignment flags and
 * line spacing; the -1 and null values mean inherit.
 */
public final class ViewConfig {
    public int color;
    public int margin;
    public int padding;
    public int marginTop;
    public int paddingTop;
    public int marginRight;
    public int paddingRight;
    public int marginLeft;
    public int paddingLeft;
    public int marginBottom;
    public int paddingBottom;
    /**
     * Graphics anchor bits. LayoutBox reads TOP, BOTTOM, LEFT and RIGHT from them to place
     * children on the cross axis.
     */
    public int flags;
    public int lineSpacing;
    public int minHeight;
    public TextMetrics font;
    public ImageWidget background;
    public BorderFrame border;

    public ViewConfig(ImageWidget fill, int textColor, TextMetrics textFont, int outerMargin, int innerPadding, int borderDepth, int borderColor, int alignFlags, int spacing) {
        font = null;
        background = null;
        border = null;
        background = fill;
        color = textColor;
        margin = outerMargin;
        padding = innerPadding;
        border = new BorderFrame(borderDepth, borderColor, 0);
        font = textFont;
        lineSpacing = spacing;
        flags = alignFlags;
        resetSpacing();
    }

    public final int lineHeight() {
        // Needs a font, set here or taken through inheritFrom.
        return TextUtils.getLineHeight(font);
    }

    /**
     * Every side gets the same outer margin and the same inner padding.
     */
    private void resetSpacing() {
        marginBottom = margin;
        marginRight = margin;
        marginLeft = margin;
        marginTop = margin;
        paddingBottom = padding;
        paddingRight = padding;
        paddingLeft = padding;
        paddingTop = padding;
    }

    /**
     * Call this with the config to fall back on. Values already set here are kept.
     */
    public final void inheritFrom(ViewConfig next) {
        if (color == -1) {
            color = next.color;
        }
        if (font == null) {
            font = next.font;
        }
        if (flags == -1) {
            flags = next.flags;
        }
        if (lineSpacing == -1) {
            lineSpacing = next.lineSpacing;
        }
    }
}
