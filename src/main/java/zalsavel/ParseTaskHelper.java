package zalsavel;

public final class ParseTaskHelper {

    private static Logger2.Companion logger = Logger2.getLogger("NAB_Parse");

    /**
     * Runs the remote config fetch through the shared composer. The callback runs on each emitted
     * value, and errors go to ErrorLogCallback.
     */
    public static void loadRemoteConfig(final Runnable callback) {
        caE<Boolean> obs = AppContainer.appComponents.services.getConfigService().repository.fetchRemoteConfig();
        caE observable = caE.ˎ(cbt.ˏ(RxComposerHolder.getComposer(), "composer is null").ˏ(obs));

        observable.ˏ(new RunnableCallback(callback), ErrorLogCallback.INSTANCE, cbw.ˋ, cbw.ˎ());
    }
}
