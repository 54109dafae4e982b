// Stand-in for Cloud Firestore: a small in-memory document store (per process) that runs transactions and tells snapshot listeners.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    static final Gson GSON = new Gson();

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document path to its fields. */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Runs the body at once, then applies its writes together; any failure leaves the store unchanged. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Set<DocumentReference> changed = new LinkedHashSet<>();
        TResult result;
        try {
            synchronized (documents) {
                Transaction transaction = new Transaction(this);
                // The function runs exactly once, on the caller's thread while holding the store's
                // lock; Firebase runs it on a background thread and retries it when documents it
                // read change.
                result = updateFunction.apply(transaction);
                Map<String, Map<String, Object>> staged = new HashMap<>();
                for (Transaction.Write write : transaction.writes) {
                    String path = write.reference.path;
                    Map<String, Object> current = staged.containsKey(path) ? staged.get(path) : copyMap(documents.get(path));
                    if (write.update) {
                        if (current == null) {
                            throw new FirebaseFirestoreException("No document to update: " + path,
                                    FirebaseFirestoreException.Code.NOT_FOUND);
                        }
                        for (Map.Entry<String, Object> field : write.data.entrySet()) {
                            putFieldPath(current, field.getKey(), field.getValue());
                        }
                    } else if (write.merge && current != null) {
                        mergeInto(current, write.data);
                    } else {
                        current = copyMap(write.data);
                    }
                    staged.put(path, current);
                    changed.add(write.reference);
                }
                documents.putAll(staged);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        for (DocumentReference reference : changed) {
            notifyListeners(reference);
        }
        return Tasks.forResult(result);
    }

    Task<Void> delete(DocumentReference reference) {
        synchronized (documents) {
            documents.remove(reference.path);
        }
        notifyListeners(reference);
        return Tasks.forResult(null);
    }

    DocumentSnapshot snapshot(DocumentReference reference) {
        synchronized (documents) {
            return new DocumentSnapshot(reference, copyMap(documents.get(reference.path)));
        }
    }

    ListenerRegistration addListener(final DocumentReference reference, final EventListener<DocumentSnapshot> listener) {
        synchronized (listeners) {
            List<EventListener<DocumentSnapshot>> list = listeners.get(reference.path);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                listeners.put(reference.path, list);
            }
            list.add(listener);
        }
        post(reference, listener);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                synchronized (listeners) {
                    List<EventListener<DocumentSnapshot>> list = listeners.get(reference.path);
                    if (list != null) {
                        list.remove(listener);
                    }
                }
            }
        };
    }

    private void notifyListeners(DocumentReference reference) {
        List<EventListener<DocumentSnapshot>> list;
        synchronized (listeners) {
            list = listeners.get(reference.path);
            list = list == null ? null : new ArrayList<>(list);
        }
        if (list != null) {
            for (EventListener<DocumentSnapshot> listener : list) {
                post(reference, listener);
            }
        }
    }

    private void post(final DocumentReference reference, final EventListener<DocumentSnapshot> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEvent(snapshot(reference), null);
            }
        });
    }

    /** Sets a field named by a dotted path ("backups.k1"), making the maps on the way. */
    @SuppressWarnings("unchecked")
    private static void putFieldPath(Map<String, Object> target, String fieldPath, Object value) {
        String[] names = fieldPath.split("\\.");
        Map<String, Object> map = target;
        for (int i = 0; i < names.length - 1; i++) {
            Object child = map.get(names[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                map.put(names[i], child);
            }
            map = (Map<String, Object>) child;
        }
        map.put(names[names.length - 1], copyValue(value));
    }

    /** A set with merge: maps are merged field by field, other values replace what is stored. */
    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Object stored = target.get(entry.getKey());
            if (entry.getValue() instanceof Map && stored instanceof Map) {
                mergeInto((Map<String, Object>) stored, (Map<String, Object>) entry.getValue());
            } else {
                target.put(entry.getKey(), copyValue(entry.getValue()));
            }
        }
    }

    /** The fields of a map or of an object (by field name). */
    static Map<String, Object> toMap(Object data) {
        if (data instanceof Map) {
            return copyMap(castMap(data));
        }
        // Gson reads an object by its Java field names and turns every number into a Double;
        // Firebase maps through public getters and fields, honours annotations such as
        // @PropertyName, and keeps whole numbers as Long.
        return GSON.fromJson(GSON.toJsonTree(data), new TypeToken<LinkedHashMap<String, Object>>() {
        }.getType());
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(String.valueOf(entry.getKey()), copyValue(entry.getValue()));
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            return copyMap(castMap(value));
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(copyValue(item));
            }
            return copy;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object map) {
        return (Map<String, Object>) map;
    }
}
