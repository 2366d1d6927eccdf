package unnamed;

/**
 * Repeating task that calls its owner's onAnimationTick every period.
 */
public final class AnimationTick extends ProgressTask
{

    public AnimationTick(FormItem formitem, int i)
    {
        super(formitem, i);
        repeat = true;
    }

    public final void onProgress(int i)
    {
        owner.onAnimationTick();
    }
}
