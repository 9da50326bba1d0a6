package gameclient;

/**
 * Flag of SaveData's alternate path; zero, so the normal path runs.
 */
final class ConfigFlags {
	static int mode;

	private ConfigFlags() {
	}
}
