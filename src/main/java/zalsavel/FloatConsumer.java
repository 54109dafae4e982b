/*
 * FloatListener that pairs each reported float with the float fixed at construction and calls the
 * bridge's runProgressOnUi with the stored value first and the new one second.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class FloatConsumer
    implements FloatListener
{
    private final NativeMangaDataManagerBridge bridge;
    private final float savedFloatValue;

    public FloatConsumer(final NativeMangaDataManagerBridge bridge, final float savedFloatValue)
    {
        this.bridge = bridge;
        this.savedFloatValue = savedFloatValue;
    }

    @Override
    public final void accept(final float number)
    {
        this.bridge.runProgressOnUi(this.savedFloatValue, number);
    }
}
