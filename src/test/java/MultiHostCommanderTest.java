import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import javax.swing.JTable;

import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JCheckBoxFixture;
import org.assertj.swing.fixture.JComboBoxFixture;
import org.assertj.swing.fixture.JRadioButtonFixture;
import org.assertj.swing.fixture.JSplitPaneFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.junit.jupiter.api.Test;

class MultiHostCommanderTest extends ProgramTest {

	@Test
	void mainOpensHostsTableOutputAndHistory() {
		main.requireVisible();
		JTable hosts = program.getJTable();
		assertEquals("Host Enabled Status", hosts.getColumnName(0) + " " + hosts.getColumnName(1) + " " + hosts.getColumnName(2));
		assertTrue(hosts.isShowing());
		assertTrue(program.getDisplayPanelHostsOutput().isShowing());
		assertFalse(program.getDisplayPanelHostsOutput().jTextArea.isEditable());
		assertEquals("Date User Command Hosts", program.dateColumn.getHeaderValue() + " " + program.userColumn.getHeaderValue() + " "
				+ program.commandColumn.getHeaderValue() + " " + program.hostsColumn.getHeaderValue());
		assertTrue(program.historyJTable.isShowing());
		assertTrue(program.historyFindBar.isShowing());
	}

	@Test
	void everySettingSurvivesExitAndRestart() throws Exception {
		Init defaults = GuiActionRunner.execute(() -> new Init(program));
		new JTextComponentFixture(robot, program.getDisplayPanelHostsOutput().jTextArea).showPopupMenu().menuItemWithPath("Find...").click();
		new JCheckBoxFixture(robot, program.getDisplayPanelHostsOutput().findBar.jCheckBox).click();
		new JCheckBoxFixture(robot, program.getDisplayPanelHostsOutput().findBar.jCheckBox1).click();
		new JCheckBoxFixture(robot, program.getDisplayPanelHostsOutput().findBar.jCheckBox2).click();
		new JCheckBoxFixture(robot, program.historyFindBar.jCheckBox).click();
		new JCheckBoxFixture(robot, program.historyFindBar.jCheckBox1).click();
		new JCheckBoxFixture(robot, program.historyFindBar.jCheckBox2).click();
		new JComboBoxFixture(robot, program.getJComboBox()).selectItem("Tab");
		new JComboBoxFixture(robot, program.getJComboBox1()).selectItem("16");
		new JComboBoxFixture(robot, program.getJComboBox2()).selectItem("10");
		main.menuItemWithPath("Options", "Option 1").click();
		main.menuItemWithPath("Options", "Option 2").click();
		main.menuItemWithPath("Options", "Option 3").click();
		for (String choice : new String[] {"Choice 1", "Choice 2", "Choice 3", "Choice 4", "Choice 5", "Choice 6"})
			main.radioButton(new org.assertj.swing.core.GenericTypeMatcher<javax.swing.JRadioButton>(javax.swing.JRadioButton.class) {
				protected boolean isMatching(javax.swing.JRadioButton jRadioButton) {
					return jRadioButton.getText().equals(choice);
				}
			}).click();
		new JSplitPaneFixture(robot, program.getJSplitPane()).moveDividerTo(300);
		FrameFixture editor = openEditor();
		editor.textBox().pressAndReleaseKey(org.assertj.swing.core.KeyPressInfo.keyCode(KeyEvent.VK_F).modifiers(org.assertj.swing.util.Platform.controlOrCommandMask()));
		new JCheckBoxFixture(robot, program.getCommandEditor().displayPanel.findBar.jCheckBox).click();
		new JCheckBoxFixture(robot, program.getCommandEditor().displayPanel.findBar.jCheckBox1).click();
		new JCheckBoxFixture(robot, program.getCommandEditor().displayPanel.findBar.jCheckBox2).click();
		File folder = new File("target", "test-classes").getAbsoluteFile();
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
			for (javax.swing.JFileChooser jFileChooser : new javax.swing.JFileChooser[] {program.getsaveJFileChooser(), program.getupdateJFileChooser(),
					program.getlogsJFileChooser(), program.getJFileChooser(), program.getJFileChooser1(), program.getJFileChooser2(),
					program.getCommandEditor().getsaveJFileChooser(), program.getCommandEditor().getopenJFileChooser()})
				jFileChooser.setCurrentDirectory(folder);
		});
		org.assertj.swing.timing.Pause.pause(1000);
		Init before = GuiActionRunner.execute(() -> new Init(program));

		main.close();
		assertTrue(MultiHostCommander.initFile.isFile());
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
		robot = org.assertj.swing.core.BasicRobot.robotWithNewAwtHierarchy();
		Files.writeString(MultiHostCommander.initFile.toPath(), "not settings");
		MultiHostCommander.main(new String[0]);
		optionPane("Error Message").requireMessage(".*StreamCorruptedException.*").okButton().click();
		program = (MultiHostCommander) WindowFinder.findFrame(MultiHostCommander.class).using(robot).target();
		assertEquals(2, program.getJComboBox1().getSelectedIndex());
		assertEquals(22, program.sshPort);
	}

	@Test
	void closingAsksToSaveCommandsAndReportsUnwritableSettings() {
		openEditor().textBox().enterText("uptime");
		main.close();
		optionPane("Save").requireMessage("The text has been modified. Save ?").cancelButton().click();
		main.requireVisible();
		assertFalse(MultiHostCommander.initFile.exists());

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
		editor.menuItemWithPath("Edit", "Undo").click();
		editor.textBox().requireText("ls\nuptim");
		editor.menuItemWithPath("Edit", "Redo").click();
		editor.textBox().requireText("ls\nuptime");
		File file = newFile("commands.txt");
		editor.menuItemWithPath("File", "Save As...").click();
		choose(file);
		editor.requireTitle("commands.txt - Command Editor");
		assertEquals("ls\nuptime", Files.readString(file.toPath()));

		editor.menuItemWithPath("File", "New...").click();
		editor.textBox().requireEmpty();
		editor.menuItemWithPath("File", "Open File...").click();
		choose(file);
		editor.textBox().requireText("ls\nuptime");
		editor.requireTitle("commands.txt - Command Editor");
	}

	@Test
	void fontSizeListsSetTheTextAndPrintFonts() {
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
		FrameFixture help = WindowFinder.findFrame(new org.assertj.swing.core.GenericTypeMatcher<DisplayFrame>(DisplayFrame.class) {
			protected boolean isMatching(DisplayFrame displayFrame) {
				return displayFrame.getTitle().equals("Help") && displayFrame.isShowing();
			}
		}).using(robot);
		help.textBox().requireNotEditable();
		assertEquals("[Save As..., Print..., Exit]", items(help, 0));
		assertEquals("[Select All, Find...]", items(help, 1));

		help.menuItemWithPath("Edit", "Find...").click();
		help.textBox(new org.assertj.swing.core.GenericTypeMatcher<javax.swing.JTextField>(javax.swing.JTextField.class) {
			protected boolean isMatching(javax.swing.JTextField jTextField) {
				return true;
			}
		}).enterText("Escape").pressAndReleaseKeys(KeyEvent.VK_ENTER);
		int at = MultiHostCommander.helpText.indexOf("Escape");
		assertEquals(at, highlights(((DisplayFrame) help.target()).displayPanel.jTextArea)[0]);

		File file = newFile("help.txt");
		help.menuItemWithPath("File", "Save As...").click();
		choose(file);
		assertEquals(MultiHostCommander.helpText, Files.readString(file.toPath()));
	}

	static String items(FrameFixture frame, int menu) {
		java.util.List<String> names = new java.util.ArrayList<String>();
		for (java.awt.Component component : ((javax.swing.JFrame) frame.target()).getJMenuBar().getMenu(menu).getMenuComponents())
			if (component instanceof javax.swing.JMenuItem)
				names.add(((javax.swing.JMenuItem) component).getText());
		return names.toString();
	}
}
