package gameclient;

/**
 * A tab of the teleport menu: it opens its options and is no destination itself.
 */
abstract class BaseOption implements TabEntry {
	@Override
	public int[] getIndex() {
		return null;
	}
}
