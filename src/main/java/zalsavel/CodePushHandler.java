package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Hands the CodePush deployment key the account service sends to AppInitializer.
 */
final class CodePushHandler implements Consumer<String> {
    public static final CodePushHandler instance = new CodePushHandler();

    @Override
    public void accept(String value) {
        AppInitializer.onCodePushReceived(value);
    }
}
