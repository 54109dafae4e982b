/*
 * Fixed-size list of Facebook permission names; Arrays.asList rejects add and remove.
 */
package zalsavel;

import java.util.Arrays;
import java.util.List;

public final class FacebookPermissions {
    public static final List<String> permissions = Arrays.asList(
            "email",
            "public_profile"
    );
}
