// Stand-in for the Branch SDK's Branch class: only the callback a generated link is handed to.
package io.branch.referral;

public class Branch {
    /** Told the link once it is made, or why it could not be made. */
    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }
}
