/*
 * A circular doubly linked list of ClientFlags built around a sentinel whose next is the head and
 * whose previous is the tail. An empty list is the sentinel pointing at itself, so inserts need no
 * null checks. first and last start a walk by setting the shared cursor, then next and previous
 * return the cursor and advance it. Most methods return early when StateFlags.guard is set.
 */
package gameclient;

public final class NodeDeque {

    public NodeDeque() {
        sentinel = new ClientFlags();
        sentinel.next = sentinel;
        sentinel.previous = sentinel;
    }

    public void addLast(ClientFlags node) {
        if(StateFlags.guard) {
            node.previous.previous = node;
            return;
        }
        if(node.previous != null)
            node.unlink();
        // Splicing in just before the sentinel makes the node the new tail: it takes the old tail
        // as previous, then both neighbours are pointed back at it.
        node.previous = sentinel.previous;
        node.next = sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    public void addFirst(ClientFlags node) {
        boolean guard = StateFlags.guard;
        if(guard) {
            node.previous.previous = node;
        } else {
            // A non-null previous means the node is still linked, possibly in another deque, so it
            // is unlinked first to keep that list consistent.
            if(node.previous != null)
            node.unlink();
            // Splicing in just after the sentinel makes the node the new head.
            node.previous = sentinel;
            node.next = sentinel.next;
            node.previous.next = node;
            node.next.previous = node;
        }
        if(ClientFlags.toggle)
            StateFlags.guard = !guard;
    }

    public ClientFlags removeFirst() {
        ClientFlags node = sentinel.next;
        if(StateFlags.guard)
            return node;
        // Reaching the sentinel means the list is empty, so null is returned and nothing is
        // unlinked.
        if(node == sentinel)
            return null;
        else  {
            node.unlink();
            return node;
        }
    }

    public ClientFlags first() {
        ClientFlags node = sentinel.next;
        if(StateFlags.guard)
            return node;
        if(node == sentinel)
        {
            cursor = null;
            return null;
        } else {
            // The cursor is set to the element after the returned one, so the following next()
            // call yields the second element. Hitting the sentinel later ends the walk with null.
            cursor = node.next;
            return node;
        }
    }

    public ClientFlags last() {
        ClientFlags flags = sentinel.previous;
        if(StateFlags.guard)
            return flags;
        if(flags == sentinel)
        {
            cursor = null;
            return null;
        } else {
            cursor = flags.previous;
            return flags;
        }
    }

    public ClientFlags next() {
        ClientFlags node = cursor;
        if(StateFlags.guard)
            return node;
        // next and previous need a walk started by first or last. Once a walk has returned null,
        // cursor is null and must be reset before the next call.
        if(node == sentinel)
        {
            cursor = null;
            return null;
        } else {
            cursor = node.next;
            return node;
        }
    }

    public ClientFlags previous() {
        ClientFlags node = cursor;
        if(StateFlags.guard)
            return node;
        if(node == sentinel)
        {
            cursor = null;
            return null;
        } else {
            cursor = node.previous;
            return node;
        }
    }

    public void clear() {
        boolean guard = StateFlags.guard;
        ClientFlags flags;
        // with the guard flag set this keeps polling the list instead of returning
        for(flags = sentinel.next; flags != sentinel || guard; flags = sentinel.next)
            if(flags != sentinel)
                flags.unlink();

    }

    /**
     * The sentinel is never returned or removed; comparisons against it mark both ends of every
     * walk.
     */
    private final ClientFlags sentinel;
    /**
     * One cursor serves both directions, so mixing next and previous, or running two walks at
     * once, moves the same position.
     */
    private ClientFlags cursor;
}
