import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter;

import org.assertj.swing.core.BasicRobot;
import org.assertj.swing.core.EdtSafeCondition;
import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.finder.JFileChooserFinder;
import org.assertj.swing.finder.JOptionPaneFinder;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JFileChooserFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.assertj.swing.security.NoExitSecurityManagerInstaller;
import org.assertj.swing.timing.Pause;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the program through main, without settings, for every test; closing the main window
 * throws instead of ending the test run.
 */
abstract class ProgramTest {

	static NoExitSecurityManagerInstaller noExit;

	Robot robot;
	FrameFixture main;
	MultiHostCommander program;

	@BeforeAll
	static void keepRunning() {
		noExit = NoExitSecurityManagerInstaller.installNoExitSecurityManager();
	}

	@AfterAll
	static void allowExit() {
		noExit.uninstall();
	}

	@BeforeEach
	void startProgram() {
		MultiHostCommander.initFile.delete();
		robot = BasicRobot.robotWithNewAwtHierarchy();
		program = startMain();
	}

	@AfterEach
	void stopProgram() {
		robot.cleanUp();
		MultiHostCommander.initFile.delete();
	}

	MultiHostCommander startMain() {
		MultiHostCommander.main(new String[0]);
		main = WindowFinder.findFrame(MultiHostCommander.class).using(robot);
		waitForFocus(main.target());
		return (MultiHostCommander) main.target();
	}

	FrameFixture openEditor() {
		main.menuItemWithPath("File", "Command Editor...").click();
		waitForFocus(program.getCommandEditor());
		return new FrameFixture(robot, program.getCommandEditor());
	}

	/** The option pane showing in a dialog with the title. */
	JOptionPaneFixture optionPane(String title) {
		JOptionPaneFixture optionPane = JOptionPaneFinder.findOptionPane(new GenericTypeMatcher<JOptionPane>(JOptionPane.class, true) {
			protected boolean isMatching(JOptionPane jOptionPane) {
				return ((Dialog) SwingUtilities.getWindowAncestor(jOptionPane)).getTitle().equals(title);
			}
		}).using(robot);
		waitForFocus(optionPane.target());
		return optionPane;
	}

	/** Approves the open file chooser for the file, typed as a full path. */
	void choose(File file) {
		JFileChooserFixture chooser = JFileChooserFinder.findFileChooser().using(robot);
		waitForFocus(chooser.target());
		chooser.fileNameTextBox().setText(file.getAbsolutePath());
		chooser.approve();
	}

	/**
	 * Waits, as a user does, until the window of the component has come up and holds the focus: a
	 * window counts as showing before the window manager has placed it, and a click then misses.
	 */
	static void waitForFocus(Component component) {
		Window window = (Window) SwingUtilities.getRoot(component);
		Pause.pause(new EdtSafeCondition("the window to have the focus") {
			protected boolean testInEDT() {
				return window.isFocused();
			}
		});
	}

	/** A file under target that does not exist yet. */
	static File newFile(String name) {
		File file = new File("target", name).getAbsoluteFile();
		file.delete();
		return file;
	}

	/** The highlighted ranges, as start, end, start, end... */
	static int[] highlights(JTextArea jTextArea) {
		return GuiActionRunner.execute(() -> Arrays.stream(jTextArea.getHighlighter().getHighlights())
				.flatMapToInt((Highlighter.Highlight highlight) -> Arrays.stream(new int[] {highlight.getStartOffset(), highlight.getEndOffset()}))
				.toArray());
	}
}
