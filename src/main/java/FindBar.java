import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Toolbar that starts hidden. It holds the search field, the Whole word, Case sensitive and Wrap
 * search boxes, and Previous, Next and Close buttons. DisplayPanel and Init read its
 * package-private fields directly, so swapping jCheckBox, jCheckBox1 and jCheckBox2 changes which
 * option each of them reads.
 */
class FindBar extends JToolBar {// Dichiaro la classe
	private static final long serialVersionUID = 1L;
	private FindBar findBar;// Dichiaro un oggetto FindBar
	private JLabel jLabel = new JLabel(" Find: ");// Dichiaro e creo l' istanza
													// jLabel con parametro
													// stringhe
	JTextField jTextField = new JTextField();// Dichiaro oggetto JTextField e ne
												// creo un' istanza
	private ImageIcon next = new ImageIcon(getClass().getResource(
			"/images/next.png"));// Dichiaro l' oggetto ImageIcon next e ne
									// creo un' istanza
	private ImageIcon previous = new ImageIcon(getClass().getResource(
			"/images/previous.png"));// Dichiaro l' oggetto ImageIcon previous e
										// ne creo un' istanza
	private ImageIcon close = new ImageIcon(getClass().getResource(
			"/images/close.png"));// Dichiaro l' oggetto ImageIcon close e ne
									// creo un' istanza
	
	//Dichiaro i bottoni della findbar
	JButton nextJButton = new JButton(next);
	JButton previousJButton = new JButton(previous);
	JButton closeJButton = new JButton(close);

	//Dichiaro le checkbox
	JCheckBox jCheckBox;
	JCheckBox jCheckBox1;
	JCheckBox jCheckBox2;

	
	// Costruttore
	FindBar(boolean jCheckBoxB, boolean jCheckBox1B, boolean jCheckBox2B) {
		// The anonymous listeners below need the bar itself. Inside them, this refers to the
		// listener, so the reference is kept in this field.
		findBar = this;// Assegno a findBar il riferimento a this

		// Only insert and remove change the text. Each one re-runs checkjTextField so the buttons
		// follow whether the field is empty. changedUpdate reports attribute changes, which leave
		// the text as it is, so it stays empty.
		jTextField.getDocument().addDocumentListener(new DocumentListener() {// Aggiungo
																				// un
																				// DocumentListener
																				// al
																				// mio
																				// jTextField
																				// utilizzando
																				// una
																				// classe
																				// anonima
																				// e
																				// l'
																				// override
																				// del
																				// metodo
																				// removeUpdate()
			public void removeUpdate(DocumentEvent e) {
				checkjTextField();// Richiamo il metodo checkjTextField()
			}

			// Override del metodo insertUpdate()
			public void insertUpdate(DocumentEvent e) {
				checkjTextField();// Richiamo il metodo checkjTextField()
			}

			// Override del metodo changedUpdate()
			public void changedUpdate(DocumentEvent e) {
			}
		});

		// Escape only hides the bar. The search text and checkbox states are kept for the next
		// time it is shown.
		jTextField.addKeyListener(new KeyAdapter() {// Aggiungo un KeyListener al
													// mio jTextField
													// utilizzando una classe
													// adapter e l' override del
													// metodo keyPressed()
			public void keyPressed(KeyEvent ke) {// Override del metodo
													// keyPressed()
				if (ke.getKeyCode() == KeyEvent.VK_ESCAPE && ke.getModifiers() == 0) {// Se
																						// viene
																						// premuto
																						// il
																						// tasto
																						// ESCAPE
																						// senza
																						// tasti
																						// di
																						// modifica
					findBar.setVisible(false);// Setto la visibilità di findBar a
												// false
				}
			}
		});
		

		
		// F3 and F4 in the tooltips are the keys handled in DisplayPanel. Both buttons start
		// disabled because the field starts empty.
		nextJButton.setToolTipText("Find Next - F3");// Creo un tooltip per quel
														// bottone come oggetto
														// di testo "Find Next -
														// F3"
		nextJButton.setEnabled(false);// Disabilito per default quel bottone
		previousJButton.setToolTipText("Find Previous - F4");// Creo un tooltip
																// per quel
																// bottone come
																// oggetto di
																// testo "Find
																// Previous - F4"
		previousJButton.setEnabled(false);// Disabilito per default quel bottone
		closeJButton.setToolTipText("Close");// Creo un tooltip per quel bottone
												// come oggetto di testo "Close"
		

		closeJButton.addActionListener(new ActionListener() {// Aggiungo un
																// ActionListener
																// al mio
																// closeJButton
																// utilizzando
																// una classe
																// anonima e l'
																// override del
																// metodo
																// actionPerformed()
			public void actionPerformed(ActionEvent ae) {// Override del metodo
															// actionPerformed()
				findBar.setVisible(false);// Setto la visibilità di findBar a
											// false
			}
		});

		// The second argument is the initial selected state, taken from the constructor flags.
		// Clicking any of the three boxes returns focus to the field so keyboard search keeps
		// working.
		jCheckBox = new JCheckBox("Whole word", jCheckBoxB);// Creo un oggetto
																// JCheckBox con
																// un oggetto di
																// testo e parametro
																// boolean
		jCheckBox.addActionListener(new ActionListener() {// Aggiungo un
															// ActionListener
															// al mio
															// jCheckBox
															// utilizzando una
															// classe anonima e
															// l' override del
															// metodo
															// actionPerformed()
			public void actionPerformed(ActionEvent ae) {// Override del metodo
															// actionPerformed()
				jTextField.requestFocusInWindow();// Imposta la richiesta di
													// spostare il focus sul
													// componente jTextField all'
													// interno di findBar
			}
		});

		jCheckBox1 = new JCheckBox("Case sensitive", jCheckBox1B);// Creo un
																	// oggetto
																	// JCheckBox
																	// con un
																	// oggetto di
																	// testo e
																	// parametro
																	// boolean
		jCheckBox1.addActionListener(new ActionListener() {// Aggiungo un
															// ActionListener
															// al mio
															// jCheckBox1
															// utilizzando una
															// classe anonima e
															// l' override del
															// metodo
															// actionPerformed()
			public void actionPerformed(ActionEvent ae) {// Override del metodo
															// actionPerformed()
				jTextField.requestFocusInWindow();// Imposta la richiesta di
													// spostare il focus sul
													// componente jTextField all'
													// interno di findBar
			}
		});

		jCheckBox2 = new JCheckBox("Wrap search", jCheckBox2B);// Creo un oggetto
																// JCheckBox con un
																// oggetto di testo
																// e parametro
																// boolean
		jCheckBox2.addActionListener(new ActionListener() {// Aggiungo un
															// ActionListener
															// al mio
															// jCheckBox2
															// utilizzando una
															// classe anonima e
															// l' override del
															// metodo
															// actionPerformed()
			public void actionPerformed(ActionEvent ae) {// Override del metodo
															// actionPerformed()
				jTextField.requestFocusInWindow();// Imposta la richiesta di
													// spostare il focus sul
													// componente jTextField all'
													// interno di findBar
			}
		});

		// The bar starts hidden, and DisplayPanel's Find... item shows it.
		setFloatable(false);// Imposto findBar non floattabile
		setVisible(false);// Imposto findBar non visibile
		// Empty border of 0 px top and bottom and 6 px left and right.
		setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));// Imposto un
																// bordo vuoto
																// per findBar
																// con margini
																// a sinistra
																// e a destra

		add(jLabel);// Aggiungo il jLabel a findBar
		// Components appear left to right in the order they are added. The blank label added later
		// is a spacer before Close.
		add(jTextField);// Aggiungo il jTextField a findBar
		add(jCheckBox);// Aggiungo il jCheckBox a findBar
		add(jCheckBox1);// Aggiungo il jCheckBox1 a findBar
		add(jCheckBox2);// Aggiungo il jCheckBox2 a findBar
		add(previousJButton);// Aggiungo il previousJButton a findBar
		add(nextJButton);// Aggiungo il nextJButton a findBar
		add(new JLabel("    "));// Aggiungo una label a findBar
		add(closeJButton);// Aggiungo il closeJButton a findBar
	}

	// Abilito i bottoni di ricerca solo se jTextField non è vuoto
	void checkjTextField() {
		// Next and Previous are enabled only when the field holds at least one character.
		// Whitespace alone counts as text.
		if (jTextField.getText().length() == 0) {
			nextJButton.setEnabled(false);
			previousJButton.setEnabled(false);
		} else {
			nextJButton.setEnabled(true);
			previousJButton.setEnabled(true);
		}
	}

}
