/*
 * Maps string identities to stable long ids. The first time a key is seen it gets the next number
 * in sequence, starting at 1, and later lookups return the same number. idFor builds the key from
 * a group id and an index joined by a hyphen. The map and the counter are plain fields with no
 * synchronization.
 */
package zalsavel;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class IdentityRegistry
{
    private final HashMap<String, Long> identities;
    private long nextId;

    public IdentityRegistry()
    {
        this.identities = new HashMap<String, Long>();
    }

    public final long idFor(final int groupId, final int index)
    {
        // Example: groupId 3 and index 7 give the key "3-7".
        String identity = new StringBuilder().append(groupId).append("-").append(index).toString();
        Intrinsics.checkExpressionValueIsNotNull(identity, "StringBuilder().append(c\u2026.append(index).toString()");
        return assignId(identity);
    }

    // Returns the id stored for the identity, assigning the next increasing id on first use.
    public final long assignId(final String identity)
    {
        Intrinsics.checkParameterIsNotNull(identity, "identity");
        long id;
        if (this.identities.containsKey(identity))
        {
            Object stored = identities.get(identity);
            if (stored == null)
            {
                Intrinsics.throwNpe();
            }
            id = ((Number) stored).longValue();
        }
        else
        {
            Map<String, Long> map = (Map) identities;
            // nextId starts at 0 and is pre-incremented, so the first new identity stores 1 and
            // the second stores 2; an id is never handed out twice.
            map.put(identity, nextId += 1L);
            id = nextId;
        }
        return id;
    }
}
