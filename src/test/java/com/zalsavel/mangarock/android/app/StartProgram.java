package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as its host does: Robolectric creates the manifest's Application, the launcher
 * activity is launched, startup runs, and every activity it starts in turn is launched too. Prints which
 * screen shows and saves a PNG of it as target/screen.png, drawn in Robolectric's native graphics mode (in its
 * legacy mode a canvas paints nothing).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        FromStart.createProviders(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        Activity shown = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = Robolectric.buildActivity(type, intent).setup().visible().get();
            System.out.println("Launched: " + type.getName());
            if (shown != null && started.isFinishing()) {
                // a screen started for a result: hand its result back to the screen that asked
                shadowOf(shown).receiveResult(intent, shadowOf(started).getResultCode(),
                        shadowOf(started).getResultIntent());
            } else {
                shown = started;
            }
            intent = FromStart.nextStarted(shown);
        }
        System.out.println("Showing: " + shown.getClass().getName());
        assertFalse("the start ended on a closed screen", shown.isFinishing());
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
