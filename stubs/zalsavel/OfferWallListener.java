// Stand-in for the IronSource SDK's web-controller offerwall listener: no member of it is called.
package zalsavel;

public interface OfferWallListener {
}
