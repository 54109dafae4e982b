/*
 * Runs a troubleshooting session for one source, moving through the Step stages in order. onCreate
 * downloads the source's script off the main thread; onLoaded stores it in sourceSettings and
 * opens the title's page, and the page client TroubleShooterActivity$1 runs the script in every
 * page that finishes loading and tags mPickText with that page. The static methods take the
 * activity as their first argument and read or write its private state for the helper listeners
 * and callbacks, which advance `step` through them. A confirmed chapter is appended to
 * chapterData, and its index is kept as mListContainer's tag for later steps. Submit turns that
 * chapter into a TroubleShootResult, which goes back to the caller under EXTRA_RESULT.
 */
package com.zalsavel.mangarock.android.screens_v3.trouble_shoot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import zalsavel.HttpResponse;
import zalsavel.DownloadState;
import zalsavel.HttpClient;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.PickItem;
import zalsavel.PickTag;
import zalsavel.SourceSettings;
import zalsavel.TagPicker;
import zalsavel.TroubleShootData;
import zalsavel.TroubleShootResult;
import zalsavel.TroubleShooterCallable;
import zalsavel.TroubleShooterCallbackImpl;
import zalsavel.TroubleShooterClickListener;
import zalsavel.TroubleShooterErrorCallback;
import zalsavel.TroubleShooterFailureCallback;
import zalsavel.TroubleShooterLoadCallback;
import zalsavel.TroubleShooterPickClickListener;
import zalsavel.TroubleShooterResultCallback;
import zalsavel.TroubleShooterRunnable;
import zalsavel.TroubleShooterTitleCallback;
import zalsavel.TroubleShooterUrlCallback;
import zalsavel.TroubleShooterViewClickListener;

/**
 * The source troubleshooter. It opens the title's page on the source site in a WebView and runs
 * the source's troubleshooting script in every page it loads. The user opens the chapter that
 * does not read, confirms it, and the script's answers (chapter name, page list, image url of each
 * page, request headers) are gathered for it; the user tags the problem and the result is
 * reported back to the caller.
 */
public final class TroubleShooterActivity extends BaseActivity {
    /**
     * Intent keys: newIntent writes the first four and onCreate reads them; onResult puts the
     * finished TroubleShootResult under EXTRA_RESULT.
     */
    public static final String EXTRA_SOURCE_ID = "trouble-shoot-source-id";
    public static final String EXTRA_SOURCE_NAME = "trouble-shoot-source-name";
    public static final String EXTRA_MANGA_URL = "trouble-shoot-manga-url";
    public static final String EXTRA_CHAPTER_URL = "trouble-shoot-chapter-url";
    public static final String EXTRA_RESULT = "trouble-shoot-result";

    private static final Logger logger = Logger.builder().tag("TroubleShooter").build();

    /**
     * Stages in the order they are entered. onLoaded sets LOADING_MANGA, onMangaLoaded sets
     * PICK_CHAPTER (as does a page that is not a chapter), a named chapter sets CONFIRM_CHAPTER, a
     * confirm click sets PREPARE_DATA, and onIntegerReceived sets SUBMIT.
     */
    public enum Step {
        LOADING_MANGA, PICK_CHAPTER, CONFIRM_CHAPTER, PREPARE_DATA, SUBMIT
    }

    /**
     * Public so the helper classes can reach them; TroubleShooterActivity$1 sets mPickText's tag
     * to the loaded page on every finished load.
     */
    public WebView mWebView;
    public TextView mPickText;
    /**
     * Its tag holds the index in chapterData.chapters of the chapter being prepared. It is set
     * only by a confirm click, so currentChapter, and every method that calls it, needs a
     * confirmed chapter first; before that the tag is null and the Integer unboxing fails.
     */
    public View mListContainer;
    public RecyclerView mRecyclerView;
    private TextView mTitleText;
    private TextView mMessageText;
    private TextView mTagButton;
    private View mConfirmButton;
    private View mSubmitButton;
    private EditText mNoteText;

    /**
     * Holds the script download and the submit subscription; onDestroy clears it so neither
     * delivers into a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Shared with ChapterAdapter, which reads it live; rows only appear once the adapter is
     * notified.
     */
    private final TroubleShootData chapterData = new TroubleShootData();
    private SourceSettings sourceSettings;
    private Step step = Step.LOADING_MANGA;
    private String mangaUrl;
    private String chapterUrl;
    /**
     * The page url (key) and the script's chapter name, kept between the script's answer and the
     * confirm click.
     */
    private PickItem pickedChapter;
    /**
     * Null until the user picks a tag; buildResult then reports a null tag.
     */
    private PickTag pickedTag;

    /**
     * sourceId is read back with a default of 0, so an intent missing it gets source 0.
     */
    public static Intent newIntent(Context context, int sourceId, String sourceName, String mangaUrl, String chapterUrl) {
        Intent intent = new Intent(context, TroubleShooterActivity.class);
        intent.putExtra(EXTRA_SOURCE_ID, sourceId);
        intent.putExtra(EXTRA_SOURCE_NAME, sourceName);
        intent.putExtra(EXTRA_MANGA_URL, mangaUrl);
        intent.putExtra(EXTRA_CHAPTER_URL, chapterUrl);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_trouble_shooter);

        Intent intent = getIntent();
        sourceSettings = new SourceSettings(intent.getIntExtra(EXTRA_SOURCE_ID, 0), intent.getStringExtra(EXTRA_SOURCE_NAME));
        mangaUrl = intent.getStringExtra(EXTRA_MANGA_URL);
        chapterUrl = intent.getStringExtra(EXTRA_CHAPTER_URL);

        mTitleText = findViewById(R.id.trouble_shoot_title);
        mMessageText = findViewById(R.id.trouble_shoot_message);
        mWebView = findViewById(R.id.trouble_shoot_web_view);
        mListContainer = findViewById(R.id.trouble_shoot_list_container);
        mPickText = findViewById(R.id.trouble_shoot_pick_text);
        mRecyclerView = findViewById(R.id.trouble_shoot_chapters);
        mConfirmButton = findViewById(R.id.trouble_shoot_confirm);
        mTagButton = findViewById(R.id.trouble_shoot_tag);
        mSubmitButton = findViewById(R.id.trouble_shoot_submit);
        mNoteText = findViewById(R.id.trouble_shoot_note);

        mTitleText.setText(sourceSettings.sourceName);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new ChapterAdapter(chapterData));
        mConfirmButton.setOnClickListener(new TroubleShooterClickListener(this));
        mSubmitButton.setOnClickListener(new TroubleShooterClickListener(this));
        mTagButton.setOnClickListener(new TroubleShooterPickClickListener(this));
        findViewById(R.id.trouble_shoot_close).setOnClickListener(new TroubleShooterViewClickListener(this));
        // Each button starts disabled; confirm is enabled when the script names a chapter, and tag
        // and submit are enabled once the chapter is prepared.
        mConfirmButton.setEnabled(false);
        mTagButton.setEnabled(false);
        mSubmitButton.setEnabled(false);

        // Needed because the source script, the document.title query and the window.location.href
        // query all run through evaluateJavascript.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new TroubleShooterActivity$1(this));

        showMessage(this, getString(R.string.trouble_shoot_loading));
        // Script url is the API endpoint + "troubleshoot/" + source id + ".js", so source 12 gives
        // "<endpoint>troubleshoot/12.js". The work runs on the io scheduler, and success or
        // failure is delivered on the main thread.
        String api = Injector.instance.getApiEndpoints().getString("rofmr_api_server_endpoint");
        disposables.add(Single.fromCallable(new TroubleShooterCallable(api + "troubleshoot/" + sourceSettings.sourceId + ".js"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TroubleShooterLoadCallback(this), new TroubleShooterErrorCallback(this)));
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are dropped before the WebView is destroyed, so no late callback reaches a
        // dead WebView.
        disposables.clear();
        mWebView.destroy();
        super.onDestroy();
    }

    public static Logger getLogger() {
        return logger;
    }

    public static SourceSettings getSourceSettings(TroubleShooterActivity activity) {
        return activity.sourceSettings;
    }

    public static TroubleShootData getChapterData(TroubleShooterActivity activity) {
        return activity.chapterData;
    }

    public static Step getStep(TroubleShooterActivity activity) {
        return activity.step;
    }

    /**
     * Downloads the source's troubleshooting script; a source without one answers other than 200.
     */
    public static Object loadData(String url) throws Exception {
        // Any code other than 200, or a 200 with no content, throws, so the stream takes its error
        // path; a 404 gives "no troubleshooting script: 404".
        HttpClient client = Injector.instance.provide(HttpClient.class);
        HttpResponse response = client.get(new URL(url), null, false);
        if (response.code != 200 || response.getContent() == null) {
            throw new IllegalStateException("no troubleshooting script: " + response.code);
        }
        return response.getContent();
    }

    /**
     * The script is here: the title's page is opened, the script runs once it has loaded.
     */
    public static void onLoaded(TroubleShooterActivity activity, String script) {
        // The script must be stored before the page loads, because TroubleShooterActivity$1 reads
        // it when the page finishes; a null script there is run as "".
        activity.sourceSettings.script = script;
        activity.step = Step.LOADING_MANGA;
        activity.loadPage(activity.mangaUrl);
    }

    /**
     * The title's page has loaded: the user now opens the chapter that does not read. A chapter
     * the caller named is opened at once.
     */
    public static void onMangaLoaded(TroubleShooterActivity activity, boolean reload) {
        activity.step = Step.PICK_CHAPTER;
        // Both queries answer asynchronously through their callbacks, after this method has
        // returned.
        activity.mWebView.evaluateJavascript("document.title", new TroubleShooterTitleCallback(activity));
        activity.mWebView.evaluateJavascript("window.location.href", new TroubleShooterUrlCallback(activity));
        showMessage(activity, activity.getString(R.string.trouble_shoot_pick_chapter));
        // On a reload, or when the caller gave no chapter url, the user finds the chapter on the
        // page by hand.
        if (!reload && activity.chapterUrl != null) {
            activity.loadPage(activity.chapterUrl);
        }
    }

    public static void onTitleReceived(TroubleShooterActivity activity, String value) {
        String title = zalsavel.JsResults.parseString(value);
        // A null parse leaves the source name shown by onCreate in place.
        if (title != null) {
            activity.mTitleText.setText(title);
        }
    }

    /**
     * Where the title's page really is once redirects are followed; the report names that url.
     */
    public static void onUrlReceived(TroubleShooterActivity activity, String value) {
        String url = zalsavel.JsResults.parseString(value);
        // Only a parsed url replaces mangaUrl, so a null answer keeps the intent's url.
        if (url != null) {
            activity.mangaUrl = url;
        }
    }

    /**
     * The script's chapter name for the page the user is on (key is the page url); null means the
     * page is no chapter.
     */
    public static void onChapterPicked(TroubleShooterActivity activity, String key, String name) {
        // A page that is not a chapter undoes any earlier pick: it clears the text, disables
        // confirm and goes back to PICK_CHAPTER.
        if (name == null) {
            activity.step = Step.PICK_CHAPTER;
            activity.pickedChapter = null;
            activity.mPickText.setText(null);
            activity.mConfirmButton.setEnabled(false);
            showMessage(activity, activity.getString(R.string.trouble_shoot_not_a_chapter));
            return;
        }
        activity.step = Step.CONFIRM_CHAPTER;
        activity.pickedChapter = new PickItem(key, name);
        activity.mPickText.setText(name);
        activity.mConfirmButton.setEnabled(true);
        showMessage(activity, activity.getString(R.string.trouble_shoot_confirm_chapter));
    }

    public static void onButtonClick(TroubleShooterActivity activity, View view) {
        int id = view.getId();
        if (id == R.id.trouble_shoot_confirm) {
            // Ignores stray clicks outside CONFIRM_CHAPTER or without a pick; the button is also
            // disabled at once to stop a second confirm.
            if (activity.step != Step.CONFIRM_CHAPTER || activity.pickedChapter == null) {
                return;
            }
            activity.mConfirmButton.setEnabled(false);
            // add returns the new row's index, which drives the insert notification and becomes
            // the current chapter through mListContainer's tag. Loading the chapter page
            // afterwards lets the script run again, now under PREPARE_DATA.
            int position = activity.chapterData.add(activity.pickedChapter.key, activity.pickedChapter.title);
            activity.mRecyclerView.getAdapter().notifyItemInserted(position);
            activity.mListContainer.setTag(position);
            activity.step = Step.PREPARE_DATA;
            showMessage(activity, activity.getString(R.string.trouble_shoot_preparing));
            activity.loadPage(activity.pickedChapter.key);
        } else if (id == R.id.trouble_shoot_submit) {
            // Submit stays disabled while the result is handled; onFailure turns it back on.
            // Single.just takes an already built value, so buildResult runs here on the main
            // thread and anything it throws escapes this click rather than reaching the failure
            // callback. The note is read at click time.
            activity.mSubmitButton.setEnabled(false);
            activity.disposables.add(Single.just(activity.buildResult())
                    .subscribe(new TroubleShooterResultCallback(activity, activity.mNoteText.getText().toString()),
                            new TroubleShooterFailureCallback(activity)));
        }
    }

    public static void onPageListParsed(TroubleShooterActivity activity, int position) {
        // Refreshes the chapter's row and shows how many pages the script found, e.g. "12 pages"
        // for a list of 12.
        activity.mRecyclerView.getAdapter().notifyItemChanged(position);
        showText(activity, activity.getString(R.string.trouble_shoot_pages_found,
                activity.chapterData.chapters.get(position).pages.size()));
    }

    /**
     * After each answer while preparing: a page-by-page chapter opens its next page that has no
     * image url yet; when none is left the chapter is ready to report.
     */
    public static void prepareNext(TroubleShooterActivity activity, boolean pageByPage) {
        // Posting onto the WebView's queue starts the next load after the current script callback
        // has returned, not inside it.
        if (pageByPage && activity.currentChapter().nextPageUrl() != null) {
            activity.mWebView.post(new TroubleShooterRunnable(activity));
        } else {
            onIntegerReceived(activity, activity.currentChapter().images.size());
        }
    }

    public static void runTask(TroubleShooterActivity activity) {
        // The activity may be finishing by the time a posted task runs, so no page is loaded then.
        if (activity.isFinishing()) {
            return;
        }
        String next = activity.currentChapter().nextPageUrl();
        // No page left without an image url means the chapter is complete, so it moves straight to
        // SUBMIT with its image count.
        if (next != null) {
            activity.loadPage(next);
        } else {
            onIntegerReceived(activity, activity.currentChapter().images.size());
        }
    }

    /**
     * The chapter is prepared with this many image urls: the user may tag the problem and submit.
     */
    public static void onIntegerReceived(TroubleShooterActivity activity, Integer images) {
        activity.step = Step.SUBMIT;
        activity.mTagButton.setEnabled(true);
        activity.mSubmitButton.setEnabled(true);
        // A null count is shown as 0.
        showMessage(activity, activity.getString(R.string.trouble_shoot_prepared, images != null ? images : 0));
    }

    public static void onPickClick(TroubleShooterActivity activity, View view) {
        List<PickTag> tags = new ArrayList<>();
        // Keys and labels are paired by index; the loop stops at the shorter array, so with four
        // labels "other" is left out.
        String[] keys = {"missing-pages", "broken-images", "wrong-order", "wrong-chapter", "other"};
        String[] labels = activity.getResources().getStringArray(R.array.trouble_shoot_tags);
        for (int i = 0; i < keys.length && i < labels.length; i++) {
            tags.add(new PickTag(keys[i], labels[i]));
        }
        new TagPicker(activity, tags, new TroubleShooterCallbackImpl(activity)).show();
    }

    public static void showTag(TroubleShooterActivity activity, PickTag tag) {
        activity.pickedTag = tag;
        activity.mTagButton.setText(tag.label);
    }

    public static void onViewClick(TroubleShooterActivity activity, View view) {
        activity.finish();
    }

    /**
     * Reports the result: shown to the user, then handed back to the caller.
     */
    public static void onResult(final TroubleShooterActivity activity, String note, final TroubleShootResult result) {
        // The note typed at submit time is added to the result before it is logged and returned.
        result.note = note;
        logger.info("result: source=" + result.sourceId + " chapter=" + result.chapterName + " pages="
                + (result.pages != null ? result.pages.size() : 0) + " images=" + (result.images != null ? result.images.size() : 0)
                + " ok=" + result.ok, new Object[0]);
        // The dialog cannot be cancelled, so OK is the only way out; it sets the result before
        // finishing so the caller receives it.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.trouble_shoot_result_title)
                .setMessage(activity.getString(result.ok ? R.string.trouble_shoot_result_ok : R.string.trouble_shoot_result_failed,
                        result.chapterName, result.images != null ? result.images.size() : 0))
                .setPositiveButton(R.string.common_Ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The script could not be had: the source has no troubleshooting yet.
     */
    public static void onError(final TroubleShooterActivity activity, Throwable error) {
        // Without a script no step can proceed, so the only way out is OK, which closes the
        // activity.
        logger.warn(error, "script not loaded", new Object[0]);
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.troubleshooting_no_script_message, activity.sourceSettings.sourceName))
                .setPositiveButton(R.string.common_Ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public static void onFailure(TroubleShooterActivity activity, Throwable error) {
        // Turns submit back on so the user can try again after the error is shown.
        activity.mSubmitButton.setEnabled(true);
        showError(activity, error);
    }

    public static void handleError(TroubleShooterActivity activity, Throwable error) {
        logger.warn(error, "troubleshooter error", new Object[0]);
        showError(activity, error);
    }

    public static void showError(TroubleShooterActivity activity, Throwable error) {
        // Falls back to toString when the throwable has no message.
        showMessage(activity, error.getMessage() != null ? error.getMessage() : error.toString());
    }

    public static void showMessage(TroubleShooterActivity activity, String message) {
        activity.mMessageText.setText(message);
    }

    public static void showText(TroubleShooterActivity activity, String text) {
        activity.mPickText.setText(text);
    }

    public static void onStringReceived(TroubleShooterActivity activity, String text) {
        showMessage(activity, text);
    }

    public static void onScriptResult(TroubleShooterActivity activity, String text) {
        showMessage(activity, text);
    }

    public static void onHtmlReceived(TroubleShooterActivity activity, String html) {
        // Logs only the html's length, 0 for null, never its content.
        logger.debug("page html: " + (html != null ? html.length() : 0) + " chars", new Object[0]);
    }

    /**
     * Swallows the error without logging, as does handleNoopError; handleIgnoredError logs at
     * debug and showStaticError at warn, and none of them touches the UI.
     */
    public static void onErrorNoop(Throwable error) {
    }

    public static void handleNoopError(Throwable error) {
    }

    public static void handleIgnoredError(Throwable error) {
        logger.debug("ignored: " + error, new Object[0]);
    }

    public static void showStaticError(Throwable error) {
        logger.warn(error, "troubleshooter error", new Object[0]);
    }

    /**
     * Download state and task events are only logged at debug.
     */
    public static void onDownloadState(DownloadState state) {
        logger.debug("download state: " + state, new Object[0]);
    }

    public static void onDownloadTask(DownloadTask task) {
        logger.debug("download task: " + task, new Object[0]);
    }

    private TroubleShootData.Chapter currentChapter() {
        // The index comes from mListContainer's tag, which a confirm click sets.
        return chapterData.chapters.get((Integer) mListContainer.getTag());
    }

    private void loadPage(String url) {
        // The source's custom headers go with the request only when some are set; otherwise the
        // plain load is used.
        if (sourceSettings.customHeaders != null && !sourceSettings.customHeaders.isEmpty()) {
            mWebView.loadUrl(url, sourceSettings.customHeaders);
        } else {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Snapshot of the current chapter and source. The page and image lists are copied, so later
     * changes to the chapter do not alter it; customHeaders is the same map, not a copy.
     */
    private TroubleShootResult buildResult() {
        TroubleShootResult result = new TroubleShootResult();
        TroubleShootData.Chapter chapter = currentChapter();
        result.sourceId = sourceSettings.sourceId;
        result.sourceName = sourceSettings.sourceName;
        result.mangaUrl = mangaUrl;
        result.chapterName = chapter.name;
        result.chapterUrl = chapter.url;
        result.pageByPage = chapter.pageByPage;
        result.pages = new ArrayList<>(chapter.pages);
        result.images = new ArrayList<>(chapter.images);
        result.customHeaders = sourceSettings.customHeaders;
        result.tag = pickedTag != null ? pickedTag.key : null;
        // ok needs at least one image and no empty image url: ["a", "b"] gives true, while ["a",
        // ""] and [] both give false.
        boolean ok = !chapter.images.isEmpty();
        for (String image : chapter.images) {
            if (image.isEmpty()) {
                ok = false;
            }
        }
        result.ok = ok;
        return result;
    }

    /**
     * The prepared chapters: name, then how many pages and image urls the script gave.
     */
    private static final class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.Holder> {
        /**
         * Reads the shared chapterData directly, so it shows whatever onButtonClick and
         * onPageListParsed have notified.
         */
        private final TroubleShootData data;

        ChapterAdapter(TroubleShootData data) {
            this.data = data;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The platform two-line row: text1 holds the chapter name and text2 its page and image
            // counts.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            TroubleShootData.Chapter chapter = data.chapters.get(position);
            holder.name.setText(chapter.name);
            holder.detail.setText(holder.itemView.getContext().getString(R.string.trouble_shoot_chapter_detail,
                    chapter.pages.size(), chapter.images.size()));
        }

        @Override
        public int getItemCount() {
            return data.chapters.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView detail;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(android.R.id.text1);
                detail = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
