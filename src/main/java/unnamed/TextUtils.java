/*
 * Text helpers that pass calls on to a font's metrics and wrap text into lines. splitLines breaks
 * text at spaces into lines no wider than the limit, and a single word wider than the limit still
 * gets its own line. Tokens starting with "IMAGE" or "-NL-" are markers that end the current line.
 * Exact "-NL-" markers are dropped, and other markers are kept as a line of their own. joinLines
 * places a delimiter between items, as RecordStorage does for table rows and fields.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextUtils {
    public static String[] wrapText(String source, TextMetrics metrics, int maxWidth) {
        return splitLines(source, metrics, maxWidth);
    }

    public static int getLineHeight(TextMetrics metrics) {
        return metrics.lineHeight();
    }

    public static int measureText(TextMetrics metrics, String value) {
        return metrics.stringWidth(value);
    }

    public static void drawText(Graphics g, String value, TextMetrics metrics, int color, int x, int y, int anchor) {
        g.setColor(color);
        metrics.drawString(g, value, x, y, anchor);
    }

    public static String[] splitLines(String text, TextMetrics metrics, int maxWidth) {
        Tokenizer tokenizer = new Tokenizer(text, " ");
        if (!tokenizer.hasMoreTokens()) {
            // Text with no tokens comes back as one line holding the text unchanged.
            return new String[]{text};
        }

        Vector lines = new Vector();
        StringBuffer currentLine = new StringBuffer();
        String candidate = "";
        // True while the current line is empty. The first word of a line is never measured, so an
        // overlong word is still placed.
        boolean resetLine = true;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token.length() == 0) {
                continue;
            }

            if (currentLine.length() > 0) {
                currentLine.append(" ");
            }
            currentLine.append(token);

            // A word that overflows closes the line before it. For example, if "aa bb" measures 60
            // against a width of 50, "aa" is sent out and the next line starts at "bb".
            if ((!resetLine && measureText(metrics, currentLine.toString()) > maxWidth) || isMarker(token)) {
                resetLine = true;
                // Adds the text before this token; a marker at the very start adds an empty line.
                lines.addElement(candidate);
                currentLine.setLength(0);
                candidate = "";

                if (!isMarker(token)) {
                    currentLine.append(token);
                    candidate = currentLine.toString();
                    // The moved word starts the line, so the next word is measured against it.
                    resetLine = false;
                } else if (!isNewLineMarker(token)) {
                    // Image markers, and tokens that start with "-NL-" without being equal to it,
                    // become a line of their own.
                    lines.addElement(token);
                }
            } else {
                resetLine = false;
                candidate = currentLine.toString();
            }
        }

        // A trailing empty line is not added, for example after a final "-NL-".
        if (candidate.length() > 0) {
            lines.addElement(candidate);
        }

        String[] output = new String[lines.size()];
        lines.copyInto(output);
        return output;
    }

    private static boolean isNewLineMarker(String token) {
        return token.compareTo("-NL-") == 0;
    }

    public static boolean isMarker(String token) {
        return token.indexOf("IMAGE") == 0 || token.indexOf("-NL-") == 0;
    }

    public static String joinLines(String[] lines, String delimiter) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            // The delimiter goes only between items; an empty array gives empty text.
            if (i > 0) {
                out.append(delimiter);
            }
            out.append(lines[i]);
        }
        return out.toString();
    }
}
