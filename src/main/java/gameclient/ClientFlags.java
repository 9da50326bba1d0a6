package gameclient;

/**
 * A node of {@link NodeDeque}; its static flags pick the deque's and the launcher's alternate paths (off).
 */
public class ClientFlags {
	static boolean toggle, trackOpenCount;

	ClientFlags next;
	ClientFlags previous;

	public void unlink() {
		if (previous == null)
			return;
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}
}
