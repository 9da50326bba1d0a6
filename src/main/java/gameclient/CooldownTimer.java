package gameclient;

/**
 * The cache download's progress: bytes done and bytes in all, and when it started.
 */
public final class CooldownTimer {
	public static long current;
	public static long max;
	static long startTime;

	/** Starts counting a download of total bytes. */
	static void start(long total) {
		current = 0;
		max = total;
		startTime = System.currentTimeMillis();
	}

	private CooldownTimer() {
	}
}
