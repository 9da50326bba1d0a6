/*
 * Keeps nodes in a circular doubly linked list around a sentinel that marks both ends, so an empty
 * ring is the sentinel pointing to itself. append adds at the tail and removeFirst takes from the
 * head. takeFirstAdvance and takeCursor walk the ring without removing nodes and share the cursor
 * field.
 */
package gameclient;

public final class LinkedRing {
    private final LinkedNode sentinel = new LinkedNode();
    private LinkedNode cursor;

    public LinkedRing() {
        sentinel.next = sentinel;
        sentinel.prev = sentinel;
    }

    public void append(LinkedNode node) {
        // A node that still has a prev link is unlinked first so it is not spliced into two lists.
        if (node.prev != null)
            node.unlink();
        node.prev = sentinel.prev;
        node.next = sentinel;
        node.prev.next = node;
        node.next.prev = node;
    }

    public LinkedNode removeFirst() {
        LinkedNode node = sentinel.next;
        if (node == sentinel)
            return null;
        node.unlink();
        return node;
    }

    /**
     * Must start each walk, because takeCursor reads cursor without a null check.
     */
    public LinkedNode takeFirstAdvance() {
        LinkedNode node = sentinel.next;
        if (node == sentinel) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    public LinkedNode takeCursor() {
        LinkedNode node = cursor;
        // Reaching the sentinel ends the walk and clears cursor, so a new walk needs
        // takeFirstAdvance again.
        if (node == sentinel) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    /**
     * Walks every node, so the cost grows with the ring's length.
     */
    public int size() {
        int count = 0;
        LinkedNode node = sentinel.next;
        while (node != sentinel) {
            count++;
            node = node.next;
        }
        return count;
    }
}
