package unnamed;

/**
 * Item kind that Styles gives the plain look.
 */
public abstract class PlainItem extends FormItem
{
}
