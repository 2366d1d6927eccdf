package unnamed;

/**
 * Told when a FormItem gains or loses the selection.
 */
public interface ItemListener
{
	void itemSelected(FormItem item);

	void itemDeselected(FormItem item);
}
