/*
 * Lists and reads media files on the device through the file connection API, using fixed drive
 * folders and extension lists per kind of media. The list methods run scanDirs, which walks each
 * folder recursively with listDirRecursive and keeps only files whose lower-cased name ends in an
 * allowed extension. Each match becomes a StringPair of directory and file name. Two static fields
 * carry the user's choices between screens: selectedType is set by UploadForm's constructor, and
 * selectedContest is cleared by UploadMenu.onAppear and checked by UploadForm.validate.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class FileBrowser {

public static FileInfo selectedContest = null;

public static int selectedType = -1;

/**
 * Matches the raw suffix without a dot and with case kept, so "song.MP3" falls through to the
 * image/jpeg default, as does any unknown suffix.
 */
public static String getMimeType(String fileName) {
	if (fileName.endsWith("jpg"))
		return "image/jpeg";
	if (fileName.endsWith("bmp"))
		return "image/bmp";
	if (fileName.endsWith("gif"))
		return "image/gif";
	if (fileName.endsWith("png"))
		return "image/png";
	if (fileName.endsWith("mp3"))
		return "audio/mpeg3";
	if (fileName.endsWith("amr"))
		return "audio/amr";
	if (fileName.endsWith("wma"))
		return "audio/x-ms-wma";
	if (fileName.endsWith("wmv"))
		return "video/x-ms-wmv";
	if (fileName.endsWith("mp4"))
		return "video/mp4";
	if (fileName.endsWith("3gp"))
		return "video/3gpp";
			
	return "image/jpeg";
}

// -- recupera la directory di default in base al tipo
// 0: foto, 1: audio, 2: video
public static String getDirForType(int type) {
	String path = null;
	
	switch (type) {
	case 0:
		path = getPhotosDir();
		break;
	case 1:
		path = getTonesDir();
		break;
	case 2:
		path = getVideosDir();
		break;
	}

	return path;
}

private static String[] getPhotoDirs() {
	return new String[] {"c:/camera/", "c:/picture/", "e:/picture/", "e:/DCIM/"};
}

private static String[] getVideoDirs() {
	return new String[] {"c:/camera/", "c:/video/", "e:/video/", "e:/DCIM/"};
}

private static String[] getMusicDirs() {
	return new String[] {"c:/music/", "e:/music/"};
}

private static String[] getAudioExts() {
	return new String[] {".amr", ".mp3", ".wma"};
}

private static String[] getVideoExts() {
	return new String[] {".mp4", ".3gp", ".wmv"};
}

private static String[] getImageExts() {
	return new String[] {".jpg", ".bmp", ".png", ".gif"};
}

private static String getPhotosDir() {
	// usa il photo dir
	return System.getProperty("fileconn.dir.photos");
}

private static String getVideosDir() {
	// usa il video dir
	return System.getProperty("fileconn.dir.videos");
}

private static String getTonesDir() {
	// usa il tone dir
	return System.getProperty("fileconn.dir.tones");
}

public static Vector listMusic() {
	return scanDirs(getMusicDirs(), getAudioExts());
}

public static Vector listVideos() {
	return scanDirs(getVideoDirs(), getVideoExts());
}

public static Vector listPhotos() {
	return scanDirs(getPhotoDirs(), getImageExts());
}

/**
 * Names are lower-cased before matching, so the returned directory and file name are lower-case
 * too. The break after the first matching extension adds each file once. Example: root "e:/DCIM/"
 * with entry "100media/img.jpg" gives StringPair("e:/DCIM/100media/", "img.jpg").
 */
private static Vector scanDirs(String[] paths, String[] exts) {
	Vector files = new Vector();
	Vector names = null;

	for (int i = 0; i < paths.length; i++) {
		names = listDir("file:///" + paths[i]);

		for (int j = 0; j < names.size(); j++) {
			String fileName = ((String)names.elementAt(j)).toLowerCase();

			for (int k = 0; k < exts.length; k++) {
				if (fileName.endsWith(exts[k])) {
					int slashIdx = fileName.lastIndexOf('/');
					if (slashIdx >= 0) {
						files.addElement(new StringPair(paths[i] + fileName.substring(0, slashIdx + 1), fileName.substring(slashIdx + 1)));
					}
					else {
						files.addElement(new StringPair(paths[i], fileName));
					}

					break;
				}
			}
		}
	}

	return files;
}

private static Vector listDir(String path) {
	return listDirRecursive(path, "");
}

/**
 * Entries come back relative to root, such as "sub/a.mp3". A missing folder or any IOException
 * yields whatever was gathered so far, often an empty Vector, and is never thrown.
 */
private static Vector listDirRecursive(String root, String dir) {
	FileConnection conn = null;

	Vector results = new Vector();

	String path = root + dir;

	try {
		// deve essere utilizzata una directory
		conn = (FileConnection)Connector.open(path);
		Enumeration files = conn.list();

		while (files.hasMoreElements()) {
			String file = (String)files.nextElement();

			// FileConnection.list marks subdirectories with a trailing '/', so any entry
			// containing a slash is descended into rather than added.
			int fsIdx = file.indexOf('/');
			if (fsIdx < 0) {
				results.addElement(dir + file);
			}
			else {
				Vector subResults = listDirRecursive(root, dir + file);

				for (int i = 0; i < subResults.size(); i++) {
					results.addElement(subResults.elementAt(i));
				}
			}
		}
	}
	catch (IOException ioe) {
	}
	finally {
		// assicura la chiusura della connessione relativa al file aperto in
		// precedenza
		try {
			if (conn != null)
				conn.close();
		}
		catch (Exception ignore) {}
	}

	return results;
}

/**
 * Copies the file one byte at a time into memory and returns null when the file is missing or any
 * read fails.
 */
public static byte[] readFileBytes(String file) {
	InputStream fileIn = null;
	FileConnection fileConn = null;
	byte[] bytes = null;

	try {
		 fileConn = (FileConnection)Connector.open(file);

		if (!fileConn.exists()) {
			throw new IOException("File does not exists");
		}

		// apre il file
		fileIn = fileConn.openInputStream();

		int c = 0;
		ByteArrayOutputStream fileBytes = new ByteArrayOutputStream();

	   	while ((c = fileIn.read()) != -1) {
			fileBytes.write(c);
		}

		bytes = fileBytes.toByteArray();
		fileBytes.close();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	finally {
		// -- assicura la chiusura dello stream
		try {
			if (fileIn != null)
				fileIn.close();

			if (fileConn != null)
				fileConn.close();
		}
		catch (Exception ignore) {}
	}

	return bytes;
}

public static void setSelectedContest(FileInfo contest) {
	FileBrowser.selectedContest = contest;
}

}
