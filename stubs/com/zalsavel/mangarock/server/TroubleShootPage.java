// Stand-in for a source website page running the troubleshooting script (Robolectric's WebView runs no JavaScript): answers the script calls as JSON text, as WebView.evaluateJavascript would.
package com.zalsavel.mangarock.server;

/**
 * One source page as the troubleshooter sees it. Pages whose url holds "/chapter/" are chapters
 * of pageCount pages read page by page ("?page=N"); any other page is the title's page.
 */
public final class TroubleShootPage {
    /** The script text the stand-in server hands out for a source. */
    public static final String SCRIPT = "function getChapterName(){}function shouldGoPageByPage(){}function getPageList(){}"
            + "function getImageURL(){}function getCustomHeaders(){}";

    private final String url;
    private final int pageCount;

    public TroubleShootPage(String url, int pageCount) {
        this.url = url;
        this.pageCount = pageCount;
    }

    /** The JSON text the page's script would give for script. */
    public String answer(String script) {
        if (script.startsWith("function")) {
            return "null"; // the script itself, run in the page: defines the functions
        }
        boolean chapter = url.contains("/chapter/");
        String base = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        if (script.contains("getChapterName()")) {
            return chapter ? quote("Chapter " + base.substring(base.lastIndexOf('/') + 1)) : "null";
        } else if (script.contains("shouldGoPageByPage()")) {
            return "true";
        } else if (script.contains("getPageList()")) {
            StringBuilder list = new StringBuilder("[");
            for (int i = 1; chapter && i <= pageCount; i++) {
                list.append(i > 1 ? "," : "").append(quote(base + "?page=" + i));
            }
            return list.append("]").toString();
        } else if (script.contains("getImageURL()")) {
            return chapter ? quote(base.replace("/chapter/", "/images/page/") + "-" + page() + ".png") : "null";
        } else if (script.contains("getCustomHeaders()")) {
            return quote("Referercom.zalsavel.break" + base);
        } else if (script.contains("document.title")) {
            return quote(chapter ? "Chapter" : "Title");
        } else if (script.contains("window.location.href")) {
            return quote(url);
        }
        return "null";
    }

    private String page() {
        int at = url.indexOf("?page=");
        return at < 0 ? "1" : url.substring(at + 6);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
