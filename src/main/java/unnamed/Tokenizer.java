package unnamed;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Splits on exact delimiter strings, not single characters; empty tokens are kept and an empty
 * text gives one empty token.
 */
public final class Tokenizer {

// -- implementazione del tokenizer --

private String text;
private int position;

private String[] delimiters = null;
private int nextIndex = -1;
private int delimIndex = -1;

private int maxTokens = -1;
/**
 * lookups counts delimiter lookups and not tokens, so maxTokens caps the total number of searches.
 */
private int lookups = 0;


public Tokenizer(String text, String delimiter) {
	this(text, new String[]{delimiter}, -1);
}

private Tokenizer(String text, String[] delimiters, int maxTokens) {
	this.text = text;
	this.position = 0;
	this.delimiters = delimiters;
	this.maxTokens = maxTokens;
	
	findNext(0);
}

private void findNext(int from) {
	int minDelimIndex = 0;
	// -- azzera l'indice della prossima occorrenza
	this.nextIndex = -1;

	// -- cerca la prossima occorrenza di tutti i delimitatori
	for (int i = 0; i < delimiters.length; i++) {
		lookups++;
		// Once the limit is reached no delimiter is found, and the rest of the text becomes the
		// last token.
		int index = (maxTokens == -1 || lookups < maxTokens) ? text.indexOf(delimiters[i], from) : -1;
		// Of several delimiters the earliest match wins; on a tie the lower index is kept.
		if (index >= 0 && (nextIndex == -1 || index < nextIndex)) {
			nextIndex = index;
			delimIndex = i;
		}
	}
}

public final boolean hasMoreTokens() {
	// -- se il token corrente non e' invalido
	// ritorna che ve ne sono ancora
	return (position != -1);
}

public final String nextToken() throws NoSuchElementException {
	// -- se non ve ne sono piu' propaga un'eccezione
	if (!hasMoreTokens())
		throw new NoSuchElementException();
		
	try {
		// -- preleva il nuovo token
		String nextToken = text.substring(position, (nextIndex >= 0) ? nextIndex : text.length());
			
		// -- aggiorna la posizione, se il token e' l'ultimo imposta la posizione a -1
		position = (nextIndex != -1) ? nextIndex + delimiters[delimIndex].length() : -1;
		
		// -- cerca il prossimo token
		findNext(position);
	
		// -- ritorna il token corrente
		return nextToken;
	}
	catch (Exception err) {
		err.printStackTrace();
	}
	
	return null;
}

// utility per tokenizer usa e getta
public final String[] getAllTokens() {
    Vector temp = new Vector();
    while (hasMoreTokens())
    	temp.addElement(nextToken());
    	
    String[] result = new String[temp.size()];
    for (int i = 0; i < temp.size(); i++)
    	result[i] = (String)temp.elementAt(i);
    
    return result;
}

}
