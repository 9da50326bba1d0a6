/*
 * Tests of the exchange screen through InfoPanel and ItemState: selecting, pricing, slot mapping,
 * resetting and searching, plus amount formatting and text wrapping, over the item list from
 * TestCache.items. The setup clears the outgoing stream and messages and resets the display, so
 * every test starts with nothing sent and no item focused.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExchangeTest {
	private Client client;

	@BeforeEach
	void openTheExchange() throws IOException {
		client = TestCache.client();
		SpriteLoader.load(new FileArchive(TestCache.archive(TestCache.Form.BZIP2_ENTRIES, Map.of("items", TestCache.items()))));
		client.textFont = client.titleFont = TestCache.font();
		for (Widget widget : Widget.widgets)
			if (widget != null)
				widget.font = client.textFont;
		client.messages.clear();
		// Asserts on the stream position then count only bytes written by the test itself.
		client.stream.position = 0;
		InfoPanel.resetDisplay();
	}

	@Test
	void selectingAnItemSendsOpcode149WithItsIdAndShowsItsDescription() {
		InfoPanel.selectItem(2);
		ByteReader2 sent = new ByteReader2(client.stream.buffer);
		assertEquals(149, sent.readUnsignedByte());
		assertEquals(2, sent.readInt());
		// One opcode byte plus a four-byte int gives position 5.
		assertEquals(5, client.stream.position);
		assertEquals(2, InfoPanel.focusedItem);
		assertEquals("About Iron bar", Widget.widgets[51808].text);
		assertEquals("1", Widget.widgets[51805].text);
		assertTrue(client.messages.isEmpty());
	}

	@Test
	void aRestrictedItemGivesAMessageAndSendsNothing() {
		// A note, a flagged item and an unknown id: each is refused with a message and leaves the
		// stream at 0.
		for (int item : new int[] { 4, 3, 99 }) {
			InfoPanel.selectItem(item);
			assertEquals(0, client.stream.position, "item " + item);
		}
		assertEquals(3, client.messages.size(), "a note, a flagged item and an unknown one");
		assertEquals(-1, InfoPanel.focusedItem);
	}

	@Test
	void theTotalIsQuantityTimesPriceAndAnOverflowShowsNone() {
		InfoPanel.setDisplayValue(3);
		InfoPanel.setCountText(5);
		// Quantity 5 times price 3.
		assertEquals("15", Widget.widgets[51807].text);
		InfoPanel.addValue(1);
		assertEquals("20", Widget.widgets[51857].text);

		InfoPanel.setDisplayValue(Integer.MAX_VALUE);
		// Integer.MAX_VALUE × 2 does not fit an int, so the total becomes -1 rather than a wrapped
		// value.
		InfoPanel.setCountText(2);
		assertEquals(-1, InfoPanel.count, "an overflowing total marks the price unknown");
		assertEquals(2, InfoPanel.savedValue, "and keeps it");
		InfoPanel.addValue(1);
		assertEquals(0, InfoPanel.scale, "a quantity past the largest int becomes 0");
	}

	@Test
	void slotPanelsMapToTheirOffers() {
		// Both panels of a slot, 51003 + 2s and 51004 + 2s, map to offer 51560 + s; 51014 is slot
		// (51014 − 51004) / 2 = 5, giving 51565.
		assertEquals(51560, InfoPanel.mapItemCode(51003));
		assertEquals(51560, InfoPanel.mapItemCode(51004));
		assertEquals(51565, InfoPanel.mapItemCode(51014));
		assertEquals(-1, InfoPanel.mapItemCode(51002));
	}

	@Test
	void resetDisplayClearsTheOfferScreen() {
		InfoPanel.selectItem(1);
		ItemState.searchText = "iron";
		Widget.widgets[51808].defaultText = "default";
		InfoPanel.resetDisplay();
		assertEquals(-1, InfoPanel.focusedItem);
		assertEquals(0, InfoPanel.scale);
		assertEquals("", Widget.widgets[51805].text);
		assertEquals("default", Widget.widgets[51808].text);
		assertEquals("", ItemState.searchText);
		assertTrue(ItemState.results.isEmpty());
	}

	@Test
	void theSearchListsMatchingItemNames() {
		ItemState.applySearch("IRON");
		assertEquals(List.of(1, 2, 4), ItemState.results);
		ItemState.applySearch("");
		assertTrue(ItemState.results.isEmpty());
	}

	@Test
	void theUpperSlotsAreLockedWithoutTheMembersChoice() {
		TestCache.canvas(Client.DEFAULT_WIDTH, Client.DEFAULT_HEIGHT);
		ClientHub.context.members = false;
		// 51011 is slot 4, with y = 24 + 0 × 114 = 24, the upper row; 51003 is slot 0, at 24 + 1 ×
		// 114 = 138.
		Widget upper = Widget.widgets[51011], lower = Widget.widgets[51003];
		InfoPanel.drawItemPanel(client, upper, upper.x + 10, upper.y + 40);
		InfoPanel.drawItemPanel(client, lower, lower.x + 10, lower.y + 40);
		assertTrue(upper.visible);
		assertFalse(lower.visible);
		ClientHub.context.members = true;
		InfoPanel.drawItemPanel(client, upper, upper.x + 10, upper.y + 40);
		assertFalse(upper.visible);
	}

	@Test
	void amountsShortenAndTakeTheirColourAtTheirThresholds() {
		// Up to 99999 the number shows whole, from 100000 in thousands with K, and from 10000000
		// in millions with M, each band with its own colour.
		assertEquals("99999", client.formatAmount(99_999));
		assertEquals("100K", client.formatAmount(100_000));
		assertEquals("9999K", client.formatAmount(9_999_999));
		assertEquals("10M", client.formatAmount(10_000_000));
		assertEquals(0xffff00, client.amountColor(99_999));
		assertEquals(0xffffff, client.amountColor(100_000));
		assertEquals(0x00ff80, client.amountColor(10_000_000));
	}

	@Test
	void textWrapsAtSpacesWithinTheWidth() {
		assertArrayEquals(new String[] { "aaaa bbbb", "cc" }, Config.wrapText(client.textFont, "aaaa bbbb cc", 60));
		// A word wider than 60 stays whole on its own line.
		assertArrayEquals(new String[] { "aaaaaaaaaaaa", "b" }, Config.wrapText(client.textFont, "aaaaaaaaaaaa b", 60), "a longer word stays whole");
	}
}
