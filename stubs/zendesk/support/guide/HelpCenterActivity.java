// Stand-in for the Zendesk Support SDK's HelpCenterActivity: a help centre screen with no articles (Zendesk is not reachable here).
package zendesk.support.guide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class HelpCenterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty list: there are no help centre articles without Zendesk.
        setContentView(android.R.layout.list_content);
    }

    /** The stand-in screen has no contact-us button to show. */
    public void showContactUsButton() {
    }

    /** The stand-in has no ticket list to open (Zendesk is not reachable here). */
    public void showRequestList() {
    }
}
