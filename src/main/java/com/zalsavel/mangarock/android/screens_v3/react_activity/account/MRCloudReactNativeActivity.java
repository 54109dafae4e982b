/*
 * Puts a native account form in place of a React Native screen and makes the account calls through
 * an MCLBridgeModuleBridge built on the activity's own ReactApplicationContext. The activity
 * places an MRCloudReactNativeFragment in its container. That fragment builds either the sign-in
 * form or the signed-in view from AccountServicesProvider each time its view is created, so
 * restart always reflects the present account state. promiseFlowable turns each module call into a
 * one-value Flowable, and its subscription is kept by whichever of the activity or fragment
 * started it, to be cleared when that one goes away. Restarts are posted to a main-looper Handler
 * whose pending tasks onDestroy drops.
 */
package com.zalsavel.mangarock.android.screens_v3.react_activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.AccountServicesProvider;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MRCloudFragmentErrorConsumer;
import zalsavel.ReactActivityErrorConsumer;
import zalsavel.ReactActivityLoginConsumer;
import zalsavel.ReactActivityRestartTask;
import zalsavel.ReactFragmentLoginConsumer;

/**
 * The cloud account screen, a React Native screen. Its JS is not in the app, so the root
 * (MRCloudReactNativeFragment) makes the calls the screen makes on the native module
 * MCLBridgeModule: sign in and sign up with an e-mail and password, or sign out. A sign-in or
 * sign-up that reads the account ends the screen with RESULT_OK, and so does a sign-out; the callers
 * look at the account state when it comes back.
 */
public class MRCloudReactNativeActivity extends BaseActivity {
    static final Logger log = Logger.builder().tag("MRCloudReactNative").build();

    /**
     * Intent extra keys the fragment reads back from its arguments, which restart copies from the
     * intent's extras.
     */
    public static final String EXTRA_LOGIN_PROMPT_TITLE = "login_prompt_title";
    public static final String EXTRA_LOGIN_PROMPT_SUBTITLE = "login_prompt_subtitle";
    public static final String EXTRA_EMAIL = "email";

    /**
     * Built per activity in onCreate and told the host resumed in onCreate and onResume, so it has
     * this activity as its current activity while the module is used.
     */
    private ReactApplicationContext reactContext;
    private MCLBridgeModuleBridge accountModule;
    /**
     * Holds sign-out subscriptions; onDestroy clears them so a late answer cannot reach a
     * destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Bound to the main looper, so posted restarts run on the UI thread after the current callback
     * returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The account screen opened on its sign-in form, with a prompt title and subtitle and the
     * e-mail filled in.
     */
    public static Intent newLoginIntent(Context context, String title, String subtitle, String email) {
        Intent intent = new Intent(context, MRCloudReactNativeActivity.class);
        // Null values are stored as they are; the form then falls back to its default title, shows
        // no subtitle and leaves the e-mail empty.
        intent.putExtra(EXTRA_LOGIN_PROMPT_TITLE, title);
        intent.putExtra(EXTRA_LOGIN_PROMPT_SUBTITLE, subtitle);
        intent.putExtra(EXTRA_EMAIL, email);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restart replaces whatever is in R.id.container, so this root must carry that id before
        // restart is first called.
        FrameLayout root = new FrameLayout(this);
        root.setId(R.id.container);
        setContentView(root);
        reactContext = new ReactApplicationContext(this);
        reactContext.onHostResume(this);
        accountModule = new MCLBridgeModuleBridge(reactContext);
        // Only on first creation; after a recreation the FragmentManager restores the fragment
        // together with its arguments, and adding another would be redundant.
        if (savedInstanceState == null) {
            restart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactContext.onHostResume(this);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so no pending call can touch the activity, and
        // removeCallbacksAndMessages(null) drops every restart task still queued.
        disposables.clear();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    MCLBridgeModuleBridge getAccountModule() {
        return accountModule;
    }

    /**
     * Signs out through the module, as the screen's sign-out button does.
     */
    void signOut() {
        // The subscription is kept on the activity, not the fragment, because the fragment that
        // offers sign-out may be replaced by a restart while the call is pending.
        disposables.add(promiseFlowable(new ModuleCall() {
            @Override
            public void call(Promise promise) {
                accountModule.logout(promise);
            }
        }).subscribe(new ReactActivityLoginConsumer(this), new ReactActivityErrorConsumer(this)));
    }

    /**
     * Shows the screen's root again, from the present account state.
     */
    public static void restart(MRCloudReactNativeActivity activity) {
        // Posted restarts can run after finish(); a finishing activity gets no new fragment.
        if (activity.isFinishing()) {
            return;
        }
        MRCloudReactNativeFragment fragment = new MRCloudReactNativeFragment();
        // Every restart copies the same intent extras, so the prompt and prefilled e-mail come
        // back each time; an intent without extras gives null arguments, which the fragment
        // handles.
        fragment.setArguments(activity.getIntent().getExtras());
        // commitAllowingStateLoss because a posted restart may run after the state was saved. The
        // replaced fragment's onDestroyView then clears any sign-in it still had pending.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * The account call ended: a true result ends the screen for its caller, any other shows it again.
     */
    public static void onLoginResult(MRCloudReactNativeActivity activity, Boolean result) {
        log.d("account call result %s", result);
        // Boolean.TRUE.equals also treats a null result as false, so null leads to a restart
        // instead of an exception.
        if (Boolean.TRUE.equals(result)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.handler.post(new ReactActivityRestartTask(activity));
        }
    }

    /**
     * The account call failed: tells the user why and shows the screen again.
     */
    public static void onLoginError(MRCloudReactNativeActivity activity, Throwable error) {
        log.e(error, "account call failed");
        // Even when finishing, the restart task is still posted; restart itself then returns at
        // once.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, activity.getString(R.string.account_login_failed,
                    error == null ? "" : error.getMessage()), Toast.LENGTH_LONG).show();
        }
        activity.handler.post(new ReactActivityRestartTask(activity));
    }

    /** A call on the module that settles the promise it is given. */
    interface ModuleCall {
        void call(Promise promise);
    }

    /**
     * One module call as a Flowable: its value is what the promise is resolved with, its error
     * the rejection.
     */
    static Flowable<Boolean> promiseFlowable(final ModuleCall call) {
        // Flowable.create runs the module call again for each subscriber; BUFFER holds the single
        // value until the subscriber requests it.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) {
                call.call(new Promise() {
                    @Override
                    public void resolve(Object value) {
                        // Any value other than Boolean.TRUE becomes false. For example, a resolve
                        // with null or with the string "true" emits false.
                        emitter.onNext(Boolean.TRUE.equals(value));
                        emitter.onComplete();
                    }

                    @Override
                    public void reject(String code, String message) {
                        // After the subscription is disposed, a late rejection is dropped rather
                        // than delivered.
                        if (!emitter.isCancelled()) emitter.onError(new Exception(message));
                    }

                    @Override
                    public void reject(String code, Throwable throwable) {
                        // With no throwable, the code becomes the exception's message, so the
                        // error still carries a reason.
                        if (!emitter.isCancelled()) emitter.onError(throwable == null ? new Exception(code) : throwable);
                    }

                    @Override
                    public void reject(String code, String message, Throwable throwable) {
                        if (!emitter.isCancelled()) emitter.onError(throwable == null ? new Exception(message) : throwable);
                    }

                    @Override
                    public void reject(Throwable throwable) {
                        if (!emitter.isCancelled()) emitter.onError(throwable);
                    }
                });
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * The screen's root view: the sign-in form (prompt, e-mail, password, sign in, sign up), or,
     * with a user signed in, the account and its sign-out button.
     */
    public static class MRCloudReactNativeFragment extends Fragment {
        /**
         * Holds this fragment's sign-in subscriptions; onDestroyView clears them.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();
        private EditText emailView;
        private EditText passwordView;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Context context = inflater.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // 16 dp in pixels. For example, at density 2.0 the padding is 32 px.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            final AccountServicesProvider account = AccountServicesProvider.getInstance();
            // The account state is read once, when the view is built; after sign-in or sign-out it
            // only changes here through restart's new fragment.
            if (account.isLoggedIn()) {
                TextView signedIn = new TextView(context);
                signedIn.setText(getString(R.string.account_signed_in_as, account.getEmail()));
                layout.addView(signedIn);
                Button signOut = new Button(context);
                signOut.setText(R.string.account_btn_Sign_Out);
                // The cast requires the fragment to be hosted by MRCloudReactNativeActivity.
                signOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MRCloudReactNativeActivity) getActivity()).signOut();
                    }
                });
                layout.addView(signOut);
                return layout;
            }
            Bundle args = getArguments();
            String title = args == null ? null : args.getString(EXTRA_LOGIN_PROMPT_TITLE);
            String subtitle = args == null ? null : args.getString(EXTRA_LOGIN_PROMPT_SUBTITLE);
            TextView titleView = new TextView(context);
            // Without a title argument, the default sign-in title is shown.
            titleView.setText(title == null ? getString(R.string.account_sign_in_title) : title);
            layout.addView(titleView);
            if (subtitle != null) {
                TextView subtitleView = new TextView(context);
                subtitleView.setText(subtitle);
                layout.addView(subtitleView);
            }
            emailView = new EditText(context);
            emailView.setHint(R.string.account_email_hint);
            emailView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // The e-mail field is prefilled only when the extra is present.
            if (args != null && args.getString(EXTRA_EMAIL) != null) {
                emailView.setText(args.getString(EXTRA_EMAIL));
            }
            layout.addView(emailView);
            passwordView = new EditText(context);
            passwordView.setHint(R.string.account_password_hint);
            passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            layout.addView(passwordView);
            Button signIn = new Button(context);
            signIn.setText(R.string.account_btn_Sign_In);
            signIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signIn(false);
                }
            });
            layout.addView(signIn);
            Button signUp = new Button(context);
            signUp.setText(R.string.account_btn_Sign_Up);
            signUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signIn(true);
                }
            });
            layout.addView(signUp);
            return layout;
        }

        @Override
        public void onDestroyView() {
            disposables.clear();
            super.onDestroyView();
        }

        /**
         * Signs in (or up) with the form's e-mail and password through the module.
         */
        void signIn(final boolean newAccount) {
            final MCLBridgeModuleBridge module = ((MRCloudReactNativeActivity) getActivity()).getAccountModule();
            // The e-mail is trimmed but the password is not, so spaces at either end of a password
            // are sent as typed.
            final String email = emailView.getText().toString().trim();
            final String password = passwordView.getText().toString();
            disposables.add(promiseFlowable(new ModuleCall() {
                @Override
                public void call(Promise promise) {
                    if (newAccount) {
                        module.signUp(email, password, promise);
                    } else {
                        module.login(email, password, promise);
                    }
                }
            }).subscribe(new ReactFragmentLoginConsumer(this), MRCloudFragmentErrorConsumer.INSTANCE));
        }

        /**
         * The sign-in ended; the activity ends the screen or shows it again.
         */
        public static void onLoginResult(MRCloudReactNativeFragment fragment, Boolean result) {
            MRCloudReactNativeActivity activity = (MRCloudReactNativeActivity) fragment.getActivity();
            // getActivity is null once the fragment is detached, and the result is then dropped.
            if (activity != null) {
                MRCloudReactNativeActivity.onLoginResult(activity, result);
            }
        }

        /**
         * The sign-in failed: tells the user the module's reason; the form stays as it was.
         */
        public static void onLoginError(Throwable error) {
            log.e(error, "sign-in failed");
            // Uses the application context from Injector, so the toast can still be shown after
            // the fragment has left its activity.
            Context context = Injector.instance.getAppContext();
            Toast.makeText(context, context.getString(R.string.account_login_failed,
                    error == null ? "" : error.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
