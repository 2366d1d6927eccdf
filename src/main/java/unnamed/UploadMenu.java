package unnamed;

public final class UploadMenu extends PageScreen 
{

public FormItem photoButton;
public FormItem audioButton;
public FormItem videoButton;


public UploadMenu() 
{
	// inizializza le componenti dello screen
	super("Upload");
	
	// Text item placed first, above the buttons.
	TextItem notePlaceholder = ItemFactory.createSmallText("Puoi caricare foto audio e video nella tua library su media.example -NL- Puoi inserire dei nuovi post foto + testo o  solo testo nel tuo blog in mobilita\u2019 ovunque tu sia");

    addItem(notePlaceholder);
    
	ImageCache imgCache = ImageCache.getInstance();

	// crea i pulsanti del menu
	addItem(new Spacer(10, 24));	
	videoButton = new ButtonItem(imgCache.getImage("up_video"), "Upload video");
	addItem(videoButton);
	
	addItem(new Spacer(10, 4));		
	audioButton = new ButtonItem(imgCache.getImage("up_audio"), "Upload audio");
	addItem(audioButton);

	addItem(new Spacer(10, 4));		
	photoButton = new ButtonItem(imgCache.getImage("up_foto"), "Upload foto");
	addItem(photoButton);

	addItem(new Spacer(10, 4));		
	addItem(new ButtonItem(imgCache.getImage("up_post"), "Scrivi post"));
}


/**
 * The highlighted button picks the UploadForm type; any other item, including the post button,
 * opens PostScreen.
 */
public final void onAction() 
{
	FormItem current = FocusManager.instance.focused;

	// 0: foto, 1: audio, 2: video
	if (current == videoButton)
		navigateTo(new UploadForm(2));
	else if (current == audioButton)
		navigateTo(new UploadForm(1));
	else if (current == photoButton)
		navigateTo(new UploadForm(0));
	else
		navigateTo(new PostScreen());
}

public final void onAppear() 
{
	super.onAppear();

	// Clearing the selected contest forces the user to choose a contest again on every new form, because
	// validate checks it.
	FileBrowser.selectedContest = null;
}

}
