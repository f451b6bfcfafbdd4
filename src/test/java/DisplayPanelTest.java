/*
 * Tests for the find bar and the right-click text menu in the command editor and the hosts output,
 * driven by an AssertJ Swing robot. editorWith gives each search test a fresh editor with known
 * text, the caret at 0, and the find bar shown. Each search is started with keys or buttons in the
 * find bar and checked through requireFound, which compares the highlighted range, or through
 * requireNotFound, which dismisses the warning dialog. Every search starts from the caret, so the
 * tests move the caret explicitly wherever a result depends on it.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

import org.assertj.swing.core.MouseButton;
import org.assertj.swing.edt.GuiActionRunner;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JButtonFixture;
import org.assertj.swing.fixture.JCheckBoxFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.fixture.JToolBarFixture;
import org.junit.jupiter.api.Test;

/** The find bar and the text menu, in the command editor and the hosts output. */
class DisplayPanelTest extends ProgramTest {

	/**
	 * editorWith sets these fields, and the helpers and tests then share them.
	 */
	FrameFixture editor;
	JTextArea jTextArea;
	FindBar findBar;
	JTextComponentFixture field;
	JTextComponentFixture text;

	/** Opens the command editor with the text, the caret at 0, and its find bar through Find... */
	void editorWith(String content) {
		editor = openEditor();
		jTextArea = program.getCommandEditor().displayPanel.jTextArea;
		findBar = program.getCommandEditor().displayPanel.findBar;
		field = new JTextComponentFixture(robot, findBar.jTextField);
		text = new JTextComponentFixture(robot, jTextArea);
		// The caret is moved to 0 after the text is set, because searches start from the caret.
		text.setText(content);
		caretAt(0);
		editor.menuItemWithPath("Edit", "Find...").click();
	}

	void caretAt(int position) {
		// The caret is moved on the event dispatch thread through GuiActionRunner.
		GuiActionRunner.execute(() -> jTextArea.setCaretPosition(position));
	}

	void requireFound(int start, int end) {
		// The expected highlight is the half-open range from start to end in the text.
		assertArrayEquals(new int[] {start, end}, highlights(jTextArea));
	}

	void requireNotFound() {
		// A failed search shows a warning dialog, and it must be dismissed before the next step.
		optionPane("Find").requireWarningMessage().requireMessage("Text Not Found").okButton().click();
	}

	/**
	 * Find... copies the selection into the field, and the two buttons are enabled only while the
	 * field holds text.
	 */
	@Test
	void findFillsTheFieldFromTheSelectionAndTheButtonsFollowTheField() {
		editorWith("alpha beta gamma");
		text.select("beta");
		editor.menuItemWithPath("Edit", "Find...").click();
		field.requireText("beta");
		new JButtonFixture(robot, findBar.nextJButton).requireEnabled();
		new JButtonFixture(robot, findBar.previousJButton).requireEnabled();
		field.deleteText();
		new JButtonFixture(robot, findBar.nextJButton).requireDisabled();
		new JButtonFixture(robot, findBar.previousJButton).requireDisabled();
	}

	/**
	 * "two" lies at 4 to 7 and at 12 to 15. From caret 0, Enter finds the first and F3 finds the
	 * second. A second F3 finds nothing more, and F4 then searches back to 4.
	 */
	@Test
	void searchesForwardAndBackwardFromTheCaret() {
		editorWith("one two one two one");
		field.enterText("two").pressAndReleaseKeys(KeyEvent.VK_ENTER);
		requireFound(4, 7);
		field.pressAndReleaseKeys(KeyEvent.VK_F3);
		requireFound(12, 15);
		field.pressAndReleaseKeys(KeyEvent.VK_F3);
		requireNotFound();
		field.pressAndReleaseKeys(KeyEvent.VK_F4);
		requireFound(4, 7);
		new JButtonFixture(robot, findBar.nextJButton).click();
		requireFound(12, 15);
		new JButtonFixture(robot, findBar.previousJButton).click();
		requireFound(4, 7);
	}

	/**
	 * In "Cat concat cat CAT", a plain search finds Cat at 0. With jCheckBox1 on, from caret 1 the
	 * match is 7 to 10 inside concat. With jCheckBox also on, it is 11 to 14. With jCheckBox1 off
	 * again, it is CAT at 15 to 18, and then nothing.
	 */
	@Test
	void wholeWordCaseSensitiveAndWrapSearch() {
		editorWith("Cat concat cat CAT");
		field.enterText("cat").pressAndReleaseKeys(KeyEvent.VK_ENTER);
		requireFound(0, 3);
		new JCheckBoxFixture(robot, findBar.jCheckBox1).click();
		caretAt(1);
		field.pressAndReleaseKeys(KeyEvent.VK_ENTER);
		requireFound(7, 10);
		new JCheckBoxFixture(robot, findBar.jCheckBox).click();
		caretAt(1);
		field.pressAndReleaseKeys(KeyEvent.VK_ENTER);
		requireFound(11, 14);
		new JCheckBoxFixture(robot, findBar.jCheckBox1).click();
		field.pressAndReleaseKeys(KeyEvent.VK_ENTER);
		requireFound(15, 18);
		field.pressAndReleaseKeys(KeyEvent.VK_ENTER);
		requireNotFound();

		// After jCheckBox2 is clicked, the search past the last match restarts at 0 to 3, and F4
		// from there goes around to 15 to 18.
		new JCheckBoxFixture(robot, findBar.jCheckBox2).click();
		field.pressAndReleaseKeys(KeyEvent.VK_ENTER);
		requireFound(0, 3);
		field.pressAndReleaseKeys(KeyEvent.VK_F4);
		requireFound(15, 18);
		caretAt(0);
		field.deleteText().enterText("dog").pressAndReleaseKeys(KeyEvent.VK_F4);
		// Text that is absent is reported even with jCheckBox2 on.
		requireNotFound();
	}

	@Test
	void escapeAndCloseHideTheFindBar() {
		editorWith("text");
		new JToolBarFixture(robot, findBar).requireVisible();
		field.pressAndReleaseKeys(KeyEvent.VK_ESCAPE);
		new JToolBarFixture(robot, findBar).requireNotVisible();
		editor.menuItemWithPath("Edit", "Find...").click();
		new JButtonFixture(robot, findBar.closeJButton).click();
		new JToolBarFixture(robot, findBar).requireNotVisible();
	}

	/**
	 * Escape closes the hosts output popup before the editor is opened.
	 */
	@Test
	void textMenuHasCutAndPasteOnlyInEditableText() {
		JTextComponentFixture hostsOutput = new JTextComponentFixture(robot, program.getDisplayPanelHostsOutput().jTextArea);
		assertArrayEquals(new String[] {"Select All", "Find..."}, hostsOutput.showPopupMenu().menuLabels());
		hostsOutput.pressAndReleaseKeys(KeyEvent.VK_ESCAPE);
		editorWith("text");
		assertArrayEquals(new String[] {"Cut", "Paste", "Select All", "Find..."}, text.showPopupMenu().menuLabels());
	}

	@Test
	void selectingWithTheMouseCopiesTheSelection() throws Exception {
		// The clipboard is seeded with "old", so a passing check shows that the selection was
		// copied.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("old"), null);
		JTextArea hostsOutput = program.getDisplayPanelHostsOutput().jTextArea;
		GuiActionRunner.execute(() -> hostsOutput.setText("host1 up\nhost2 down"));
		Point from = GuiActionRunner.execute(() -> hostsOutput.modelToView(0).getLocation());
		Point to = GuiActionRunner.execute(() -> hostsOutput.modelToView(8).getLocation());
		// modelToView gives the caret rectangle's top-left corner. Moving by 1 and 3 puts the
		// press and release just inside the text.
		from.translate(1, 3);
		to.translate(1, 3);
		robot.pressMouse(hostsOutput, from, MouseButton.LEFT_BUTTON);
		robot.moveMouse(hostsOutput, to);
		robot.releaseMouse(MouseButton.LEFT_BUTTON);
		// Waits until the selection events have been handled before the clipboard is read.
		robot.waitForIdle();
		// Offsets 0 to 8 cover exactly "host1 up".
		assertEquals("host1 up", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}
}
