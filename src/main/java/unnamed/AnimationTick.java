package unnamed;

/**
 * Repeating task that calls its owner's onAnimationTick every period.
 */
public final class AnimationTick extends ProgressTask
{

    public AnimationTick(FormItem item, int period)
    {
        super(item, period);
        repeat = true;
    }

    public final void onProgress(int percent)
    {
        owner.onAnimationTick();
    }
}
