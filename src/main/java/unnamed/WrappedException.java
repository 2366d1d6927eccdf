/*
 * Exception whose message joins optional text, the XML parser position and the cause's text; when
 * a cause exists, printStackTrace prints that message followed by the cause's trace.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public final class WrappedException extends Exception
{

	public Throwable m_wrapped;

	public WrappedException(String message, XmlPullParser reader, Throwable wrapped )
	{
		// With message "bad", no reader and cause X, the message becomes "bad caused by: X".
		super( ( ( message == null ) ? "" : message + " " ) + ( ( reader == null ) ? "" : "(position:" + reader.getPositionDescription( ) + ") " ) + ( ( wrapped == null ) ? "" : "caused by: " + wrapped ) );
				
		m_wrapped = wrapped;
	}

	public final void printStackTrace ( )
	{
		if ( m_wrapped == null )
		{
			super.printStackTrace ( );
		}
		else
		{
			// Holding System.err's lock keeps the header and the cause's trace together for other
			// writers that also lock it.
			synchronized ( System.err )
			{
				System.err.println ( super.getMessage ( ) + "; nested exception is:" );
				
				m_wrapped.printStackTrace ( );
			}
		}
	}
}
