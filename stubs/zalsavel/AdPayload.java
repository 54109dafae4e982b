// Stand-in for a Google Mobile Ads internal: the payload of a loaded ad that RemoteCallTask hands to the ad manager's remote listener (zzbb); none is ever loaded here.
package zalsavel;

public class AdPayload {
    private final Object payload;

    public AdPayload(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }
}
