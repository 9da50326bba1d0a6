package gameclient;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class OptionsCategory extends BaseOption {

	private static final int LEVEL_COUNT = 6;

	static {
		NAME = decode("");
		
		sizeOne = new Dimension(120, LEVEL_COUNT + 7);

		optionsOne = new MenuOption[] {
				new DisplayOptionOne(),
				new DisplayOptionTwo(),
				new DisplayOptionThree(),
				new MiningMenuOption(),
				new MiningAltMenuOption(),
				new MiningOption()
		};
		sizeTwo = new Dimension(110, LEVEL_COUNT + 7);
		optionsTwo = new MenuOption[] {
				new FishingOption(),
				new FishingTab(),
				new FishingSubOption(),
				new FishingTab2()
		};
		sizeThree = new Dimension(75, LEVEL_COUNT + 7);
		optionsThree = new MenuOption[] {
				new GroupThreeOption()
		};
		sizeFour = new Dimension(140, LEVEL_COUNT + 7);
		optionsFour = new MenuOption[] {
				new GroupFourFirstOption(),
				new GroupFourSecondOption(),
				new GroupFourThirdOption(),
				new GroupFourFourthOption()
		};
		sizeFive = new Dimension(120, LEVEL_COUNT + 7);
		optionsFive = new MenuOption[] {
				new GroupFiveFirstOption(),
				new GroupFiveSecondOption(),
				new GroupFiveThirdOption()
		};
		sizeSix = new Dimension(90, LEVEL_COUNT + 7);
		optionsSix = new MenuOption[] {
				new GroupSixFirstOption(),
				new GroupSixSecondOption()
		};
		sizeSeven = new Dimension(95, LEVEL_COUNT + 7);
		optionsSeven = new MenuOption[] {
				new GroupSevenFirstOption(),
				new GroupSevenSecondOption(),
				new GroupSevenThirdOption()
		};
		sizeEight = new Dimension(65, LEVEL_COUNT + 7);
		optionsEight = new MenuOption[] {
				new FiremakingOption()
		};
		sizeNine = new Dimension(115, LEVEL_COUNT + 7);
		optionsNine = new MenuOption[] {
				new GroupNineOption()
		};
		sizeTen = new Dimension(105, LEVEL_COUNT + 7);
		optionsTen = new MenuOption[] {
				new GroupTenFirstOption(),
				new GroupTenSecondOption(),
				new GroupTenThirdOption()
		};
		sizeEleven = new Dimension(125, LEVEL_COUNT + 7);
		optionsEleven = new MenuOption[] {
				new RunecraftingOption()
		};
		sizeTwelve = new Dimension(130, LEVEL_COUNT + 7);
		optionsTwelve = new MenuOption[] {
				new SlayerTabOption(),
				new SlayerTab2(),
				new SlayerOption(),
				new SlayerFourthOption(),
				new SlayerFifthOption(),
				new SlayerSixthOption()
		};
		sizeThirteen = new Dimension(70, LEVEL_COUNT + 7);
		optionsThirteen = new MenuOption[] {
				new SmithingOption(),
				new SmithingOption2()
		};
		sizeFourteen = new Dimension(112, LEVEL_COUNT + 7);
		optionsFourteen = new MenuOption[] {
				new SummoningTab(),
				new SummoningSubOption()
		};
		sizeFifteen = new Dimension(105, LEVEL_COUNT + 7);
		optionsFifteen = new MenuOption[] {
				new ThievingTab(),
				new ThievingSubTab()
		};
		sizeSixteen = new Dimension(105, LEVEL_COUNT + 7);
		optionsSixteen = new MenuOption[] {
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

	private static final Dimension sizeOne;
	private static final MenuOption[] optionsOne;
	private static final Dimension sizeTwo;
	private static final MenuOption[] optionsTwo;

	private static final Dimension sizeThree;
	private static final MenuOption[] optionsThree;

	private static final Dimension sizeFour;
	private static final MenuOption[] optionsFour;

	private static final Dimension sizeFive;
	private static final MenuOption[] optionsFive;

	private static final Dimension sizeSix;
	private static final MenuOption[] optionsSix;

	private static final Dimension sizeSeven;
	private static final MenuOption[] optionsSeven;

	private static final Dimension sizeEight;
	private static final MenuOption[] optionsEight;

	private static final Dimension sizeNine;
	private static final MenuOption[] optionsNine;

	private static final Dimension sizeTen;
	private static final MenuOption[] optionsTen;

	private static final Dimension sizeEleven;
	private static final MenuOption[] optionsEleven;

	private static final Dimension sizeTwelve;
	private static final MenuOption[] optionsTwelve;

	private static final Dimension sizeThirteen;
	private static final MenuOption[] optionsThirteen;

	private static final Dimension sizeFourteen;
	private static final MenuOption[] optionsFourteen;

	private static final Dimension sizeFifteen;
	private static final MenuOption[] optionsFifteen;

	private static final Dimension sizeSixteen;
	private static final MenuOption[] optionsSixteen;

	private static final String NAME;

	// XOR-decodes a string with a repeating five-value key.
	private static String decode(String encoded) {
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

	static MenuOption[] getOptionsThirteenGroup() {
		return optionsFive;
	}

	static MenuOption[] getOptionsTwelveGroup() {
		return optionsSix;
	}

	static MenuOption[] getOptionsEightGroup() {
		return optionsSeven;
	}

	static MenuOption[] getOptionsSixteenGroup() {
		return optionsSixteen;
	}

	static MenuOption[] getOptionsFourGroup() {
		return optionsEight;
	}

	static MenuOption[] getOptionsThreeGroup() {
		return optionsTwo;
	}

	static MenuOption[] getOptionsOneGroup() {
		return optionsThree;
	}

	static MenuOption[] getOptionsNineGroup() {
		return optionsNine;
	}

	static MenuOption[] getOptionsTenGroup() {
		return optionsTen;
	}

	static MenuOption[] getOptionsTwoGroup() {
		return optionsOne;
	}

	static MenuOption[] getOptionsElevenGroup() {
		return optionsEleven;
	}

	static MenuOption[] getOptionsTwelveGroupItems() {
		return optionsTwelve;
	}

	static MenuOption[] getOptionsFourteenGroup() {
		return optionsThirteen;
	}

	static MenuOption[] getOptionsFifteenGroup() {
		return optionsFourteen;
	}

	static MenuOption[] getOptionsSeventeenGroup() {
		return optionsFifteen;
	}

	static MenuOption[] getOptionsFiveGroup() {
		return optionsFour;
	}

	static Dimension getSizeOne() {
		return sizeOne;
	}

	static Dimension getSizeTwo() {
		return sizeTwo;
	}

	static Dimension getSizeThree() {
		return sizeThree;
	}

	static Dimension getSizeFour() {
		return sizeFour;
	}

	static Dimension getSizeFive() {
		return sizeFive;
	}

	static Dimension getSizeSix() {
		return sizeSix;
	}

	static Dimension getSizeSeven() {
		return sizeSeven;
	}

	static Dimension getSizeEight() {
		return sizeEight;
	}

	static Dimension getSizeNine() {
		return sizeNine;
	}

	static Dimension getSizeTen() {
		return sizeTen;
	}

	static Dimension getSizeEleven() {
		return sizeEleven;
	}

	static Dimension getSizeTwelve() {
		return sizeTwelve;
	}

	static Dimension getSizeThirteen() {
		return sizeThirteen;
	}

	static Dimension getSizeFourteen() {
		return sizeFourteen;
	}

	static Dimension getSizeFifteen() {
		return sizeFifteen;
	}

	static Dimension getSizeSixteen() {
		return sizeSixteen;
	}

	@Override
	public Dimension getDimension() {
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
		return Skill.values();
	}

	@Override
	public String getDescription() {
		return null;
	}

}
