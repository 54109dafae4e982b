package zalsavel;

import com.fyber.inneractive.sdk.config.enums.Vendor;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * The type of ViewabilityConfig's vendor set, for Gson.
 */
public final class VendorSetTypeToken extends TypeToken<Set<Vendor>> {
}
