/*
 * Unit checks for three small helpers: a node deque walked from both ends, a linked ring with a
 * cursor and a count, and the packed hue-saturation-brightness colour conversions with hue
 * interpolation.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class LibraryTest {

	@Test
	void nodeDequeKeepsOrderFromBothEndsAndUnlinksWhatItRemoves() {
		NodeDeque deque = new NodeDeque();
		ClientFlags a = new ClientFlags(), b = new ClientFlags(), c = new ClientFlags();
		deque.addLast(b);
		deque.addFirst(a);
		deque.addLast(c);
		assertSame(a, deque.first());
		assertSame(b, deque.next());
		assertSame(c, deque.next());
		assertNull(deque.next());
		assertSame(c, deque.last());
		assertSame(b, deque.previous());
		deque.addLast(a);
		// Adding a again unlinks it from the front and puts it at the back, so b is now first;
		// once removed, b's forward link is cleared.
		assertSame(b, deque.removeFirst(), "adding a node again moves it");
		assertNull(b.next);
		deque.clear();
		assertNull(deque.removeFirst());
	}

	@Test
	void linkedRingKeepsOrderAndCountsWhatItHolds() {
		LinkedRing ring = new LinkedRing();
		LinkedNode a = new LinkedNode(), b = new LinkedNode();
		ring.append(a);
		ring.append(b);
		assertEquals(2, ring.size());
		assertSame(a, ring.takeFirstAdvance());
		// takeFirstAdvance returns the head and leaves the cursor on b; takeCursor then yields b
		// and moves past the end, so the next call gives null.
		assertSame(b, ring.takeCursor());
		assertNull(ring.takeCursor());
		ring.append(a);
		assertSame(b, ring.removeFirst());
		assertEquals(1, ring.size());
		assertSame(a, ring.removeFirst());
		assertNull(ring.removeFirst());
	}

	@Test
	void colourUtilsPackHsbBothWaysAndInterpolateHue() {
		// Hue 0 leaves the upper bits zero, so the value is 7 << 7 plus 127 = 1023: saturation 7
		// sits above the seven bits holding brightness 127.
		assertEquals((7 << 7) + 127, ColorUtils.rgbToPackedHsb(255, 0, 0), "hue 0, full saturation and brightness");
		assertEquals(0xffff0000, ColorUtils.packedHsbToRgb(ColorUtils.rgbToPackedHsb(255, 0, 0)));
		assertEquals(0xff0000ff, ColorUtils.packedHsbToRgb(ColorUtils.rgbToPackedHsb(0, 0, 255)));
		Color between = ColorUtils.interpolateHue(Color.blue, Color.red, 0.5f);
		float[] hsb = Color.RGBtoHSB(between.getRed(), between.getGreen(), between.getBlue(), null);
		assertEquals(1 / 3f, hsb[0], 0.01f, "halfway from hue 0 to hue 2/3, whichever colour comes first");
	}
}
