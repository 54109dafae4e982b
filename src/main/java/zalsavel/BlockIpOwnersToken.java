/*
 * Captures the generic type List<String> so Gson can resolve string lists.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BlockIpOwnersToken
  extends TypeToken<List<String>>
{}
