/*
 * Builds the list of jobs to run after install. Each registered job class is created by reflection
 * with the application context, kept only when its flavorCode matches the stored build flavor, and
 * sorted by order. The class is a lazily created singleton whose constructor takes its preference
 * and config stores from the app component.
 */
package zalsavel;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PostInstallJobs {
    private static PostInstallJobs instance;
    public static final Logger log = Logger.builder().tag("PostInstallationWorker").build();
    /**
     * Registry of job classes; each needs a public constructor that takes a Context, or getJobs
     * logs the failure and skips it.
     */
    private static final Set<Class<? extends PostInstallJob>> jobClasses = new HashSet<Class<? extends PostInstallJob>>() {
        {
            add(InstallJob.class);
        }
    };
    public int currentVersionCode;
    UserPreferences config;
    public AppConfigStore settings;
    public ViewerPreferences preferences;
    public JsonPreferences remoteConfig;
    private Context appContext;
    
    public static PostInstallJobs getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so the singleton does not hold on to an activity.
            instance = new PostInstallJobs(context.getApplicationContext());
        }
        return instance;
    }
    
    public PostInstallJobs(Context context) {
        appContext = context.getApplicationContext();
        config = Injector.instance.appComponent.getUserPreferences();
        settings = Injector.instance.appComponent.getAppConfig();
        remoteConfig = Injector.instance.appComponent.getRemoteConfig();
        preferences = Injector.instance.appComponent.getViewerPreferences();
    }
    
    public List<PostInstallJob> getJobs() {
        List arrayList = new ArrayList();
        Iterator it = jobClasses.iterator();
        while (it.hasNext()) {
            try {
                PostInstallJob job = (PostInstallJob) ((Class) it.next()).getConstructor(new Class[]{Context.class}).newInstance(new Object[]{appContext});
                // only jobs made for the current build flavor are kept
                if (job.flavorCode == config.getInt("build-flavor-code")) {
                    arrayList.add(job);
                }
            } catch (Exception e) {
                log.error(e, "getListOfJobs");
            }
        }
        // Ascending by order: jobs with orders 1, 3 and 2 come out as 1, 2, 3.
        Collections.sort(arrayList, new JobOrderComparator());
        return arrayList;
    }
    
    public final class JobOrderComparator implements Comparator {
        @Override
        public final int compare(Object left, Object right) {
            BackgroundJob first = (BackgroundJob) left;
            // Difference of the two orders: negative when left sorts first, for example 2 - 5 =
            // -3.
            return first.getOrder() - ((BackgroundJob) right).getOrder();
        }
    }
    
}
