/*
 * Reads and writes big-endian values in a public byte array at a public cursor, which every call
 * except getBytes moves forward. Callers such as CacheEntry set position directly before reading,
 * and the client resets it to zero after sending the written bytes.
 */
package gameclient;

/**
 * A byte buffer read and written at {@link #position}, big-endian.
 */
public final class ByteReader2 {
	public byte[] buffer;
	public int position;

	public ByteReader2(byte[] buffer) {
		this.buffer = buffer;
	}

	/**
	 * Same as readUnsignedByte: 0 to 255.
	 */
	public int readByte() {
		return readUnsignedByte();
	}

	public byte readSignedByte() {
		return buffer[position++];
	}

	public int readUnsignedByte() {
		return buffer[position++] & 0xff;
	}

	/**
	 * Sign-extends the unsigned value: bytes 0xFF 0xFE give 65534, which the short cast turns into
	 * -2.
	 */
	public int readShort() {
		return (short) readUnsignedShort();
	}

	public int readUnsignedShort() {
		// The cursor moves first, so the reads below index back from it: bytes at p and p+1 become
		// (b[p] << 8) | b[p+1].
		position += 2;
		return ((buffer[position - 2] & 0xff) << 8) | (buffer[position - 1] & 0xff);
	}

	public int readMedium() {
		position += 3;
		return ((buffer[position - 3] & 0xff) << 16) | ((buffer[position - 2] & 0xff) << 8) | (buffer[position - 1] & 0xff);
	}

	public int readInt() {
		position += 4;
		return ((buffer[position - 4] & 0xff) << 24) | ((buffer[position - 3] & 0xff) << 16)
				| ((buffer[position - 2] & 0xff) << 8) | (buffer[position - 1] & 0xff);
	}

	/** Reads a string ended by a newline byte. */
	public String readString() {
		// The newline byte (10) is consumed but left out of the string. Each byte maps to one
		// ISO-8859-1 character.
		int start = position;
		while (buffer[position++] != 10) {
		}
		return new String(buffer, start, position - start - 1, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/**
	 * Copies from an explicit offset and leaves position untouched.
	 */
	public byte[] getBytes(int offset, int length) {
		byte[] out = new byte[length];
		System.arraycopy(buffer, offset, out, 0, length);
		return out;
	}

	public void writeOpcode(int opcode) {
		buffer[position++] = (byte) opcode;
	}

	public void writeInt(int value) {
		buffer[position++] = (byte) (value >> 24);
		buffer[position++] = (byte) (value >> 16);
		buffer[position++] = (byte) (value >> 8);
		buffer[position++] = (byte) value;
	}
}
