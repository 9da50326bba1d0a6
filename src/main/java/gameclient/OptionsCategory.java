/*
 * Builds sixteen skill-related menu groups once, when the class loads, and exposes them through
 * static getters; each group is an array of MenuOption entries plus one Dimension. Every group
 * size is LEVEL_COUNT + 7 = 13 high, and only the width varies, from 65 for firemaking to 140 for
 * group four. Entries such as FishingOption ask these getters for their own size, so they share
 * one Dimension instance with their group. As a menu option itself, the category lists the Skill
 * constants as its children and has shortcut S, a decoded name and no description.
 */
package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class OptionsCategory extends BaseOption {

	/**
	 * Every Dimension in this class uses LEVEL_COUNT + 7 as its height, so changing this value
	 * resizes all groups and the category together.
	 */
	private static final int LEVEL_COUNT = 6;

	static {
		// The static finals declared below may be assigned here because Java allows a plain
		// assignment before the declaration. Each one must be assigned exactly once in this block,
		// or the class does not compile.
		NAME = decode("");
		
		miningSize = new Dimension(120, LEVEL_COUNT + 7);

		// Each entry is created once here, and every later getter call returns that same instance.
		miningOptions = new MenuOption[] {
				new DisplayOptionOne(),
				new DisplayOptionTwo(),
				new DisplayOptionThree(),
				new MiningMenuOption(),
				new MiningAltMenuOption(),
				new MiningOption()
		};
		fishingSize = new Dimension(110, LEVEL_COUNT + 7);
		// Array position is an entry's slot in its group: FishingOption is at 0 and reports 0 from
		// getIndex, and SmithingOption2 is at 1 and reports 1, so reordering an array breaks that
		// match.
		fishingOptions = new MenuOption[] {
				new FishingOption(),
				new FishingTab(),
				new FishingSubOption(),
				new FishingTab2()
		};
		groupThreeSize = new Dimension(75, LEVEL_COUNT + 7);
		groupThreeOptions = new MenuOption[] {
				new GroupThreeOption()
		};
		groupFourSize = new Dimension(140, LEVEL_COUNT + 7);
		groupFourOptions = new MenuOption[] {
				new GroupFourFirstOption(),
				new GroupFourSecondOption(),
				new GroupFourThirdOption(),
				new GroupFourFourthOption()
		};
		groupFiveSize = new Dimension(120, LEVEL_COUNT + 7);
		groupFiveOptions = new MenuOption[] {
				new GroupFiveFirstOption(),
				new GroupFiveSecondOption(),
				new GroupFiveThirdOption()
		};
		groupSixSize = new Dimension(90, LEVEL_COUNT + 7);
		groupSixOptions = new MenuOption[] {
				new GroupSixFirstOption(),
				new GroupSixSecondOption()
		};
		groupSevenSize = new Dimension(95, LEVEL_COUNT + 7);
		groupSevenOptions = new MenuOption[] {
				new GroupSevenFirstOption(),
				new GroupSevenSecondOption(),
				new GroupSevenThirdOption()
		};
		firemakingSize = new Dimension(65, LEVEL_COUNT + 7);
		firemakingOptions = new MenuOption[] {
				new FiremakingOption()
		};
		groupNineSize = new Dimension(115, LEVEL_COUNT + 7);
		groupNineOptions = new MenuOption[] {
				new GroupNineOption()
		};
		groupTenSize = new Dimension(105, LEVEL_COUNT + 7);
		groupTenOptions = new MenuOption[] {
				new GroupTenFirstOption(),
				new GroupTenSecondOption(),
				new GroupTenThirdOption()
		};
		runecraftingSize = new Dimension(125, LEVEL_COUNT + 7);
		runecraftingOptions = new MenuOption[] {
				new RunecraftingOption()
		};
		slayerSize = new Dimension(130, LEVEL_COUNT + 7);
		slayerOptions = new MenuOption[] {
				new SlayerTabOption(),
				new SlayerTab2(),
				new SlayerOption(),
				new SlayerFourthOption(),
				new SlayerFifthOption(),
				new SlayerSixthOption()
		};
		smithingSize = new Dimension(70, LEVEL_COUNT + 7);
		smithingOptions = new MenuOption[] {
				new SmithingOption(),
				new SmithingOption2()
		};
		summoningSize = new Dimension(112, LEVEL_COUNT + 7);
		summoningOptions = new MenuOption[] {
				new SummoningTab(),
				new SummoningSubOption()
		};
		thievingSize = new Dimension(105, LEVEL_COUNT + 7);
		thievingOptions = new MenuOption[] {
				new ThievingTab(),
				new ThievingSubTab()
		};
		farmingSize = new Dimension(105, LEVEL_COUNT + 7);
		// Farming holds eleven entries, the most of any group, at a width of 105.
		farmingOptions = new MenuOption[] {
				new GroupSixteenFirstOption(),
				new ShortcutOption(),
				new FarmingMenuOption(),
				new FarmingOptionA(),
				new FarmingOptionB(),
				new FarmingTabOption(),
				new FarmingTab(),
				new FarmingOption(),
				new GroupSixteenNinthOption(),
				new GroupSixteenTenthOption(),
				new GroupSixteenEleventhOption()
		};
	}

	/**
	 * Assigned only in the static block above. Final stops reassignment, but the Dimension objects
	 * and arrays themselves stay mutable.
	 */
	private static final Dimension miningSize;
	private static final MenuOption[] miningOptions;
	private static final Dimension fishingSize;
	private static final MenuOption[] fishingOptions;

	private static final Dimension groupThreeSize;
	private static final MenuOption[] groupThreeOptions;

	private static final Dimension groupFourSize;
	private static final MenuOption[] groupFourOptions;

	private static final Dimension groupFiveSize;
	private static final MenuOption[] groupFiveOptions;

	private static final Dimension groupSixSize;
	private static final MenuOption[] groupSixOptions;

	private static final Dimension groupSevenSize;
	private static final MenuOption[] groupSevenOptions;

	private static final Dimension firemakingSize;
	private static final MenuOption[] firemakingOptions;

	private static final Dimension groupNineSize;
	private static final MenuOption[] groupNineOptions;

	private static final Dimension groupTenSize;
	private static final MenuOption[] groupTenOptions;

	private static final Dimension runecraftingSize;
	private static final MenuOption[] runecraftingOptions;

	private static final Dimension slayerSize;
	private static final MenuOption[] slayerOptions;

	private static final Dimension smithingSize;
	private static final MenuOption[] smithingOptions;

	private static final Dimension summoningSize;
	private static final MenuOption[] summoningOptions;

	private static final Dimension thievingSize;
	private static final MenuOption[] thievingOptions;

	private static final Dimension farmingSize;
	private static final MenuOption[] farmingOptions;

	/**
	 * Category label, decoded in the static block; unlike the per-option string tables, it is not
	 * interned.
	 */
	private static final String NAME;

	// XOR-decodes a string with a repeating five-value key.
	private static String decode(String encoded) {
		// Position i uses key slot i % 5, so positions 0 and 5 both use 21 and position 8 uses 49.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 21;
				break;
			case 1:
				key = 26;
				break;
			case 2:
				key = 47;
				break;
			case 3:
				key = 49;
				break;
			default:
				key = 7;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * The group getters return the stored array itself, not a copy, so a caller that writes into
	 * it changes the group for every later caller.
	 */
	static MenuOption[] getGroupFiveOptions() {
		return groupFiveOptions;
	}

	static MenuOption[] getGroupSixOptions() {
		return groupSixOptions;
	}

	static MenuOption[] getGroupSevenOptions() {
		return groupSevenOptions;
	}

	static MenuOption[] getFarmingOptions() {
		return farmingOptions;
	}

	static MenuOption[] getFiremakingOptions() {
		return firemakingOptions;
	}

	static MenuOption[] getFishingOptions() {
		return fishingOptions;
	}

	static MenuOption[] getGroupThreeOptions() {
		return groupThreeOptions;
	}

	static MenuOption[] getGroupNineOptions() {
		return groupNineOptions;
	}

	static MenuOption[] getGroupTenOptions() {
		return groupTenOptions;
	}

	static MenuOption[] getMiningOptions() {
		return miningOptions;
	}

	static MenuOption[] getRunecraftingOptions() {
		return runecraftingOptions;
	}

	static MenuOption[] getSlayerOptions() {
		return slayerOptions;
	}

	static MenuOption[] getSmithingOptions() {
		return smithingOptions;
	}

	static MenuOption[] getSummoningOptions() {
		return summoningOptions;
	}

	static MenuOption[] getThievingOptions() {
		return thievingOptions;
	}

	static MenuOption[] getGroupFourOptions() {
		return groupFourOptions;
	}

	/**
	 * The size getters return the shared Dimension; because Dimension is mutable, changing its
	 * width or height resizes every entry that takes its size from here.
	 */
	static Dimension getMiningSize() {
		return miningSize;
	}

	static Dimension getFishingSize() {
		return fishingSize;
	}

	static Dimension getGroupThreeSize() {
		return groupThreeSize;
	}

	static Dimension getGroupFourSize() {
		return groupFourSize;
	}

	static Dimension getGroupFiveSize() {
		return groupFiveSize;
	}

	static Dimension getGroupSixSize() {
		return groupSixSize;
	}

	static Dimension getGroupSevenSize() {
		return groupSevenSize;
	}

	static Dimension getFiremakingSize() {
		return firemakingSize;
	}

	static Dimension getGroupNineSize() {
		return groupNineSize;
	}

	static Dimension getGroupTenSize() {
		return groupTenSize;
	}

	static Dimension getRunecraftingSize() {
		return runecraftingSize;
	}

	static Dimension getSlayerSize() {
		return slayerSize;
	}

	static Dimension getSmithingSize() {
		return smithingSize;
	}

	static Dimension getSummoningSize() {
		return summoningSize;
	}

	static Dimension getThievingSize() {
		return thievingSize;
	}

	static Dimension getFarmingSize() {
		return farmingSize;
	}

	@Override
	public Dimension getDimension() {
		// A new Dimension on each call, 100 wide and 13 high, so callers may change it without
		// touching any group size.
		return new Dimension(100, LEVEL_COUNT + 7);
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_S;
	}

	@Override
	public MenuOption[] getOptions() {
		// The children are the Skill constants, which must therefore be MenuOptions; values()
		// builds a new array on each call, unlike the shared group arrays.
		return Skill.values();
	}

	@Override
	public String getDescription() {
		// The category has no description, so callers must accept null here.
		return null;
	}

}
