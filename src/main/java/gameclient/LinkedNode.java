package gameclient;

/**
 * A node of {@link LinkedRing}.
 */
public class LinkedNode {
	LinkedNode next;
	LinkedNode prev;

	public void unlink() {
		if (prev == null)
			return;
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}
}
