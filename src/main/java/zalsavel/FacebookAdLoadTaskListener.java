package zalsavel;

import com.facebook.ads.Aux;
import com.facebook.ads.if_;
import com.facebook.ads.u269;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

/**
 * Hands the result of one Facebook native banner load to its task: a loaded ad as a
 * FacebookNativeAd pooled at the task's slot, an error as a failed load.
 */
final class FacebookAdLoadTaskListener implements Aux {
    private final FacebookNativeAdHandler.FacebookAdLoadTask task;

    FacebookAdLoadTaskListener(FacebookNativeAdHandler.FacebookAdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded(u269 ad) {
        NativeAdHandler handler = (NativeAdHandler) task.dispatcher();
        task.onResult(new FacebookNativeAd(handler, handler.tag, task.slot.getName(), task.getPlacementId(), ad, task.slot.getIndex(), handler.reportListener));
    }

    @Override
    public void onError(u269 ad, if_ error) {
        task.dispatcher().logger().info("Facebook native banner error " + error + " " + task.dispatcher().getName(), new Object[0]);
        task.onResult(null);
    }

    @Override
    public void onAdClicked(u269 ad) {
    }

    @Override
    public void onLoggingImpression(u269 ad) {
    }

    /**
     * The ad's media finished downloading; nothing more to do.
     */
    @Override
    public void ˋ() {
    }
}
