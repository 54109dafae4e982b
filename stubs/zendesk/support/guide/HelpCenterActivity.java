// Stand-in for the Zendesk Support SDK's HelpCenterActivity (Zendesk is not reachable here): a plain screen listing the
// articles of help-center-articles.json (beside this file) that carry a label the intent's extra_label_names names, under
// a "My requests" button that calls showRequestList(); its own showRequestList lists the current requester's tickets
// that RequestProvider holds.
package zendesk.support.guide;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zendesk.support.CreateRequest;
import zendesk.support.Support;

public class HelpCenterActivity extends AppCompatActivity {
    private ListView list;
    private Button requests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a subclass may put a layout of its own in place of this one; the list goes over either
        setContentView(android.R.layout.list_content);
        requests = new Button(this);
        requests.setText("My requests");
        requests.setOnClickListener(v -> showRequestList());
        list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                articles(getIntent().getStringArrayExtra("extra_label_names"))));
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(requests);
        screen.addView(list);
        addContentView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The titles of the articles with any of the labels (all articles without labels). */
    private List<String> articles(String[] labels) {
        List<String> titles = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(
                HelpCenterActivity.class.getResourceAsStream("help-center-articles.json"), StandardCharsets.UTF_8)) {
            for (JsonElement article : new JsonParser().parse(in).getAsJsonArray()) {
                for (JsonElement label : article.getAsJsonObject().getAsJsonArray("labels")) {
                    if (labels == null || Arrays.asList(labels).contains(label.getAsString())) {
                        titles.add(article.getAsJsonObject().get("title").getAsString());
                        break;
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return titles;
    }

    /** The stand-in screen has no contact-us button to show. */
    public void showContactUsButton() {
    }

    /** The user's requests in place of the articles, under the button: each ticket sent, its subject over its description. */
    public void showRequestList() {
        List<String> rows = new ArrayList<>();
        for (CreateRequest request : Support.INSTANCE.provider().requestProvider().createdRequests()) {
            rows.add(request.getSubject() + "\n" + request.getDescription());
        }
        requests.setEnabled(false);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
