/*
 * Exposes a session's payload, bounded by Payload, its SessionException error and an int state.
 */
package zalsavel;

import android.annotation.TargetApi;

@TargetApi(16)
public interface Session<T extends Payload>
{
    T getPayload();
    
    SessionException getError();
    
    int getState();
}
