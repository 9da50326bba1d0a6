package gameclient;

/**
 * A menu entry that may stand in the menu's tab list and in its tab lists.
 */
public interface TabEntry extends MenuOption {
}
