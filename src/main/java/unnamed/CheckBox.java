/*
 * Image item that switches between an off and an on image: toggle alternates frameIndex between 0
 * and 1 and shows that frame.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class CheckBox extends ImageItem	{
	
	public Image[] frames = null;
	public int frameIndex = 0;
	
	public CheckBox(Image offImage, Image onImage) {
		
		super(offImage);		
		frames = new Image[] { offImage, onImage };
	}

	public final void toggle() {
		
         frameIndex = (frameIndex + 1) % 2;
         setImage(frames[frameIndex]);
	}
}
