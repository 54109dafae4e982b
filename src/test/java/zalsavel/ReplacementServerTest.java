package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's HTTP client talks to the local server that stands in for the app's servers. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServerTest {
    @Test
    public void appClientReadsTitlesAndGetsErrorsAsAnswers() throws Exception {
        Injector graph = TestGraph.build();
        graph.provide(MangaRockApi.class); // starts the server, as the program's first API call does
        HttpClient client = graph.provide(HttpClient.class);
        String meta = graph.getApiEndpoints().getString("rofmr_meta_data_server_endpoint");

        HttpResponse answer = client.request(new URL(meta + "meta"), HttpMethod.POST,
                new RequestPayload("[\"mrs-serie-1002\"]", null));
        assertEquals(200, answer.code);
        assertTrue(answer.content, answer.content.contains("\"name\":\"Noodle Knights\""));

        // a status that is not 2xx comes back as the answer, not as an exception
        HttpResponse missing = client.request(new URL(meta + "nothing"), HttpMethod.GET, null);
        assertEquals(404, missing.code);
    }
}
