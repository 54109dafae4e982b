/*
 * Drives the backup screen twice under Robolectric. With no one signed in, it checks the sign-in
 * prompt's text and that declining the prompt finishes the activity. After an account is created,
 * it presses the layout's second child and expects the premium-required message and an empty
 * backup list. Each step is followed by idle(), which gives main-looper work and work posted from
 * other threads time to land before the assertions read the screen.
 */
package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The backup screen asks a reader not signed in to sign in, and closes when they don't; a signed-in
 * reader who is not a member may not back up.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Idles the main looper twenty times with a 50 ms sleep after each, about one second in all. A
     * single idle would miss work that background threads post after it returns.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void backUpNeedsASignedInMember() throws Exception {
        FirebaseAuth.getInstance().signOut(); // no reader left signed in by another test
        TestGraph.buildApp().provide(MangaRockApi.class); // starts the server replacement
        BackupRestoreNewActivity signedOut = Robolectric.buildActivity(BackupRestoreNewActivity.class).setup().get();
        idle();
        // getLatestDialog returns the most recently shown dialog, so the sign-in prompt must be
        // the last dialog the screen showed during setup.
        AlertDialog signIn = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(
                com.zalsavel.mangarock.android.app.R.string.backup_need_account_msg),
                ((TextView) signIn.findViewById(android.R.id.message)).getText().toString());
        // This is checked before the click, so the later assertion shows that the negative button
        // finished the screen, not setup.
        assertFalse(signedOut.isFinishing());
        signIn.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(signedOut.isFinishing());

        // The returned task is not waited on here. The second activity is built after this call so
        // that it starts with an account present.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("backup@example.com", "secret12");
        BackupRestoreNewActivity activity = Robolectric.buildActivity(BackupRestoreNewActivity.class).setup().get();
        idle();
        assertFalse(activity.isFinishing());
        // The content frame's first child is the activity's root layout. Index 1 inside it is
        // taken as the back-up button, so reordering that layout breaks this lookup.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick(); // "Back up now"
        idle();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(
                com.zalsavel.mangarock.android.app.R.string.backup_premium_required), message.getText().toString());
        // Confirms that the refused attempt left no backup behind.
        assertTrue(BackupRestoreNewActivity.loadBackups().isEmpty());
    }
}
