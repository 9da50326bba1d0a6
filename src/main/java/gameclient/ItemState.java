package gameclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchange's item search.
 */
public final class ItemState {
	public static String searchText = "";
	/** The ids of the items whose names hold the search text. */
	public static final List<Integer> results = new ArrayList<>();

	public static void applySearch(String text) {
		results.clear();
		if (text.isEmpty())
			return;
		for (int id = 0; id < SpriteLoader.spriteCount && results.size() < 10; id++) {
			String name = SpriteLoader.forId(id).name;
			if (name != null && name.toLowerCase().contains(text.toLowerCase()))
				results.add(id);
		}
	}

	/** A noted item can't be offered: its unnoted item is. */
	public static boolean isRestricted(SpriteLoader item) {
		return item.templateId != -1;
	}

	private ItemState() {
	}
}
