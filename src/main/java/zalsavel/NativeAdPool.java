/*
 * Keeps native ad items in one bounded deque per network, indexed by each item's type. Fresh,
 * unbound items are pushed at the head and bound, used items toward the tail. So pollAd serves
 * fresh ads first, and peekAd falls back to taking a used item from a tail. Reads first drop empty
 * or null items through removeInvalidAds, and items evicted from a full pool are released. clear
 * releases everything and leaves the pool unusable.
 */
package zalsavel;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Random;

public final class NativeAdPool
  implements AdQueue
{
  private static final Logger LOG = Logger.builder().tag("NativeAdPool").build();
  private static final Random RANDOM = new Random();
  private int minPoolSize = 3;
  private int networkCount;
  private NetworkPool[] networkPools;
  
  public NativeAdPool(int count, int[] capacities)
  {
    // capacities needs at least count entries, and each entry bounds one network's deque.
    networkCount = count;
    networkPools = new NetworkPool[networkCount];
    int i = 0;
    while (i < networkCount)
    {
      networkPools[i] = new NetworkPool(capacities[i]);
      i += 1;
    }
  }
  
  @Override
  public final AdViewItem peekAd()
  {
    // Both paths remove the returned item from its pool. A fresh ad is tried first; otherwise the
    // tail of the first pool holding any non-empty item is taken, and that item may be bound.
    AdViewItem adItem = pollAd();
    if (adItem == null)
    {
      NetworkPool np = null;
      NetworkPool networkPool;
      int i = 0;
      while (true)
      {
        if (i >= networkCount)
        {
          networkPool = np;
          break;
        }
        networkPool = networkPools[i];
        int n = 0;
        Iterator iterator = networkPool.ads.iterator();
        while (iterator.hasNext()) {
          if (!((AdViewItem)iterator.next()).isEmpty()) {
            n += 1;
          }
        }
        if (n > 0)
        {
          if (np == null) {
            np = networkPool;
          }
          // nextFloat() never exceeds 1.0F, so the first pool holding ads is taken
          if (RANDOM.nextFloat() <= 1.0F) {
            break;
          }
        }
        i += 1;
      }
      // If no pool holds a non-empty item, networkPool stays null and null is returned.
      if (networkPool != null)
      {
        networkPool.removeInvalidAds();
        adItem = networkPool.ads.pollLast();
      }
    }
    return adItem;
  }
  
  @Override
  public final AdViewItem pollAd()
  {
    for (int i = 0; i < networkCount; i++)
    {
      NetworkPool pool = networkPools[i];
      // The first pool with any unbound item decides the result. pollValidAd returns that pool's
      // head only if the head is unbound, otherwise null, and later pools are not tried.
      if (pool.countValidAds() > 0) {
        return pool.pollValidAd();
      }
    }
    return null;
  }
  
  @Override
  public final void addAd(AdViewItem adItem)
  {
    // Empty items are ignored. getType must be a valid network index, or the array access throws.
    if (adItem.isEmpty()) {
      return;
    }
    NetworkPool pool = networkPools[adItem.getType()];
    if (!adItem.isBound())
    {
      pool.removeInvalidAds();
      // A full pool evicts and releases its tail to make room, and logs a warning if that tail was
      // still a fresh ad.
      if (pool.ads.size() >= pool.capacity)
      {
        AdViewItem polledAd = pool.ads.pollLast();
        if ((polledAd != null) && (!polledAd.isEmpty()) && (!polledAd.isBound())) {
          LOG.warn("A new NativeAd polled from pool: " + polledAd, new Object[0]);
        }
        if (polledAd != null) {
          polledAd.release();
        }
      }
      pool.ads.addFirst(adItem);
      LOG.debug("New NativeAd put to pool: " + adItem, new Object[0]);
    }
    else
    {
      pool.removeInvalidAds();
      if (pool.ads.size() >= pool.capacity)
      {
        AdViewItem lastAd = pool.ads.peekLast();
        // A used item is dropped rather than evicting a fresh tail ad. Example: with capacity 2
        // holding [A new, B new], adding used C returns and leaves the pool unchanged.
        if ((lastAd != null) && (!lastAd.isEmpty()) && (!lastAd.isBound())) {
          return;
        }
        AdViewItem polledAd = pool.ads.pollLast();
        if (polledAd != null) {
          polledAd.release();
        }
      }
      AdViewItem firstAd = pool.ads.peekFirst();
      // A used item goes behind a fresh head, so fresh ads stay first. Example: [A new] plus used
      // C gives [A, C]; [B used] plus used C gives [C, B].
      if ((firstAd != null) && (!firstAd.isBound()) && (!firstAd.isEmpty())) {
        pool.ads.addLast(adItem);
      } else {
        pool.ads.addFirst(adItem);
      }
      LOG.debug("Used NativeAd put to pool: " + adItem, new Object[0]);
    }
  }
  
  @Override
  public final void clear()
  {
    NetworkPool[] pools = networkPools;
    int k = pools.length;
    int i = 0;
    while (i < k)
    {
      NetworkPool pool = pools[i];
      if (pool != null)
      {
        Iterator iterator = pool.ads.iterator();
        while (iterator.hasNext())
        {
          AdViewItem adItem = (AdViewItem)iterator.next();
          if (adItem != null) {
            adItem.release();
          }
        }
      }
      i += 1;
    }
    // After this, every method that reads networkPools throws NullPointerException, so the pool
    // must not be used again.
    networkPools = null;
  }
  
  @Override
  public final int getCount()
  {
    NetworkPool[] pools = networkPools;
    int k = pools.length;
    int i = 0;
    int j = 0;
    while (i < k)
    {
      NetworkPool pool = pools[i];
      int m = pool.countValidAds();
      LOG.debug("New NativeAd count for network " + pool + ": " + m, new Object[0]);
      j += m;
      i += 1;
    }
    return j;
  }
  
  @Override
  public final int getCapacity()
  {
    NetworkPool[] pools = networkPools;
    int k = pools.length;
    int i = 0;
    int j = 0;
    while (i < k)
    {
      NetworkPool pool = pools[i];
      pool.removeInvalidAds();
      // Sums the non-empty items held, bound or not, rather than the configured capacities.
      j += pool.ads.size();
      i += 1;
    }
    return j;
  }
  
  static final class NetworkPool
  {
    int capacity;
    private int newAdCount;
    private int usedAdCount;
    Deque<AdViewItem> ads;
    
    NetworkPool(int maxCount)
    {
      capacity = maxCount;
      newAdCount = 0;
      usedAdCount = 0;
      ads = new ArrayDeque<>(maxCount);
    }
    
    final int countValidAds()
    {
      removeInvalidAds();
      int count = 0;
      Iterator iterator = ads.iterator();
      while (iterator.hasNext()) {
        if (!((AdViewItem)iterator.next()).isBound()) {
          count += 1;
        }
      }
      return count;
    }
    
    final void removeInvalidAds()
    {
      Iterator iterator = ads.iterator();
      while (iterator.hasNext())
      {
        AdViewItem adItem = (AdViewItem)iterator.next();
        if ((adItem == null) || (adItem.isEmpty())) {
          iterator.remove();
        }
      }
    }
    
    final AdViewItem pollValidAd()
    {
      removeInvalidAds();
      AdViewItem adItem = ads.peekFirst();
      // Only the head is examined, so an unbound item sitting behind a bound head is not returned.
      if ((adItem != null) && (!adItem.isBound()) && (!adItem.isEmpty())) {
        return ads.pollFirst();
      }
      return null;
    }
  }
}
