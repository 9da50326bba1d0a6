package gameclient;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.function.Supplier;

/**
 * The skill groups of the menu's skill tab (OptionsCategory), in the order of its groups; each opens its group.
 */
enum Skill implements MenuOption {
	MINING(OptionsCategory::getOptionsTwoGroup, OptionsCategory::getSizeOne),
	FISHING(OptionsCategory::getOptionsThreeGroup, OptionsCategory::getSizeTwo),
	GROUP_THREE(OptionsCategory::getOptionsOneGroup, OptionsCategory::getSizeThree),
	GROUP_FOUR(OptionsCategory::getOptionsFiveGroup, OptionsCategory::getSizeFour),
	GROUP_FIVE(OptionsCategory::getOptionsThirteenGroup, OptionsCategory::getSizeFive),
	GROUP_SIX(OptionsCategory::getOptionsTwelveGroup, OptionsCategory::getSizeSix),
	GROUP_SEVEN(OptionsCategory::getOptionsEightGroup, OptionsCategory::getSizeSeven),
	FIREMAKING(OptionsCategory::getOptionsFourGroup, OptionsCategory::getSizeEight),
	GROUP_NINE(OptionsCategory::getOptionsNineGroup, OptionsCategory::getSizeNine),
	GROUP_TEN(OptionsCategory::getOptionsTenGroup, OptionsCategory::getSizeTen),
	RUNECRAFTING(OptionsCategory::getOptionsElevenGroup, OptionsCategory::getSizeEleven),
	SLAYER(OptionsCategory::getOptionsTwelveGroupItems, OptionsCategory::getSizeTwelve),
	SMITHING(OptionsCategory::getOptionsFourteenGroup, OptionsCategory::getSizeThirteen),
	SUMMONING(OptionsCategory::getOptionsFifteenGroup, OptionsCategory::getSizeFourteen),
	THIEVING(OptionsCategory::getOptionsSeventeenGroup, OptionsCategory::getSizeFifteen),
	FARMING(OptionsCategory::getOptionsSixteenGroup, OptionsCategory::getSizeSixteen);

	private final Supplier<MenuOption[]> group;
	private final Supplier<Dimension> size;

	Skill(Supplier<MenuOption[]> group, Supplier<Dimension> size) {
		this.group = group;
		this.size = size;
	}

	/** The skill's number, the first of its destinations' index pairs. */
	static int indexOf(Skill skill) {
		return skill.ordinal();
	}

	/** The skill's group as tab entries. */
	static TabEntry[] optionsOf(Skill skill) {
		MenuOption[] options = skill.getOptions();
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
		return "1234567890ABCDEF".charAt(ordinal());
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return null;
	}

	@Override
	public MenuOption[] getOptions() {
		return group.get();
	}
}
