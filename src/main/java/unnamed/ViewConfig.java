package unnamed;

/**
 * Style and cursor state for a widget; the -1 and null values mean inherit.
 */
public final class ViewConfig {
    public int kind;
    public int startX;
    public int startY;
    public int posX;
    public int posY;
    public int originX;
    public int originY;
    public int anchorX;
    public int anchorY;
    public int curX;
    public int curY;
    public int flags;
    public int anchor;
    public int minHeight;
    public TextMetrics metrics;
    public ImageWidget owner;
    public BorderFrame cursor;

    public ViewConfig(ImageWidget imageitem, int i, TextMetrics font, int j, int k, int l, int i1, int j1, int k1) {
        metrics = null;
        owner = null;
        cursor = null;
        owner = imageitem;
        kind = i;
        startX = j;
        startY = k;
        cursor = new BorderFrame(l, i1, 0);
        metrics = font;
        anchor = k1;
        flags = j1;
        resetPositions();
    }

    public final int lineHeight() {
        return TextUtils.getLineHeight(metrics);
    }

    /**
     * All current, origin, anchor and position coordinates restart at the start point.
     */
    private void resetPositions() {
        curX = startX;
        originX = startX;
        anchorX = startX;
        posX = startX;
        curY = startY;
        originY = startY;
        anchorY = startY;
        posY = startY;
    }

    /**
     * Fills only unset fields from next; set values win.
     */
    public final void inheritFrom(ViewConfig next) {
        if (kind == -1) {
            kind = next.kind;
        }
        if (metrics == null) {
            metrics = next.metrics;
        }
        if (flags == -1) {
            flags = next.flags;
        }
        if (anchor == -1) {
            anchor = next.anchor;
        }
    }
}
