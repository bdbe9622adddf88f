/*
 * Drives the FlashCards window through its buttons and checks the deck array and the files it
 * leaves behind. Each test starts from fresh copies of the two data files and a new window, finds
 * buttons by their text with a recursive search of the component tree, and clicks them. The
 * program's static fields are read and written by reflection: cards is the live deck, row takes a
 * snapshot copy, and assertSaved reloads entries.u8 to prove a save happened. The static helpers
 * calcProbability and convertStamptoDate are also called directly, the latter with standard output
 * captured.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in surefire's scratch working directory, on copies of the shipped entries.u8 and
 * cedict_ts.u8, and clicks the buttons of the real window.
 */
public class FlashCardsTest {
	private FlashCards frame;

	@BeforeEach
	public void setUp() throws Exception {
		for (String name : new String[] {"entries.u8", "cedict_ts.u8"}) {
			// REPLACE_EXISTING matters because earlier tests save over the copies; each test
			// starts again from the files in basedir, so the sources are never written.
			Files.copy(Paths.get(System.getProperty("basedir"), name), Paths.get(name), StandardCopyOption.REPLACE_EXISTING);
		}
		frame = new FlashCards();
		frame.setVisible(true);
	}

	@AfterEach
	public void tearDown() {
		// Each test builds its own window, so the previous one is disposed here.
		frame.dispose();
	}

	/**
	 * Depth-first search that returns the first button with exactly this text, or null if none
	 * matches.
	 */
	private AbstractButton button(Container parent, String text) {
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && ((AbstractButton) c).getText().equals(text)) {
				return (AbstractButton) c;
			}
			AbstractButton inside = c instanceof Container ? button((Container) c, text) : null;
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}

	private boolean shown(String text) {
		// If no button has this text, button returns null and this throws NullPointerException.
		return button(frame.getContentPane(), text).isVisible();
	}

	private void click(String text) {
		// Checking visibility first makes a hidden button fail the test instead of firing anyway.
		assertTrue(shown(text), text + " is not shown");
		// A zero press time fires the action without the usual visual delay.
		button(frame.getContentPane(), text).doClick(0);
	}

	// the window's grid rows: 0 simplified, 1 pinyin, 2 glosses, 3 buttons, 4 icon labels.
	private JComponent item(int row, int index) {
		return (JComponent) ((Container) frame.getContentPane().getComponent(row)).getComponent(index);
	}

	private String text(int row, int index) {
		JComponent c = item(row, index);
		// Any component that is not a JLabel is cast to JTextArea, so other types throw
		// ClassCastException.
		return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextArea) c).getText();
	}

	private static Object field(String name) throws Exception {
		Field f = FlashCards.class.getDeclaredField(name);
		f.setAccessible(true);
		// The null receiver means only static fields can be read.
		return f.get(null);
	}

	private static String[][] cards() throws Exception {
		// This is the program's own array, so writing through it changes the running deck.
		return (String[][]) field("cards");
	}

	private static String[] row(int card) throws Exception {
		// The clone is a snapshot that later writes to the deck do not change.
		return cards()[card].clone();
	}

	// Blanks the first n rows, reads entries.u8 back and checks that it holds those n cards as
	// they were.
	private static void assertSaved(int n) throws Exception {
		String[][] before = new String[n][];
		for (int card = 0; card < n; card++) {
			before[card] = row(card);
			// Blank rows make the comparison pass only if loadDatabase refills them from the file.
			cards()[card] = new String[19];
		}
		FlashCards.loadDatabase();
		assertEquals(n, (int) field("entries"));
		for (int card = 0; card < n; card++) {
			assertEquals(List.of(before[card]), List.of(row(card)));
		}
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	@Test
	public void startLoadsTheDeckAndAsksOneItem() throws Exception {
		click("Start");
		assertFalse(shown("Start"));
		assertTrue(shown("Show") && shown("Correct") && shown("Wrong"));
		assertEquals(2, (int) field("entries"));
		int card = (int) field("currentCard");
		int asked = (int) field("currentItem");
		String[] row = row(card);
		for (int i = 0; i < 3; i++) {
			assertEquals(row[4 + i], text(i, 0));
			// Unasked items are hidden by white text, so only the asked row is black.
			assertEquals(i == asked ? Color.BLACK : Color.WHITE, item(i, 0).getForeground());
		}
		// For asked item 2 the labels show columns 17 and 18.
		assertEquals(row[9 + asked * 4], text(4, 0));
		assertEquals(row[10 + asked * 4], text(4, 1));
	}

	@Test
	public void showRevealsAllThreeItems() {
		click("Start");
		click("Show");
		for (int i = 0; i < 3; i++) {
			assertEquals(Color.BLACK, item(i, 0).getForeground());
		}
	}

	// Clicks the answer button and checks that it counts the guess, the showing and the given
	// counter column of the asked item and stamps the time, then clicks it at the cap, with the
	// next asked item's right and wrong counts set as given, and checks the counts it leaves.
	private void answer(String button, int counter, String right, String wrong, String rightAfter, String wrongAfter) throws Exception {
		click("Start");
		int card = (int) field("currentCard");
		int item = (int) field("currentItem") * 4;
		String[] before = row(card);
		click(button);
		String[] after = row(card);
		// For Correct with asked item 1, item is 4, so columns 1, 12 and 13 must each grow by one.
		for (int column : new int[] {1, 8 + item, counter + item}) {
			assertEquals(Integer.parseInt(before[column]) + 1, Integer.parseInt(after[column]));
		}
		// The other counter is left alone: 19 - 9 + 4 is column 14 for Correct, and 19 - 10 + 4 is
		// column 13 for Wrong.
		assertEquals(before[19 - counter + item], after[19 - counter + item]);
		// Column 7 plus the offset holds the stamp in seconds, allowed to trail the clock by one.
		assertTrue(now() - Long.parseLong(after[7 + item]) <= 1);

		card = (int) field("currentCard");
		item = (int) field("currentItem") * 4;
		cards()[card][9 + item] = right;
		cards()[card][10 + item] = wrong;
		click(button);
		assertEquals(rightAfter, cards()[card][9 + item]);
		assertEquals(wrongAfter, cards()[card][10 + item]);
	}

	@Test
	public void correctCountsUpAndCapsRightAtFive() throws Exception {
		// Correct at right 5 and wrong 2 must leave right at 5 and lower wrong to 1.
		answer("Correct", 9, "5", "2", "5", "1");
	}

	@Test
	public void wrongCountsUpAndCapsWrongAtFour() throws Exception {
		// Wrong at right 3 and wrong 4 must lower right to 2 and leave wrong at 4.
		answer("Wrong", 10, "3", "4", "2", "4");
	}

	// New items are never skipped, so the shipped deck keeps New hidden. Right 5 on every item,
	// shown just now, gives a mean skip chance of about 98 percent, above the threshold of 70.
	private void reachThreshold() throws Exception {
		click("Start");
		assertFalse(shown("New"));
		for (int card = 0; card < 2; card++) {
			for (int i = 0; i < 3; i++) {
				// Both deck cards get all three items stamped now and right set to 5.
				cards()[card][7 + i * 4] = String.valueOf(now());
				cards()[card][9 + i * 4] = "5";
			}
		}
		// The answer makes the program reassess the deck, which should reveal New.
		click("Correct");
		assertTrue(shown("New"));
	}

	// Each click shows the pending row, whose column 2 names the entry line it came from. 300
	// draws from ten entries miss one with a chance of about 10 * 0.9^300.
	@Test
	public void newOffersEveryDictionaryEntry() throws Exception {
		reachThreshold();
		List<String> lines = Files.readAllLines(Paths.get("cedict_ts.u8"));
		// The first 30 lines are header, so index 0 here is the first entry.
		List<String> dictionary = lines.subList(30, lines.size());
		Set<Integer> drawn = new HashSet<>();
		for (int i = 0; i < 300; i++) {
			click("New");
			// Row 2 is the pending card, placed after the two deck cards.
			String[] pending = row(2);
			int line = Integer.parseInt(pending[2]);
			// Column 3, then the shown text, pinyin in brackets and glosses in slashes, must
			// rebuild the source line exactly.
			assertEquals(dictionary.get(line), pending[3] + " " + text(0, 0) + " [" + text(1, 0) + "] /" + text(2, 0) + "/");
			drawn.add(line);
		}
		assertTrue(shown("Include"));
		// While a card is pending only Include is offered, not the answer buttons.
		assertFalse(shown("Show") || shown("Correct") || shown("Wrong"));
		assertEquals(dictionary.size(), drawn.size());
	}

	@Test
	public void includeAddsTheCardAndSavesIt() throws Exception {
		StringBuilder header = new StringBuilder();
		// 28 plain lines plus the two lines starting with #! make the 30-line header, so the
		// single entry lands at index 0.
		for (int i = 0; i < 28; i++) {
			header.append("#\n");
		}
		Files.write(Paths.get("cedict_ts.u8"), (header + "#! entries=1\n#! time=1797465600\n"
			+ "個 个 [ge4] /classifier for people/old variant of 箇[ge4]/\n").getBytes(StandardCharsets.UTF_8));
		reachThreshold();
		click("New");
		click("Include");
		assertFalse(shown("Include"));
		assertTrue(shown("Show") && shown("Correct") && shown("Wrong"));
		assertEquals(3, (int) field("entries"));
		// Only the outer slashes are stripped; the inner slash between glosses stays.
		assertEquals("classifier for people/old variant of 箇[ge4]", row(2)[6]);
		assertSaved(3);
	}

	@Test
	@SuppressWarnings("removal")
	public void closingSavesTheDeckAndExits() throws Exception {
		click("Start");
		click("Correct");
		// Allowing every permission but turning exit into an exception that carries the status
		// lets the test see the exit code without the JVM stopping.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			SecurityException exit = assertThrows(SecurityException.class,
				() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Removing the manager in finally keeps later tests able to exit normally.
			System.setSecurityManager(null);
		}
		// The answer from the start of the test must be in the saved file.
		assertSaved(2);
	}

	@Test
	public void calcProbabilityFallsWithTimeAndIsZeroWithoutRightAnswers() {
		long now = now();
		assertEquals(0, FlashCards.calcProbability(0, 0, now, now));
		// With two right answers and no time passed, the chance is about 0.853.
		assertEquals(0.853, FlashCards.calcProbability(0, 2, now, now), 0.001);
		assertTrue(FlashCards.calcProbability(0, 2, now, now - 4 * 1036800) > 0);
		// Four such intervals still leave a positive chance, but five bring it to zero.
		assertEquals(0, FlashCards.calcProbability(0, 2, now, now - 5 * 1036800));
	}

	@Test
	public void convertStamptoDatePrintsTheDate() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush on the capture stream makes every printed line land in the buffer.
		System.setOut(new PrintStream(printed, true));
		try {
			for (long time : new long[] {1735689599L, 31535999L, 68169600L, 4107542400L}) {
				FlashCards.convertStamptoDate(time);
			}
		} finally {
			// Standard output is restored in finally so a failure does not leave it redirected.
			System.setOut(out);
		}
		// Each call prints two lines, the raw stamp followed by its formatted form.
		assertEquals(List.of("1735689599", "2024-Dec-31 23:59:59", "31535999", "1970-Dec-31 23:59:59",
			"68169600", "1972-Feb-29 00:00:00", "4107542400", "2100-Mar-1 00:00:00"), printed.toString().lines().toList());
	}
}
