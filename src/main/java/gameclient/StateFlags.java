package gameclient;

/**
 * Flag of NodeDeque's alternate path; off, so the normal path runs.
 */
final class StateFlags {
	static boolean guard;

	private StateFlags() {
	}
}
