/*
 * Fills a 256-entry table for a reflected 64-bit CRC once, when the class loads, and offers a
 * static clamp for long values.
 */
package zalsavel;

import android.os.Build;

public class Crc64Helper {
	private static long[] crcTable = new long[256];
	private static final boolean isDebugBuild = Build.TYPE.equals("eng")
			|| Build.TYPE.equals("userdebug");
	static LLogger logger =  LLogger.getLogger(Crc64Helper.class.getName());

	// lookup table for a reflected 64-bit CRC
	static {
		final long crcPoly = -7661587058870466123L;
		long crcValue;
		for (int i = 0; i < 256; i++) {
			crcValue = i;
			// Each entry runs its index through eight bit steps, so index 0 stays 0.
			for (int j = 0; j < 8; j++)
				crcValue = ((crcValue & 1) != 0) ? (crcPoly ^ (crcValue >>> 1)) : (crcValue >>> 1);
			crcTable[i] = crcValue;
		}
	}


	/**
	 * Values above max become max and values below min become min; clamp(300, 0, 255) gives 255.
	 */
	public static long clamp(long brightness, long min, long max) {
		if (brightness > max) {
			brightness = max;
		} else if (brightness < min) {
			brightness = min;
		}
		return brightness;
	}
}
