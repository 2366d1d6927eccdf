/*
 * A text screen titled "Debug" that shows the shared log buffer as it stood when the screen was
 * built.
 */
package unnamed;

public final class DebugLog extends TextScreen
{

    public static StringBuffer log = new StringBuffer();

    public DebugLog()
    {
        super("Debug", log.toString());
    }

}
