package com.zalsavel.mangarock.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.widget.ListView;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the program from its start for tests that use App (@Config(application = App.class)): the
 * launcher activity, each activity it starts in turn, and on the source picker a tap on its first
 * source, until the home screen shows. Call {@link #reset()} after each such test: App's start
 * initializes WorkManager, which the next test's App initializes again.
 */
public final class FromStart {
    private FromStart() {
    }

    /** Starts the launcher and returns the screen the start ends on (the home screen). */
    public static Activity home() throws InterruptedException {
        return home(null);
    }

    /** Starts the launcher opened with a link (null: none), as a tap on the link does, and returns the screen the start ends on. */
    public static Activity home(Uri link) throws InterruptedException {
        forgetWorkspace();
        Application app = RuntimeEnvironment.getApplication();
        createProviders(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (link != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(link);
        }
        Activity shown = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Activity started = launch(intent);
            if (started.getClass().getSimpleName().equals("SelectSourceReactActivity")) {
                ListView list = findList(started);
                waitFor(() -> list.getAdapter().getCount() > 0);
                list.performItemClick(null, 0, 0);
                waitFor(started::isFinishing);
            }
            if (shown != null && started.isFinishing()) {
                shadowOf(shown).receiveResult(intent, shadowOf(started).getResultCode(),
                        shadowOf(started).getResultIntent());
            } else {
                shown = started;
            }
            intent = nextStarted(shown);
        }
        return shown;
    }

    private static boolean providersCreated;

    /**
     * Creates the manifest's content providers, as the system does when the app's process starts: the process
     * lifecycle's provider once a JVM, as it keeps static state that a second test's App can't take over; the
     * others (the file provider, over this test's app dirs) for each start.
     */
    static void createProviders(Application app) {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                if (provider.name.endsWith("ProcessLifecycleOwnerInitializer")) {
                    if (providersCreated) {
                        continue;
                    }
                    providersCreated = true;
                }
                Robolectric.buildContentProvider(
                        Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches an activity from an intent as the system does (created, started, resumed, visible). */
    public static Activity launch(Intent intent) throws InterruptedException {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The screen on top of the shown one finished: the shown one comes to the front again, paused
     * and resumed as the system brings it back.
     */
    public static void backTo(Activity shown) throws InterruptedException {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(shown);
        instrumentation.callActivityOnResume(shown);
        ShadowLooper.idleMainLooper();
    }

    /** The next activity a screen started (after letting its work and the main looper run), or null. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (activity.isFinishing()) {
                return null;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds once the looper is idle (up to 60 s: a busy
     * machine is slow).
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not reached in 60 s");
    }

    /** Lets the next test's App initialize WorkManager again and make its own Workspace. */
    public static void reset() {
        WorkManagerImpl.setDelegate(null);
        forgetWorkspace();
        forgetFileProviderRoots();
    }

    /** The file provider keeps the roots it first resolved (an earlier test's app dirs) for the JVM: forget them. */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Workspace singleton keeps the stores of the app it was made in: forget an earlier test's. */
    private static void forgetWorkspace() {
        try {
            java.lang.reflect.Field workspace = zalsavel.Workspace.class.getDeclaredField("instance");
            workspace.setAccessible(true);
            workspace.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ListView findList(Activity activity) {
        android.view.View content = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) content;
    }
}
