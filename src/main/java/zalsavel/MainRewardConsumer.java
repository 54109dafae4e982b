/*
 * An Rx consumer that casts each emitted item to Integer and passes it to
 * MainActivity.onRewardGranted, together with the activity and the RewardSource captured at
 * construction, so each amount is reported against that source.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainRewardConsumer implements Consumer {
    private final MainActivity activity;
    private final RewardSource rewardSource;

    public MainRewardConsumer(final MainActivity activity, final RewardSource rewardSource) {
        this.activity = activity;
        this.rewardSource = rewardSource;
    }

    @Override
    public final void accept(final Object obj) {
        final Integer n = (Integer) obj;
        MainActivity.onRewardGranted(this.activity, this.rewardSource, n);
    }
}
