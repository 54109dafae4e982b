/*
 * Consumer that casts each emitted value to Boolean and passes it, with the captured MainActivity,
 * to MainActivity.onBooleanResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainActivityBooleanCallback implements Consumer {
    private final MainActivity activity;
    
    public MainActivityBooleanCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        MainActivity.onBooleanResult(activity, (Boolean) obj);
    }
}
