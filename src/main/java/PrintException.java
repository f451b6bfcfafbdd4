import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Not an Exception subclass: constructing one shows a modal error dialog at once. The text is the
 * cause's toString() when there is a cause, otherwise the exception's own toString().
 */
class PrintException {// Classe PrintException
	StringBuilder message = new StringBuilder();// Dichiaro un oggetto
												// StringBuilder e gli assegno
												// un' istanza di StringBuilder
	int rowMaxChars = 100;// Dichiaro un oggetto di tipo int e lo
							// inizializzo a 100
	int nRows;// Dichiaro un oggetto int

	// Costruttore
	PrintException(Exception e, Component comp) {// Passo al parametro
													// Exception un'eccezione e
													// al parametro Component un
													// oggetto Component
		if (e.getCause() != null) {// Se al prametro Exception e con il metodo
									// getCause() il risultato è diverso da null
			message.append(e.getCause().toString());// Appendo al message un
													// oggetto String ricavato
													// dalla causa del parametro
													// Exception
		} else {// Altrimenti
			message.append(e.toString());// Appendo al messaggio un oggetto
											// String ricavato con il metodo
											// toString() del parametro
											// Exception
		}
		// A line break goes after every 100 characters. Each earlier insert shifts the text by
		// one, hence (rowMaxChars + 1) * i - 1, which gives 100, 201, 302. Example: 250 characters
		// give nRows 2, breaks at 100 and 201, and rows of 100, 100 and 50. At exactly 200
		// characters the last break lands at the end. Words may be split.
		nRows = message.length() / rowMaxChars;// Al numero di righe assegno il
												// valore della lunghezza del
												// messaggio (che viene
												// ricercata tramite il metodo
												// length()) diviso il numero
												// massimo di caratteri per
												// riga
		for (int i = 1; i <= nRows; i++) {// Dichiaro un integer e lo
											// inizializzo ad 1, finchè il
											// valore della variabile integer
											// è minore o uguale al numero
											// di righe, allora
			message.insert((rowMaxChars + 1) * i - 1, "\n");// Inserisco un '\n'
															// a capo nel
															// messaggio
															// ogni rowMaxChars
															// caratteri
			// Alla fine di ogni ciclo il numero i viene incrementato
		}
		JOptionPane.showMessageDialog(comp, message, "Error Message",
				JOptionPane.ERROR_MESSAGE);// Chiamo lo showMessageDialog()
											// della classe JOptionPane per
											// stampare a video il messaggio,
											// con parametri: componente,
											// messaggio, titolo dell'errore,
											// tipo messaggio
	}

}
