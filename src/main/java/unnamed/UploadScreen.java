/*
 * Shows upload progress and then the outcome. The public constructors build an upload URL from the
 * title, description, tags and selected contest. The four-argument constructor wraps a plain GET
 * with post=1 in a ResourceHolder, and the six-argument one creates an UploadTask that sends a
 * local file with post=0. onSuccess or onFailure replaces the spinner with a result message, and
 * the success link opens the personal page from the configuration.
 */
package unnamed;

public final class UploadScreen extends PageScreen implements Callback {

	public Task task = null;
	/**
	 * Static, so the last value is shared across screens; the constructor sets it before the
	 * status title is built from it.
	 */
	public static String statusText = "Connecting..";

	public TextItem statusItem = null;
	public TextItem linkItem = null;
	public PageIndicator spinner = null;
	public int tick = 0;
	
	public UploadScreen(
		String fileTitle,
		String fileDescription,
		String fileTags,
		String contestName
	) {
		this(
			new GetRequest(
				buildUrl(
					fileTitle,
					fileTags,
					fileDescription,
					true
				)
			)
		);
	}

	public UploadScreen(
		String fileTitle,
		String fileDescription,
		String fileTags,
		String contestName,
		String uploadDirectory,
		String uploadFile
	) {
		this(
			new UploadTask(
				buildUrl(
					fileTitle,
					fileTags,
					fileDescription,
					false
				),
				uploadDirectory,
				uploadFile
			)
		);
	}
	
	public final void onTick() {
		if (spinner != null) {
			tick++;
			// The spinner advances every ninth tick: tick counts up to 9, then resets to 0 and
			// marks the screen dirty.
			if (tick > 8) {
				tick = 0;
				spinner.onAnimationTick();
				dirty = true;
			}
		}
	}
	
	/**
	 * Starts the task after building the items, so the task's callbacks find statusItem and
	 * spinner set.
	 */
	private UploadScreen(Task task) {
		super("Upload");
		
		this.task = task;
		statusText = "Uploading...";
		task.setListener(this);
		
		addItem(ItemFactory.createHomeLogo());
		addItem(new Spacer(10, 16));
		addItem(statusItem = ItemFactory.createTitle(statusText));
		addItem(spinner = new PageIndicator());
		task.start();
	}
	
	private UploadScreen(GetRequest task) {
		this(new ResourceHolder(task));
	}

	public final void onSuccess() {
		// Both progress items are removed before the result items are added; nulling spinner stops
		// onTick from animating.
		statusItem.parent.removeChild(statusItem);
		spinner.parent.removeChild(spinner);
		spinner = null;
		
		addItem(ItemFactory.createTitle("IL TUO UPLOAD HA AVUTO SUCCESSO!"));
		addItem(new Spacer(10, 16));
		addItem(ItemFactory.createSmallText("A breve sara' visibile nella tua pagina personale"));
		addItem(new Spacer(10, 16));
		addItem(linkItem = ItemFactory.createLink("Vai alla tua pagina personale"));
	}
	
	public final void onFailure() {
		spinner.parent.removeChild(spinner);
		spinner = null;
		
		// The status title stays on screen and now shows the error text.
		statusItem.setText("Errore durante l'upload");
	}
	
	public final void onAction() {
		// Only the link added on success opens the page; linkItem is null before then.
		if (FocusManager.instance.focused == linkItem) {
			openUrl(ConfigLoader.resources.value);
		}
	}
	
	/**
	 * Needs the configuration resources and a selected contest to be set; all user text
	 * is URL-encoded.
	 */
	private static String buildUrl(
		String title,
		String tags,
		String description,
		boolean confirm
	) {
		// The constructors pass tags before description, matching this parameter order; the result
		// looks like upload_url?title=..&description=..&tags=..&contest=..&post=1 when confirm is
		// set.
		return new StringBuffer()
		.append(
			ConfigLoader.resources.key
		)
		.append("?")
		.append("title=")
		.append(
			Downloader.urlEncode(title)
		)
		.append("&description=")
		.append(
			Downloader.urlEncode(description)
		)
		.append("&tags=")
		.append(
			Downloader.urlEncode(tags)
		)
		.append("&contest=")
		.append(
			Downloader.urlEncode(FileBrowser.selectedContest.id)
		)
		.append("&post=")
		.append(confirm ? 1 : 0)
		.toString();
	}
}
