/*
 * Drives the account screen only through its view tree. A recursive walk collects every view under
 * the window's decor view. signUp types into the first two edit fields and clicks the second
 * button in that walk order. Each test opens the screen with nobody signed in, then idles the main
 * looper in 50 ms steps, up to 100 times, until the screen finishes or a toast appears. signUp is
 * public so tests that launch the account screen themselves can reuse it.
 */
package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Signing up on the account screen signs the reader in and closes the screen with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class AccountSignUpTest {
    /**
     * Depth-first, with each parent added before its children, so list order follows the layout
     * tree.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The sign-in screen with nobody signed in (another test may have left a reader signed in). */
    private static MRCloudReactNativeActivity openSignInScreen() {
        FirebaseAuth.getInstance().signOut();
        TestGraph.buildApp().provide(MangaRockApi.class); // starts the server replacement
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // work posted to the main looper.
        MRCloudReactNativeActivity activity = Robolectric.buildActivity(MRCloudReactNativeActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** On the sign-in screen: the e-mail and a password typed, then "sign up" tapped. */
    public static void signUp(Activity screen, String email) {
        List<View> views = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), views);
        List<EditText> fields = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        for (View view : views) {
            if (view instanceof EditText) {
                fields.add((EditText) view);
            } else if (view instanceof Button) {
                buttons.add((Button) view);
            }
        }
        // Relies on walk order: the first edit field takes the e-mail, the second the password,
        // and the second button signs up.
        fields.get(0).setText(email);
        fields.get(1).setText("secret12");
        buttons.get(1).performClick(); // sign up
    }

    @Test
    public void signUpSignsInAndFinishes() throws Exception {
        MRCloudReactNativeActivity activity = openSignInScreen();
        signUp(activity, "reader@example.com");
        // Up to 100 rounds of 50 ms, about five seconds, for the sign-up to finish the screen.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The sign-in is checked through AccountServicesProvider rather than the screen.
        assertTrue(AccountServicesProvider.getInstance().isLoggedIn());
        assertEquals("reader@example.com", AccountServicesProvider.getInstance().getEmail());
    }

    /** An empty or malformed e-mail is refused: the screen stays and tells why, as for a wrong password. */
    @Test
    public void signUpRefusesAMalformedEmail() throws Exception {
        MRCloudReactNativeActivity activity = openSignInScreen();
        // Both inputs are tried in turn on the same screen, which must stay open after each one.
        for (String email : new String[]{"", "reader-at-example"}) {
            // Clearing the toasts first makes the latest toast belong to this attempt; otherwise
            // the first pass's toast would end the second pass's wait at once.
            ShadowToast.reset();
            signUp(activity, email);
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The screen's failure string, formatted with the error text the auth call reports for
            // a badly formatted address.
            assertEquals(activity.getString(com.zalsavel.mangarock.android.app.R.string.account_login_failed,
                    "The email address is badly formatted."), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            assertFalse(AccountServicesProvider.getInstance().isLoggedIn());
        }
    }
}
