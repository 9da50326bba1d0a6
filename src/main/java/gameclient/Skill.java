/*
 * Sixteen skill groups, each getting its entries and box size from OptionsCategory through two
 * suppliers called anew on every request. Since a group has entries, PanelBase opens it as a
 * column rather than sending a pair; its ordinal serves as its skill number and picks its shortcut
 * character.
 */
package gameclient;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.function.Supplier;

/**
 * The skill groups of the menu's skill tab (OptionsCategory), in the order of its groups; each opens its group.
 */
enum Skill implements MenuOption {
	MINING(OptionsCategory::getMiningOptions, OptionsCategory::getMiningSize),
	FISHING(OptionsCategory::getFishingOptions, OptionsCategory::getFishingSize),
	GROUP_THREE(OptionsCategory::getGroupThreeOptions, OptionsCategory::getGroupThreeSize),
	GROUP_FOUR(OptionsCategory::getGroupFourOptions, OptionsCategory::getGroupFourSize),
	GROUP_FIVE(OptionsCategory::getGroupFiveOptions, OptionsCategory::getGroupFiveSize),
	GROUP_SIX(OptionsCategory::getGroupSixOptions, OptionsCategory::getGroupSixSize),
	GROUP_SEVEN(OptionsCategory::getGroupSevenOptions, OptionsCategory::getGroupSevenSize),
	FIREMAKING(OptionsCategory::getFiremakingOptions, OptionsCategory::getFiremakingSize),
	GROUP_NINE(OptionsCategory::getGroupNineOptions, OptionsCategory::getGroupNineSize),
	GROUP_TEN(OptionsCategory::getGroupTenOptions, OptionsCategory::getGroupTenSize),
	RUNECRAFTING(OptionsCategory::getRunecraftingOptions, OptionsCategory::getRunecraftingSize),
	SLAYER(OptionsCategory::getSlayerOptions, OptionsCategory::getSlayerSize),
	SMITHING(OptionsCategory::getSmithingOptions, OptionsCategory::getSmithingSize),
	SUMMONING(OptionsCategory::getSummoningOptions, OptionsCategory::getSummoningSize),
	THIEVING(OptionsCategory::getThievingOptions, OptionsCategory::getThievingSize),
	FARMING(OptionsCategory::getFarmingOptions, OptionsCategory::getFarmingSize);

	private final Supplier<MenuOption[]> group;
	private final Supplier<Dimension> size;

	Skill(Supplier<MenuOption[]> group, Supplier<Dimension> size) {
		this.group = group;
		this.size = size;
	}

	/** The skill's number, the first of its destinations' index pairs. */
	static int indexOf(Skill skill) {
		// Tied to declaration order: SLAYER is 11 and SUMMONING 13, so inserting a constant shifts
		// every pair built from a later skill.
		return skill.ordinal();
	}

	/** The skill's group as tab entries. */
	static TabEntry[] optionsOf(Skill skill) {
		MenuOption[] options = skill.getOptions();
		// Throws ArrayStoreException if any entry of the group is not a TabEntry.
		return Arrays.copyOf(options, options.length, TabEntry[].class);
	}

	@Override
	public Dimension getDimension() {
		return size.get();
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public int getShortcutKey() {
		// The char's code is the key code: '1' is 49 (VK_1) and 'A' is 65 (VK_A); the sixteen
		// characters cover the sixteen constants.
		return "1234567890ABCDEF".charAt(ordinal());
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public int[] getIndex() {
		// PanelBase.select opens an entry with options before reading its index, so this null is
		// not read while the group is non-null.
		return null;
	}

	@Override
	public MenuOption[] getOptions() {
		return group.get();
	}
}
