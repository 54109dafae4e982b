package zalsavel;

import java.io.File;
import ch.qos.logback.core.rolling.TriggeringPolicyBase;
import ch.qos.logback.core.util.FileSize;
import ch.qos.logback.core.util.InvocationGate;

public final class SizeTriggeringPolicy<E> extends TriggeringPolicyBase<E> {
    public String maxFileSize = Long.toString(1024L * 1024L * 10L);
    private InvocationGate throttle = new InvocationGate();

    @Override
    public final boolean isTriggeringEvent(File file, E event) {
        // Only check the file size when the counter hits the mask; the mask adapts to the call rate
        if (!throttle.skipFurtherWork()) {
            long currentTime = System.currentTimeMillis();
            // Checks under 100 ms apart widen the mask (15, 31, 63 and up to 0xFFFF, one check per
            // 65536 calls). Gaps over 800 ms shift it right by two bits.
            throttle.updateMaskIfNecessary(currentTime);
            // settings must be assigned before the first check reaches this line.
            return file.length() >= settings.getSize();
        }
        return false;
    }

    public FileSize settings;
}
