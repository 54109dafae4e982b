/*
 * Contract for a bounded queue of ad view items, with peek, poll, add and clear.
 */
package zalsavel;

public interface AdQueue {
    AdViewItem peekAd();

    AdViewItem pollAd();

    void addAd(AdViewItem ad);

    void clear();

    int getCapacity();

    int getCount();
}
