/*
 * Captures the client window to an image file in a configurable directory. It also opens that
 * directory in the desktop file browser, and lets the user pick a new directory through a folder
 * chooser. A static initializer fills a twelve-entry string table, used for dialog text, file
 * naming and the image format, and sets the starting directory from Paths2. All three methods
 * share screenshotDir, and captureCount steers throttling and directory creation.
 */
package gameclient;

import java.awt.AWTException;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public final class ScreenshotManager {
	/**
	 * Time of the previous accepted capture, in milliseconds; while captureCount is zero, saves
	 * within 1000 ms of it are dropped.
	 */
	private static long lastCaptureTime;
	public static String screenshotDir;
	public static int captureCount;
	private static final String[] strings;

	// Decodes the XOR-masked string table.
	static {
		String table[] = new String[12];
		String encoded = "";
		int index = 0;
		int state = -1;
		do {
			char chars[] = encoded.toCharArray();
			for (int pos = 0; chars.length > pos; pos++) {
				// Each char is XORed with one of five key values picked by its position mod 5, so
				// positions 0, 5 and 10 share a key.
				chars[pos] ^= ((pos % 5) != 0) ? (pos % 5 != 1) ? (pos % 5 != 2) ? (pos % 5 != 3) ? 15
						: 92 : 79 : 108 : 49;
			}

			String decoded = new String(chars).intern();
			// State starts at -1, so the default branch fills slot 0 first; states 0 through 10
			// then fill slots 1 through 11, and state 10 leaves the loop.
			switch (state) {
			case 0:
				table[index] = decoded;
				index = 2;
				encoded = "";
				state = 1;
				continue;

			case 1:
				table[index] = decoded;
				index = 3;
				encoded = "";
				state = 2;
				continue;

			case 2:
				table[index] = decoded;
				index = 4;
				encoded = "";
				state = 3;
				continue;

			case 3:
				table[index] = decoded;
				index = 5;
				encoded = "";
				state = 4;
				continue;

			case 4:
				table[index] = decoded;
				index = 6;
				encoded = "";
				state = 5;
				continue;

			case 5:
				table[index] = decoded;
				index = 7;
				encoded = "";
				state = 6;
				continue;

			case 6:
				table[index] = decoded;
				index = 8;
				encoded = "";
				state = 7;
				continue;

			case 7:
				table[index] = decoded;
				index = 9;
				encoded = "";
				state = 8;
				continue;

			case 8:
				table[index] = decoded;
				index = 10;
				encoded = "";
				state = 9;
				continue;

			case 9:
				table[index] = decoded;
				index = 11;
				encoded = "";
				state = 10;
				continue;

			case 10:
				table[index] = decoded;
				break;

			default:
				table[index] = decoded;
				index = 1;
				encoded = "";
				state = 0;
				continue;
			}
			break;
		} while (true);
		strings = table;
		screenshotDir = Paths2.getBaseDirectory() + "";
	}

	public static void saveScreenshot(String prefix) throws IOException, AWTException {
		long time = System.currentTimeMillis() - lastCaptureTime;
		if (captureCount == 0) {
			// Example: a call 400 ms after the last accepted one returns without capturing.
			if (time < 1000L) {
				return;
			}
			time = System.currentTimeMillis();
		}
		lastCaptureTime = time;
		File file = new File(screenshotDir);
		if (captureCount == 0 && !file.exists()) {
			file.mkdirs();
		}
		Window window = (Window) ClientContext2.getInstance().getComponent();
		Point point = window.getLocationOnScreen();
		int x = (int) point.getX();
		int y = (int) point.getY();
		// Two pixels are trimmed from each dimension, so an 800 by 600 window yields a 798 by 598
		// capture anchored at its on-screen top-left corner.
		int width = window.getWidth() - 2;
		int height = window.getHeight() - 2;
		Robot robot = new Robot(window.getGraphicsConfiguration().getDevice());
		Rectangle rectangle = new Rectangle(x, y, width, height);
		BufferedImage image = robot.createScreenCapture(rectangle);
		Date date = new Date();
		String path = prefix + System.getProperty(strings[9]) + new SimpleDateFormat(strings[7]).format(date);
		File target = new File(path);
		boolean skipped = false;
		// While a file with the suffix exists, counters are appended cumulatively: base, then
		// base2, then base23; with captureCount nonzero the first clash skips the write.
		for (int suffix = 2; new File(target.getAbsolutePath() + strings[8]).exists(); suffix++) {
			path = path + "" + suffix + "";
			target = new File(path);
			if (captureCount != 0) {
				skipped = true;
				break;
			}
		}

		if (!skipped) {
			File imageFile = new File(target.getAbsolutePath() + strings[8]);
			imageFile.createNewFile();
			ClientHub.getInstance().sendMessage(strings[5] + screenshotDir + strings[6]);
			ImageIO.write(image, strings[4], imageFile);
		}
		// captureCount grows only while Settings.toggleFlag is set; once nonzero, it turns off the
		// throttle and the directory creation above.
		if (Settings.toggleFlag) {
			captureCount++;
		}
	}

	public static void openScreenshotDir() {
		if (captureCount == 0) {
			File file = new File(screenshotDir);
			if (captureCount == 0 && !file.exists()) {
				file.mkdirs();
			}
			try {
				// An IOException here is reported in an error dialog rather than propagated.
				Desktop.getDesktop().open(file);
			} catch (IOException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(ClientHub.getInstance(), strings[11], screenshotDir + strings[10], JOptionPane.ERROR_MESSAGE);
			}
		}
		if (captureCount != 0) {
			Settings.toggleFlag = !Settings.toggleFlag;
		}
	}

	public static void chooseScreenshotDir() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int result = chooser.showOpenDialog(ClientHub.getInstance());
		if (result == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			// A selection that is not a directory falls through to the error dialog below.
			if (captureCount != 0 || file.isDirectory()) {
				screenshotDir = file.getAbsolutePath();
				JOptionPane.showMessageDialog(ClientHub.getInstance(), strings[3] + screenshotDir, strings[0], JOptionPane.PLAIN_MESSAGE);
				try {
					SaveData.save();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					if (captureCount == 0) {
						return;
					}
				}
			}
			JOptionPane.showMessageDialog(ClientHub.getInstance(), strings[2], strings[1], JOptionPane.ERROR_MESSAGE);
		}
	}
}
