package zalsavel;

import com.zalsavel.mangarock.android.app.R;

/**
 * Why rocks were given: the message shown with the amount and the sign-up prompt that goes with
 * it.
 */
public enum RewardSource {
    INVITATION(R.string.rock_award_rock_from_invitation, SignupPromptType.INVITATION),
    GIFT(R.string.rock_award_gift_box, SignupPromptType.GENERIC),
    SIGNUP(R.string.rock_award_signup, SignupPromptType.SIGNUP);

    public final int messageRes;
    public final SignupPromptType promptType;

    RewardSource(int messageRes, SignupPromptType promptType) {
        this.messageRes = messageRes;
        this.promptType = promptType;
    }
}
