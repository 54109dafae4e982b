package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The page images of a chapter load event (its requests and page files), as image requests:
 * the chapter's pages, and the credit pages when the source sends any (none here: extraRequests
 * stays null).
 */
public final class ImageRequestWrapper {
    public final ArrayList<ImageRequest> imageRequests = new ArrayList<>();
    public ArrayList<ImageRequest> extraRequests;

    public ImageRequestWrapper(DownloadState event) {
        List<Request> requests = event.requests;
        List<String> files = event.pageFilenames;
        int count = requests != null ? requests.size() : 0;
        for (int i = 0; i < count; i++) {
            Request request = requests.get(i);
            String file = files != null && i < files.size() ? files.get(i) : null;
            int state;
            if (request.isDone() && file != null && new File(file).exists()) {
                state = 3;
            } else if (request.mStatus >= 400) {
                state = 4;
            } else {
                state = 2;
            }
            imageRequests.add(new ImageRequest(file, state, PageRole.CREDIT.ordinal()));
        }
    }
}
