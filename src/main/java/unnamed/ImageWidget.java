package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageWidget {

// colore da usare per riempire il background
public int color;

// immagine del background
public Image image;

// allineamento immagine
public int anchor;

// posizionamento tiled: bit 1 orizzontale, bit 2 verticale
public int layout;


public ImageWidget(int color) {
	this.color = 0x000000;
	this.image = null;
	this.anchor = Graphics.TOP | Graphics.LEFT;
	this.layout = 0;
	
	this.color = color;
}

public ImageWidget(int color, Image image, int anchor, int layout) {
	this(color);
	
	this.image = image;
	this.anchor = anchor;
	this.layout = layout;
}

public void fillBackground(Graphics g, int x, int y, int w, int h) {
	g.setColor(color);
	g.fillRect(x, y, w, h);
}

/**
 * Steps a positive coord down by size until it is zero or less, giving the first tile start; with
 * coord 100 and size 240 it gives -140.
 */
private static int getDelta(int coord, int size) {
	int delta = size;

	while (coord > 0) {
		coord -= delta;
	}

	return coord;
}

public final void drawTiled(Graphics g, int w, int h) {
	if (image == null) return;

	int x = ((anchor & Graphics.LEFT) > 0) ? 0 :
		    ((anchor & Graphics.RIGHT) > 0) ?  w : w / 2;
		    
	int y = ((anchor & Graphics.TOP) > 0) ? 0 :
		    ((anchor & Graphics.BOTTOM) > 0) ?  h : h / 2;
	
	int imgWidth = image.getWidth();
	int imgHeight = image.getHeight();

	// Distance from a tile's left and top edges to its anchor point.
	int dx = ((anchor & Graphics.LEFT) > 0) ? 0 : ((anchor & Graphics.RIGHT) > 0) ? imgWidth : imgWidth / 2;
	int dy = ((anchor & Graphics.TOP) > 0) ? 0 : ((anchor & Graphics.BOTTOM) > 0) ? imgHeight : imgHeight / 2;

	if ((layout & 1) > 0) {
		// Tiles step by the image size from the anchored one, from the first whose edge is at or
		// before 0 to the last whose edge is before w or h.
		for (int xi = getDelta(x - dx, imgWidth) + dx; xi - dx < w; xi += imgWidth) {
			if ((layout & 2) > 0) {
				for (int yi = getDelta(y - dy, imgHeight) + dy; yi - dy < h; yi += imgHeight) {
					g.drawImage(image, xi, yi, anchor);
				}
			}
			else {
				g.drawImage(image, xi, y, anchor);
			}
		}
	}
	else if ((layout & 2) > 0) {
		for (int yi = getDelta(y - dy, imgHeight) + dy; yi - dy < h; yi += imgHeight) {
			g.drawImage(image, x, yi, anchor);
		}
	}
	else {
		g.drawImage(image, x, y, anchor);
	}
}

public void paint(Graphics g, int x, int y, int w, int h) {
	fillBackground(g, x, y, w, h);
	g.translate(x, y);
	drawTiled(g, w, h);
	g.translate(-x, -y);
}

}
