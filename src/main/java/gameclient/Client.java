/*
 * Starts the client, loads the cache and runs the game loop. start reads the settings, then on the
 * Swing thread opens the window, starts a 50 ms Timer that calls cycle, and hands the cache work
 * to a background thread. That thread runs download, if asked, then load, swapping the overlay
 * that receives mouse clicks as it goes. It sets the volatile ready flag only at its end, and
 * cycle and all game input wait for that flag. Each cycle draws into one pixel buffer, shows it,
 * then flush sends the bytes ClientHub's stream collected.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The client: its start, the cache download and loading, the game loop and the connection to the game server.
 */
public class Client extends ClientHub {
	private static final long serialVersionUID = 1L;
	/**
	 * The window's size when no stored size is loaded.
	 */
	static final int DEFAULT_WIDTH = 765, DEFAULT_HEIGHT = 503;
	/** The number of cache indices, and the one that holds the Sprite2 frames. */
	static final int INDEX_COUNT = 5, FRAME_INDEX = 4;

	public final int version = 1;
	public final CacheIndex[] archives = new CacheIndex[INDEX_COUNT];
	/** The loading screen shown now, which mouse clicks go to, or null. */
	private volatile OverlayBase overlay;
	/**
	 * False while the cache loads; cycle, clicks and typed keys are ignored until it is true.
	 */
	private volatile boolean ready;
	private BufferedImage screen;
	/**
	 * Null until a connect succeeds, and set back to null after a failed write so that flush
	 * reconnects.
	 */
	private Socket server;
	/**
	 * The time of the last connect attempt, which spaces attempts at least five seconds apart.
	 */
	private long lastConnect;

	public static Client getInstance() {
		return (Client) ClientContext2.getInstance();
	}

	public static void main(String[] args) {
		Client client = new Client();
		ClientContext ctx = new ClientContext();
		try {
			// The client starts here only when building the launcher throws, in which case it uses
			// this fresh context.
			new Debug(ctx);
		} catch (Exception e) {
			report("the launcher", e);
			client.setContext(ctx);
			client.start();
		}
	}

	static void report(String what, Throwable failure) {
		System.err.println("gameclient: " + what + " stopped: " + failure);
	}

	public void setContext(ClientContext ctx) {
		context = ctx;
	}

	public int getStoredWidth() {
		return width;
	}

	public int getStoredHeight() {
		return height;
	}

	/** Loads the settings, opens the window, and gets the cache ready: downloaded first when the folder has none. */
	void start() {
		// A failure here or in the settings is reported and the client goes on with defaults.
		try {
			SaveData.load();
		} catch (IOException | RuntimeException e) {
			report("loading the saved data", e);
		}
		try {
			ClientConfig.loadSettings();
			// A stored size replaces the default before openWindow sizes the canvas and the screen
			// buffer.
			if (ClientConfig.storedSize != null) {
				width = ClientConfig.storedSize.width;
				height = ClientConfig.storedSize.height;
			}
		} catch (IOException | RuntimeException | LinkageError e) {
			report("loading the settings", e);
		}
		SwingUtilities.invokeLater(() -> {
			openWindow();
			// list returns null when the folder is missing; a missing or empty folder makes the
			// client download the cache.
			String[] cache = new File(Paths2.getBasePath()).list();
			updateCache(cache == null || cache.length == 0);
			// The Timer fires on the Swing thread, so cycle never runs at the same time as the
			// input handlers.
			new Timer(50, event -> cycle()).start();
		});
	}

	private void openWindow() {
		frame = new JFrame();
		setPreferredSize(new Dimension(width, height));
		// The buffer is sized once, which is why the frame is made non-resizable below.
		screen = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		frame.add(this);
		frame.pack();
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				try {
					ClientConfig.saveSettings();
				} catch (IOException | RuntimeException | LinkageError e) {
					report("saving the settings", e);
				}
				// The settings are saved before exiting, and a failed save doesn't stop the exit.
				System.exit(0);
			}
		});
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent event) {
				requestFocusInWindow();
				// Read once into a local so a concurrent swap by the cache thread can't change it
				// between the check and the call.
				OverlayBase shown = overlay;
				if (shown != null)
					shown.onMouseClick(event.getX(), event.getY(), event.getButton());
				else if (ready)
					click(event.getX(), event.getY());
			}

			@Override
			public void mouseMoved(MouseEvent event) {
				mouseX = event.getX();
				mouseY = event.getY();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent event) {
				// F9 to F11 work even before the cache is ready; other keys wait for ready.
				if (event.getKeyCode() == KeyEvent.VK_F9)
					takeScreenshot();
				else if (event.getKeyCode() == KeyEvent.VK_F10)
					screenshotAction(ScreenshotManager::openScreenshotDir);
				else if (event.getKeyCode() == KeyEvent.VK_F11)
					screenshotAction(ScreenshotManager::chooseScreenshotDir);
				else if (ready)
					Client.this.keyPressed(event.getKeyCode());
			}

			@Override
			public void keyTyped(KeyEvent event) {
				if (ready)
					Client.this.keyTyped(event.getKeyChar());
			}
		});
		// Without this, AWT consumes Tab for focus changes and keyPressed never sees it.
		setFocusTraversalKeysEnabled(false);
		frame.setVisible(true);
		requestFocusInWindow();
	}

	private static void screenshotAction(Runnable action) {
		try {
			action.run();
		} catch (RuntimeException e) {
			report("the screenshot folder", e);
		}
	}

	private void takeScreenshot() {
		try {
			ScreenshotManager.saveScreenshot(ScreenshotManager.screenshotDir);
		} catch (Exception e) {
			report("the screenshot", e);
		}
	}

	/**
	 * Downloads the cache first when asked, then loads it, away from the window's thread; the loop waits, and stays
	 * on the loading screen when no cache was ever loaded.
	 */
	void updateCache(boolean download) {
		// Cleared before the thread starts so the loop stops drawing with data that is being
		// replaced.
		ready = false;
		new Thread(() -> {
			try {
				if (download)
					download();
				load();
			} catch (Exception e) {
				report("the cache", e);
			}
			// The overlay is cleared even after a failure. ready then depends on whether any media
			// cache exists: one kept from an earlier load keeps the game playable.
			overlay = null;
			ready = media != null;
		}, "cache").start();
	}

	/** Downloads the cache's zip file from the update server into the cache folder, drawing the download dial. */
	void download() throws IOException {
		CooldownOverlay dial = new CooldownOverlay();
		overlay = dial;
		dial.draw();
		// The URL comes from the setting gameclient.update, default on localhost.
		URLConnection connection = new URL(getConfig().getUpdateUrl()).openConnection();
		CooldownTimer.start(connection.getContentLengthLong());
		// The zip's file name, taken from the URL path, is shown next to the dial.
		String name = new File(connection.getURL().getPath()).getName();
		// The whole zip is held in memory and unpacked only after the download ends.
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (InputStream in = connection.getInputStream()) {
			byte[] chunk = new byte[4096];
			long shown = 0;
			for (int n; (n = in.read(chunk)) != -1;) {
				zip.write(chunk, 0, n);
				CooldownTimer.current += n;
				// Redraws at most every 50 ms; the first chunk always redraws because shown starts
				// at 0.
				if (System.currentTimeMillis() - shown > 50) {
					shown = System.currentTimeMillis();
					// Percent from bytes read: 2,500,000 of 10,000,000 gives 25. Math.max keeps
					// the divisor at least 1.
					dial.show((int) (CooldownTimer.current * 100 / Math.max(1, CooldownTimer.max)), name);
				}
			}
		}
		dial.drawComplete();
		Path folder = Paths.get(Paths2.getBasePath());
		try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip.toByteArray()))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				// Entry names are resolved below the cache folder, so the zip's folder layout is
				// kept.
				Path target = folder.resolve(entry.getName());
				if (entry.isDirectory()) {
					Files.createDirectories(target);
				} else {
					Files.createDirectories(target.getParent());
					try (OutputStream out = Files.newOutputStream(target)) {
						in.transferTo(out);
					}
				}
			}
		}
	}

	/** Loads the cache folder behind the progress screen. */
	void load() throws IOException {
		// The steps run in order. config feeds ConfigEntry and SpriteLoader. The fonts must exist
		// before widgets and the context get them. The indices must exist before Sprite2 sizes
		// itself from the frame index. media comes last, and updateCache uses it to tell whether
		// loading succeeded.
		ProgressScreen progress = new ProgressScreen();
		overlay = progress;
		progress.drawBackground();
		progress.show(0, "config");
		FileArchive config = archive("config");
		ConfigEntry.load(config);
		SpriteLoader.load(config);
		StructDefinition.load(archive("struct"));
		progress.show(20, "fonts");
		FileArchive fontArchive = archive("fonts");
		fonts = new Font[] { new Font(false, "font0", fontArchive), new Font(false, "font1", fontArchive),
				new Font(false, "font2", fontArchive), new Font(true, "font3", fontArchive) };
		// font1 draws text and font2 draws titles; font3 is the only one built with the true flag.
		textFont = fonts[1];
		titleFont = fonts[2];
		context.textRenderer = fonts[1];
		for (Widget widget : Widget.widgets)
			if (widget != null)
				widget.font = textFont;
		progress.show(40, "indices");
		for (int index = 0; index < INDEX_COUNT; index++) {
			archives[index] = new CacheIndex(index);
			// The CacheIndex is stored before FileCacheLoader runs for the same index.
			FileCacheLoader.loadCacheFiles(index);
		}
		progress.show(60, "sprites");
		// One frame slot per id of the frame index, which is one more than its highest id.
		Sprite2.init(archives[FRAME_INDEX].size(), new SpriteLoader2());
		SpriteStore.load();
		for (int frame = 0; frame < Sprite2.count(); frame++)
			Sprite2.requestFrame(frame);
		progress.show(80, "media");
		media = new ResourceCache(config, "media", 10, false);
		media.load();
		progress.show(100, "");
		progress.drawStatus();
		progress.finishFrame(progress.getBufferGraphics());
		try {
			// A failed cache check is only reported and doesn't undo the load.
			CacheManager.checkCacheSize();
		} catch (RuntimeException e) {
			report("the cache check", e);
		}
	}

	private static FileArchive archive(String name) throws IOException {
		// Reads the named archive whole from the cache folder.
		return new FileArchive(Files.readAllBytes(Paths.get(Paths2.getBasePath() + name)));
	}

	/** One cycle of the game: draws the game screen, shows it, and sends what the cycle wrote. */
	private void cycle() {
		if (!ready)
			return;
		// The raster's own int array, so whatever RenderCanvas draws goes straight into screen
		// with no copy.
		int[] pixels = ((DataBufferInt) screen.getRaster().getDataBuffer()).getData();
		RenderCanvas.init(pixels, width, height);
		try {
			drawGame();
		} catch (RuntimeException e) {
			report("drawing", e);
		}
		// getGraphics is null while the canvas isn't displayable, in which case the frame is
		// skipped.
		java.awt.Graphics g = getGraphics();
		if (g != null) {
			g.drawImage(screen, 0, 0, null);
			g.dispose();
		}
		flush();
	}

	/** Sends the outgoing packets to the game server (settings gameclient.host and gameclient.port). */
	void flush() {
		// Connects with a 1 s timeout to gameclient.host and gameclient.port, defaulting to
		// localhost:43594.
		if (server == null && System.currentTimeMillis() - lastConnect > 5000) {
			lastConnect = System.currentTimeMillis();
			try {
				Socket socket = new Socket();
				socket.connect(new InetSocketAddress(System.getProperty("gameclient.host", "localhost"),
						Integer.getInteger("gameclient.port", 43594)), 1000);
				server = socket;
			} catch (IOException e) {
				report("connecting to the game server", e);
			}
		}
		// Writes only the bytes between 0 and the cursor.
		if (server != null && stream.position > 0) {
			try {
				server.getOutputStream().write(stream.buffer, 0, stream.position);
				server.getOutputStream().flush();
			} catch (IOException e) {
				report("sending to the game server", e);
				server = null;
			}
		}
		// Reset even when nothing was sent, so bytes written while disconnected are dropped.
		stream.position = 0;
	}
}
