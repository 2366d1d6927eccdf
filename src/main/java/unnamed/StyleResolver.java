/*
 * Finds the style for a form item: a complete style from resolve is returned as it is; otherwise
 * the missing values are merged in from the styles of the item's ancestors, nearest first, and
 * finally from defaultStyle.
 */
package unnamed;

public abstract class StyleResolver {
	
	public abstract ViewConfig resolve(FormItem item);
	public abstract ViewConfig defaultStyle();
	
	public final ViewConfig styleFor(FormItem item) {
		   ViewConfig config;
	       if (isComplete(config = resolve(item))) {
	    	   return config;
	       }
        return resolveFromParents(item, config);
    }
	
	public static boolean isComplete(ViewConfig config) {
        // A value of -1 or a null font means unset.
        if (config == null || config.color == -1 || config.flags == -1 || config.lineSpacing == -1 || config.font == null) {
            return false;
        }
        return true;
    }
	
    private ViewConfig resolveFromParents(FormItem item, ViewConfig config) {
            // When resolve gives nothing, starts from a placeholder whose unset values are filled
            // by the merges below.
            if (config == null)	config = new ViewConfig(null, -1, null, 0, 0, 0, 0, 4, -1);
        FormItem currentItem = null;
        // Stops as soon as the config is complete or the root is reached.
        for (currentItem = item; !isComplete(config) && currentItem.parent != null; currentItem = currentItem.parent) {
        	ViewConfig parentConfig;
            if ((parentConfig = resolve(currentItem.parent)) != null) {
            	config.inheritFrom(parentConfig);
            }
        }
        if (!isComplete(config)) {
        	config.inheritFrom(defaultStyle());
        }
        return config;
    }
}
