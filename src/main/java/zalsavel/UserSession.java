package zalsavel;

/**
 * The signed-in state of the app's user for this process: whether a user is logged in, and the
 * mode the launcher put the session in (2 for a logged-in user with a manga source chosen, 1
 * without one).
 */
public final class UserSession {
    private static volatile int mode;

    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return AccountServicesProvider.getInstance().isLoggedIn();
    }

    public static void setMode(int sessionMode) {
        mode = sessionMode;
    }

    /**
     * The value the favorites queries take first: the stored favorites sort order
     * ("favorites-sort-by"), as the favorites screen passes it.
     */
    public static int getUserId() {
        return AppPreferences.getInstance().getFavoritesSortBy();
    }

    public static int getCurrentUserId() {
        return getUserId();
    }

    /**
     * The chapter list order ("chapter-sort-by"): 1 ascending, 2 descending (the default), the
     * codes of the chapter sort dialog.
     */
    public static int getSortOrder() {
        return AppPreferences.getInt("chapter-sort-by", 2);
    }

    public static int getChapterListOrder() {
        return getSortOrder();
    }
}
