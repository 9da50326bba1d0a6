package gameclient;

/**
 * Flag of ConfigEntry's alternate path; zero, so the normal path runs.
 */
final class ClientState {
	static int stateGuard;

	private ClientState() {
	}
}
