import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * Text area in a scroll pane, with a find bar above it, a right-click menu and keyboard search.
 * Find results are drawn with findPainter. Caret moves and focus loss clear only highlights that
 * use that exact painter object, so highlights drawn with other painters stay.
 */
class DisplayPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	FindBar findBar;// Dichiaro un oggetto FindBar
	JTextArea jTextArea;// Dichiaro un oggetto JTextArea
	JScrollPane jScrollPane;// Dichiaro un oggetto JScrollPane
	private JPopupMenu jPopupMenu = new JPopupMenu();// Dichiaro un oggetto
														// JPopupMenu e ne
														// creo un'istanza
	private JMenuItem jMenuItem = new JMenuItem("Cut");// Dichiaro un oggetto
														// JMenuItem e ne creo
														// un'istanza passando
														// un oggetto String
	private JMenuItem jMenuItem2 = new JMenuItem("Paste");// Dichiaro un oggetto
															// JMenuItem e ne
															// creo un'istanza
															// passando un
															// oggetto String
	private JMenuItem jMenuItem3 = new JMenuItem("Select All");// Dichiaro un
																// oggetto
																// JMenuItem e ne
																// creo
																// un'istanza
																// passando un
																// oggetto String
	private JMenuItem jMenuItem4 = new JMenuItem("Find...");// Dichiaro un
															// oggetto
															// JMenuItem e ne
															// creo un'istanza
															// passando un
															// oggetto String
	private Color findColor = new Color(176, 224, 230);// Dichiaro un oggetto
														// Color e ne creo un'
														// istanza passando per
														// i parametri i valori
														// rgb del colore per
														// l'evidenziamento
	private DefaultHighlighter.DefaultHighlightPainter findPainter = new DefaultHighlighter.DefaultHighlightPainter(
			findColor);// Dichiaro un oggetto DefaultHighlightPainter e ne creo
						// un'istanza passando per parametro la variabile
						// findColor
	private Pattern pattern;// Dichiaro un oggetto Pattern
	private Matcher matcher;// Dichiaro un oggetto Matcher
	private boolean matched;// Dichiaro una variabile boolean
	/**
	 * True only while highlightAndScroll() runs. The caret listener reads it so that the caret
	 * move made there does not erase the highlight added just before it.
	 */
	private boolean highlightAndScrollActive = false;// Dichiaro un oggetto
														// boolean e lo
														// inizializzo false
	private int start;// Dichiaro un oggetto int
	/**
	 * start and end hold the chosen match as a half-open range [start, end) of document offsets.
	 * find() resets both to 0, and matched to false, before every search.
	 */
	private int end;// Dichiaro un oggetto int
	private Rectangle rectangle;// Dichiaro un oggetto Rectangle

	// Costruttore
	DisplayPanel(JTextArea jTA, boolean edit, Font font, boolean findBarCheckBox, boolean findBarCheckBox1,
			boolean findBarCheckBox2) {
		
		// Chiamo il parent con la classe BorderLayout per definire il layout
		// manager
		super(new BorderLayout());
		// edit decides whether Cut and Paste appear in the menu and whether the text stays
		// editable. The three booleans are the initial states of the find bar's Whole word, Case
		// sensitive and Wrap search boxes, in that order.
		jTextArea = jTA;// Assegno la variabile locale jTA
						// alla variabile di istanza
		
		

		jTextArea.addKeyListener(new KeyAdapter() {// Aggiungo un KeyListener al
													// mio jTextArea
													// utilizzando una classe
													// adapter
													// e l' override del metodo
													// keyPressed()
			public void keyPressed(KeyEvent ke) {
				// F3 searches forward and F4 backward. Both act only with no modifier held, so
				// combinations such as Shift+F3 are ignored here.
				if (ke.getKeyCode() == KeyEvent.VK_F3 && ke.getModifiers() == 0) {// Se
																					// viene
																					// premuto
																					// il
																					// tasto
																					// F3
																					// senza
																					// tasti
																					// di
																					// modifica
					find(true);// Richiamo il metodo find() passando per
								// parametro un true
				} else if (ke.getKeyCode() == KeyEvent.VK_F4 && ke.getModifiers() == 0) {// Se
																							// viene
																							// premuto
																							// il
																							// tasto
																							// F4
																							// senza
																							// tasti
																							// di
																							// modifica
					find(false);// Richiamo il metodo find() passando un false per
								// parametro
				}
			}
		});

		jTextArea.addCaretListener(new CaretListener() {// Aggiungo un
														// CaretListener al mio
														// jTextArea utilizzando
														// una classe anonima e
														// l' override del
														// metodo caretUpdate()
			public void caretUpdate(CaretEvent ce) {
				// Any caret move, such as typing or clicking, drops the find highlight so a stale
				// match does not stay on screen. Moves made by highlightAndScroll() are skipped
				// through the flag.
				if (highlightAndScrollActive == false) {// Se la variabile
														// highlightAndScrollActive
														// è uguale a false
					for (Highlighter.Highlight highlight : jTextArea.getHighlighter()
							.getHighlights()) {// Ciclo con Iteratore for tutti
												// gli Highlight dell'
														// Highlighter
														// di jTextArea e li
														// salvo in highlight
						if (highlight.getPainter() == findPainter) {// Se il painter di highlight == findPainter
							// This compares identity with findPainter, so the selection and
							// highlights from other painters are kept.
							jTextArea.getHighlighter().removeHighlight(highlight);// Rimuovo
																				// l'
																				// highlight
																				// corrente
						}
					}
				}
			}
		});

		// highlightAndScroll() reads this scroll pane's viewport to decide whether to scroll.
		jScrollPane = new JScrollPane(jTextArea);// Creo jScrollPane passando
													// come parametro il nostro
													// jTextArea
		findBar = new FindBar(findBarCheckBox, findBarCheckBox1, findBarCheckBox2);// Creo
																					// findBar
																					// passandogli
																					// i
																					// parametri
																					// checkbox

		findBar.nextJButton.addActionListener(new ActionListener() {// Aggiungo
																	// un
																	// ActionListener
																	// a
																	// nextJButton
																	// utilizzando
																	// una
																	// classe
																	// anonima
																	// e
																	// l'override
																	// del
																	// metodo
																	// actionPerformed()
			public void actionPerformed(ActionEvent ae) {
				// Focus returns to the search field first, so Enter, F3, F4 and Escape pressed
				// next reach the field's key listeners instead of the button.
				findBar.jTextField.requestFocusInWindow();// Imposta la
															// richiesta di
															// spostare il focus
															// sul componente
															// jTextField all'
															// interno di
															// findBar
				find(true);// Richiamo il metodo find passandogli un true per il
							// parametro
			}
		});

		findBar.previousJButton.addActionListener(new ActionListener() {// Aggiungo
																		// un
																		// ActionListener
																		// a
																		// previousJButton
																		// utilizzando
																		// una
																		// classe
																		// anonima
																		// e l'
																		// override
																		// del
																		// metodo
																		// actionPerformed()
			public void actionPerformed(ActionEvent ae) {
				// As for Next, keyboard focus is kept in the search field.
				findBar.jTextField.requestFocusInWindow();// Imposta la
															// richiesta di
															// spostare il focus
															// sul componente
															// jTextField all'
															// interno di
															// findBar
				find(false);// Richiamo il metodo find passandogli un false per il
							// parametro
			}
		});

		// Enter and F3 repeat the search forward and F4 searches backward. Escape on the same
		// field is handled by FindBar's own listener.
		findBar.jTextField.addKeyListener(new KeyAdapter() { // Aggiungo un
																// KeyListener al
																// mio
																// jTextField
																// utilizzando
																// una classe
																// adapter
																// e l'
																// override del
																// metodo
																// keyPressed()
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiers() == 0) {// Se
																					// viene
																					// premuto
																					// il
																					// tasto
																					// Enter
																					// senza
																					// tasti
																					// di
																					// modifica
					find(true);// Richiamo il metodo find() passando per
								// parametro un true
				} else if (e.getKeyCode() == KeyEvent.VK_F3 && e.getModifiers() == 0) {// Altrimenti
																						// se
																						// viene
																						// premuto
																						// il
																						// tasto
																						// F3
																						// senza
																						// tasti
																						// di
																						// modifica
					find(true);// Richiamo il metodo find() passando per
								// parametro un true
				} else if (e.getKeyCode() == KeyEvent.VK_F4 && e.getModifiers() == 0) {// Altrimenti
																						// se
																						// viene
																						// premuto
																						// il
																						// tasto
																						// F4
																						// senza
																						// tasti
																						// di
																						// modifica
					find(false);// Richiamo il metodo find() passando un false per
								// parametro
				}
			}
		});

		jTextArea.addMouseListener(new MouseAdapter() {// Aggiungo un
														// MouseListener al mio
														// jTextArea utilizzando
														// una classe adapter e
														// l' override del
														// metodo
														// mouseReleased()
			public void mouseReleased(MouseEvent e) {
				// Which mouse event is the popup trigger differs between platforms, so it is
				// tested on both press and release. A plain left-button release copies the current
				// selection to the clipboard, so selecting with the mouse also copies.
				if (e.isPopupTrigger()) {// Se il rilascio del mouse è il
											// trigger del popup
					jPopupMenu.show(e.getComponent(), e.getX(), e.getY());// Mostro
																			// il
																			// jPopupMenu
																			// appena
																			// rilasciato
																			// il
																			// mouse
				} else if (e.getButton() == MouseEvent.BUTTON1) {// Altrimenti
																	// se
																	// rilascio
																	// il
																	// bottone
																	// sinistro
																	// del
																	// mouse
					jTextArea.copy();// Copio il testo selezionato di
										// jTextArea negli appunti
				}
			}

			// Override del metodo mousePressed()
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {// Se la pressione del mouse è il
											// trigger del popup
					jPopupMenu.show(e.getComponent(), e.getX(), e.getY());// Mostro
																			// il
																			// jPopupMenu
				}
			}
		});

		jMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				InputEvent.CTRL_DOWN_MASK));// Imposto
											// il
											// keyShortcut
											// per
											// il
											// taglio
											// del
											// testo
		jMenuItem.addActionListener(new ActionListener() {// Aggiungo un
															// ActionListener
															// al mio
															// jMenuItem
															// utilizzando una
															// classe anonima e
															// l' override del
															// metodo
															// actionPerformed()
			public void actionPerformed(ActionEvent ae) {
				jTextArea.cut();// Taglio il contenuto del mio jTextArea
			}
		});

		jMenuItem2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				InputEvent.CTRL_DOWN_MASK));// Imposto
											// il
											// keyShortcut
											// per
											// l'
											// incolla
											// del
											// contenuto
		jMenuItem2.addActionListener(new ActionListener() {// Aggiungo un
															// ActionListener
															// al mio
															// jMenuItem tramite
															// classe anonima e
															// override del
															// metodo
															// actionPerformed()
			public void actionPerformed(ActionEvent ae) {
				jTextArea.paste();// Incollo il contenuto all'interno di
									// jTextArea
			}
		});

		jMenuItem3.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				InputEvent.CTRL_DOWN_MASK));// Imposto
											// il
											// keyShortcut
											// per
											// l'
											// azione
											// di
											// selezione
		jMenuItem3.addActionListener(new ActionListener() {// Aggiungo un
															// ActionListener
															// al mio
															// jMenuItem
															// tramite classe
															// anonima e l'
															// override del
															// metodo
															// actionPerformed()
			public void actionPerformed(ActionEvent ae) {
				jTextArea.selectAll();// Seleziono tutto il contenuto
										// all'interno
										// di jTextArea
			}
		});

		jMenuItem4.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F,
				InputEvent.CTRL_DOWN_MASK));// Imposto
											// il
											// keyShortcut
											// per
											// l'
											// azione
											// di
											// ricerca
		jMenuItem4.addActionListener(new ActionListener() {// Aggiungo un
															// ActionListener
															// al mio jMenuItem
															// tramite classe
															// anonima e l'
															// override del
															// metodo
															// actionPerformed()
			public void actionPerformed(ActionEvent ae) {
				// Find... copies the current selection into the search field, shows the bar and
				// moves focus there. The field's document listener then enables or disables Next
				// and Previous to match the new text.
				findBar.jTextField.setText(jTextArea.getSelectedText());// Imposto
																		// come
																		// testo
																		// del
																		// jTextField
																		// della
																		// findBar
																		// il
																		// testo
																		// selezionato
																		// all'
																		// interno
																		// di
																		// jTextArea
				findBar.setVisible(true);// Rendo visibile la findBar
				findBar.jTextField.requestFocusInWindow();// Imposta la
															// richiesta di
															// spostare il focus
															// sul componente
															// jTextField all'
															// interno di
															// findBar
			}
		});

		jPopupMenu.setVisible(true);// Rendo visibile il PopUpMenu
		// Cut and Paste are offered only for an editable area. Select All and Find... are always
		// present, and a separator comes after each group.
		if (edit) {// Se edit è true
			jPopupMenu.add(jMenuItem);// Aggiungo al jPopupMenu l'oggetto
										// jMenuItem
			jPopupMenu.add(jMenuItem2);// Aggiungo al jPopupMenu l'oggetto
										// jMenuItem2
			jPopupMenu.addSeparator();// Aggiungo un separatore al jPopupMenu
		}
		jPopupMenu.add(jMenuItem3);// Aggiungo al jPopupMenu l'oggetto
									// jMenuItem3
		jPopupMenu.addSeparator();// Aggiungo un separatore al jPopupMenu
		jPopupMenu.add(jMenuItem4);// Aggiungo al jPopupMenu l'oggetto
									// jMenuItem4

		jTextArea.setFont(font);// Imposto il font del testo
		// Insets are top, left, bottom, right: 2 px above and below and 6 px at the sides, the
		// same side spacing as the find bar's border.
		jTextArea.setMargin(new Insets(2, 6, 2, 6));// Imposto i margini di
													// jTextArea
		if (edit == false) {// Se edit è false
			jTextArea.setEditable(false);// Non rendo editabile jTextArea
		}
		jTextArea.setLineWrap(true);// Setto il linewrap di jTextArea

		// Moving focus away from the text area also clears find highlights. It uses the same
		// painter test as the caret listener but does not check highlightAndScrollActive.
		jTextArea.addFocusListener(new FocusAdapter() {// Aggiungo un
														// FocusListener a
														// jTextArea tramite
														// classe adapter
			public void focusLost(FocusEvent e) {// Override del metodo
													// focusLost()
				for (Highlighter.Highlight highlight : jTextArea.getHighlighter().getHighlights()) {// Dichiaro
																				// un
																				// oggetto
																				// Highlight
																				// e
																				// utilizzo
																				// un
																				// iteratore
																				// for
																				// per
																				// ciclare
																				// tutti
																				// gli
																				// oggetti
																				// Highlight
																				// all'
																				// interno
																				// dell'
																				// Highlighter
																				// di
																				// jTextArea
					if (highlight.getPainter() == findPainter) {// Se il painter di highlight è uguale a findPainter
						jTextArea.getHighlighter().removeHighlight(highlight);// Rimuovo
																			// l'
																			// Highlight
																			// corrente
					}
				}
			}
		});

		// The find bar sits above the scrolled text and starts hidden, because FindBar hides
		// itself.
		add(findBar, BorderLayout.NORTH);// Aggiungo findBar al DisplayPanel
											// nella posizione a nord
		add(jScrollPane, BorderLayout.CENTER);// Aggiungo jScrollPane al
												// DisplayPanel nella posizione
												// a centro
	}

	// Metodo per la ricerca all' interno della text area
	private void find(boolean forward) {
		// Searches the text area for the find bar's text, forward or backward from the caret and
		// optionally wrapping around. It then highlights and scrolls to the match, or shows a Text
		// Not Found warning. The boxes follow FindBar: jCheckBox is Whole word, jCheckBox1 Case
		// sensitive and jCheckBox2 Wrap search.
		matched = false;// Setto la variabile di istanza matched a false
		start = 0;// Setto la variabile di istanza start a 0
		end = 0;// Setto la variabile di istanza end a 0

		// The caret is placed at the start of each existing highlight when going backward, or at
		// its end when going forward. The search then starts from the current match instead of
		// finding it again. With several highlights, the last one listed decides.
		for (Highlighter.Highlight highlight : jTextArea.getHighlighter().getHighlights()) {// Ciclo
																			// con
																			// un
																			// iteratore
																			// for
																			// tutti
																			// gli
																			// Highlight
																			// all'
																			// interno
																			// dell'
																			// Highlighter
																			// di
																			// jTextArea
			if (forward == false) {// Se forward è uguale a false
				jTextArea.setCaretPosition(highlight.getStartOffset());// Setto la
																	// posizione
																	// del caret
																	// sullo
																	// start
																	// offset
																	// dell'
																	// oggetto
																	// Highlight
			} else {// Altrimenti
				jTextArea.setCaretPosition(highlight.getEndOffset());// Setto la
																// posizione del
																// caret sull'
																// end offset
																// dell'
																// oggetto
																// Highlight
			}
		}
		// Se sia il jCheckBox che il jCheckBox1 dell' oggetto findBar dati non
		// sono selezionati
		if (!findBar.jCheckBox.isSelected()
				&& !findBar.jCheckBox1.isSelected()) {
			// Pattern.quote makes the search text literal, so characters such as '.' or '*' match
			// themselves. CASE_INSENSITIVE without UNICODE_CASE folds only US-ASCII letters. An
			// empty search text matches a zero-length string at every position.
			pattern = Pattern.compile(
					Pattern.quote(findBar.jTextField.getText()),
					Pattern.CASE_INSENSITIVE);// Imposto l'istanza di pattern
												// dichiarata precedentemente
												// con il testo nel jTextField,
												// modalità case insensitive
		} else if (findBar.jCheckBox.isSelected()
				&& !findBar.jCheckBox1.isSelected()) {// Se il jCheckBox
														// dell'oggetto findBar
														// dati è selezionato e
														// il jCheckBox1
														// dell'oggetto findBar
														// dati non è
														// selezionato
			pattern = Pattern.compile(
					"\\b"
							+ Pattern.quote(findBar.jTextField.getText())
							+ "\\b", Pattern.CASE_INSENSITIVE);// Imposto l'istanza
																// di pattern
																// come
																// istanza
																// dichiarata
																// precedentemente
																// con il testo
																// nel
																// jTextField,
																// con
																// modalità case
																// insensitive
		} else if (!findBar.jCheckBox.isSelected()
				&& findBar.jCheckBox1.isSelected()) {// Se il jCheckBox
														// dell'oggetto findBar
														// dati non è
														// selezionato e il
														// jCheckBox1
														// dell'oggetto findBar
														// dati è selezionato
			pattern = Pattern.compile(
					Pattern.quote(findBar.jTextField.getText()));// Imposto l'
																	// istanza
																	// di
																	// pattern
																	// precedentemente
																	// dichiarata
																	// con
																	// modalità
																	// case
																	// sensitive
		} else {// Altrimenti
			// Whole word wraps the quoted text in \b, here and in the case-insensitive branch. \b
			// needs a change between word and non-word characters, so text that starts with a
			// non-word character, such as "-x", matches only right after a word character.
			pattern = Pattern.compile("\\b"
					+ Pattern.quote(findBar.jTextField.getText()) + "\\b");// Imposto
																			// l'istanza
																			// dell'
																			// oggetto
																			// Pattern
																			// dichiarato
																			// precedentemente
																			// come
																			// la
																			// stessa
																			// ma
																			// a
																			// modalità
																			// case
																			// sensitive
		}

		// Backward search looks only at the text before the caret. getText(offset, length) takes a
		// length, and here the length is the caret offset. A match that runs past the caret is not
		// seen.
		if (forward == false) {// Se forward è false
			try {// Blocco try
				matcher = pattern.matcher(jTextArea.getText(0,
						jTextArea.getCaretPosition()));// Assegnamo alla
														// variabile di istanza
														// matcher il testo
														// dalla posizione 0
														// alla posizione del
														// caret tramite i
														// metodi di jTextArea
														// getText() e
														// getCaretPosition().
														// Il metodo getText()
														// viene utilizzato con
														// i 2 parametri, uno di
														// inizio stringa e uno
														// di lunghezza
			} catch (BadLocationException e) {// Se jTextArea genera un'
												// eccezione relativa all'
												// indirizzamento del testo
				new PrintException(e, this);// Passo l'eccezione alla classe
											// PrintException la
											// quale le stamperà a video
			}
			// The loop keeps the last match, the one nearest the caret. Example: text "abcabc",
			// caret 6, search "abc" gives matches 0-3 and 3-6, so start=3 and end=6.
			while (matcher.find()) {// Quando matcher trova qualcosa con
									// l'indirizzamento
									// specificato
				matched = true;// Setto la variabile matched a true
				start = matcher.start();// Setto la variabile di istanza start
										// all' inizio dell' indirizzamento
										// operato da matcher
				end = matcher.end();// Setto la varibile di istanza end alla fine
									// dell' indirizzamento operato matcher
			}
			if (matched == false) {// Se matched è uguale a false
				// Wrapping backward searches the whole text and takes its last match, which
				// continues the search from the end of the document.
				if (findBar.jCheckBox2.isSelected()) {// Se il jCheckBox2
														// dell'oggetto findBar
														// dati è selezionato
					matcher = pattern.matcher(jTextArea.getText());// Assegnamo
																	// alla
																	// variabile
																	// di
																	// istanza
																	// matcher
																	// il testo
																	// dall'
																	// inizio
																	// alla fine
																	// di
																	// jTextArea
																	// tramite
																	// il
																	// metodo
																	// getText()
					while (matcher.find()) {// Quando matcher trova qualcosa
											// all'interno della stringa
						matched = true;// Setto la variabile matched a true
						start = matcher.start();// Setto la variabile start all'
												// inizio dell' indirizzamento
												// operato da matcher
						end = matcher.end();// Setto la variabile end alla fine
											// dell' indirizzamento operato da
											// matcher
					}
					if (matched == true) {// Se matched è uguale a true
						highlightAndScroll(start, end, findPainter);// Richiamo
																	// il
																	// metodo
																	// highlightAndScroll()
																	// passandogli
																	// i
																	// parametri
																	// start,
																	// end e
																	// findPainter
					} else {// Altrimenti
						// The warning is modal. After it is closed, focus goes back to the search
						// field so the text can be edited.
						JOptionPane.showMessageDialog(jTextArea.getRootPane(),
								"Text Not Found", "Find",
								JOptionPane.WARNING_MESSAGE);// Mostro il
																// messaggio
																// nella areas
																// del rootpane
																// della
																// jTextArea,
																// titolo in
																// stringa,
																// messaggio in
																// stringa e
																// icona
						findBar.jTextField.requestFocusInWindow();// Imposta la
																	// richiesta
																	// di
																	// spostare
																	// il
																	// focus sul
																	// componente
																	// jTextField
																	// all'
																	// interno
																	// di
																	// findBar
					}
				} else {// Altrimenti
					JOptionPane.showMessageDialog(jTextArea.getRootPane(),
							"Text Not Found", "Find",
							JOptionPane.WARNING_MESSAGE);// Mostro il messaggio
															// nella areas del
															// rootpane della
															// jTextArea, titolo
															// in stringa,
															// messaggio in
															// stringa e icona
					findBar.jTextField.requestFocusInWindow();// Imposta la
																// richiesta di
																// spostare il
																// focus sul
																// componente
																// jTextField
																// all' interno
																// di findBar
				}
				return;// ritorno il metodo
			} else {// Altrimenti
				highlightAndScroll(start, end, findPainter);// Richiamo il
															// metodo
															// highlightAndScroll()
															// passandogli i
															// parametri start,
															// end e findPainter
			}
		} else {// Altrimenti
			// Forward search: matcher.find(int) resets the matcher and scans from the caret to the
			// end of the document. A match may start exactly at the caret.
			matcher = pattern.matcher(jTextArea.getText());// Assegnamo alla
															// variabile di
															// istanza matcher
															// il testo dall'
															// inizio alla fine
															// di jTextArea
															// tramite il
															// metodo getText()
			if (matcher.find(jTextArea.getCaretPosition())) {// Quando matcher
																// trova
																// qualcosa
																// tenendo conto
																// della
																// posizione
																// del caret
				start = matcher.start();// Setto la variabile start all'
										// inizio dell' indirizzamento operato
										// da matcher
				end = matcher.end();// Setto la variabile end alla fine dell'
									// indirizzamento operato da matcher
				highlightAndScroll(start, end, findPainter);// Richiamo il
															// metodo
															// highlightAndScroll()
															// passandogli i
															// parametri start,
															// end e findPainter
			} else {// Altrimenti
				// Wrapping forward restarts from offset 0. If there is only one match, this can
				// return that same match again.
				if (findBar.jCheckBox2.isSelected()) {// Se il jCheckBox2
														// dell'oggetto findBar
														// è selezionato
					if (matcher.find(0)) {// Se reperisco qualcosa con matcher
											// al zero
						start = matcher.start();// Setto la variabile di
												// istanza start all'inizio dell'
												// indirizzamento operato da
												// matcher
						end = matcher.end();// Setto la variabile di istanza end
											// alla fine dell' indirizzamento
											// operato da matcher
						highlightAndScroll(start, end, findPainter);// Richiamo
																	// il
																	// metodo
																	// highlightAndScroll()
																	// passandogli
																	// i
																	// parametri
																	// start,
																	// end e
																	// findPainter
					} else {// Altrimenti
						JOptionPane.showMessageDialog(jTextArea.getRootPane(),
								"Text Not Found", "Find",
								JOptionPane.WARNING_MESSAGE);// Mostro il
																// messaggio
																// nella areas
																// del rootpane
																// della
																// jTextArea,
																// titolo in
																// stringa,
																// messaggio in
																// stringa e
																// icona
						findBar.jTextField.requestFocusInWindow();// Imposta la
																	// richiesta
																	// di
																	// spostare
																	// il
																	// focus sul
																	// componente
																	// jTextField
																	// all'
																	// interno
																	// di
																	// findBar
					}
				} else {// Altrimenti
					JOptionPane.showMessageDialog(jTextArea.getRootPane(),
							"Text Not Found", "Find",
							JOptionPane.WARNING_MESSAGE);// Mostro il messaggio
															// nella areas del
															// rootpane della
															// jTextArea, titolo
															// in stringa,
															// messaggio in
															// stringa e icona
					findBar.jTextField.requestFocusInWindow();// Imposta la
																// richiesta di
																// spostare il
																// focus sul
																// componente
																// jTextField
																// all' interno
																// di findBar
				}
				return;// Ritorno il metodo
			}
		}
	}

	/**
	 * Replaces every highlight with one [start, end) highlight drawn by painter. It then puts the
	 * caret at end, so the next forward search begins after the match, and scrolls only if start
	 * is not already in view. start and end must lie within the document; otherwise the
	 * BadLocationException is passed to PrintException.
	 */
	void highlightAndScroll(int start, int end, Highlighter.HighlightPainter painter) {// Metodo
																			// di
																			// evidenziatura
																			// e
																			// scroll
		highlightAndScrollActive = true;// Setto la variabile boolean
										// highlightAndScrollActive to true
		try {// Blocco try
			// This clears all highlights, not only those drawn with findPainter.
			jTextArea.getHighlighter().removeAllHighlights();// Dall' Highlighter
																// di
																// jTextArea
																// rimuovo gli
																// highlight
			jTextArea.getHighlighter().addHighlight(start, end, painter);// Aggiungo
																			// con
																			// l'
																			// Highlighter
																			// di
																			// jTextArea
																			// l'
																			// Highlight
																			// impostato
																			// con
																			// i
																			// parametri
																			// passati
																			// e,
																			// in
																			// coda,
																			// il
																			// parametro
																			// painter
			jTextArea.setCaretPosition(end);// Setto la posizione del caret
											// all'interno di jTextArea
			rectangle = jTextArea.modelToView(start);// Salvo nella variabile
														// rectangle il
														// rettangolo
														// che contiene la
														// posizione start
														// del testo di
														// jTextArea
		} catch (BadLocationException e) {// Se jTextArea genera un'
											// eccezione relativa all'
											// indirizzamento del testo
			new PrintException(e, this);// Passo l'eccezione alla classe
										// PrintException la
										// quale le stamperà a video
		}
		// If the rectangle at start is not wholly visible, it is grown by half the viewport height
		// above and below before scrolling, which brings the match near the middle. Example: a 400
		// px tall viewport turns a 16 px line box into 416 px, with 200 px added on each side.
		if (jScrollPane.getViewport().getViewRect().contains(rectangle) == false) {// Se
																					// rectangle
																					// non
																					// è
																					// contenuto
																					// nel
																					// viewport
																					// di
																					// jScrollPane
			rectangle.grow(0, jScrollPane.getViewport().getExtentSize().height / 2);// Espando
																					// verticalmente
																					// rectangle
																					// di
																					// metà
																					// dell'altezza
																					// della
																					// viewport
			jTextArea.scrollRectToVisible(rectangle);// Visualizzo il rettangolo in
													// jTextArea
		}
		// Reset only at the end, after the caret move and scroll, so the caret listener works
		// normally again.
		highlightAndScrollActive = false;// Setto la variabile boolean
											// highlightAndScrollActive a false
	}
}
