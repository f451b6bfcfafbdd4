import java.awt.Dimension;
import java.io.File;
import java.io.Serializable;

/**
 * Snapshot of window layout, options and find-bar settings taken from MultiHostCommander, for Java
 * serialization. Dimension and File are Serializable, so every field can be written as is. No
 * field refers back to the window.
 */
class Init implements Serializable {// Dichiaro la classe Init
	/**
	 * Saved objects can be read back only while this value matches. Changing it makes earlier
	 * saved instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;
	/**
	 * Frame extended-state bits from getExtendedState(), such as the maximized state.
	 */
	int mainJFrameState;// Dichiaro un integer mainJFrameState
	int jSplitPaneDividerLocation;// Dichiaro un integer
									// jSplitPaneDividerLocation
	int hostColumnWidth;// Dichiaro un integer hostColumnWidth
	int enabledColumnWidth;// Dichiaro un integer enabledColumnWidth
	int statusColumnWidth;// Dichiaro un integer statusColumnWidth
	/**
	 * These four widths are read through TableColumn fields of main, not by index, so they do not
	 * depend on where the column is displayed.
	 */
	int dateColumnWidth;// Dichiaro un integer dateColumnWidth
	int userColumnWidth;// Dichiaro un integer userColumnWidth
	int commandColumnWidth;// Dichiaro un integer commandColumnWidth
	int hostsColumnWidth;// Dichiaro un integer hostsColumnWidth
	int saparatorCharIndex;// Dichiaro un integer saparatorCharIndex
	int sshPort;// Dichiaro un integer sshPort
	int textFontSizeIndex;// Dichiaro un integer textFontSizeIndex
	int printFontSizeIndex;// Dichiaro un integer printFontSizeIndex
	int maxHistory;// Dichiaro un integer maxHistory
	int maxLines;// Dichiaro un integer maxLines
	int maxLog;// Dichiaro un integer maxLog
	int mode;// Dichiaro un integer mode
	boolean jMenuItem24State;// Dichiaro un boolean jMenuItem24State
	boolean jMenuItem25State;// Dichiaro un boolean jMenuItem25State
	boolean jMenuItem26State;// Dichiaro un boolean jMenuItem26State
	boolean jRadioButtonState;// Dichiaro un boolean jRadioButtonState
	boolean jRadioButton1State;// Dichiaro un boolean jRadioButton1State
	boolean jRadioButton2State;// Dichiaro un boolean jRadioButton2State
	boolean jRadioButton3State;// Dichiaro un boolean jRadioButton3State
	boolean jRadioButton4State;// Dichiaro un boolean jRadioButton4State
	boolean jRadioButton5State;// Dichiaro un boolean jRadioButton5State
	/**
	 * Find-bar states for each view. Each group follows FindBar's box order: jCheckBox is Whole
	 * word, jCheckBox1 Case sensitive and jCheckBox2 Wrap search. Only the command editor also
	 * saves whether its bar is visible.
	 */
	boolean commandEditorJToolBarState;// Dichiaro un boolean
										// commandEditorJToolBarState
	boolean commandEditorJCheckBoxState;// Dichiaro un boolean
										// commandEditorJCheckBoxState
	boolean commandEditorJCheckBox1State;// Dichiaro un boolean
											// commandEditorJCheckBox1State
	boolean commandEditorJCheckBox2State;// Dichiaro un boolean
											// commandEditorJCheckBox2State

	boolean historyJCheckBoxState;// Dichiaro un boolean historyJCheckBoxState
	boolean historyJCheckBox1State;// Dichiaro un boolean
									// historyJCheckBox1State
	boolean historyJCheckBox2State;// Dichiaro un boolean
									// historyJCheckBox2State
	
	boolean hostsOutputJCheckBoxState;// Dichiaro un boolean
										// hostsOutputJCheckBoxState
	boolean hostsOutputJCheckBox1State;// Dichiaro un boolean
										// hostsOutputJCheckBox1State
	boolean hostsOutputJCheckBox2State;// Dichiaro un boolean
										// hostsOutputJCheckBox2State
	Dimension mainJFrameSize;// Dichiaro un oggetto Dimension denominato
								// mainJFrameSize
	Dimension commandEditorSize;// Dichiaro un oggetto Dimension denominato
								// commandEditorSize
	File startupHostsFile;// Dichiaro un oggetto File denominato
							// startupHostsFile
	File logsDir;// Dichiaro un oggetto File denominato logsDir
	File saveJFileChooserCurDir;// Dichiaro un oggetto File denominato
								// saveJFileChooserCurDir
	File updateJFileChooserCurDir;// Dichiaro un oggetto File denominato
									// updateJFileChooserCurDir
	File logsJFileChooserCurDir;// Dichiaro un oggetto File denominato
								// logsJFileChooserCurDir
	File jFileChooserCurDir;// Dichiaro un oggetto File denominato
							// jFileChooserCurDir
	File jFileChooser1CurDir;// Dichiaro un oggetto File denominato
								// jFileChooser1CurDir
	File jFileChooser2CurDir;// Dichiaro un oggetto File denominato
								// jFileChooser2CurDir
	File commandEditorSaveJFileChooserCurDir;// Dichiaro un oggetto File denominato
																			// commandEditorSaveJFileChooserCurDir
	File commandEditorOpenJFileChooserCurDir;// Dichiaro un oggetto File
												// denominato
												// commandEditorOpenJFileChooserCurDir

	// Costruttore
	Init(MultiHostCommander main) {
		// Every getter used here must return a live component; a null one stops construction with
		// NullPointerException.
		mainJFrameSize = main.getSize();// Assegno all'oggetto mainJFrameSize
										// il valore main.getSize()
		mainJFrameState = main.getExtendedState();// Assegno all'oggetto
													// mainJFrameState il valore
													// main.getExtendedState()
		jSplitPaneDividerLocation = main.getJSplitPane()// Assegno all'oggetto
														// jSplitPaneDividerLocation
														// il valore
														// main.getJSplitPane().getDividerLocation()
				.getDividerLocation();
		// Indexes are stored, not the selected values, so they stay correct only while the combo
		// box item lists keep their order. JComboBox reports -1 when nothing is selected.
		// saparatorCharIndex below works the same way.
		textFontSizeIndex = main.getJComboBox1().getSelectedIndex();// Assegno
																	// all'oggetto
																	// textFontSizeIndex
																	// l'indice
																	// selezionato
																	// di
																	// jComboBox1
		printFontSizeIndex = main.getJComboBox2().getSelectedIndex();// Assegno
																		// all'oggetto
																		// printFontSizeIndex
																		// l'indice
																		// selezionato
																		// di
																		// jComboBox2
		logsDir = main.logsDir;// Assegno all'oggetto logsDir il valore main.logsDir
		// Limits and settings held as plain fields on main are copied unchanged, without range
		// checks.
		maxLines = main.maxLines;// Assegno all'oggetto maxLines il valore main.maxLines
		maxLog = main.maxLog;// Assegno all'oggetto maxLog il valore main.maxLog
		maxHistory = main.maxHistory;// Assegno all'oggetto maxHistory il valore
									// main.maxHistory
		sshPort = main.sshPort;// Assegno all'oggetto sshPort il valore
								// main.sshPort
		mode = main.mode;// Assegno all'oggetto mode il valore main.mode
		startupHostsFile = main.startupHostsFile;// Assegno all'oggetto
													// startupHostsFile il valore
													// main.startupHostsFile
		saparatorCharIndex = main.getJComboBox().getSelectedIndex();// Assegno
																	// all'oggetto
																	// saparatorCharIndex
																	// il valore
																	// numerico
																	// che
																	// risulta
																	// dal
																	// risultato
																	// di
																	// jComboBox
		commandEditorSize = main.getCommandEditor().getSize();// Assegno
																// all'oggetto
																// commandEditorSize
																// il
																// valore
																// main.getCommandEditor().getSize()
		jMenuItem24State = main.getJMenuItem24().isSelected();// Assegno
																// all'oggetto
																// jMenuItem24State
																// il
																// valore
																// jMenuItem24.isSelected()
		jMenuItem25State = main.getJMenuItem25().isSelected();// Assegno
																// all'oggetto
																// jMenuItem25State
																// il
																// valore
																// jMenuItem25.isSelected()
		jMenuItem26State = main.getJMenuItem26().isSelected();// Assegno
																// all'oggetto
																// jMenuItem26State
																// il valore
																// jMenuItem26.isSelected()
		jRadioButtonState = main.getJRadioButton().isSelected();// Assegno
																// all'oggetto
																// jRadioButtonState
																// il valore
																// jRadioButton.isSelected()
		jRadioButton1State = main.getJRadioButton1().isSelected();// Assegno
																	// all'oggetto
																	// jRadioButton1State
																	// il valore
																	// jRadioButton1.isSelected()
		jRadioButton2State = main.getJRadioButton2().isSelected();// Assegno
																	// all'oggetto
																	// jRadioButton2State
																	// il valore
																	// jRadioButton2.isSelected()
		jRadioButton3State = main.getJRadioButton3().isSelected();// Assegno
																	// all'oggetto
																	// jRadioButton3State
																	// il valore
																	// jRadioButton3.isSelected()
		jRadioButton4State = main.getJRadioButton4().isSelected();// Assegno
																	// all'oggetto
																	// jRadioButton4State
																	// il valore
																	// jRadioButton4.isSelected()
		jRadioButton5State = main.getJRadioButton5().isSelected();// Assegno
																	// all'oggetto
																	// jRadioButton5State
																	// il valore
																	// jRadioButton5.isSelected()

		hostsOutputJCheckBoxState = main.getDisplayPanelHostsOutput().findBar.jCheckBox
				.isSelected();// Assegno all'oggetto hostsOutputJCheckBoxState
								// il valore
								// main.getDisplayPanelHostsOutput().findBar.jCheckBox.isSelected()
		hostsOutputJCheckBox1State = main.getDisplayPanelHostsOutput().findBar.jCheckBox1
				.isSelected();// Assegno all'oggetto hostsOutputJCheckBox1State
								// il valore
								// main.getDisplayPanelHostsOutput().findBar.jCheckBox1.isSelected()
		hostsOutputJCheckBox2State = main.getDisplayPanelHostsOutput().findBar.jCheckBox2
				.isSelected();// Assegno all'oggetto hostsOutputJCheckBox2State
								// il valore
								// main.getDisplayPanelHostsOutput().findBar.jCheckBox2.isSelected()



		commandEditorJToolBarState = main.getCommandEditor().displayPanel.findBar.isVisible();
		commandEditorJCheckBoxState = main.getCommandEditor().displayPanel.findBar.jCheckBox.isSelected();
		commandEditorJCheckBox1State = main.getCommandEditor().displayPanel.findBar.jCheckBox1.isSelected();
		commandEditorJCheckBox2State = main.getCommandEditor().displayPanel.findBar.jCheckBox2.isSelected();
		
		historyJCheckBoxState = main.historyFindBar.jCheckBox.isSelected();
		historyJCheckBox1State = main.historyFindBar.jCheckBox1.isSelected();	
		historyJCheckBox2State = main.historyFindBar.jCheckBox2.isSelected();
		
		
		// getColumn(i) counts columns in their displayed order, which the user may change by
		// dragging, so each column's model index is turned into its displayed one. getWidth() is
		// the current width, not the preferred one.
		hostColumnWidth = main.getJTable().getColumnModel().getColumn(main.getJTable().convertColumnIndexToView(0)).getWidth();// Assegno
																					// all'oggetto
																					// hostColumnWidth
																					// il
																					// valore
																					// main.getJTable().getColumnModel().getColumn(main.getJTable().convertColumnIndexToView(0)).getWidth()
		enabledColumnWidth = main.getJTable().getColumnModel().getColumn(main.getJTable().convertColumnIndexToView(1)).getWidth();// Assegno
																						// all'oggetto
																						// enabledColumnWidth
																						// il
																						// valore
																						// main.getJTable().getColumnModel().getColumn(main.getJTable().convertColumnIndexToView(1)).getWidth()
		statusColumnWidth = main.getJTable().getColumnModel().getColumn(main.getJTable().convertColumnIndexToView(2)).getWidth();// Assegno
																						// all'oggetto
																						// statusColumnWidth
																						// il
																						// valore
																						// main.getJTable().getColumnModel().getColumn(main.getJTable().convertColumnIndexToView(2)).getWidth()
		dateColumnWidth = main.dateColumn.getWidth();// Assegno all'oggetto
														// dateColumnWidth il
														// valore
														// main.dateColumn.getWidth()
		userColumnWidth = main.userColumn.getWidth();// Assegno all'oggetto
														// userColumnWidth il
														// valore
														// main.userColumn.getWidth()
		commandColumnWidth = main.commandColumn.getWidth();// Assegno all'oggetto
															// commandColumnWidth
															// il valore
															// main.commandColumn.getWidth()
		hostsColumnWidth = main.hostsColumn.getWidth();// Assegno all'oggetto
														// hostsColumnWidth il
														// valore
														// main.hostsColumn.getWidth()

		saveJFileChooserCurDir = main.getsaveJFileChooser()// Assegno
															// all'oggetto
															// saveJFileChooserCurDir
															// il valore
															// main.getsaveJFileChooser().getCurrentDirectory()
				.getCurrentDirectory();
		// Current directories of the file choosers. A File keeps only the path, so the folder may
		// no longer exist when the snapshot is restored.
		updateJFileChooserCurDir = main.getupdateJFileChooser()// Assegno
																// all'oggetto
																// updateJFileChooserCurDir
																// il valore
																// main.getupdateJFileChooser().getCurrentDirectory()
				.getCurrentDirectory();
		logsJFileChooserCurDir = main.getlogsJFileChooser()// Assegno
															// all'oggetto
															// logsJFileChooserCurDir
															// il valore
															// main.getlogsJFileChooser().getCurrentDirectory()
				.getCurrentDirectory();
		jFileChooserCurDir = main.getJFileChooser()// Assegno all'oggetto
													// jFileChooserCurDir il
													// valore
													// main.getJFileChooser().getCurrentDirectory()
				.getCurrentDirectory();
		jFileChooser1CurDir = main.getJFileChooser1()// Assegno all'oggetto
														// jFileChooser1CurDir il
														// valore
														// main.getJFileChooser1().getCurrentDirectory()
				.getCurrentDirectory();
		jFileChooser2CurDir = main.getJFileChooser2()// Assegno all'oggetto
														// jFileChooser2CurDir il
														// valore
														// main.getJFileChooser2().getCurrentDirectory()
				.getCurrentDirectory();
		commandEditorSaveJFileChooserCurDir = main.getCommandEditor()// Assegno
																		// all'oggetto
																		// commandEditorSaveJFileChooserCurDir
																		// il
																		// valore
																		// main.getCommandEditor().getsaveJFileChooser().getCurrentDirectory()
				.getsaveJFileChooser().getCurrentDirectory();
		commandEditorOpenJFileChooserCurDir = main.getCommandEditor()// Assegno
																		// all'oggetto
																		// commandEditorOpenJFileChooserCurDir
																		// il
																		// valore
																		// main.getCommandEditor().getopenJFileChooser().getCurrentDirectory()
				.getopenJFileChooser().getCurrentDirectory();
	}
}
