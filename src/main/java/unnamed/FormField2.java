/*
 * Base for form fields holding a label and a value, and handing out an attached FormItem marked
 * interactive and tagged "formField".
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

public abstract class FormField2
{
	public String label = null;
	public Object value = null;
	public FormItem item = null;
	
	public FormField2( String label )
	{
		this.label = label;
	}
	
	final public String getValueText( )
	{
		// The value is cast to String, so any other value type throws here.
		return ( this.value != null ) ? ( String ) this.value : "";
	}

	public static boolean isReadOnly ( )
	{
		return false;
	}

	public Displayable getDisplayable ( )
	{
		return null;
	}

	public static Page createPage ( )
	{
		return null;
	}

	final public FormItem asFormItem( )
	{
		// item must be assigned before this call.
		this.item.interactive = true;
		this.item.tag = "formField";
		
		return this.item;
	}
}
