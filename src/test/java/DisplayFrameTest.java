/*
 * GUI tests that drive the command editor through its menus with an AssertJ Swing robot, using
 * openEditor, newFile, choose, optionPane and program from ProgramTest. Each test types text,
 * answers the save prompts and file choosers, and then checks the editor's text and title or reads
 * the written file back. They cover save confirmation, prompts about modified text, enabling of
 * undo and redo, the layout of the error message, a failed open, and printing.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.assertj.swing.core.matcher.DialogMatcher;
import org.assertj.swing.core.matcher.JButtonMatcher;
import org.assertj.swing.finder.WindowFinder;
import org.assertj.swing.fixture.DialogFixture;
import org.assertj.swing.fixture.FrameFixture;
import org.assertj.swing.fixture.JOptionPaneFixture;
import org.junit.jupiter.api.Test;

/** The command editor, a DisplayFrame, as the main window opens it. */
class DisplayFrameTest extends ProgramTest {

	/**
	 * The first Save has no file yet, so it goes through the chooser. The second Save asks before
	 * writing over the known file.
	 */
	@Test
	void saveAsksBeforeWritingIntoTheKnownFile() throws Exception {
		FrameFixture editor = openEditor();
		File file = newFile("save.txt");
		editor.textBox().enterText("ls");
		editor.menuItemWithPath("File", "Save").click();
		choose(file);
		editor.textBox().enterText(" -l");
		editor.menuItemWithPath("File", "Save").click();
		// Answering No must leave the file holding the first save, "ls".
		optionPane("Save").requireMessage("Save in " + file + " ?").noButton().click();
		assertEquals("ls", Files.readString(file.toPath()));
		editor.menuItemWithPath("File", "Save").click();
		optionPane("Save").yesButton().click();
		assertEquals("ls -l", Files.readString(file.toPath()));
	}

	/**
	 * Cancel keeps the text, No discards it and clears the editor, and Yes on Exit goes through
	 * the chooser because no file is known yet.
	 */
	@Test
	void newAndExitAskAboutModifiedText() throws Exception {
		FrameFixture editor = openEditor();
		File file = newFile("exit.txt");
		editor.textBox().enterText("date");
		editor.menuItemWithPath("File", "New...").click();
		optionPane("Save").requireMessage("The text has been modified. Save ?").cancelButton().click();
		editor.textBox().requireText("date");
		editor.menuItemWithPath("File", "New...").click();
		optionPane("Save").noButton().click();
		editor.textBox().requireEmpty();

		editor.textBox().enterText("who");
		editor.menuItemWithPath("File", "Exit").click();
		optionPane("Save").yesButton().click();
		choose(file);
		// After Exit the window is hidden, its title has lost the file name and its text is empty.
		editor.requireNotVisible().requireTitle("Command Editor");
		assertEquals("who", Files.readString(file.toPath()));
		assertEquals("", program.getCommandEditor().displayPanel.jTextArea.getText());
	}

	/**
	 * Both items stay disabled until there is an edit to undo or an undo to redo.
	 */
	@Test
	void undoAndRedoAreEnabledOnlyWhenTheyCanAct() {
		FrameFixture editor = openEditor();
		editor.menuItemWithPath("Edit", "Undo").requireDisabled();
		editor.menuItemWithPath("Edit", "Redo").requireDisabled();
		editor.textBox().enterText("w");
		editor.menuItemWithPath("Edit", "Redo").requireDisabled();
		editor.menuItemWithPath("Edit", "Undo").click();
		editor.textBox().requireEmpty();
		editor.menuItemWithPath("Edit", "Undo").requireDisabled();
		editor.menuItemWithPath("Edit", "Redo").click();
		editor.textBox().requireText("w");
		editor.menuItemWithPath("Edit", "Redo").requireDisabled();

		// A successful Save As must leave Undo disabled.
		editor.menuItemWithPath("File", "Save As...").click();
		choose(newFile("undo.txt"));
		editor.menuItemWithPath("Edit", "Undo").requireDisabled();
	}

	@Test
	void failedSaveShowsTheErrorInRowsOf100AndKeepsTheTextModified() {
		FrameFixture editor = openEditor();
		// 16 characters of folder, 120 x's and 13 of file name give a 149-character path. The full
		// error message, according to the assert below, falls between 200 and 299 characters.
		File file = new File("/no-such-folder/" + "x".repeat(120) + "/commands.txt");
		editor.textBox().enterText("id");
		editor.menuItemWithPath("File", "Save As...").click();
		choose(file);
		JOptionPaneFixture error = optionPane("Error Message");
		String[] rows = error.target().getMessage().toString().split("\n");
		// Rows of 100 characters: for example, a 250-character message becomes rows of 100, 100
		// and 50, so there are three rows and two breaks.
		assertEquals(2, rows.length - 1, "a message of 200 to 299 characters has two breaks");
		assertEquals(100, rows[0].length());
		assertEquals(100, rows[1].length());
		assertTrue(String.join("", rows).contains(file.getPath()));
		error.okButton().click();
		// A failed save leaves the title without a file name.
		editor.requireTitle("Command Editor");
		editor.menuItemWithPath("File", "New...").click();
		// The prompt still names the failed path, so the editor kept that path and still counts
		// the text as modified.
		optionPane("Save").requireMessage("The text has been modified. Save in " + file + " ?").cancelButton().click();
		editor.textBox().requireText("id");
	}

	@Test
	void openingAMissingFileReportsItAndKeepsTheText() {
		FrameFixture editor = openEditor();
		editor.textBox().enterText("ps");
		editor.menuItemWithPath("File", "Open File...").click();
		optionPane("Save").noButton().click();
		// No was answered to the save prompt, so the chooser opens; the chosen file was never
		// written.
		choose(newFile("missing.txt"));
		// requireMessage takes a regular expression here, so only the file name must appear.
		optionPane("Error Message").requireMessage(".*missing.txt.*").okButton().click();
		editor.textBox().requireText("ps");
		editor.requireTitle("Command Editor");
	}

	/**
	 * Assumes the default print service writes a PDF into the PDF folder under HOME, and that the
	 * pdftotext command is installed.
	 */
	@Test
	void printWritesAPdfThroughTheDefaultPrinter() throws Exception {
		File pdfFolder = new File(System.getenv("HOME"), "PDF");
		// One second earlier, so a modification time rounded down to the whole second still
		// counts.
		long since = System.currentTimeMillis() - 1000;
		FrameFixture editor = openEditor();
		editor.textBox().enterText("echo printed");
		editor.menuItemWithPath("File", "Print...").click();
		DialogFixture print = WindowFinder.findDialog(DialogMatcher.withTitle("Print")).using(robot);
		waitForFocus(print.target());
		print.button(JButtonMatcher.withText("Print")).click();
		File pdf = null;
		// 120 tries of 500 ms wait up to 60 seconds for the PDF.
		for (int tries = 0; pdf == null && tries < 120; tries++) {
			Thread.sleep(500);
			// A length above zero skips a file that exists but is still empty.
			File[] files = pdfFolder.listFiles((File each) -> each.getName().endsWith(".pdf") && each.lastModified() >= since && each.length() > 0);
			if (files != null && files.length > 0)
				pdf = files[0];
		}
		assertTrue(pdf != null, "no PDF in " + pdfFolder);
		// "-" makes pdftotext write the extracted text to standard output, which is read below.
		Process pdftotext = new ProcessBuilder("pdftotext", pdf.getPath(), "-").start();
		assertTrue(new String(pdftotext.getInputStream().readAllBytes()).contains("echo printed"));
	}
}
