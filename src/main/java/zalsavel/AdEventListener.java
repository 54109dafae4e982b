/*
 * Callback that receives an ad view item when an ad event occurs.
 */
package zalsavel;

public interface AdEventListener {
    void onAdEvent(AdViewItem ad);
}
