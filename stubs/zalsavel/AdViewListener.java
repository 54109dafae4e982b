// Stand-in for the IronSource SDK's ad-view listener: no member of it is called.
package zalsavel;

public interface AdViewListener {
}
