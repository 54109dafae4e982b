package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wheel shows the slots of its config; spinning asks a reader who is not signed in to sign in. */
@RunWith(RobolectricTestRunner.class)
public class WheelTest {
    private static ValueRate rocks(int value) {
        ValueRate slot = new ValueRate();
        slot.type = "rock";
        slot.value = value;
        return slot;
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void spinAsksAReaderNotSignedInToSignIn() throws Exception {
        FirebaseAuth.getInstance().signOut(); // no reader left signed in by another test
        Injector graph = TestGraph.buildApp();
        WheelAdConfigs wheel = new WheelAdConfigs();
        wheel.config = new WheelConfig();
        wheel.config.enabled = true;
        wheel.config.wheelSlots = Arrays.asList(rocks(5), rocks(10));
        graph.configStore().putObject("server-wheel-config", wheel);

        WheelActivity activity = Robolectric.buildActivity(WheelActivity.class).setup().get();
        idle();
        assertTrue(activity.findViewById(R.id.wheel_spin).isEnabled()); // the config has slots
        activity.findViewById(R.id.wheel_spin).performClick();
        idle();
        TextView asked = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.wheel_sign_in_message), asked.getText().toString());
    }
}
