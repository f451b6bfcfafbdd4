/*
 * Shows a text area inside a DisplayPanel in a window with File and Edit menus for opening,
 * saving, printing, finding and selecting text, plus New, Open, Save, Undo, Redo, Cut and Paste
 * when the area is editable. The constructor builds the menus and wires each item to a listener.
 * In editable mode a document listener records the span of each change in start and end and sets
 * fileTouched. saveIfTouched reads fileTouched and asks the user before New, Open, Exit or window
 * closing replace or hide the text. Errors are reported by constructing a PrintException with the
 * frame as parent.
 */
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.undo.UndoManager;

class DisplayFrame extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	JMenuBar jMenuBar = new JMenuBar();
	JMenu jMenu = new JMenu("File");
	JMenu jMenu1 = new JMenu("Edit");
	JMenuItem jMenuItem = new JMenuItem("Save As...");
	JMenuItem jMenuItem1 = new JMenuItem("Open File...");
	JMenuItem jMenuItem2 = new JMenuItem("Exit");
	JMenuItem jMenuItem3 = new JMenuItem("Print...");
	JMenuItem jMenuItem4 = new JMenuItem("Find...");
	JMenuItem jMenuItem5 = new JMenuItem("Undo");
	JMenuItem jMenuItem6 = new JMenuItem("Redo");
	JMenuItem jMenuItem7 = new JMenuItem("Cut");
	JMenuItem jMenuItem8 = new JMenuItem("Paste");
	JMenuItem jMenuItem9 = new JMenuItem("Save");
	JMenuItem jMenuItem11 = new JMenuItem("Select All");
	JMenuItem jMenuItem12 = new JMenuItem("New...");
	
	/**
	 * Holds this so the anonymous listeners, where this means the listener, can pass the frame as
	 * dialog parent.
	 */
	DisplayFrame displayFrame;
	DisplayPanel displayPanel;
	
	/**
	 * The print handler reads this field at print time, so assigning it after construction changes
	 * later printouts.
	 */
	Font printFont;
	
	/**
	 * Created lazily by the getters below; one instance of each is reused, so it keeps its current
	 * directory between dialogs.
	 */
	JFileChooser saveJFileChooser = null;
	JFileChooser openJFileChooser = null;

	/**
	 * The two directories are used only when a chooser is first created. A null selectedFile means
	 * no file is bound, and Save then asks for one.
	 */
	private File saveJFileChooserCurDir, openJFileChooserCurDir, selectedFile = null;
	
	private FileWriter fileWriter;
	private FileReader fileReader;
	/**
	 * A separate area used only for printing, so the print font never changes the visible text
	 * area.
	 */
	private JTextArea printable = new JTextArea();
	/**
	 * Created only in editable mode; code that touches it runs either under a jTextAreaEditable
	 * check or from listeners and items installed only in that mode.
	 */
	private UndoManager undoManager;
	
	/**
	 * start and end mark the last document change and let selectAndScroll highlight the text an
	 * undo or redo touched.
	 */
	private int start, end, choice;
	private Rectangle rectangle;
	
	boolean fileTouched = false;
	
	private boolean error = false, jTextAreaEditable;
	
	private String message, title;
	
	DisplayFrame (String title, Image icon, JTextArea jTextArea, boolean jTextAreaEditable, Font jTextAreaFont, Font printFont, File saveJFileChooserCurDir, File openJFileChooserCurDir, boolean findBarCheckBox, boolean findBarCheckBox1, boolean findBarCheckBox2) {
		
		super(title);
		
		setIconImage(icon);
		
		displayFrame = this;
		
		this.title = title;
		
		this.jTextAreaEditable = jTextAreaEditable;
		
		this.printFont = printFont;
		
		displayPanel = new DisplayPanel(jTextArea, jTextAreaEditable, jTextAreaFont, findBarCheckBox, findBarCheckBox1, findBarCheckBox2);
		
		this.saveJFileChooserCurDir = saveJFileChooserCurDir;
		
		this.openJFileChooserCurDir = openJFileChooserCurDir;

		jMenuItem.addActionListener(new ActionListener () {
			
			public void actionPerformed(ActionEvent actionEvent) {
				
				if(getsaveJFileChooser().showSaveDialog(displayFrame) == JFileChooser.APPROVE_OPTION) {
					
					selectedFile = getsaveJFileChooser().getSelectedFile();
					
					save();
					
				}
				
			}
			
		});

		jMenuItem1.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
		jMenuItem1.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent actionEvent) {

				// saveIfTouched returns false on Cancel or a failed save, so the open dialog is
				// skipped and the current text kept.
				if(saveIfTouched()) {

					if(getopenJFileChooser().showOpenDialog(displayFrame) == JFileChooser.APPROVE_OPTION)
						load(getopenJFileChooser().getSelectedFile());

				}

			}

		});

		jMenuItem2.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent actionEvent) {

				if(saveIfTouched())
					close();

			}

		});

		jMenuItem3.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK));
		jMenuItem3.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent actionEvent) {

				// Font and text are copied in on each print, so the printout matches the current
				// contents.
				printable.setFont(displayFrame.printFont);
				printable.setText(displayPanel.jTextArea.getText());

				try {

					printable.print();

				} catch(PrinterException printerException) {

					new PrintException(printerException, displayFrame);

				}

			}

		});
		
		jMenuItem4.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK));
		jMenuItem4.addActionListener(new ActionListener () {
			
			public void actionPerformed(ActionEvent actionEvent) {

				// getSelectedText gives null with no selection, which leaves the find field empty.
				displayPanel.findBar.jTextField.setText(displayPanel.jTextArea.getSelectedText());
				displayPanel.findBar.setVisible(true);
				displayPanel.findBar.jTextField.requestFocusInWindow();
				
			}

		});
		
		// Undo and Redo start disabled; enableJItem5JItem6 enables them once the undo manager
		// holds edits.
		jMenuItem5.setEnabled(false);
		jMenuItem5.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK));
		jMenuItem5.addActionListener(new ActionListener () {
			
			public void actionPerformed(ActionEvent actionEvent) {
				
				// The undo fires document events that the listener below records, so start and end
				// then mark the undone span. Undoing typed "abc" at offset 10 removes it and
				// leaves start = end = 10.
				if(undoManager.canUndo()) {

					undoManager.undo();
					
					selectAndScroll();
					
				}
				
			}
			
		});
		
		jMenuItem6.setEnabled(false);
		jMenuItem6.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK));
		jMenuItem6.addActionListener(new ActionListener () {
			
			public void actionPerformed(ActionEvent actionEvent) {
				
				if(undoManager.canRedo()) {

					undoManager.redo();
					
					selectAndScroll();
					
				}
				
			}
			
		});
		
		jMenuItem7.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK));
		jMenuItem7.addActionListener(new ActionListener () {

			@Override
			public void actionPerformed(ActionEvent actionEvent) {

				displayPanel.jTextArea.cut();
				
			}
			
		});

		jMenuItem8.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK));
		jMenuItem8.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent actionEvent) {
				
				displayPanel.jTextArea.paste();
				
			}
			
		});

		jMenuItem9.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
		jMenuItem9.addActionListener(new ActionListener () {
			
			public void actionPerformed(ActionEvent actionEvent) {
				
				// With a bound file Save only asks for confirmation; otherwise it works like Save
				// As.
				if(selectedFile != null) {
					
					if(JOptionPane.showConfirmDialog(displayFrame, "Save in " + selectedFile + " ?", "Save", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
						
						save();
						
					}
					
				} else if(getsaveJFileChooser().showSaveDialog(displayFrame) == JFileChooser.APPROVE_OPTION) {
					
					selectedFile = getsaveJFileChooser().getSelectedFile();
					
					save();
					
				}
				
			}
			
		});
		
		jMenuItem11.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK));
		jMenuItem11.addActionListener(new ActionListener () {
			
			public void actionPerformed(ActionEvent actionEvent) {
				
				displayPanel.jTextArea.selectAll();
				
			}
			
		});
		
		jMenuItem12.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK));
		jMenuItem12.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent actionEvent) {

				if(saveIfTouched())
					clear();

			}

		});

		if(jTextAreaEditable) {

			undoManager = new UndoManager();
			displayPanel.jTextArea.getDocument().addUndoableEditListener(undoManager);

			displayPanel.jTextArea.getDocument().addDocumentListener(new DocumentListener () {
				
				public void removeUpdate(DocumentEvent documentEvent) {
					
					// A removal leaves nothing to highlight, so the selection collapses to the
					// offset. An insert of 5 chars at 12 gives start 12 and end 17.
					start = documentEvent.getOffset();
					end = start;
					
					enableJItem5JItem6();
					
				}
				
				public void insertUpdate(DocumentEvent documentEvent) {
					
					start = documentEvent.getOffset();
					end = start + documentEvent.getLength();
					
					enableJItem5JItem6();
					
				}
				
				// Attribute changes do not alter plain text and are ignored.
				public void changedUpdate(DocumentEvent documentEvent) {}
				
			});

			jMenu.add(jMenuItem12);
			jMenu.add(jMenuItem1);
			jMenu.add(jMenuItem9);

		}

		jMenu.add(jMenuItem);
		jMenu.addSeparator();
		jMenu.add(jMenuItem3);
		jMenu.addSeparator();
		jMenu.add(jMenuItem2);

		if(jTextAreaEditable) {

			jMenu1.add(jMenuItem5);
			jMenu1.add(jMenuItem6);
			jMenu1.addSeparator();
			jMenu1.add(jMenuItem7);
			jMenu1.add(jMenuItem8);
			jMenu1.addSeparator();

		}

		jMenu1.add(jMenuItem11);
		jMenu1.addSeparator();
		jMenu1.add(jMenuItem4);
		jMenuBar.add(jMenu);
		jMenuBar.add(jMenu1);
		setJMenuBar(jMenuBar);
		
		add(displayPanel);
		
		// Closing is left to the windowClosing handler so a Cancel in saveIfTouched keeps the
		// window open.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		addWindowListener(new WindowAdapter () {

			public void windowClosing(WindowEvent windowEvent) {

				if(saveIfTouched())
					close();

			}

		});

	}
	
	/**
	 * Selects start..end and, if the start position is outside the visible area, scrolls it into
	 * view. grow adds half the viewport height above and below; with a 400 px viewport the
	 * rectangle gains 200 px on each side, so the change lands near the middle.
	 */
	private void selectAndScroll () {

		try {
			
			rectangle = displayPanel.jTextArea.modelToView(start);
			
		} catch (BadLocationException badLocationException) {
			
			new PrintException(badLocationException, this);
			
		}
		
		displayPanel.jTextArea.select(start, end);
		
		if(!displayPanel.jScrollPane.getViewport().getViewRect().contains(rectangle)) {
			
			rectangle.grow(0, displayPanel.jScrollPane.getViewport().getExtentSize().height / 2);
			
			displayPanel.jTextArea.scrollRectToVisible(rectangle);
			
		}
		
	}
	
	/**
	 * Both getters create their chooser on first use, starting in the directory passed to the
	 * constructor.
	 */
	JFileChooser getsaveJFileChooser() {

		if(saveJFileChooser == null)
			saveJFileChooser = new JFileChooser(saveJFileChooserCurDir);
		
		return saveJFileChooser;

	}

	JFileChooser getopenJFileChooser() {

		if(openJFileChooser == null)
			openJFileChooser = new JFileChooser(openJFileChooserCurDir);
		
		return openJFileChooser;

	}

	/**
	 * Marks the text modified at once. The menu states are read later because the document
	 * notifies DocumentListeners before it hands the edit to UndoableEditListeners; reading
	 * canUndo right here would miss the new edit.
	 */
	private void enableJItem5JItem6 () {
		
		fileTouched = true;
		
		SwingUtilities.invokeLater(new Runnable () {
			
			public void run() {
                    
				if(undoManager.canUndo())
                    jMenuItem5.setEnabled(true);
				else
                    jMenuItem5.setEnabled(false);
					
				if(undoManager.canRedo())
                    jMenuItem6.setEnabled(true);
				else
                    jMenuItem6.setEnabled(false);
				

			}
			
		});
		
	}

	/**
	 * Writes the whole text with FileWriter and returns true only if the write and the close both
	 * succeed. The close has its own try, so the writer is still closed after a failed write. On
	 * success the title becomes "name - title".
	 */
	private boolean save() {
		
		error = false;
		
		try {
			
			fileWriter = new FileWriter(selectedFile);
			fileWriter.write(displayPanel.jTextArea.getText(), 0, displayPanel.jTextArea.getText().length());
			
		} catch (IOException ioException) {
			
			new PrintException(ioException, this);
			
			error = true;
			
		}

		try {

			if(fileWriter != null)
				fileWriter.close();

		} catch (IOException ioException) {

			new PrintException(ioException, this);

			error = true;

		}

		// Cleared so the next call never closes a writer left from an earlier save.
		fileWriter = null;

		if(!error) {

			setTitle(selectedFile.getName() + " - " + title);

			displayPanel.jTextArea.requestFocusInWindow();

			// Edits are discarded so undo cannot step back past the saved text, and Undo and Redo
			// are disabled with them. undoManager exists only in editable mode.
			if(jTextAreaEditable) {
				undoManager.discardAllEdits();
				jMenuItem5.setEnabled(false);
				jMenuItem6.setEnabled(false);
			}

			fileTouched = false;
			
			return true;

		} else
			return false;
		
	}
	
	/**
	 * Returns true when the caller may go on: no changes, the user chose No, or the save
	 * succeeded. Cancel, closing the dialog, cancelling the chooser or a failed save give false.
	 */
	boolean saveIfTouched () {
		
		if(fileTouched) {
			
			if(selectedFile != null)
				message = "The text has been modified. Save in " + selectedFile + " ?";
			else
				message = "The text has been modified. Save ?";
			
			if((choice = JOptionPane.showConfirmDialog(this, message, "Save", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE)) == JOptionPane.YES_OPTION) {
				if(selectedFile != null)
					if(save())
						return true;
					else
						return false;
				else if(getsaveJFileChooser().showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {

					selectedFile = getsaveJFileChooser().getSelectedFile();
					if(save())
						return true;
					else
						return false;

				} else
					return false;
			} else if(choice == JOptionPane.NO_OPTION)
				return true;
			else
				return false;
			
		} else
			return true;
		
	}
	
	/**
	 * Reads the file into a char array sized by its byte length, then shows it, binds the file and
	 * resets the undo history. Returns false if opening, reading or closing fails.
	 */
	boolean load (File file) {
		char[] fileCharArray = new char[(int)file.length()];
		// file length is in bytes; multi-byte characters decode to fewer chars
		int charsRead = fileCharArray.length;
			
		try {
				
			fileReader = new FileReader(file);
			// Math.max below keeps a -1 end-of-stream result from becoming a negative count. A
			// 6-byte file holding three 2-byte characters fills only 3 chars, so charsRead is 3.
			charsRead = fileReader.read(fileCharArray, 0, (int) file.length());
				
		} catch (Exception exception) {
				
			new PrintException(exception, this);
			fileCharArray = null;
							
		}

		try {
			
			// A null reader means opening failed and was reported above.
			if (fileReader == null)
				return false;
			
			fileReader.close();
			
		} catch (IOException ioException) {

			new PrintException(ioException, this);
			
			return false;

		}
			
		fileReader = null;
		
		if (fileCharArray == null)
			return false;
		
		selectedFile = file;
			
		setTitle(file.getName() + " - " + title);
			
		displayPanel.jTextArea.setText(String.copyValueOf(fileCharArray, 0, Math.max(charsRead, 0)));
		
		displayPanel.jTextArea.setCaretPosition(0);
		
		// Discarded after setText so undo cannot go back to the text before the load.
		if(jTextAreaEditable)
			undoManager.discardAllEdits();
		
		// setText above fires document events that set fileTouched to true, so it is reset here.
		fileTouched = false;
		
		return true;

	}
	
	/**
	 * Shows the given text with the base title; selectedFile is left unchanged.
	 */
	void load (String helpText) {
		
		setTitle(title);			
		
		displayPanel.jTextArea.setText(helpText);
		
		displayPanel.jTextArea.setCaretPosition(0);
		
		if(jTextAreaEditable)
			undoManager.discardAllEdits();
		
		fileTouched = false;
		
	}
	
	/**
	 * In read-only mode the text stays; only the find field, title and file binding are reset.
	 */
	private void clear () {
		
		if(jTextAreaEditable) {
			
			displayPanel.jTextArea.setText(null);
			undoManager.discardAllEdits();
		
		}
		
		displayPanel.findBar.jTextField.setText(null);
		setTitle(title);
		selectedFile = null;
		fileTouched = false;
		
	}
	
	/**
	 * The frame is hidden, not disposed, and emptied so it can be shown again.
	 */
	private void close () {
		
		setVisible(false);
		clear();
		
	}
	
}
