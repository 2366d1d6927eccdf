/*
 * Animation task that moves its owner item in a straight line between two positions as progress
 * runs from 0 to 100 percent.
 */
package unnamed;

/**
 * Moves an item from a start position to an end position.
 */
public final class MoveAnimation extends ProgressTask {

	public int startX;

	public int startY;

	public int endX;

	public int endY;

	public MoveAnimation(FormItem owner, int duration, int startX, int startY, int endX, int endY) {
		super(owner, duration);
		this.endX = endX;
		this.endY = endY;
		this.startX = startX;
		this.startY = startY;
	}

	public final void onProgress(int percent) {
		// Multiplies before dividing to keep integer precision; e.g. start 10, end 60 at 40
		// percent gives 10 + 2000/100 = 30.
		int newX = this.startX + (percent * (this.endX - this.startX) / 100);
		int newY = this.startY + (percent * (this.endY - this.startY) / 100);
		this.owner.layoutAt(newX, newY);
	}
}
