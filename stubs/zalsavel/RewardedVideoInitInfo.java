// Stand-in for the IronSource SDK's rewarded-video init result: no member of it is read.
package zalsavel;

public class RewardedVideoInitInfo {
}
