/*
 * Builds the main Swing window and keeps its settings across runs in a serialized Init object.
 * main calls readInit on the event dispatch thread and passes the result to the constructor; the
 * result is null when there is no settings file or it can't be read. The constructor sets the font
 * lists first, then builds the find bar, the hosts output, the command editor and the help frame,
 * wires the listeners, and restores the saved values or applies the defaults. When the window
 * closes, windowClosing lets the command editor save or cancel, writes a new Init built from this
 * frame, and exits. The six file choosers are created only when first requested, each starting in
 * its remembered directory.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * The main window: the hosts table beside the hosts output, the command history below, and the
 * options that Init saves. Its settings are written to initFile on closing and read back by main.
 */
class MultiHostCommander extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * readInit and windowClosing both use this path in the user's home directory. If the path is a
	 * directory, the FileOutputStream in windowClosing fails and the error is shown.
	 */
	static File initFile = new File(System.getProperty("user.home"), ".MultiHostCommander");

	/**
	 * Each Help... click loads this string into the help frame. MultiHostCommanderTest compares
	 * the help window's text, and a saved copy of it, to this exact string.
	 */
	static final String helpText = "Windows\n"
			+ "  Main window: the hosts table, the hosts output and the command history.\n"
			+ "  Command Editor (File > Command Editor...): writes, opens, saves and prints commands.\n"
			+ "  Help: this text, read-only.\n\n"
			+ "Keys of the text windows\n"
			+ "  Ctrl+F  Find...: shows the find bar with the selected text\n"
			+ "  F3 or Enter  find next; F4  find previous; Escape  hides the find bar\n"
			+ "  Ctrl+N New, Ctrl+O Open, Ctrl+S Save, Ctrl+P Print\n"
			+ "  Ctrl+Z Undo, Ctrl+Y Redo, Ctrl+X Cut, Ctrl+V Paste, Ctrl+A Select All\n"
			+ "  Right click: Select All, Find... and, where the text can be edited, Cut and Paste\n";

	JMenuBar jMenuBar = new JMenuBar();
	JMenu jMenu = new JMenu("File");
	JMenu jMenu1 = new JMenu("Options");
	JMenu jMenu2 = new JMenu("Help");
	JMenuItem jMenuItem = new JMenuItem("Command Editor...");
	JMenuItem jMenuItem1 = new JMenuItem("Help...");
	/**
	 * Init saves each of these check box states separately.
	 */
	JCheckBoxMenuItem jMenuItem24 = new JCheckBoxMenuItem("Option 1");
	JCheckBoxMenuItem jMenuItem25 = new JCheckBoxMenuItem("Option 2");
	JCheckBoxMenuItem jMenuItem26 = new JCheckBoxMenuItem("Option 3");

	/**
	 * No ButtonGroup joins these here, so each button keeps its own selected state and each state
	 * is saved separately.
	 */
	JRadioButton jRadioButton = new JRadioButton("Choice 1");
	JRadioButton jRadioButton1 = new JRadioButton("Choice 2");
	JRadioButton jRadioButton2 = new JRadioButton("Choice 3");
	JRadioButton jRadioButton3 = new JRadioButton("Choice 4");
	JRadioButton jRadioButton4 = new JRadioButton("Choice 5");
	JRadioButton jRadioButton5 = new JRadioButton("Choice 6");

	/**
	 * Only the selected index is restored, from saparatorCharIndex. Without settings, index 0,
	 * Comma, stays selected.
	 */
	JComboBox<String> jComboBox = new JComboBox<String>(new String[] {"Comma", "Semicolon", "Colon", "Tab", "Space"});
	/**
	 * Both size lists share this array. Index 2 is the default, a 12-point size.
	 */
	static final Integer[] fontSizes = {8, 10, 12, 14, 16, 18, 20, 24};
	JComboBox<Integer> jComboBox1 = new JComboBox<Integer>(fontSizes);
	JComboBox<Integer> jComboBox2 = new JComboBox<Integer>(fontSizes);

	/**
	 * Starts with no rows. The widths of the three columns are restored by column index.
	 */
	JTable jTable = new JTable(new DefaultTableModel(new String[] {"Host", "Enabled", "Status"}, 0));
	JTable historyJTable = new JTable(new DefaultTableModel(new String[] {"Date", "User", "Command", "Hosts"}, 0));
	/**
	 * The four history columns are kept as fields so their widths can be restored and read by
	 * name.
	 */
	TableColumn dateColumn = historyJTable.getColumnModel().getColumn(0);
	TableColumn userColumn = historyJTable.getColumnModel().getColumn(1);
	TableColumn commandColumn = historyJTable.getColumnModel().getColumn(2);
	TableColumn hostsColumn = historyJTable.getColumnModel().getColumn(3);

	FindBar historyFindBar;
	DisplayPanel displayPanelHostsOutput;
	JSplitPane jSplitPane;
	DisplayFrame commandEditor;
	DisplayFrame helpFrame;

	/**
	 * The anonymous listeners use this field because inside them "this" is the listener, not the
	 * frame.
	 */
	MultiHostCommander mainJFrame;

	/**
	 * These defaults hold only when there are no settings; the constructor otherwise replaces them
	 * from Init.
	 */
	File logsDir = null;
	int maxLines = 1000;
	int maxLog = 1000;
	int maxHistory = 100;
	int sshPort = 22;
	int mode = 0;
	File startupHostsFile = null;

	/**
	 * Each chooser stays null until its getter first runs keep.
	 */
	JFileChooser saveJFileChooser = null;
	JFileChooser updateJFileChooser = null;
	JFileChooser logsJFileChooser = null;
	JFileChooser jFileChooser = null;
	JFileChooser jFileChooser1 = null;
	JFileChooser jFileChooser2 = null;

	/**
	 * These directories are read only when a chooser is first created in keep, and they are not
	 * updated afterwards.
	 */
	private File saveJFileChooserCurDir, updateJFileChooserCurDir, logsJFileChooserCurDir, jFileChooserCurDir, jFileChooser1CurDir, jFileChooser2CurDir;

	/**
	 * Builds the window from init, or from the plain defaults when init is null.
	 */
	MultiHostCommander (Init init) {

		super("Multi Host Commander");

		mainJFrame = this;

		// With no settings, each "saved && x" gives false and each "saved ? a : b" gives the
		// default shown, such as index 2 or a null directory.
		boolean saved = init != null;

		// The font size lists come first: the text areas below are built with their fonts.
		jComboBox1.setSelectedIndex(saved ? init.textFontSizeIndex : 2);
		jComboBox2.setSelectedIndex(saved ? init.printFontSizeIndex : 2);

		// The three check box states come from Init, and are all false when there are no settings.
		historyFindBar = new FindBar(saved && init.historyJCheckBoxState, saved && init.historyJCheckBox1State, saved && init.historyJCheckBox2State);
		historyFindBar.setVisible(true);

		displayPanelHostsOutput = new DisplayPanel(new JTextArea(), false, sizeFont(jComboBox1), saved && init.hostsOutputJCheckBoxState, saved && init.hostsOutputJCheckBox1State, saved && init.hostsOutputJCheckBox2State);

		// The editor takes both fonts and the start directories for its save and open choosers.
		commandEditor = new DisplayFrame("Command Editor", null, new JTextArea(), true, sizeFont(jComboBox1), sizeFont(jComboBox2), saved ? init.commandEditorSaveJFileChooserCurDir : null, saved ? init.commandEditorOpenJFileChooserCurDir : null, saved && init.commandEditorJCheckBoxState, saved && init.commandEditorJCheckBox1State, saved && init.commandEditorJCheckBox2State);

		// The help frame gets no saved directories or check box states, so its find options start
		// cleared on every run.
		helpFrame = new DisplayFrame("Help", null, new JTextArea(), false, sizeFont(jComboBox1), sizeFont(jComboBox2), null, null, false, false, false);

		// Hosts table on the left, hosts output on the right. The divider position is restored
		// below only when settings exist.
		jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(jTable), displayPanelHostsOutput);

		jMenuItem.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent actionEvent) {

				// The same frame is shown each time, so its text stays between openings.
				commandEditor.setVisible(true);

			}

		});

		jMenuItem1.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent actionEvent) {

				// The text is loaded again before each showing.
				helpFrame.load(helpText);
				helpFrame.setVisible(true);

			}

		});

		// This listener is added only after the three text areas exist, because it dereferences
		// all of them. The earlier setSelectedIndex calls ran before any listener was attached.
		jComboBox1.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent actionEvent) {

				Font textFont = sizeFont(jComboBox1);
				displayPanelHostsOutput.jTextArea.setFont(textFont);
				commandEditor.displayPanel.jTextArea.setFont(textFont);
				helpFrame.displayPanel.jTextArea.setFont(textFont);

			}

		});

		jComboBox2.addActionListener(new ActionListener () {

			public void actionPerformed(ActionEvent actionEvent) {

				// Only the two DisplayFrames' print fonts change here; the text shown on screen
				// keeps its size.
				commandEditor.printFont = helpFrame.printFont = sizeFont(jComboBox2);

			}

		});

		jMenu.add(jMenuItem);
		jMenu1.add(jMenuItem24);
		jMenu1.add(jMenuItem25);
		jMenu1.add(jMenuItem26);
		jMenu2.add(jMenuItem1);
		jMenuBar.add(jMenu);
		jMenuBar.add(jMenu1);
		jMenuBar.add(jMenu2);
		setJMenuBar(jMenuBar);

		JPanel optionsJPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		optionsJPanel.add(new JLabel("Separator:"));
		optionsJPanel.add(jComboBox);
		optionsJPanel.add(new JLabel("Text size:"));
		optionsJPanel.add(jComboBox1);
		optionsJPanel.add(new JLabel("Print size:"));
		optionsJPanel.add(jComboBox2);
		optionsJPanel.add(jRadioButton);
		optionsJPanel.add(jRadioButton1);
		optionsJPanel.add(jRadioButton2);
		optionsJPanel.add(jRadioButton3);
		optionsJPanel.add(jRadioButton4);
		optionsJPanel.add(jRadioButton5);

		JPanel historyJPanel = new JPanel(new BorderLayout());
		historyJPanel.add(historyFindBar, BorderLayout.NORTH);
		historyJPanel.add(new JScrollPane(historyJTable), BorderLayout.CENTER);
		// Only the height of 180 matters, because the SOUTH area of a BorderLayout stretches to
		// the full width.
		historyJPanel.setPreferredSize(new Dimension(0, 180));

		add(optionsJPanel, BorderLayout.NORTH);
		add(jSplitPane, BorderLayout.CENTER);
		add(historyJPanel, BorderLayout.SOUTH);

		if(saved) {

			setSize(init.mainJFrameSize);
			setExtendedState(init.mainJFrameState);
			// The saved divider location is in pixels.
			jSplitPane.setDividerLocation(init.jSplitPaneDividerLocation);
			jComboBox.setSelectedIndex(init.saparatorCharIndex);
			logsDir = init.logsDir;
			maxLines = init.maxLines;
			maxLog = init.maxLog;
			maxHistory = init.maxHistory;
			sshPort = init.sshPort;
			mode = init.mode;
			startupHostsFile = init.startupHostsFile;
			commandEditor.setSize(init.commandEditorSize);
			// Restores whether the editor's find bar is shown.
			commandEditor.displayPanel.findBar.setVisible(init.commandEditorJToolBarState);
			jMenuItem24.setSelected(init.jMenuItem24State);
			jMenuItem25.setSelected(init.jMenuItem25State);
			jMenuItem26.setSelected(init.jMenuItem26State);
			jRadioButton.setSelected(init.jRadioButtonState);
			jRadioButton1.setSelected(init.jRadioButton1State);
			jRadioButton2.setSelected(init.jRadioButton2State);
			jRadioButton3.setSelected(init.jRadioButton3State);
			jRadioButton4.setSelected(init.jRadioButton4State);
			jRadioButton5.setSelected(init.jRadioButton5State);
			// Preferred widths, since the table lays its columns out again from them.
			jTable.getColumnModel().getColumn(0).setPreferredWidth(init.hostColumnWidth);
			jTable.getColumnModel().getColumn(1).setPreferredWidth(init.enabledColumnWidth);
			jTable.getColumnModel().getColumn(2).setPreferredWidth(init.statusColumnWidth);
			dateColumn.setPreferredWidth(init.dateColumnWidth);
			userColumn.setPreferredWidth(init.userColumnWidth);
			commandColumn.setPreferredWidth(init.commandColumnWidth);
			hostsColumn.setPreferredWidth(init.hostsColumnWidth);
			// These are kept for keep to use when each chooser is first requested.
			saveJFileChooserCurDir = init.saveJFileChooserCurDir;
			updateJFileChooserCurDir = init.updateJFileChooserCurDir;
			logsJFileChooserCurDir = init.logsJFileChooserCurDir;
			jFileChooserCurDir = init.jFileChooserCurDir;
			jFileChooser1CurDir = init.jFileChooser1CurDir;
			jFileChooser2CurDir = init.jFileChooser2CurDir;

		} else {

			// Default sizes: 1000 by 650 for the main window and 600 by 400 for the editor.
			setSize(1000, 650);
			commandEditor.setSize(600, 400);

		}

		// The help frame's size is not saved; it is always 600 by 400.
		helpFrame.setSize(600, 400);

		// Closing is left to windowClosing so that the command editor's saveIfTouched can cancel
		// it, as in DisplayFrame.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		addWindowListener(new WindowAdapter () {

			public void windowClosing(WindowEvent windowEvent) {

				// A false result leaves the window open and writes nothing. MultiHostCommanderTest
				// checks this by cancelling and then finding no settings file.
				if(commandEditor.saveIfTouched()) {

					// try-with-resources closes the stream even when the write fails.
					try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(initFile))) {

						objectOutputStream.writeObject(new Init(mainJFrame));

					} catch (IOException ioException) {

						// The failure is shown with this frame as owner. The exit below still
						// runs, so that run's settings are lost.
						new PrintException(ioException, mainJFrame);

					}

					// Ending the JVM also closes the editor and help windows.
					System.exit(0);

				}

			}

		});

	}

	/**
	 * A plain monospaced font at the size chosen in the list.
	 */
	Font sizeFont (JComboBox<Integer> sizeJComboBox) {

		// The selected Integer is unboxed into the point size; with index 2 selected, this gives a
		// 12-point font.
		return new Font(Font.MONOSPACED, Font.PLAIN, (Integer) sizeJComboBox.getSelectedItem());

	}

	/**
	 * The saved settings, or null when there are none or they cannot be read.
	 */
	static Init readInit () {

		// A missing file is the normal first run, so no error is shown.
		if(!initFile.exists())
			return null;

		try (ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(initFile))) {

			// Every failure lands in the catch. Text that is not a serialization stream gives
			// StreamCorruptedException, and an object of another class gives ClassCastException.
			return (Init) objectInputStream.readObject();

		} catch (Exception exception) {

			// The owner is null because no window exists yet.
			new PrintException(exception, null);

			// With null, the constructor uses its defaults.
			return null;

		}

	}

	public static void main (String[] args) {

		// Both the reading of the settings and any error dialog happen on the event dispatch
		// thread, before the window is built.
		SwingUtilities.invokeLater(new Runnable () {

			public void run() {

				new MultiHostCommander(readInit()).setVisible(true);

			}

		});

	}

	JTable getJTable() {

		return jTable;

	}

	DisplayPanel getDisplayPanelHostsOutput() {

		return displayPanelHostsOutput;

	}

	JSplitPane getJSplitPane() {

		return jSplitPane;

	}

	JComboBox<String> getJComboBox() {

		return jComboBox;

	}

	JComboBox<Integer> getJComboBox1() {

		return jComboBox1;

	}

	JComboBox<Integer> getJComboBox2() {

		return jComboBox2;

	}

	JCheckBoxMenuItem getJMenuItem24() {

		return jMenuItem24;

	}

	JCheckBoxMenuItem getJMenuItem25() {

		return jMenuItem25;

	}

	JCheckBoxMenuItem getJMenuItem26() {

		return jMenuItem26;

	}

	JRadioButton getJRadioButton() {

		return jRadioButton;

	}

	JRadioButton getJRadioButton1() {

		return jRadioButton1;

	}

	JRadioButton getJRadioButton2() {

		return jRadioButton2;

	}

	JRadioButton getJRadioButton3() {

		return jRadioButton3;

	}

	JRadioButton getJRadioButton4() {

		return jRadioButton4;

	}

	JRadioButton getJRadioButton5() {

		return jRadioButton5;

	}

	DisplayFrame getCommandEditor() {

		return commandEditor;

	}

	/**
	 * Each chooser is created on first use and then kept, as DisplayFrame does with its two.
	 */
	private JFileChooser keep (JFileChooser kept, File curDir) {

		// A null curDir makes JFileChooser start in the user's default directory.
		return kept != null ? kept : new JFileChooser(curDir);

	}

	JFileChooser getsaveJFileChooser() {

		// The assignment stores the chooser, so later calls return the same object along with the
		// directory it was last left in.
		return saveJFileChooser = keep(saveJFileChooser, saveJFileChooserCurDir);

	}

	JFileChooser getupdateJFileChooser() {

		return updateJFileChooser = keep(updateJFileChooser, updateJFileChooserCurDir);

	}

	JFileChooser getlogsJFileChooser() {

		return logsJFileChooser = keep(logsJFileChooser, logsJFileChooserCurDir);

	}

	JFileChooser getJFileChooser() {

		return jFileChooser = keep(jFileChooser, jFileChooserCurDir);

	}

	JFileChooser getJFileChooser1() {

		return jFileChooser1 = keep(jFileChooser1, jFileChooser1CurDir);

	}

	JFileChooser getJFileChooser2() {

		return jFileChooser2 = keep(jFileChooser2, jFileChooser2CurDir);

	}

}
