/*
 * Tests the Suido window directly through Swing. Each test builds a fresh window, finds its two
 * input fields and result label by position in the content pane, sets text, fires an action event,
 * then reads the label. The last test starts a separate JVM running this class's main and expects
 * it to exit with status 0 within 30 seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SuidoTest {
	private Suido suido;
	private JTextField yobikeiField, shiyouField;
	private JLabel resultLabel;

	@Before
	public void open() {
		suido = new Suido();
		// Indices 1, 3 and 5 tie these tests to the order in which the window adds its components.
		yobikeiField = (JTextField) suido.getContentPane().getComponent(1);
		shiyouField = (JTextField) suido.getContentPane().getComponent(3);
		resultLabel = (JLabel) suido.getContentPane().getComponent(5);
	}

	@After
	public void close() {
		suido.dispose();
	}

	private String enter(JTextField field, String yobikei, String shiyou) {
		yobikeiField.setText(yobikei);
		shiyouField.setText(shiyou);
		// Both fields are set first, so the result reflects both values whichever field fires.
		field.postActionEvent();
		return resultLabel.getText();
	}

	@Test
	public void startsAndComputesBill() {
		assertEquals("Water Bill", suido.getTitle());
		assertEquals("20", yobikeiField.getText());
		// water (1000 + 20*110 + 20*160 + 20*210 + 140*260 + 50*310) * 105 / 100 = 65625
		// sewer (600 + 16*50 + 24*100 + 20*120 + 40*140 + 100*160 + 50*180) * 105 / 100 = 38640
		assertEquals("104265 (65625 + 38640)", enter(shiyouField, "20", "250"));
	}

	@Test
	public void badInputKeepsPreviousTotal() {
		// water (700 + 20*100 + 10*150) * 105 / 100 = 4410; sewer (600 + 16*50 + 14*100) * 105 / 100 = 2940
		assertEquals("7350 (4410 + 2940)", enter(yobikeiField, "13", "30"));
		assertEquals("7350 (4410 + 2940)", enter(shiyouField, "13", "thirty"));
		// The test expects an unaccepted size value to leave the earlier total unchanged.
		assertEquals("7350 (4410 + 2940)", enter(yobikeiField, "99", "30"));
	}

	@Test
	public void closingEndsProgram() throws Exception {
		Process child = new ProcessBuilder(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "SuidoTest").inheritIO().start();
		try {
			assertTrue(child.waitFor(30, TimeUnit.SECONDS));
			assertEquals(0, child.exitValue());
		} finally {
			// Kills the child if it is still running after a timeout or failed assertion, so no
			// process is left behind.
			child.destroyForcibly();
		}
	}

	public static void main(String[] args) {
		Suido suido = new Suido();
		// Because main returns right after sending this event, the child JVM exits only if the
		// window's closing handling ends the program.
		suido.dispatchEvent(new WindowEvent(suido, WindowEvent.WINDOW_CLOSING));
	}
}
