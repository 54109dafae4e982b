package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;
import com.zalsavel.mangarock.android.screens.business_test.AdminPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The business-test pages, opened in the started app by their host's call (nothing in the app
 * links to them): a config document opened from the admin list is edited and saved in place of the
 * server's, the list marks it stored, the page shows it again, and a reset brings the default
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AdminPagesFromStartTest {
    private static final String KEY = "server-wheel-config";

    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void adminListOpensConfigThatSavesAndResets() throws Exception {
        Activity home = FromStart.home();
        Activity admin = FromStart.launch(new Intent(home, AdminPageActivity.class));
        String info = ((TextView) admin.findViewById(R.id.admin_page_text)).getText().toString();
        assertTrue(info, info.startsWith("package " + admin.getPackageName()));
        ListView list = admin.findViewById(R.id.admin_page_list);
        FromStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        int row = AdminConfigActivity.CONFIG_KEYS.indexOf(KEY);
        assertTrue(String.valueOf(list.getAdapter().getItem(row)).startsWith(KEY));
        list.performItemClick(null, row, row);

        Activity config = FromStart.launch(FromStart.nextStarted(admin));
        EditText text = config.findViewById(R.id.admin_config_text);
        text.setText("{\"config\": \"edited\"}");
        config.findViewById(R.id.admin_config_save).performClick();
        ListView again = FromStart.launch(new Intent(home, AdminPageActivity.class)).findViewById(R.id.admin_page_list);
        FromStart.waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() > 0);
        assertEquals(KEY + " (stored)", again.getAdapter().getItem(row));

        text.setText("");
        config.findViewById(R.id.admin_config_refresh).performClick();
        assertTrue(text.getText().toString(), text.getText().toString().contains("\"edited\""));

        config.findViewById(R.id.admin_config_reset).performClick(); // back to the default
        assertFalse(text.getText().toString(), text.getText().toString().contains("\"edited\""));
    }
}
