/*
 * Builds the upload form for one media type (0 photo, 1 audio, 2 video), with labels and fields
 * placed at fixed coordinates inside a 240 by 302 view. onAction dispatches on the focused item to
 * open the file chooser, the contest chooser or the disclaimer, to toggle consent, or to start the
 * upload. The upload opens only after validate passes. onFileSelected stores the chosen directory
 * and file name that validate and the upload need.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class UploadForm extends OptionsScreen {

public DualImageItem browseButton = null;
public ButtonItem uploadButton = null;

public TextItem titleField;
public TextItem descriptionField;
public TextItem tagsField;
public TextItem contestNameField;
public TextItem fileNameField = null;
public TextItem contestSelector = null;
public TextItem disclaimerLink = null;
/**
 * Tracked apart from the checkbox image, so onAction must flip both together to keep them in step.
 */
public boolean disclaimerAccepted = false;

public CheckBox disclaimerCheckbox = null;

public String filePath = null;
public String fileName = null;


// 0: foto, 1: audio, 2: video
private static Image getImageForSection(int type) {
	switch (type) {
	case 0:
		return ImageCache.getInstance().getImage("up_foto");
	case 1:
		return ImageCache.getInstance().getImage("up_audio");
	case 2:
		return ImageCache.getInstance().getImage("up_video");
	}

	return null;
}

private static String getHeaderTextForSection(int type) {
	switch (type) {
	case 0:
		return "Upload foto";
	case 1:
		return "Upload audio";
	case 2:
		return "Upload video";
	}
	
	return null;
}

public UploadForm(int type) {
	title = "Opzioni";

	// Stored statically so that other screens can read the type being uploaded.
	FileBrowser.selectedType = type;
	ensureRoot();
	
	viewWidth = 240;
	viewHeight = 302;

	// Starts as the platform folder for the type, which may be null, and is replaced by
	// onFileSelected.
	filePath = FileBrowser.getDirForType(type);

	rootBox.align = 2;

	rootBox.addChildAt(ItemFactory.createTitleBar(getImageForSection(type), getHeaderTextForSection(type)), 0, 0);

	rootBox.addChildAt(new TextItem("File"), 18, 50);
	rootBox.addChildAt(new TextItem("*Titolo"), 18, 80);
	rootBox.addChildAt(new TextItem("Descrizione"), 18, 110);
	rootBox.addChildAt(new TextItem("Tags"), 18, 190);
	rootBox.addChildAt(new TextItem("Contest"), 18, 240);
	
	ImageCache imgCache = ImageCache.getInstance();
	
	browseButton = new DualImageItem(imgCache.getImage("sfoglia"), imgCache.getImage("sfogliaOn"));
	
	rootBox.addChildAt(browseButton, 175, 45);
	
	// The file name field is not interactive, so it only shows the name chosen through the browse
	// button.
	fileNameField = addField(130, 1, false);
	rootBox.addChildAt(fileNameField, 46, 45);

	titleField = addField(130, 1, true);
	rootBox.addChildAt(titleField, 95, 75);

	descriptionField = addField(130, 4, true);
	rootBox.addChildAt(descriptionField, 95, 105);
	
	tagsField =  addField(130, 1, true);
	rootBox.addChildAt(tagsField, 95, 185);
	
	LayoutBox box = new LayoutBox(1);
	box.forward = false;

	box.setFixedSize(150, 25);
	disclaimerCheckbox = new CheckBox(imgCache.getImage("check_off"), imgCache.getImage("check_on"));
	disclaimerCheckbox.tag = "link";
	disclaimerCheckbox.interactive = true;
	
	box.addChild(disclaimerCheckbox);
	
	box.addChild(new Spacer(50, 2));
    
	disclaimerLink = ItemFactory.createLink("Leggi disclaimer");
    box.addChild(disclaimerLink);
	
	rootBox.addChildAt(box, 18, 205);
	
	TextItem disclaimerText = new TextItem("Autorizzo");
	disclaimerText.focusable = false;
	rootBox.addChildAt(disclaimerText, 180, 210);
	
	// Returns contestSelector itself, so contestNameField and contestSelector are the same item
	// and its text is what the upload sends.
	contestNameField = addContestField(130);
	rootBox.addChildAt(contestNameField, 95, 235);
	
	uploadButton = new ButtonItem(null, "Upload");
	rootBox.addChildAt(uploadButton, 60, 260);
}

/**
 * Each editable field is registered in items, and its height fits maxLines lines plus 10, so the
 * description field is four lines tall.
 */
private TextItem addField(int width, int maxLines, boolean interactive) {
	EditableField field = new EditableField(null, "", 100, 0);
	field.setHint("");
	
	items.addElement(field);

	TextItem itemField = (TextItem)field.asFormItem();
	itemField.setFixedSize(width, Styles.formFieldStyle.lineHeight() * maxLines + 10);
	itemField.clipping = true;
	itemField.interactive = interactive;

	return itemField;
}

private TextItem addContestField(int width) {
	contestSelector = new TextItem("");
	contestSelector.setFixedSize(width, Styles.formFieldStyle.lineHeight() + 10);
	contestSelector.tag = "contest";
	contestSelector.interactive = true;

	return contestSelector;
}

/**
 * The checks run in a fixed order and only the first failure is shown. For example, with no file
 * chosen and no title, only the file message appears.
 */
private boolean validate() {
	String error = null;

	if (filePath == null || fileName == null || 
		filePath.length() == 0 || fileName.length() == 0) {
		error = "E' necessario selezionare un file";
	}
	else if (!disclaimerAccepted) {
		error = "E' necessario accettare il disclaimer";
	}
	else if (FileBrowser.selectedContest == null) {
		error = "Devi selezionare un contest al quale partecipare";
	}
	else if (titleField.text.length() == 0) {
		error = "E' necessario inserire un titolo"; 
	}
	
	if (error != null) {
		OptionsScreen.showMessage(error, 2000);
		return false;
	}

	return true;
}

public final void onAction() {
	if (FocusManager.instance.focused == browseButton) {
		navigateTo(new FileChooser(this, filePath));
	}
	else if (FocusManager.instance.focused == uploadButton) {
		if (validate()) {
			navigateTo(new UploadScreen(titleField.text, descriptionField.text,
										tagsField.text, contestNameField.text, filePath, fileName));
		}
	}
	else if (FocusManager.instance.focused == contestSelector) {
		navigateTo(new ContestChooser(contestSelector));
	}
	else if (FocusManager.instance.focused == disclaimerLink) {
		navigateTo(new DisclaimerScreen());
	}
	else if (FocusManager.instance.focused == disclaimerCheckbox) {
		disclaimerCheckbox.toggle();

		disclaimerAccepted = !disclaimerAccepted;
	}
	else {
		super.onAction();
	}
}

/**
 * StringPair text holds the directory and value holds the file name, in the form produced by
 * FileBrowser.scanDirs.
 */
public final void onFileSelected(StringPair file) {
	fileNameField.setText(file.value);
	
	filePath = file.text;
	fileName = file.value;
}

}
