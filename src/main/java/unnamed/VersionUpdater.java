/*
 * Fetches the server's version table, whose rows hold a key, a version and a flag, and compares it
 * with the stored one. A first pass only counts outdated entries, and a second deletes local
 * record stores whose keys the server no longer lists. A third downloads new or changed entries
 * flagged "1", building the list of rows to save. The new table and an update stamp are written
 * only when something changed. The public counters can be read while it runs, and setting m_bStop
 * makes the download pass keep old rows instead of fetching.
 */
package unnamed;

import it.seltevex.mobinews.app.MobileApp;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

/** 
 * Thread checks for the new resource version and
 * updates the record store
 */
public final class VersionUpdater implements Runnable
{
	private String m_urlSelector;

	public int m_lUpdated;

	public boolean m_bStop;

	public int m_lOutdated;

	public int m_lBytes;

	public static String m_sVersionsURL = "mobi_versions_4.php";

	public static String m_sTreeURL = "mobi_tree.php";

	public static String m_sImgLoadURL = "mobi_image.php?id=";

	public static String m_sRichLoadURL = "mobi_section.php?id=";

	public static String m_sBaseURL = null;

	private byte[] getResource(String url) throws Exception
	{
		byte[] data = Downloader.fetch ( url );
		// Every fetch is counted, including the version table itself.
		m_lBytes += data.length;
		
		return data;
	}
	
	private void updateResource(String key) throws Exception
	{
		// midlet_version has no resource to fetch, but still increments m_lUpdated below.
		if( key.compareTo("midlet_version") == 0 )
		{
		}
		else if( key.compareTo("tree") == 0 )
		{
			RecordStorage.writeRecord ( "tree", getResource ( m_sBaseURL + m_sTreeURL + "?sv=" + MobileApp.statusMessage ) );
		}
		else if ( PageController.isBannerFirst ( ) )
		{
			byte[] imageData = getResource ( m_sBaseURL + m_sImgLoadURL + key + "&w=" + LoadingCanvas.screenWidth + "&h=" + LoadingCanvas.screenHeight + "&sv=" + MobileApp.statusMessage );
			
			ImageCache.getInstance().setImage ( key, imageData );
			RecordStorage.saveRecord ( key, imageData );
		}
		else
		{
			RecordStorage.writeRecord ( key, getResource ( m_sBaseURL + m_sRichLoadURL + key + "&sv=" + MobileApp.statusMessage  ) );
		}
		
		m_lUpdated++;
	}
	
	
	private void update( )
	{
		try
		{
			m_lUpdated = 0;
			m_lBytes = 0;
			m_lOutdated = 0;
			
			int nDeleted = 0;
			
			String[][] newvers = RecordStorage.parseTable( getResource ( m_sBaseURL + m_sVersionsURL + "?" + m_urlSelector + "&sv=" + MobileApp.statusMessage ) );
			String[][] oldvers = RecordStorage.readVersions( );
			
			for (int i = 0; i < newvers.length; i++)
			{
				// New version flag
				if (newvers[i][2].compareTo("1") == 0)
				{
					int j = 0;
					for (j = 0; j < oldvers.length; j++)
					{
						if (newvers[i][0].compareTo(oldvers[j][0]) == 0)
						{
							if (newvers[i][0].compareTo("midlet_version") == 0)
							{
								// A differing midlet version for a locally known key aborts the
								// whole update before anything is deleted or downloaded.
								if (newvers[i][1].compareTo(MobileApp.midletVersion) != 0)
								{
									return;
								}
							}
							
							// Updated version flag
							if (newvers[i][1].compareTo(oldvers[j][1]) != 0)
							{
								m_lOutdated ++;
							}
							break;
						}
					}
					// A flagged key absent from the local table also counts as outdated.
					if (j >= oldvers.length)
					{
						m_lOutdated ++;
					}
				}
			}
			Vector versions = new Vector ( );
			// Remove obsolete resources
			for (int i = 0; i < oldvers.length; i++)
			{
				int j = 0;
				for (j = 0; j < newvers.length; j++)
				{
					if (newvers[j][0].compareTo(oldvers[i][0]) == 0)
					{
						break;
					}					
				}
				
				// Failed deletions are swallowed and not counted in nDeleted.
				if (j >= newvers.length)
				{
					try
					{
						RecordStore.deleteRecordStore( oldvers [ i ][0] );
						nDeleted++;
					}
					
					catch(Exception exc )
					{
					}
				}
			}
			// Download new resources
			for (int i = 0; i < newvers.length; i++)
			{
				int j = 0;
				for (j = 0; j < oldvers.length; j++)
				{
					if (newvers[i][0].compareTo(oldvers[j][0]) == 0)
					{
						break;
					}
				}
				if (j >= oldvers.length)
				{
					if (m_bStop == true)
					{
						continue;
					}
					
					// A new key is fetched only when flagged "1"; if the fetch fails, it gets no
					// row in the saved table.
					if (newvers[i][2].compareTo("1") == 0)
					{
						try
						{
							updateResource( newvers[i][0] );
							versions.addElement( newvers[i] );
						} catch ( Exception e )
						{
						}
					}
				} else if (m_bStop == true)
				{
					versions.addElement ( oldvers[ j ] );
				}
				else if (newvers[i][2].compareTo("0") == 0 ||
						newvers[i][1].compareTo(oldvers[j][1]) == 0 )
				{
					versions.addElement ( oldvers[ j ] );
				}
				else
				{
					try
					{
						updateResource (newvers[i][0] );
						versions.addElement( newvers[i] );
					} catch ( Exception e )
					{
						// On a failed fetch, the old row is kept, so the stored version stays what
						// it was.
						versions.addElement ( oldvers[ j ] );
					}
				}
			}
			// Update versions record, if it is needed
			if (m_lUpdated > 0 || nDeleted > 0 )
			{
				String[][] table = new String[ versions.size ( ) ][3];
				versions.copyInto ( table );
				
				RecordStorage.writeTable ( "Versioni", table );

				PageController.lastUpdate = RecordStorage.stampLastUpdate();
			}
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
	}
	
	public final void run()
	{
		try
		{
			update ( );
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
	}
}
