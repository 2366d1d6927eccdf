package unnamed;

import javax.microedition.lcdui.Image;

public class CheckBox extends ImageItem	{
	
	public Image[] frames = null;
	public int frameIndex = 0;
	
	public CheckBox(Image image1, Image image2) {
		
		super(image1);		
		frames = new Image[] { image1, image2 };
	}

	/**
	 * Alternates between the two frames.
	 */
	public final void toggle() {
		
         frameIndex = (frameIndex + 1) % 2;
         setImage(frames[frameIndex]);
	}
}
