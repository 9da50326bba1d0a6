/*
 * Exercises the teleport menu that SettingsPanel.isToggleKey opens from a button id: which ids
 * open it and at which tab, key shortcuts down to a destination, clicks through its columns, and
 * the slayer tab. Each test starts with an empty outgoing stream and no open panel. A chosen
 * destination is read back from the stream's buffer as an opcode followed by two ints, the group
 * and the position.
 */
package gameclient;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TeleportMenuTest {
	private Client client;

	@BeforeEach
	void closeTheMenu() throws IOException {
		// The client and the open panel are shared across tests, so both are reset before each
		// one.
		client = TestCache.client();
		client.stream.position = 0;
		ClientHub.settingsPanel = null;
	}

	/**
	 * Reads from the start of the buffer, so it holds only while this test has written a single
	 * packet since position was reset.
	 */
	private void assertSent(int group, int position) {
		ByteReader2 sent = new ByteReader2(client.stream.buffer);
		assertEquals(PanelBase.DESTINATION_OPCODE, sent.readUnsignedByte());
		assertEquals(group, sent.readInt());
		assertEquals(position, sent.readInt());
		assertNull(ClientHub.settingsPanel, "choosing a destination closes the menu");
	}

	@Test
	void aKnownSpellButtonOpensTheMenuAtItsTabAndAnUnknownOneDoesNot() {
		// An id that is not a menu button returns false and leaves the panel unopened.
		assertFalse(SettingsPanel.isToggleKey(13036));
		assertNull(ClientHub.settingsPanel);
		assertTrue(SettingsPanel.isToggleKey(1170));
		assertTrue(ClientHub.settingsPanel.activeTab() instanceof SectionOption);
		assertTrue(SettingsPanel.isToggleKey(7455));
		assertTrue(ClientHub.settingsPanel.activeTab() instanceof EquipmentTab);
	}

	@Test
	void shortcutKeysOpenASubMenuAndChooseADestination() {
		SettingsPanel.isToggleKey(30138);
		// Z is no shortcut at this level, so the key is not taken.
		assertFalse(ClientHub.settingsPanel.keyPressed(KeyEvent.VK_Z));
		assertTrue(ClientHub.settingsPanel.keyPressed(KeyEvent.VK_1), "the first skill, mining");
		assertEquals(0, client.stream.position, "a sub-menu sends nothing");
		ClientHub.settingsPanel.keyPressed(KeyEvent.VK_R);
		// R picks position 5 in group 0, the mining group opened by 1.
		assertSent(0, 5);
	}

	@Test
	void clicksMoveThroughTheColumnsToADestination() throws IOException {
		TestCache.canvas(Client.DEFAULT_WIDTH, Client.DEFAULT_HEIGHT);
		client.textFont = ClientHub.context.textRenderer = TestCache.font();
		SettingsPanel.isToggleKey(13061);
		SettingsPanel menu = ClientHub.settingsPanel;
		menu.layout(20, 8, 0);
		assertFalse(menu.click(5, 5));
		// Rows are 14 high from y 28; the click lands 5 pixels into the slayer row of the first
		// column.
		assertTrue(menu.click(130, 28 + Skill.indexOf(Skill.SLAYER) * 14 + 5), "the slayer group opens");
		menu.layout(20, 8, 0);
		// The next column starts 144 to the right; its second row is position 1.
		menu.click(130 + 144, 28 + 14 + 5);
		assertSent(Skill.indexOf(Skill.SLAYER), 1);
	}

	@Test
	void theSlayerTabShowsTheSlayerGroupAndTheRightListItsDestinations() {
		SettingsPanel.isToggleKey(13035);
		ClientHub.settingsPanel.keyPressed(KeyEvent.VK_L);
		assertTrue(ClientHub.settingsPanel.activeTab() instanceof SlayerTab);
		ClientHub.settingsPanel.keyPressed(KeyEvent.VK_F);
		assertSent(Skill.indexOf(Skill.SLAYER), 5);
		client.stream.position = 0;
		SettingsPanel.isToggleKey(13045);
		ClientHub.settingsPanel.keyPressed(KeyEvent.VK_N);
		// Button 13045 opens a tab where N picks position 8 of group 22.
		assertSent(22, 8);
	}
}
