package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font with fixed-width glyphs laid out in a single image row,
 * starting with the character firstChar. Supports bold, interlaced and
 * underlined styles.
 */
public class BitmapFont implements TextMetrics {
	/** Currently enabled styles. */
	public int style;
	
	/** Vertical offset of the underline position. */
	private int underlineY;

	/** Height of the loaded font. */
	private int height;

	/** Width is the same for all glyphs. */
	private int glyphWidth;

	/** The bitmap font resource that has the glyphs. */
	public Image glyphImage;
	
	/** Encoding of the first character in the font. */
	public static int firstChar =0; 

	/**
	 * Constructs a font from the glyph image in specified styles.
	 * 
	 * @param glyphImage
	 *            Image that contains the font glyphs.
	 * @param baseSize
	 *            Size constant is not used.
	 * @param style
	 *            Font style to be used when drawing with this font.
	 */
	public BitmapFont(Image glyphImage, int baseSize, int style) {
		this.style = style;
		this.setImage(glyphImage);
	}

	/**
	 * Sets the specified glyph image to be used in rendering after this call.
	 * The glyph width is determined from the image width.
	 * 
	 * @param glyphImage
	 *            Image that contains the font glyphs.
	 * @throws IllegalArgumentException
	 *             if the image cannot be read.
	 */
	public final void setImage(Image glyphImage) {
		this.glyphImage = glyphImage;
		if (this.glyphImage != null) {
			try {
				this.height = this.glyphImage.getHeight();
				// The image must hold one glyph for each character from firstChar up to 127. For
				// example, 960 pixels wide with firstChar 0 gives 7-pixel glyphs.
				this.glyphWidth = this.glyphImage.getWidth() / (128 - firstChar);
				this.underlineY = this.findUnderline();
			} catch (Throwable t) {
				t.printStackTrace();
				// Read failures are rethrown as IllegalArgumentException.
				throw new IllegalArgumentException("Specified font is invalid: " + t);
			}
		}
	}

	/**
	 * Finds the row in the lower half of the glyph image with the most pixels
	 * differing from the top-left background pixel, used for underlining.
	 */
	private int findUnderline() {
		// If no row differs from the background, the result defaults to the full height.
		int point = this.height;
		int width = this.glyphImage.getWidth();
		int greatest = 0;
		int[] argb = new int[width];
		// The top-left pixel is taken as the background colour.
		this.glyphImage.getRGB(argb, 0, 1, 0, 0, 1, 1);
		int background = argb[0];
		for (int y = this.height / 2; y < this.height; y++) {
			int count = 0;
			this.glyphImage.getRGB(argb, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++) {
				if (argb[x] != background) {
                    count++;
                }
			}
			if (count > greatest) {
				greatest = count;
				point = y;
			}
		}
		return point;
	}

	/**
	 * Estimates how many pixels wide the specified substring should be.
	 * 
	 * @param characters
	 *            Array of characters to be checked.
	 * @param offset
	 *            The first character of the string to be checked.
	 * @param length
	 *            How many characters are checked.
	 * @return Width of the specified substring.
	 * @see #stringWidth(String)
	 */
	public int measureChars(char[] characters, int offset, int length) {
		// All glyphs are the same width, so the characters themselves are not inspected.
		return length * this.glyphWidth;
	}

	/**
	 * Calculates advance distance for drawing a character in this font,
	 * including the extra pixel of bold style.
	 * 
	 * @param character
	 *            the character whose advance is to be calculated.
	 * @return distance in pixels to advance a character ahead.
	 */
	public final int advanceOf(char character) {
		return this.charWidth(character) + (this.isBold() ? 1 : 0);
	}

	/**
	 * Gets the advance width for the specified character, without style effects.
	 * 
	 * @param ch
	 *            The specified character.
	 * @return The width in pixels of a glyph.
	 */
	public int charWidth(char ch) {
		return this.glyphWidth;
	}

	/**
	 * Returns the height of the font.
	 */
	public final int lineHeight() {
		return this.height;
	}

	/** Gets a string width in pixels. */
	public final int stringWidth(String text) {
		return this.measureText(text, 0, text.length());
	}

	/** Returns the width of part of a string. */
	public final int measureText(String text, int offset, int length) {
		return this.measureChars(text.toCharArray(), offset, length);
	}

	/**
	 * Tells whether this font is thicker than default.
	 * 
	 * @return true if bold style is enabled, false otherwise.
	 */
	public final boolean isBold() {
		if ((this.style & 1) != 0) {
            return true;
        }
		return false;
	}

	/**
	 * Draws characters using this Font onto the specified Graphics
	 * object.
	 */
	public final void drawChars(Graphics g, char characters[], int offset, int length, int x, int y, int anchor) {
		// apply text alignments before painting...
		if ((anchor & Graphics.RIGHT) != 0) {
			// Adjusts x and y according to the anchor before drawing starts.
			x -= this.measureChars(characters, offset, length);
		} else if ((anchor & Graphics.HCENTER) != 0) {
			x -= this.measureChars(characters, offset, length) / 2;
		}
		if ((anchor & Graphics.BOTTOM) != 0) {
			y -= this.height;
		} else if ((anchor & Graphics.VCENTER) != 0) {
			y -= this.height / 2;
		}
		char c;
		
		int prevClipX = g.getClipX();
		int prevClipY = g.getClipY();
		int prevClipWidth = g.getClipWidth();
		int prevClipHeight = g.getClipHeight();
		for (int i = 0; i < length; i++) {
			c = characters[offset + i];
			// Restores the full clip for each character, because drawChar narrows it with
			// clipRect.
			g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
			x += this.drawChar(g, c, x, y, Graphics.TOP | Graphics.LEFT);
			if (this.isBold()) {
                // Bold adds one pixel of advance per character, matching advanceOf.
                x++;
            } //make pixel darker
		}
		g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
	}

	public int glyphOffset(char c) {
		// Characters below firstChar or above 127 give offsets outside the glyph image.
		return glyphWidth * (c - firstChar);
	}

	/**
	 * Draws a single character using this Font onto the specified Graphics
	 * object and returns its advance.
	 */
	public final int drawChar(Graphics g, char c, int x, int y, int anchor) {
		int offset = this.glyphOffset(c);
		// Equals charWidth, the advance without bold; the caller adds the bold pixel.
		int advance = this.advanceOf(c) - (this.isBold() ? 1 : 0);

		// Style bits are 1 for bold, 2 for interlaced and 4 for underline.
		if ((this.style & 2) != 0) {
			// interlaced: upper half shifted one pixel to the right
			int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
			g.clipRect(x + 1, y, advance, this.height / 2);
			g.drawImage(this.glyphImage, x - offset + 1, y, anchor);
			// clipRect intersects with the current clip, so the clip is restored before each half.
			g.setClip(clipX, clipY, clipW, clipH);
			g.clipRect(x + 0, y + this.height / 2, advance, this.height / 2);
			g.drawImage(this.glyphImage, x - offset + 0, y, anchor);
			if ((this.style & 1) != 0) {
				g.setClip(clipX, clipY, clipW, clipH);
				g.clipRect(x, y, advance, this.height / 2);
				g.drawImage(this.glyphImage, x - offset + 1 + 1, y, anchor);
				g.setClip(clipX, clipY, clipW, clipH);
				g.clipRect(x, y + this.height / 2, advance, this.height / 2);
				g.drawImage(this.glyphImage, x - offset + 1 + 0, y, anchor);
			}
		} else {
			g.clipRect(x, y, advance, this.height);
			g.drawImage(this.glyphImage, x - offset, y, anchor);
			if ((this.style & 1) != 0) {
                // Bold is drawn as a second copy one pixel to the right.
                g.drawImage(this.glyphImage, x - offset + 1, y, anchor);
            }
		}
		// render underlines as necessary
		if ((this.style & 4) != 0) {
			// Drawn 2 pixels below the detected underline row.
			g.drawLine(x, y + this.underlineY + 2, x + advance, y + this.underlineY + 2);
		}
		return advance;
	}

	/**
	 * Draws a string using this Font onto the specified Graphics
	 * object.
	 */
	public final void drawString(Graphics g, String text, int x, int y, int anchor) {
		this.drawChars(g, text.toCharArray(), 0, text.length(), x, y, anchor);
	}
}
