package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The abstract core of all UI control. Each FormItem must know
 * how to lay itself out and paint.
 */
public abstract class FormItem
{
	public static StyleResolver styleProvider = null;
	
	public ItemListener listener = null;
	
	/**
	 * Value 1 means setFixedSize has fixed the size, and from then on setSize, setWidth and
	 * setHeight do nothing.
	 */
	public int layoutState = 0;

	// in pixels
	/** Logical form item width (outer). */
	private int width;

	/** Logical form item height (outer). */
	private int height;

	/** X offset (inside the parent LayoutBox). */
	public int offsetX = 0;

	/** Y offset (inside the parent LayoutBox). */
	public int offsetY = 0;

	/** Marks if this object can or not be focused. */
	public boolean focusable = true;

	/** Should the painting be clipped at logical bounds. */
	public boolean clipping = false;

	/** Marks that layout has already been done. */
	public boolean laidOut = false;

	/** Style resolved by the current style engine. */
	public ViewConfig style = null;

	/** Absolute position of the control. */
	public int absoluteX = 0, absoluteY = 0;

	/** Parent. */
	public LayoutBox parent = null;

	/** Tag. */
	public String tag = null;

	/** If true - item can act as a standalone hyperlink. */
	public boolean interactive = false;

	/** Item is selected. */
	public boolean selected = false;

	/** Item can not be seen. */
	public boolean visible = true;

	/** Asks for a repaint, passed all the way up to the root. */
	public void requestRepaint( )
	{
		// The request is passed straight up the parent chain, so the root handles it.
		if ( this.parent != null )
		{
			this.parent.requestRepaint( );
		}		
	}
	
	/** Clears the laidOut flag of the current object and all its parents, so the layout is done again. */
  public void invalidateLayout( )
  {
    // Clearing laidOut up to the root makes the next requestLayout lay out this item and all its
    // ancestors again.
    this.laidOut = false;

    if (this.parent != null) 
    {
    	this.parent.invalidateLayout();
    }
  }
  
  /** Removes the item from its parent. */
  public void removeFromParent()
  {
    if (this.parent != null) 
    {
    	this.parent.removeChild(this);
    }
  }

	public final void activate( final int maxW, final int maxH )
	{
		this.requestLayout ( maxW, maxH );
	}
  
  /** Updates style resource. */
  public void updateStyle()
  {
    // styleProvider is static and is null at start. It must be set before any layout or selection,
    // or this call throws. Fields the item's own style leaves unset come from its parents.
    this.style = FormItem.styleProvider.styleFor ( this );
  }
  
	/**
	 * Explicitly sets control logical bounds, and marks them as fixed.
	 */
  public final void setFixedSize(final int lWidth, final int lHeight)
  {
    this.width = lWidth;
    this.height = lHeight;
    this.layoutState = 1;
  }
  
	/**
	 * Sets control logical bounds. Bounds can be set only if setFixedSize
	 * hadn't been called before.
	 */
  public final void setSize(final int lWidth, final int lHeight)
  {
    if ( this.layoutState != 1 )
    {
      this.width = lWidth;
      this.height = lHeight;
    }
  }
  
	/**
	 * Explicitly sets control logical bounds width. Bounds can be set only if
	 * setFixedSize hadn't been called before.
	 */
  public final void setWidth( final int lWidth )
  {
    if ( this.layoutState != 1 )
    {
    	this.width = lWidth;
    }
  }
  
	/**
	 * Explicitly sets control logical bounds height. Bounds can be set only if
	 * setFixedSize hadn't been called before.
	 */
  public final void setHeight( final int lHeight )
  {
    if ( this.layoutState != 1 )
    {
    	this.height = lHeight;
    }
  }
  
  /** Returns Height in pixels of the item's text. */
  public final int getStyleHeight( )
  {
  	// Requires a resolved style; before the first layout, style is null.
  	return TextUtils.getLineHeight( this.style.font );
  }
  
  
  /** Called on each tick of an animation that drives this item; can be overridden. */
  public void onAnimationTick()
  {
  }
  
  /** Sets item's selected state. */
  public final void setSelected( final boolean selected )
  {
    this.selected = selected;

    // The style is resolved again first, so listeners see the selected look already applied.
    this.updateStyle ( );
    
    if ( this.listener != null )
    {
	    if ( selected )
	    {
	    	this.listener.itemSelected ( this );
	    }
	    else
	    {
	    	this.listener.itemDeselected ( this );
	    }
    }
  }
  
  /** Returns control padded height (style-dependent). */
  public final int getPaddedHeight( )
  {
    if ( this.style == null)
    { 
    	return 0;
    }
    
    // Vertical padding is made up of the top and bottom margins and paddings plus the border's top
    // and bottom lines.
    return this.style.marginTop + this.style.marginBottom +
    		this.style.paddingTop + this.style.paddingBottom +
    		this.style.border.topLines +
    		this.style.border.bottomLines;
  }
  
  /** Returns control padded width (style-dependent). */
  public final int getPaddedWidth( )
  {
    if (this.style == null)
    { 
    	return 0;
    }
    
    // Horizontal padding, from the outer and inner margins plus the left and right border lines.
    return this.style.marginLeft + this.style.marginRight +
        this.style.paddingLeft + this.style.paddingRight +
        this.style.border.rightLines +
        this.style.border.leftLines;
  }
  
  
  public abstract void paintContent( final Graphics g );
  
  
  /** Sets the height to the given content height plus the padding. */
  public final void setContentHeight( final int contentHeight )
  {
  	// The resulting height is the padding plus the content height. It is ignored when the size was
  	// fixed with setFixedSize.
  	setHeight ( this.getPaddedHeight ( ) + contentHeight );
  }

  
  /** Sets the width to the given content width plus the padding. */
  public final void setContentWidth( final int contentWidth )
  {
  	setWidth ( this.getPaddedWidth ( ) + contentWidth );
  }
  
  /** Returns available logical width (width - padded width). */
  public final int getAvailableWidth(  )
  {
    return this.width - this.getPaddedWidth( );
  }
  
  
  /** Returns available logical height (height - padded height). */
  public final int getAvailableHeight(  )
  {
    return this.height - this.getPaddedHeight( );
  }

	/**
	 * Lays the control out once: resolves the style and calls onLayout.
	 * Appropriate layout functions should be implemented by subclass.
	 */
  public final void requestLayout( final int maxW, final int maxH)
  {
    // Because of the laidOut flag, layout runs once until invalidateLayout is called. Only a root
    // item computes its absolute position here.
    if (!this.laidOut)
    {
      this.laidOut = true;

      this.updateStyle ( );

      this.onLayout(maxW, maxH);

      if (this.parent == null)
      {
      	this.computeAbsolute ( );
      }
    }
  }
  
  
  /** Explicitly sets control's position. Effective only without a parent or when the parent's align mode is 2. */
  public final void layoutAt( final int xPos, final int yPos )
  {
  	// Items inside a parent whose align is not 2 are placed by that parent, so the call is ignored
  	// for them.
  	if ( this.parent == null || this.parent.align == 2 )
  	{
	    this.offsetX = xPos;
	    this.offsetY = yPos;
	    
	    this.computeAbsolute();
	    this.invalidateLayout();
  	}
  }
  
  
  /** Updates absolute position. */
  public void computeAbsolute( )
  {
    // This uses the parent's current absolute position, so parents must be updated before their
    // children.
    this.absoluteX = this.offsetX + ( this.parent == null ? 0 : this.parent.absoluteX );
    this.absoluteY = this.offsetY + ( this.parent == null ? 0 : this.parent.absoluteY );
  }
  
  
  /** Override to setup control's layout vars ONLY. */
  public void onLayout( final int maxW, final int maxH ) 
  {
  }
  
  
  /** Returns FormItem's visible height. */
  public final int getVisibleHeight()
  {
    return this.visible ? this.height : 0;
  }

  
  /** Returns FormItem's visible width. */
  public final int getVisibleWidth()
  {
    return this.visible ? this.width : 0;	
  }

  

	/**
	 * Default paint: paints border, background, colour and font from the
	 * style data, then the content translated to the item's origin.
	 */
  public final void paint( final Graphics g )
  {
    if ( ! this.visible ) return;
    
    int paintW = 0;
    int paintH = 0;
    int clipX = 0, clipY = 0, clipW = 0, clipH = 0;

    // The translations below stack: offset, outer margin, border, then inner margin. originX and
    // originY record all but the offset so they can be undone after the content is painted.
    g.translate(this.offsetX, this.offsetY);

    int originX = 0;
    int originY = 0;
    
    if ( this.style != null)
    {
    	originX += this.style.marginLeft;
    	originY += this.style.marginTop;

    	g.translate( this.style.marginLeft, this.style.marginTop );

    	int paintWidth = this.width - this.style.marginLeft - this.style.marginRight;
    	// The border is drawn within the size minus the outer margins only.
    	int paintHeight = this.height - this.style.marginTop - this.style.marginBottom;
      
      // Paint border.
      if ( this.style.border.depth > 0)
      {
      	this.style.border.paintBorder( g, paintWidth, paintHeight );
      	
      	g.translate(this.style.border.leftLines, this.style.border.topLines);

      	originX += this.style.border.leftLines;
      	originY += this.style.border.topLines;
      }
      
      if ( this.style.background != null)
      {
      	// The background fills the space inside the border and the outer margins.
      	paintW = this.width - this.style.marginRight - this.style.border.rightLines - originX;
      	paintH = this.height - this.style.marginBottom - this.style.border.bottomLines - originY;
      	
      	this.style.background.paint ( g, 0, 0, paintW, paintH );
      }
      
    	g.translate( this.style.paddingLeft, this.style.paddingTop );
      
      originX += this.style.paddingLeft;
      originY += this.style.paddingTop;

      g.setColor( this.style.color );
      
      if ( this.style.font instanceof FontWrapper )
      {
      	g.setFont( ( ( FontWrapper ) this.style.font ).font ); 
      }
    }

    
    if ( this.clipping )
    {
      clipX = g.getClipX();
      clipY = g.getClipY();
      clipW = g.getClipWidth();
      clipH = g.getClipHeight();
      
      // The clip is relative to the content origin after translation and intersects the parent's,
      // and the old clip is restored afterwards.
      g.clipRect( 0, 0, this.getAvailableWidth ( ), this.getAvailableHeight( ) );
    }

    this.paintContent( g );

    if ( this.clipping )
    {
      g.setClip( clipX, clipY, clipW, clipH );
    }

    if ( this.style != null ) 
    {
    	g.translate(-originX, -originY);
    }
    
    g.translate( -this.offsetX, -this.offsetY );
  }

  public FormItem findFocusable( int direction )
  {
  	return null;
  }
  
}
