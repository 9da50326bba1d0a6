/*
 * decode puts the missing header back in front of the stored data, so the bzip2 library can read
 * it, and inflates into a caller-owned array.
 */
package gameclient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Decompresses the cache's bzip2 data, which is stored without its four-byte header.
 */
public final class Codec {
	/**
	 * The bzip2 magic with block-size digit 1, which the stored data lacks.
	 */
	private static final byte[] HEADER = { 'B', 'Z', 'h', '1' };

	public static int decode(byte[] out, int outLength, byte[] in, int inLength, int offset) {
		InputStream data = new SequenceInputStream(new ByteArrayInputStream(HEADER),
				new ByteArrayInputStream(in, offset, inLength));
		try (InputStream bzip = new BZip2CompressorInputStream(data)) {
			int read = 0;
			// Reads until outLength bytes arrive or the stream ends, and returns the count, which
			// may be short. Read errors become an IllegalStateException.
			for (int n; read < outLength && (n = bzip.read(out, read, outLength - read)) > 0;)
				read += n;
			return read;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private Codec() {
	}
}
