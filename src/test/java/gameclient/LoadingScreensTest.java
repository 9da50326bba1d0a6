/*
 * Drives the loading screens against the shared test client: the cooldown dial's time estimate and
 * its click-cycled palettes, the progress bar's fill, and the cache dialog, whose first button a
 * background thread presses. The update test serves a one-entry zip from a local HTTP server named
 * by the gameclient.update property, then waits for that entry to appear in the cache folder.
 * Static switches such as altMode, debugMode and the cache-oversize flag outlive each test, so the
 * tests that set altMode and debugMode turn them back in finally blocks.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class LoadingScreensTest {

	@Test
	void theDownloadDialShowsTheTimeLeftOnceItCanBeToldAndClicksChangeItsColours() throws IOException {
		TestCache.client();
		CooldownOverlay dial = new CooldownOverlay();
		dial.draw();
		CooldownTimer.start(1000);
		// Before the dial has been shown with any progress, it gives -1 rather than an estimate.
		assertEquals(-1, dial.getTimeLeft());
		dial.show(0, "cache.zip");
		BufferedImage screen = dial.getBuffer();
		// This pixel takes the palette's colour; it is sampled here and compared after each click
		// below.
		int first = screen.getRGB(20, 100);
		// With the start moved two seconds back and 500 of 1000 done, the rate is 250 a second, so
		// the remaining 500 need 2 seconds.
		CooldownTimer.startTime -= 2000;
		CooldownTimer.current = 500;
		assertEquals(2, dial.getTimeLeft(), "half done in two seconds");

		dial.onMouseClick(20, 100, 1);
		dial.show(50, "cache.zip");
		assertNotEquals(first, screen.getRGB(20, 100), "a left click takes the next palette");
		int second = screen.getRGB(20, 100);
		dial.onMouseClick(20, 100, 2);
		dial.show(50, "cache.zip");
		assertEquals(second, screen.getRGB(20, 100), "the middle button changes nothing");
		dial.onMouseClick(20, 100, 3);
		dial.show(50, "cache.zip");
		assertEquals(first, screen.getRGB(20, 100), "a right click goes back to the first");
		// Eight left clicks, made at the corner this time, carry the palette back round to the
		// first.
		for (int i = 0; i < 8; i++)
			dial.onMouseClick(0, 0, 1);
		dial.show(50, "cache.zip");
		assertEquals(first, screen.getRGB(20, 100), "after the last palette, the first again");
		OverlayBase.altMode = true;
		try {
			dial.onMouseClick(0, 0, 5);
			dial.show(50, "cache.zip");
			assertEquals(first, screen.getRGB(20, 100), "in the other mode an extra button wraps round too");
		} finally {
			OverlayBase.altMode = false;
		}
	}

	@Test
	void theProgressScreenFillsItsBarToTheProgress() throws IOException {
		Client client = TestCache.client();
		ProgressScreen screen = new ProgressScreen();
		assertEquals(-1, screen.getStatusValue());
		screen.show(40, "");
		assertEquals(40, screen.getStatusValue());
		// The bar is 300 wide and centred, so 40 percent fills 120 columns: column 119 is the last
		// blue one and column 121 is still black.
		int barX = client.width / 2 - 150, barY = client.height / 2 + 12;
		assertEquals(0xff00a2e8, screen.getBuffer().getRGB(barX + 119, barY));
		assertEquals(0xff000000, screen.getBuffer().getRGB(barX + 121, barY));
	}

	@Test
	void choosingToUpdateInTheCacheDialogDownloadsTheCacheAgain() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "the update dialog needs a display");
		Client client = TestCache.client();
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("downloaded"));
			out.write(1);
		}
		// Port 0 lets the system pick a free port, which is read back for the URL below.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/cache.zip", exchange -> {
			exchange.sendResponseHeaders(200, zip.size());
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(zip.toByteArray());
			}
		});
		server.start();
		System.setProperty("gameclient.update", "http://localhost:" + server.getAddress().getPort() + "/cache.zip");
		try {
			loadTheBanner(client);
			// cacheOversize is private and static, so reflection sets it; with it set, the
			// dialog's first choice leads to the download.
			java.lang.reflect.Field oversize = CacheManager.class.getDeclaredField("cacheOversize");
			oversize.setAccessible(true);
			oversize.set(null, true);
			// The click has to come from another thread, started before the dialog call on this
			// one and joined once that call returns.
			Thread clicker = new Thread(LoadingScreensTest::clickTheFirstChoice);
			clicker.start();
			CacheManager.showCacheDialog();
			clicker.join();
			Path downloaded = Path.of(Paths2.getBasePath(), "downloaded");
			// Waits up to 100 times 50 ms, five seconds, for the zip's one entry to be unpacked
			// into the cache folder.
			for (int wait = 0; wait < 100 && !Files.exists(downloaded); wait++)
				Thread.sleep(50);
			assertTrue(Files.exists(downloaded));
			// After the update has run, the request flag is down again.
			assertFalse(CacheManager.updateRequested);
		} finally {
			server.stop(0);
			System.clearProperty("gameclient.update");
		}
	}

	@Test
	void theCacheDialogInDebugModeOffersItsTwoChoicesToo() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless(), "the update dialog needs a display");
		loadTheBanner(TestCache.client());
		CacheManager.debugMode = true;
		try {
			Thread clicker = new Thread(LoadingScreensTest::clickTheFirstChoice);
			clicker.start();
			CacheManager.showCacheDialog();
			clicker.join();
			assertFalse(CacheManager.updateRequested, "the first choice was taken");
		} finally {
			CacheManager.debugMode = false;
		}
	}

	/** The media cache with the banner, a font and a pixel buffer to draw the cache dialog's banner with. */
	private static void loadTheBanner(Client client) throws IOException {
		// The banner's PNG goes into the cache folder first, so the ResourceCache below finds it
		// when it loads.
		writeMediaWithABanner();
		client.media = new ResourceCache(null, "media", 2, false);
		client.media.load();
		client.fonts = new Font[] { TestCache.font() };
		TestCache.canvas(client.width, client.height);
		client.mouseX = client.mouseY = 0;
	}

	/**
	 * Writes a short 10 and a count of 1, two identical hash-and-size pairs for the empty name,
	 * then the 20 by 10 PNG, compressed whole with FileUtils.compress.
	 */
	private static void writeMediaWithABanner() throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(file);
		out.writeShort(10);
		out.writeShort(1);
		for (int i = 0; i < 2; i++) {
			out.writeInt(FileUtils.hashName(""));
			out.writeInt(png.size());
		}
		out.write(png.toByteArray());
		Files.write(Path.of(Paths2.getBasePath(), "media"), FileUtils.compress(file.toByteArray()));
	}

	/**
	 * Clicks the first button of the dialog that shows, until it has gone; not at once, as the dialog clears its
	 * value when its showing is handled.
	 */
	private static void clickTheFirstChoice() {
		boolean seen = false;
		// Gives up after 60 rounds of 300 ms, about 18 seconds, whether or not a dialog appeared.
		for (int wait = 0; wait < 60; wait++) {
			JDialog shown = null;
			for (Window window : Window.getWindows())
				if (window instanceof JDialog dialog && dialog.isShowing())
					shown = dialog;
			// Returns only once a button has been clicked and no dialog is showing any more;
			// before the first click, an absent dialog just means waiting.
			if (shown == null && seen)
				return;
			try {
				Thread.sleep(300);
				JButton first = shown == null ? null : firstButton(shown.getContentPane());
				if (first != null) {
					seen = true;
					// The click is queued onto the Swing event thread instead of being made from
					// this thread.
					SwingUtilities.invokeLater(first::doClick);
				}
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Depth-first search in component order; it returns null when no button is nested anywhere
	 * below the container.
	 */
	private static JButton firstButton(Container container) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof JButton button)
				return button;
			if (child instanceof Container inner && firstButton(inner) != null)
				return firstButton(inner);
		}
		return null;
	}
}
