/*
 * Maps form items to shared ViewConfig styles, mainly by their tag string and selected flag, and
 * loads the bitmap fonts those styles use. The fonts and static styles are built once when the
 * class initializes. resolve is consulted by StyleResolver.styleFor, which fills whatever a
 * returned style leaves unset from the item's ancestors and then from defaultStyle, so returning
 * null leaves an item's look to its parents.
 */
package unnamed;

public final class Styles extends StyleResolver {
	
    /**
     * Static fields initialize in textual order, so the character table must come before the
     * fonts, and each derived font must come after the font whose glyphImage it reuses: blueFont
     * before linkFont and boldBlueFont, blackFont before boldBlackFont, and greyFont before
     * boldGreyFont.
     */
    public static final CharTable descriptor = new CharTable("/desc.bin");
    
    public static BitmapFont blueFont = ImageFont.createFromResource(descriptor, "/069.png", 0, 8);
    /**
     * Derived fonts reuse the source font's glyph image and differ from it only in the third
     * argument.
     */
    public static BitmapFont linkFont = ImageFont.createFromImage(descriptor, blueFont.glyphImage, 0x4, 8);
    public static BitmapFont whiteFont = ImageFont.createFromResource(descriptor, "/fff.png", 0, 8);
    public static BitmapFont blackFont = ImageFont.createFromResource(descriptor, "/000.png", 0, 8);
    public static BitmapFont greyFont = ImageFont.createFromResource(descriptor, "/333.png", 0, 8);
    public static BitmapFont boldBlackFont = ImageFont.createFromImage(descriptor, blackFont.glyphImage, 1, 8);
    public static BitmapFont boldGreyFont = ImageFont.createFromImage(descriptor, greyFont.glyphImage, 1, 8);
    public static BitmapFont boldBlueFont = ImageFont.createFromImage(descriptor, blueFont.glyphImage, 1, 8);

    /**
     * Styles are shared objects: every item that resolves to one gets the same instance, so
     * changing a field of a style changes it for all of them.
     */
    public static final ViewConfig textPageStyle = new ViewConfig(null, 0x6699, blackFont, 0, 0, 0, 0, 1, 2);

    public static ViewConfig titleStyle = new ViewConfig(new ValueItem(14414587, 3585261), 0, boldBlackFont, 0, 0, 0, 0, 4, 2);
    public static ViewConfig formStyle = new ViewConfig(null, -1, null, 2, 2, 0, -1, 1, 0);
    public static ViewConfig splashStyle = new ViewConfig(null, -1, null, 0, 0, 1, 16777215, 1, 0);
    public static ViewConfig optionsStyle = new ViewConfig(new RoundedBox(39372, 8), -1, blueFont, 0, 8, 0, -1, 1, 0);
    public static ViewConfig optionStyle = new ViewConfig(null, 16777215, whiteFont, 2, 2, 0, -1, 1, 0);
    public static ViewConfig selectedOptionStyle = new ViewConfig(new RoundedBox(16777215, 4), 0x6699, blueFont, 2, 2, 0, -1, 1, 0);
    public static ViewConfig messageStyle = new ViewConfig(null, -1, boldBlueFont, 2, 2, 0, -1, 1, 0);
    public static ViewConfig smallTextStyle = new ViewConfig(null, -1, blackFont, 2, 2, 0, -1, 1, 0);
    public static ViewConfig disclaimerStyle = new ViewConfig(null, -1, blackFont, 2, 2, 0, -1, 4, 0);
    
    /**
     * These styles are instance fields, so each Styles object has its own copies, unlike the
     * static styles above and below.
     */
    public ViewConfig popupStyle = new ViewConfig(new ImageWidget(52479), 0x6699, blackFont, 16, 4, 0, 26316, 6, 2);
    public ViewConfig fileStyle = new ViewConfig(new ImageWidget(52479), 0x6699, blueFont, 0, 2, 0, 26316, 6, 2);
    public ViewConfig fileSelectedStyle = new ViewConfig(new ImageWidget(16777113), 0x6699, blueFont, 0, 2, 0, 26316, 6, 2);
    
    /**
     * The "select" image is fetched from ImageCache once, at class initialization, and shared by
     * both contest styles.
     */
    public static final ViewConfig contestStyle = new ViewConfig(new ImageWidget(16777215, ImageCache.getInstance().getImage("select"), 10, 0), 0, blueFont, 2, 2, 1, 13421772, 36, 2);
    public static final ViewConfig contestSelectedStyle = new ViewConfig(new ImageWidget(14152187, ImageCache.getInstance().getImage("select"), 10, 0), 0, blueFont, 2, 2, 1, 13421772, 36, 2);
    
    public ViewConfig linkStyle = new ViewConfig(null, 0x6699, linkFont, 0, 2, 0, 26316, 6, 2);
    public ViewConfig selectedLinkStyle = new ViewConfig(new ImageWidget(16777113), 0x6699, linkFont, 0, 2, 0, 26316, 6, 2);
 
    public static final ViewConfig formFieldStyle = new ViewConfig(new ImageWidget(16777215), 0, blueFont, 2, 2, 1, 13421772, 36, 2);
    public static final ViewConfig selectedFormFieldStyle = new ViewConfig(new ImageWidget(14152187), 0, blueFont, 2, 2, 1, 13421772, 36, 2);
    
    public static final ViewConfig plainStyle = new ViewConfig(new ImageWidget(13425103), 0x6838, blueFont, 2, 4, 1, 26316, 1, 2);
    public static final ViewConfig selectedPlainStyle = new ViewConfig(new ImageWidget(26680), 16777215, blueFont, 2, 4, 1, 26316, 1, 2);
    
    public static final ViewConfig labelStyle = new ViewConfig(null, 13056, blueFont, 0, 0, 0, 0, 20, 2);
    public static final ViewConfig headerStyle = new ViewConfig(null, 0x6699, blueFont, 0, 0, 0, 0, 20, 2);
    
	
	public Styles() {
		
		// Sets minHeight on the static contest styles, so every construction writes the same
		// values to the shared objects; the file styles changed below belong to this instance
		// only.
		contestStyle.minHeight = 20;
		contestSelectedStyle.minHeight = 20;
		
		fileStyle.marginBottom = 4;
		fileStyle.paddingBottom = 4;		
		fileSelectedStyle.marginBottom = 4;
		fileSelectedStyle.paddingBottom = 4;
	}
	
	
	/**
	 * Whatever is still unset after walking the ancestors is taken from headerStyle.
	 */
	public final ViewConfig defaultStyle() {
        return headerStyle;
    }
	
	/**
	 * Tags are tested in order and the first match wins; compareTo returning 0 means the strings
	 * are equal. Example: a selected item tagged "file" gets fileSelectedStyle, and a selected
	 * item tagged "listItem" gets the same. A null tag, or one that matches nothing, falls through
	 * to the type checks below.
	 */
	public final ViewConfig resolve(final FormItem item) {

        if (item.tag != null) {
        
        if (item.tag.compareTo("formField") == 0) {
        	if (item.selected)		return selectedFormFieldStyle;
        	return formFieldStyle;
        }
        
        if (item.tag.compareTo("contest") == 0) {
        	if (item.selected)		return contestSelectedStyle;
        	return contestStyle;
        }
        
        if (item.tag.compareTo("title") == 0)	return titleStyle;
     
        if (item.tag.compareTo("textPage") == 0)	return textPageStyle;

        if (item.tag.compareTo("listItem") == 0 || item.tag.compareTo("file") == 0) {	
        	if (item.selected)		return fileSelectedStyle;
        	return fileStyle;
        }
      
        if (item.tag.compareTo("link") == 0) {	
        	if (item.selected)		return selectedLinkStyle;
        	return linkStyle;
        }
        
        if (item.tag.compareTo("label") == 0)		return labelStyle;
        
        if (item.tag.compareTo("smallText") == 0)		return smallTextStyle;
       
        if (item.tag.compareTo("message") == 0)		return messageStyle;
        
        if (item.tag.compareTo("popup") == 0)		return popupStyle;
           
        if (item.tag.compareTo("options") == 0)		return optionsStyle;
        
        if (item.tag.compareTo("option") == 0) {
        	if (item.selected)		return selectedOptionStyle;
        	return optionStyle;
        }
        
        if (item.tag.compareTo("splash") == 0)		return splashStyle;
        
        if (item.tag.compareTo("discla") == 0)		return disclaimerStyle;
        	
        }
        
        
        if (item instanceof PlainItem) {
	       	if (item.selected)		return selectedPlainStyle;
	       	return plainStyle;
	    }

	    else if (item instanceof ImageItem && (item.parent.tag == null || (item.parent.tag.compareTo("formField") != 0))) {
	    	return formStyle;
	    }

	    else	return null;
	}
}
