/*
 * Three callbacks: two receive lists of Integer ids, one a Boolean status with an id.
 */
package zalsavel;

import java.util.List;

public interface IdListCallback
{
    void onIdsAdded(final List<Integer> ids);
    void onIdsRemoved(final List<Integer> ids);
    void onStatusChanged(final Boolean status, final Integer id);
}
