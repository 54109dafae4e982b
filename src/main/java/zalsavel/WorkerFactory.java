/*
 * Creates WorkManager workers by reflection from a class name, returning null when the class is
 * not found or cannot be instantiated.
 */
package zalsavel;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

public abstract class WorkerFactory {

  private static final String TAG = WorkLogger.tag("WorkerFactory");

  @Nullable
  public final ListenableWorker createWorker(@NonNull Context appContext,
                                             @NonNull String workerClassName,
                                             @NonNull WorkerParameters workerParameters) {
    ListenableWorker worker = null;
    Class<? extends ListenableWorker> clazz;
    try {
      // asSubclass throws ClassCastException for a class that is not a ListenableWorker; only
      // ClassNotFoundException is caught here.
      clazz = Class.forName(workerClassName)
          .asSubclass(ListenableWorker.class);
    } catch (ClassNotFoundException e) {
      WorkLogger.get();
      Log.e(TAG, "Class not found: " + workerClassName, e);
      return null;
    }
    Constructor<? extends ListenableWorker> constructor = null;
    try {
      // The worker class must declare a (Context, WorkerParameters) constructor; if that
      // constructor is missing or throws, the failure is logged and worker stays null.
      constructor = clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
      worker = constructor.newInstance(appContext, workerParameters);
    } catch (Exception e) {
      WorkLogger.get();
      (new Throwable[1])[0] = e;
      Log.e(TAG, "Could not instantiate " + workerClassName, e);
    }
    return worker;
  }

  @NonNull
  public static WorkerFactory defaultInstance() {
    // An anonymous subclass with no overrides, so createWorker behaves exactly as defined above.
    return new WorkerFactory() {
    };
  }
}
