package gameclient;

/**
 * Flags of the alternate code paths; all off, so the normal path runs.
 */
final class Settings {
	static boolean toggle, enabled, toggleFlag, toggled, trackBuilds, settingsChanged, blink;

	private Settings() {
	}
}
