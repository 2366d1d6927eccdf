package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Bitmap font whose glyphs come from one image; the CharTable gives, for each key at the same
 * index, its width and its offset in the image.
 */
public final class ImageFont extends BitmapFont
{
	/** Character keys, widths and glyph offsets inside the font image. */
	public CharTable fontData = null;
		
  /**
   * Constructs new ImageFont object using the specified data.
   */
  private ImageFont( CharTable cd, String  resource, int height, int padding ) throws Exception
  {
  	// Image.createImage throws when the resource cannot be read, and createFromResource turns that
  	// into a null result.
  	this( cd, Image.createImage( resource ), height, padding );
  }
    
  /**
   * Constructs new ImageFont object using the specified data.
   */
  private ImageFont( CharTable cd, Image regionImage, int height, int padding )
  {
    super( null, height, padding );
    setImage ( regionImage );
    this.fontData = cd;
  }
    
  /**
   * Constructs new ImageFont object using the specified data.
   */
  public static BitmapFont createFromImage( CharTable cd, Image regionImage, int height, int padding )
  {
  	return new ImageFont( cd, regionImage, height, padding );
  }

  /**
   * Constructs new ImageFont object from an image resource; returns null if it cannot be loaded.
   */
  public static BitmapFont createFromResource( CharTable cd, String resource, int height, int padding )
  {
    try 
    { 
    	return new ImageFont( cd, resource, height, padding ); 
    }
    catch ( Exception e )
    { 
    	e.printStackTrace ( ); 
    	// Callers must check for null, because a failed image load gives no font.
    	return null;
    }
  }
  
  
  /**
   * Linear search through the keys; returns the first match, or -1 when the character has no
   * glyph.
   */
  private int indexOfChar(char key)
  {
    for ( int i =0; i < this.fontData.keys.length; i++)
    {
      if ( this.fontData.keys[i] == key )
      { 
      	return i;
      }
    }
    
    return -1;
  }
  
  
  public final int charWidth(char chr)
  {
  	int indexOf = 0;

  	// Characters that are not in the table have width 0 instead of raising an error.
  	if ( ( indexOf = indexOfChar ( chr ) ) >= 0 )
  	{
  		return this.fontData.widths [ indexOf ];
  	}
  	
  	return 0;
  }
  
  
  public final int measureChars( char[] text, int offset, int len)
  {
    int nSum = 0;
    int i = offset;
    // The loop also stops at the end of the array, so an offset+len past the end measures only the
    // characters that exist.
    while (i < offset + len && i < text.length) 
    {
    	nSum += advanceOf ( text[ i++ ] );
    }
    return nSum;
  }
  

  public final int glyphOffset( char ch ) 
  { 
  	int indexOf = 0;
  	
  	// Unknown characters give offset 0, which is the same as the first glyph's position when that
  	// glyph starts at 0.
  	if ( ( indexOf = indexOfChar ( ch ) ) >= 0 )
  	{
  		return this.fontData.offsets [ indexOf ];
  	}
  	
  	return 0;
  }
}
