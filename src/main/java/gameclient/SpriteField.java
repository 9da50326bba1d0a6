package gameclient;

/**
 * The fields of a sprite pack entry, each written after its opcode.
 */
public enum SpriteField {
	ID, NAME, OFFSET_X, OFFSET_Y, DATA_LENGTH, DATA_BLOCK;

	public int getOpCode() {
		return ordinal();
	}
}
