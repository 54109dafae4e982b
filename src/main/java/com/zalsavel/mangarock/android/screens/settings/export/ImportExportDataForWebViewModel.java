/*
 * Holds the screen's status in two LiveData fields, which load() fills with postValue so it can
 * run on any thread. exportData returns a cold Observable. On subscription it reads the local
 * favorites, serializes them with the injected Gson and uploads them under the user's id. It then
 * runs a Firestore transaction on the user's MRUserDatas document with the uploaded file name, and
 * reloads the status once that completes. The constructor fills the injected fields through the
 * app component, so they are set before any method runs.
 */
package com.zalsavel.mangarock.android.screens.settings.export;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.database.Cursor;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import zalsavel.AccountServicesProvider;
import zalsavel.OtherSettingsStore;
import zalsavel.FavoriteStore;
import zalsavel.FirestoreTransactionSource;
import zalsavel.AppExportTransaction;
import zalsavel.Injector;
import zalsavel.NoDataException;
import zalsavel.SocialAuthService;

/**
 * The import/export screen's state and work. Export uploads the favorites of this device as an
 * export file to the signed-in user's cloud storage and records it (file and time) as the user's
 * appExport; import (the account's importData) reads the recorded export back and makes its titles
 * favorites here. titleLiveData is the status line and checkedLiveData whether an export is recorded.
 */
public class ImportExportDataForWebViewModel extends ViewModel {
    /**
     * The directory passed to uploadBackup for every export file.
     */
    public static final String EXPORT_DIR = "exports";

    @Inject
    public SocialAuthService accountRepository;
    @Inject
    public OtherSettingsStore mOtherSettings;
    @Inject
    public Gson gson;

    /**
     * Both are posted rather than set, so load may run off the main thread, for example from
     * exportData's completion.
     */
    public final MutableLiveData<String> titleLiveData = new MutableLiveData<String>();
    public final MutableLiveData<Boolean> checkedLiveData = new MutableLiveData<Boolean>();

    public ImportExportDataForWebViewModel() {
        // Fills the three @Inject fields before any method can use them.
        Injector.getAppComponent().inject(this);
    }

    /**
     * One exported title.
     */
    public static final class ExportedFavorite {
        /**
         * Gson writes these fields under their Java names (id, oid, sourceId, name) whatever their
         * visibility, so renaming one changes the export file's format.
         */
        public int id;
        String oid;
        int sourceId;
        String name;
    }

    /**
     * The application-wide context from the injector, used here only to look up strings.
     */
    private static Context context() {
        return Injector.getAppComponent().getContext();
    }

    /**
     * The user's recorded export, or null.
     */
    private static MRUserDataModel.Backup recordedExport() {
        // With no user data model there is no export to report.
        MRUserDataModel model = UserAccount.getInstance().getMRUserDataModel();
        return model == null ? null : model.appExport;
    }

    /**
     * Shows the status: signed out, nothing exported yet, or the time of the last export.
     */
    public void load() {
        Context context = context();
        // When sharing is off the recorded export is not read at all, so checkedLiveData ends up
        // false for a signed-out user.
        MRUserDataModel.Backup backup = accountRepository.isSharingEnabled() ? recordedExport() : null;
        if (!accountRepository.isSharingEnabled()) {
            titleLiveData.postValue(context.getString(R.string.import_export_status_signed_out));
        } else if (backup == null || backup.time == null) {
            // An export recorded without a time counts as none for the status line, although
            // checkedLiveData can still be true if its file is set.
            titleLiveData.postValue(context.getString(R.string.import_export_no_export));
        } else {
            // The time is formatted with a medium-length date and a short time in the default
            // locale.
            titleLiveData.postValue(context.getString(R.string.import_export_last_export,
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(backup.time)));
        }
        // True only when an export exists and names a file, whatever the time check above decided.
        checkedLiveData.postValue(backup != null && backup.file != null);
    }

    /**
     * Uploads the favorites as the user's export file, then records it. Fails with NoDataException
     * when there are no favorites.
     */
    public Observable<Object> exportData() {
        // The user id is read when exportData is called, not when the Observable is subscribed.
        // The same id names both the file and the Firestore document.
        final String userId = accountRepository.getUserId();
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // readFavorites blocks until the store's first result arrives, so this step holds
                // up whichever thread subscribes.
                List<ExportedFavorite> favorites = readFavorites();
                // An empty list ends the stream with NoDataException before anything is uploaded
                // or recorded.
                if (favorites.isEmpty()) {
                    throw new NoDataException("no favorites to export");
                }
                // There is one file per user. For a user id u1 the file is u1.json, the same name
                // on every export.
                String fileName = userId + ".json";
                // The JSON array goes out as UTF-8 bytes with a JSON content type into EXPORT_DIR.
                // Anything thrown here ends the stream as an error, so no record is written.
                AccountServicesProvider.getAccountService().uploadBackup(fileName, "application/json", EXPORT_DIR,
                        gson.toJson(favorites).getBytes("UTF-8"));
                return fileName;
            }
        }).flatMap(new Function<String, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(String fileName) {
                // Recording starts only after the upload returned, and the transaction gets the
                // uploaded file name.
                FirebaseFirestore db = FirebaseFirestore.getInstance();
                DocumentReference docRef = db.collection("MRUserDatas").document(userId);
                return Observable.create(new FirestoreTransactionSource(db, new AppExportTransaction(docRef, fileName)));
            }
        }).doOnComplete(new io.reactivex.functions.Action() {
            @Override
            public void run() {
                // Refreshes both status fields once the record is written. On error load is not
                // called and the old status stays.
                load();
            }
        });
    }

    /**
     * Maps each row of the favorites query to an ExportedFavorite, in the order the query returns
     * them. An empty store gives an empty list.
     */
    public static List<ExportedFavorite> readFavorites() {
        List<ExportedFavorite> favorites = new ArrayList<ExportedFavorite>();
        Cursor cursor = FavoriteStore.getInstance().queryFavorites(FavoriteStore.SORT_BY_NAME, false, null, false).blockingFirst();
        try {
            while (cursor.moveToNext()) {
                ExportedFavorite favorite = new ExportedFavorite();
                // getColumnIndexOrThrow throws if a column is missing, and the finally block still
                // closes the cursor.
                favorite.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                favorite.oid = cursor.getString(cursor.getColumnIndexOrThrow("oid"));
                favorite.sourceId = cursor.getInt(cursor.getColumnIndexOrThrow("source_id"));
                favorite.name = cursor.getString(cursor.getColumnIndexOrThrow("manga_name"));
                favorites.add(favorite);
            }
        } finally {
            cursor.close();
        }
        return favorites;
    }
}
