/*
 * Builds an upload form of labels, text fields, a disclaimer row, a contest chooser and a submit
 * button, all placed at fixed coordinates in the root box. onAction dispatches on the focused
 * item: submit runs validateForm and then opens UploadScreen with the field texts, while the links
 * open other screens. The checkbox toggles together with the disclaimerAccepted flag that
 * validation reads.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

public final class PostScreen extends OptionsScreen
{
  public ButtonItem submitButton = null;
  public TextItem titleField;
  public TextItem descriptionField;
  public TextItem tagsField;
  public TextItem contestField;
  public TextItem contestLink = null;
  public TextItem disclaimerLink = null;
  public boolean disclaimerAccepted = false;
  public CheckBox disclaimerCheckBox = null;
	
	/** Builds the upload form. */
  public PostScreen()
  {
    this.title = "Opzioni";
    FileBrowser.selectedType = 3;
    // Must run before rootBox is used below.
    ensureRoot ( );
    this.viewWidth = 240;
    this.viewHeight = 302;
    
    // FormItem.layoutAt only sets a child's offsets when its parent's align is 2, which is the
    // mode that suits the explicit x, y placement used here.
    this.rootBox.align = 2;
    
    LayoutBox mainBox = this.rootBox;
    
    mainBox.addChildAt(ItemFactory.createTitleBar(
						ImageCache.getInstance().getImage("up_post"), 
						"Nuovo post" ) , 
        0, 0);
    
    // Labels sit at x 18, and each field sits at x 95, 5 pixels higher than its label.
    mainBox.addChildAt ( new TextItem ( "*Titolo" ), 18, 50 );
    mainBox.addChildAt ( new TextItem ( "Descrizione" ), 18, 80 );
    mainBox.addChildAt ( new TextItem ( "Tags" ), 18, 190 );
    mainBox.addChildAt ( new TextItem ( "Contest" ), 18, 240 );

    // Dynamic content...
    ImageCache ic = ImageCache.getInstance();
    
    mainBox.addChildAt( titleField = this.createTextField(130, 1, true), 95, 45);
    mainBox.addChildAt( descriptionField = this.createTextField(130, 7, true), 95, 75);
    mainBox.addChildAt( tagsField = this.createTextField(130, 1, true), 95, 185);
    
    LayoutBox uploadLicenseBox;
    
    // Disclaimer:
    uploadLicenseBox = new LayoutBox( 1 );
    uploadLicenseBox.forward = false;
    // A fixed size makes later setSize, setWidth and setHeight calls on this box do nothing.
    uploadLicenseBox.setFixedSize( 150, 25 );
    
    this.disclaimerCheckBox = new CheckBox( ic.getImage( "check_off" ), ic.getImage( "check_on" ) );
    this.disclaimerCheckBox.tag = "link";
    this.disclaimerCheckBox.interactive = true;
    
    uploadLicenseBox.addChild( this.disclaimerCheckBox ); 
    
    uploadLicenseBox.addChild( new Spacer ( 50, 2 ) );
    
    uploadLicenseBox.addChild ( this.disclaimerLink = ItemFactory.createLink ( "Leggi disclaimer" ) );
    
    
    mainBox.addChildAt( uploadLicenseBox, 18, 205 );
    
    TextItem acceptDisclaimerText = new TextItem ( "Autorizzo" );
    // Not focusable, so focus never stops on this plain label.
    acceptDisclaimerText.focusable = false;
    mainBox.addChildAt( acceptDisclaimerText, 180, 210 );
    
    // Contest:
    mainBox.addChildAt( this.contestField = this.createContestField( 130 ), 95, 235);
    
    // submit button...
    mainBox.addChildAt( this.submitButton = new ButtonItem ( null, "Upload" ), 60, 260);

  }
    
  /** Creates a standard text field. */
  private TextItem createTextField(int width, int height, boolean editable)
  {
    EditableField editField = new EditableField(null,"", 100, TextField.ANY);
    FormField2 ff = editField;
    editField.setHint( "" );

    // Registered in the screen's items as a form field.
    items . addElement ( ff );

    // The cast requires the field's attached item to be a TextItem.
    TextItem ti = ( TextItem ) ff.asFormItem();

    // Fixed height is line height times rows plus 10; with a line height of 14, the 7-row
    // description gets 108 pixels.
    ti.setFixedSize ( width, Styles.formFieldStyle.lineHeight ( ) * height + 10 );
    // Clipping keeps text that overflows the fixed box from being painted outside it.
    ti.clipping = true;
    ti.interactive = editable;

    return ti;
  }
  
  
  /** Creates a contest chooser field. */
  private TextItem createContestField( int width)
  {
    this.contestLink = new TextItem ( "" );

    this.contestLink.setFixedSize( width, Styles.formFieldStyle.lineHeight ( ) + 10 );
    this.contestLink.tag = "contest";
    this.contestLink.interactive = true;
    
    // The caller stores this as contestField too, so contestField and contestLink are the same
    // item.
    return this.contestLink;
  }

  private boolean validateForm( )
  {
  	String errorMessage = null;
  	boolean validForm = true;

		// Checks run in order and only the first failing one sets the message.
		if ( ! this.disclaimerAccepted )
		{
			errorMessage = "E' necessario accettare il disclaimer";
		}
		else if ( FileBrowser.selectedContest == null )
		{
			// Contest selection is read from the global FileBrowser.selectedContest, not from this form.
			errorMessage = "Devi selezionare un contest al quale partecipare";
		}
		else if ( this.titleField.text.length ( ) == 0 )
		{
			errorMessage = "E' necessario inserire un titolo";
		}
		
		if ( errorMessage != null )
		{
			OptionsScreen.showMessage ( errorMessage, 2000 );
			validForm = false;
		}
  	
  	return validForm;
  }
  
  /** Event handler. */
  public final void onAction()
  {
    // Dispatch compares the focused item by identity with the items kept in fields.
    if ( FocusManager.instance.focused == this.submitButton )
    {
    	if ( validateForm ( ) )
    	{
	    	navigateTo( new UploadScreen ( this.titleField.text, this.descriptionField.text, this.tagsField.text, this.contestField.text ) );
    	}
    }
    else if ( FocusManager.instance.focused ==  this.contestLink)
    {
    	navigateTo( new ContestChooser ( this.contestLink ) );
    }
    else if ( FocusManager.instance.focused == this.disclaimerLink)
    {
    	navigateTo( new DisclaimerScreen( ) );
    }
    else if ( FocusManager.instance.focused == this.disclaimerCheckBox )
    {
    	this.disclaimerCheckBox.toggle(); 
    	// Flipped together with the checkbox so the flag always matches its shown state.
    	this.disclaimerAccepted = ! this.disclaimerAccepted;
    }
    else
    {
    	// Anything else falls back to the base screen's handling.
    	super.onAction();
    }
  }
}
