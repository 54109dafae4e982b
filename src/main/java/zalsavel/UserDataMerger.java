package zalsavel;

import com.google.android.gms.tasks.Task;

import io.reactivex.functions.BiFunction;

/**
 * Combines the loaded account and user data documents into the signed-in UserAccount
 * (AppInitializer.mergeUserData).
 */
final class UserDataMerger implements BiFunction<Task, Task, Boolean> {
    public static final UserDataMerger instance = new UserDataMerger();

    @Override
    public Boolean apply(Task accountTask, Task userDataTask) {
        return AppInitializer.mergeUserData(accountTask, userDataTask);
    }
}
