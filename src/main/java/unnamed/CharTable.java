package unnamed;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Fixed-width glyph strip table: offsets[i] is the sum of the widths of every character before i.
 */
public final class CharTable {

public char[] keys;
public int[] offsets;

public byte[] widths;


public CharTable() {}

public CharTable(String resourceName) {
	// -- apro la risorsa
	InputStream resourceStream = null;
	DataInputStream resourceData = null;
	
	try {
		// legge il numero dei caratteri supportati e, per ognuno,
		// il carattere e la sua larghezza
		resourceStream = getClass().getResourceAsStream(resourceName);
		resourceData = new DataInputStream(resourceStream);
		
		// The resource holds an int count, then for each character a char and a signed byte width.
		int charCount = resourceData.readInt();
			
		keys = new char[charCount];
		widths = new byte[charCount];
		offsets = new int[charCount];

		int totalWidth = 0;
		
		for (int charIndex = 0; charIndex < charCount; charIndex++) {
			// posizione di partenza del carattere
			offsets[charIndex] = totalWidth;
			
			// legge il carattere con la rispettiva larghezza
			keys[charIndex] = resourceData.readChar();
			widths[charIndex] = resourceData.readByte();
			
			// Widths a, b, c give offsets 0, a, a+b.
			totalWidth += widths[charIndex];
		}
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	finally {
		// assicura la chiusura della risorsa
		try {
			// If the resource is missing, resourceData is null, so this throws and is ignored, and
			// the arrays stay null.
			resourceData.close();
			resourceStream.close();
		}
		catch (Exception notUsed) {}
	}
}
}
