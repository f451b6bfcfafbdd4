/*
 * Tests of the main window: its layout, the round trip of every Init field through closing and
 * restarting, unreadable and unwritable settings files, the command editor, the font size lists,
 * and the help window. program and main come from ProgramTest; startMain builds a new window from
 * the settings file. The settings test reads every instance field of Init by reflection, so each
 * field added to Init must be changed by that test, or it fails.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JCheckBoxFixture;
import org.assertj.swing.fixture.JComboBoxFixture;
import org.assertj.swing.fixture.JRadioButtonFixture;
import org.assertj.swing.fixture.JSplitPaneFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.timing.Pause;
import org.junit.jupiter.api.Test;

class MultiHostCommanderTest extends ProgramTest {

	@Test
	void mainOpensHostsTableOutputAndHistory() {
		main.requireVisible();
		JTable hosts = program.getJTable();
		// The three header names are joined so that one assert checks them in order.
		assertEquals("Host Enabled Status", hosts.getColumnName(0) + " " + hosts.getColumnName(1) + " " + hosts.getColumnName(2));
		assertTrue(hosts.isShowing());
		assertTrue(program.getDisplayPanelHostsOutput().isShowing());
		assertFalse(program.getDisplayPanelHostsOutput().jTextArea.isEditable());
		assertEquals("Date User Command Hosts", program.dateColumn.getHeaderValue() + " " + program.userColumn.getHeaderValue() + " "
				+ program.commandColumn.getHeaderValue() + " " + program.hostsColumn.getHeaderValue());
		assertTrue(program.historyJTable.isShowing());
		assertTrue(program.historyFindBar.isShowing());
	}

	/**
	 * Three snapshots: defaults, after every setting is changed, and after a restart. Each
	 * instance field must differ between the first two and be equal in the last two.
	 */
	@Test
	void everySettingSurvivesExitAndRestart() throws Exception {
		Init defaults = GuiActionRunner.execute(() -> new Init(program));
		// The hosts output's find bar is shown through its popup before its check boxes are
		// clicked.
		new JTextComponentFixture(robot, program.getDisplayPanelHostsOutput().jTextArea).showPopupMenu().menuItemWithPath("Find...").click();
		for (FindBar findBar : new FindBar[] {program.getDisplayPanelHostsOutput().findBar, program.historyFindBar})
			for (JCheckBox jCheckBox : new JCheckBox[] {findBar.jCheckBox, findBar.jCheckBox1, findBar.jCheckBox2})
				new JCheckBoxFixture(robot, jCheckBox).click();
		new JComboBoxFixture(robot, program.getJComboBox()).selectItem("Tab");
		new JComboBoxFixture(robot, program.getJComboBox1()).selectItem("16");
		new JComboBoxFixture(robot, program.getJComboBox2()).selectItem("10");
		main.menuItemWithPath("Options", "Option 1").click();
		main.menuItemWithPath("Options", "Option 2").click();
		main.menuItemWithPath("Options", "Option 3").click();
		for (JRadioButton jRadioButton : new JRadioButton[] {program.getJRadioButton(), program.getJRadioButton1(), program.getJRadioButton2(),
				program.getJRadioButton3(), program.getJRadioButton4(), program.getJRadioButton5()})
			new JRadioButtonFixture(robot, jRadioButton).click();
		new JSplitPaneFixture(robot, program.getJSplitPane()).moveDividerTo(300);
		openEditor().menuItemWithPath("Edit", "Find...").click();
		FindBar editorFindBar = program.getCommandEditor().displayPanel.findBar;
		for (JCheckBox jCheckBox : new JCheckBox[] {editorFindBar.jCheckBox, editorFindBar.jCheckBox1, editorFindBar.jCheckBox2})
			new JCheckBoxFixture(robot, jCheckBox).click();
		File folder = new File("target", "test-classes").getAbsoluteFile();
		// Settings with no control on screen are set directly, on the event dispatch thread.
		GuiActionRunner.execute(() -> {
			program.setSize(1100, 700);
			program.getCommandEditor().setSize(500, 300);
			program.getJTable().getColumnModel().getColumn(0).setPreferredWidth(300);
			program.dateColumn.setPreferredWidth(400);
			program.logsDir = new File(folder, "logs");
			program.startupHostsFile = new File(folder, "hosts");
			program.maxLines = 7;
			program.maxLog = 8;
			program.maxHistory = 9;
			program.sshPort = 2222;
			program.mode = 1;
			// Each getter creates its chooser, so every saved directory can be set to the same
			// folder.
			for (JFileChooser jFileChooser : new JFileChooser[] {program.getsaveJFileChooser(), program.getupdateJFileChooser(),
					program.getlogsJFileChooser(), program.getJFileChooser(), program.getJFileChooser1(), program.getJFileChooser2(),
					program.getCommandEditor().getsaveJFileChooser(), program.getCommandEditor().getopenJFileChooser()})
				jFileChooser.setCurrentDirectory(folder);
		});
		Pause.pause(1000);
		Init before = GuiActionRunner.execute(() -> new Init(program));

		// The editor holds no modified text, so closing writes the settings without a prompt.
		main.close();
		assertTrue(MultiHostCommander.initFile.isFile());
		// Both old windows are disposed before startMain builds a new one from the written file.
		GuiActionRunner.execute(() -> {
			program.getCommandEditor().dispose();
			program.dispose();
		});
		program = startMain();
		Init after = GuiActionRunner.execute(() -> new Init(program));

		for (Field field : Init.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()))
				continue;
			// A maximized frame's size is the window manager's, so the frame stays in its normal state.
			if (!field.getName().equals("mainJFrameState"))
				assertNotEquals(field.get(defaults), field.get(before), field.getName() + " was not changed");
			assertEquals(field.get(before), field.get(after), field.getName());
		}
	}

	@Test
	void unreadableSettingsAreReportedAndDefaultsUsed() throws Exception {
		robot.cleanUp();
		// A robot with a new AWT hierarchy ignores the windows that already exist, so the window
		// main builds is the one found.
		robot = BasicRobot.robotWithNewAwtHierarchy();
		// Plain text has no serialization header, so ObjectInputStream fails with
		// StreamCorruptedException.
		Files.writeString(MultiHostCommander.initFile.toPath(), "not settings");
		MultiHostCommander.main(new String[0]);
		optionPane("Error Message").requireMessage(".*StreamCorruptedException.*").okButton().click();
		program = (MultiHostCommander) WindowFinder.findFrame(MultiHostCommander.class).using(robot).target();
		// Index 2 and port 22 are the constructor's defaults when there are no settings.
		assertEquals(2, program.getJComboBox1().getSelectedIndex());
		assertEquals(22, program.sshPort);
	}

	@Test
	void closingAsksToSaveCommandsAndReportsUnwritableSettings() {
		openEditor().textBox().enterText("uptime");
		main.close();
		// Cancel keeps the window open and writes no settings file.
		optionPane("Save").requireMessage("The text has been modified. Save ?").cancelButton().click();
		main.requireVisible();
		assertFalse(MultiHostCommander.initFile.exists());

		// A directory at the settings path makes the FileOutputStream fail with
		// FileNotFoundException.
		assertTrue(MultiHostCommander.initFile.mkdir());
		main.close();
		optionPane("Save").noButton().click();
		optionPane("Error Message").requireMessage(".*FileNotFoundException.*").okButton().click();
		assertTrue(MultiHostCommander.initFile.isDirectory());
	}

	@Test
	void commandEditorOpensFromMainWindowAndSavesWhatIsTyped() throws Exception {
		FrameFixture editor = openEditor();
		editor.requireVisible().requireTitle("Command Editor");
		editor.textBox().enterText("ls\nuptime");
		// Undo removes only the last typed character, "e".
		editor.menuItemWithPath("Edit", "Undo").click();
		editor.textBox().requireText("ls\nuptim");
		editor.menuItemWithPath("Edit", "Redo").click();
		editor.textBox().requireText("ls\nuptime");
		File file = newFile("commands.txt");
		editor.menuItemWithPath("File", "Save As...").click();
		choose(file);
		editor.requireTitle("commands.txt - Command Editor");
		assertEquals("ls\nuptime", Files.readString(file.toPath()));

		File other = newFile("other.txt");
		Files.writeString(other.toPath(), "df");
		editor.menuItemWithPath("File", "Open File...").click();
		choose(other);
		editor.textBox().requireText("df");
		editor.requireTitle("other.txt - Command Editor");
		// After the open, the caret is at 0, so the typed line goes before "df".
		editor.textBox().enterText("who\n");
		editor.menuItemWithPath("File", "Save").click();
		optionPane("Save").requireMessage("Save in " + other + " ?").yesButton().click();
		assertEquals("who\ndf", Files.readString(other.toPath()));
		// Saving to other.txt leaves the first file unchanged.
		assertEquals("ls\nuptime", Files.readString(file.toPath()));
	}

	@Test
	void fontSizeListsSetTheTextAndPrintFonts() {
		// Both sizes are chosen before the editor opens; the text size also reaches the hosts
		// output.
		new JComboBoxFixture(robot, program.getJComboBox1()).selectItem("20");
		new JComboBoxFixture(robot, program.getJComboBox2()).selectItem("8");
		FrameFixture editor = openEditor();
		editor.textBox().enterText("df -h");
		assertEquals(20, editor.textBox().target().getFont().getSize());
		assertEquals(20, program.getDisplayPanelHostsOutput().jTextArea.getFont().getSize());
		assertEquals(8, program.getCommandEditor().printFont.getSize());
	}

	@Test
	void helpIsReadOnlyAndCanBeSearchedAndSaved() throws Exception {
		main.menuItemWithPath("Help", "Help...").click();
		FrameFixture help = WindowFinder.findFrame(new GenericTypeMatcher<DisplayFrame>(DisplayFrame.class) {
			protected boolean isMatching(DisplayFrame displayFrame) {
				return displayFrame.getTitle().equals("Help") && displayFrame.isShowing();
			}
		}).using(robot);
		waitForFocus(help.target());
		help.textBox().requireNotEditable().requireText(MultiHostCommander.helpText);
		// The help window's File menu has no New, Open or Save.
		assertEquals("[Save As..., Print..., Exit]", items(help, 0));
		assertEquals("[Select All, Find...]", items(help, 1));

		help.menuItemWithPath("Edit", "Find...").click();
		DisplayPanel displayPanel = ((DisplayFrame) help.target()).displayPanel;
		new JTextComponentFixture(robot, displayPanel.findBar.jTextField).enterText("Escape").pressAndReleaseKeys(KeyEvent.VK_ENTER);
		// The first match of "Escape" starts at its first index in helpText.
		assertEquals(MultiHostCommander.helpText.indexOf("Escape"), highlights(displayPanel.jTextArea)[0]);

		File file = newFile("help.txt");
		help.menuItemWithPath("File", "Save As...").click();
		choose(file);
		assertEquals(MultiHostCommander.helpText, Files.readString(file.toPath()));
	}

	/**
	 * Collects the texts of the JMenuItems in menu number menu, skipping separators and other
	 * components, as a list string such as "[Select All, Find...]".
	 */
	static String items(FrameFixture frame, int menu) {
		List<String> names = new ArrayList<String>();
		for (Component component : ((JFrame) frame.target()).getJMenuBar().getMenu(menu).getMenuComponents())
			if (component instanceof JMenuItem)
				names.add(((JMenuItem) component).getText());
		return names.toString();
	}
}
