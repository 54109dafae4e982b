/*
 * Lists the sources from NativeMangaDataManager and lets the user pick one, creating the module by
 * reflection from its class name on a ReactApplicationContext bound to this activity. callModule
 * finds a public method with the given name that carries the ReactMethod annotation and invokes it
 * with the arguments, including a Promise. The two lists below are filled together by showSources,
 * so a tapped row's position is also the index of its msid. Every rejection, reflection failure or
 * missing method ends in onCallFailed, which logs it and shows a toast.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.select_source;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import zalsavel.Logger;

/**
 * The source picker, a React Native screen. Its JS is not in the app, so this activity makes the
 * calls the screen makes on the native module NativeMangaDataManager: it lists the sources of the
 * user's country (retrieveSourceList) and, on a tap, sets the chosen one
 * (setCurrentSourceWithID). The module then sets RESULT_OK and finishes this activity; Back
 * leaves it with RESULT_CANCELED.
 */
public class SelectSourceReactActivity extends BaseActivity {
    static final Logger log = Logger.builder().tag("SelectSource").build();

    /** The module the JS screen talks to, as React Native's registry names it. */
    static final String DATA_MANAGER_MODULE = "com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge";
    /** Version argument the screen passes with each call. */
    static final String JS_VERSION = "1";

    private ReactApplicationContext reactContext;
    /**
     * Kept as Object because the module is only reached through reflection. It stays null when
     * loading fails, and then no call is made.
     */
    private Object dataManager;
    /**
     * Parallel to the adapter's rows: row i shows the name of the source whose msid is at index i.
     */
    private final List<Integer> sourceIds = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.main_select_source_title);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectSource(sourceIds.get(position));
            }
        });
        setContentView(listView);

        reactContext = new ReactApplicationContext(this);
        reactContext.onHostResume(this);
        try {
            // Needs a public constructor that takes a ReactApplicationContext; any failure shows
            // the error toast and leaves the list empty.
            dataManager = Class.forName(DATA_MANAGER_MODULE)
                    .getConstructor(ReactApplicationContext.class)
                    .newInstance(reactContext);
        } catch (Exception e) {
            log.e(e, "native module not available");
            Toast.makeText(this, R.string.request_list_error, Toast.LENGTH_LONG).show();
            return;
        }
        callModule("retrieveSourceList", JS_VERSION, Boolean.TRUE, new Promise() {
            @Override
            public void resolve(Object value) {
                // The cast expects an array of maps, each carrying an int "msid" and a string
                // "name".
                showSources((ReadableArray) value);
            }

            @Override
            public void reject(String code, String message) {
                onCallFailed(new Exception(code + ": " + message));
            }

            @Override
            public void reject(String code, Throwable throwable) {
                onCallFailed(throwable);
            }

            @Override
            public void reject(String code, String message, Throwable throwable) {
                onCallFailed(throwable);
            }

            @Override
            public void reject(Throwable throwable) {
                onCallFailed(throwable);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        reactContext.onHostResume(this);
    }

    void showSources(ReadableArray sources) {
        sourceIds.clear();
        adapter.clear();
        for (int i = 0; i < sources.size(); i++) {
            ReadableMap source = sources.getMap(i);
            // For example, [{msid 5, "A"}, {msid 9, "B"}] fills rows A and B; tapping B calls
            // selectSource(9).
            sourceIds.add(source.getInt("msid"));
            adapter.add(source.getString("name"));
        }
        adapter.notifyDataSetChanged();
    }

    void selectSource(int msid) {
        // The msid is passed as its decimal string; for example, 9 becomes "9".
        callModule("setCurrentSourceWithID", JS_VERSION, String.valueOf(msid), new Promise() {
            @Override
            public void resolve(Object value) {
                // Only logs here; the module is what ends the screen.
                log.d("source %s set: %s", msid, value);
            }

            @Override
            public void reject(String code, String message) {
                onCallFailed(new Exception(code + ": " + message));
            }

            @Override
            public void reject(String code, Throwable throwable) {
                onCallFailed(throwable);
            }

            @Override
            public void reject(String code, String message, Throwable throwable) {
                onCallFailed(throwable);
            }

            @Override
            public void reject(Throwable throwable) {
                onCallFailed(throwable);
            }
        });
    }

    void onCallFailed(Throwable throwable) {
        log.e(throwable, "native call failed");
        // The toast is skipped once the activity is finishing.
        if (!isFinishing()) {
            Toast.makeText(this, R.string.request_list_error, Toast.LENGTH_SHORT).show();
        }
    }

    /** Calls a @ReactMethod of the module by name, as the JS bridge does. */
    private void callModule(String methodName, Object... args) {
        // getMethods returns public methods, inherited ones included. Only the first match on both
        // name and annotation is invoked, and the loop returns after it either way.
        for (Method method : dataManager.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                try {
                    // The arguments must match that method's parameters. A mismatch, or an
                    // exception thrown inside the method, is passed to onCallFailed.
                    method.invoke(dataManager, args);
                } catch (Exception e) {
                    onCallFailed(e);
                }
                return;
            }
        }
        // Reached only when no annotated method has this name.
        onCallFailed(new NoSuchMethodException(methodName));
    }
}
