package zalsavel;

import java.io.File;

public final class SizeTriggeringPolicy<E> extends FileTriggeringPolicy<E> {
    public String maxFileSize = Long.toString(1024L * 1024L * 10L);
    private CheckThrottle throttle = new CheckThrottle();

    @Override
    public final boolean isOversized(File file) {
        // Only check the file size when the counter hits the mask; the mask adapts to the call rate
        if ((throttle.counter++ & throttle.mask) == throttle.mask) {
            long currentTime = System.currentTimeMillis();
            long increment = currentTime - throttle.lastCheckTime;
            throttle.lastCheckTime = currentTime;
            // Checks under 100 ms apart widen the mask (1, 3, 7 and up to 0xFFFF, one check per
            // 65536 calls). Gaps over 800 ms shift it right by two bits.
            if (increment < 100 && throttle.mask < 0xFFFF) {
                throttle.mask = throttle.mask << 1 | 1;
            } else if (increment > 800) {
                throttle.mask >>>= 2;
            }
            // settings must be assigned before the first check reaches this line.
            return file.length() >= settings.size;
        }
        return false;
    }

    public FileSizeSetting settings;
}
