/*
 * Holds one Android Application in a public static field, which stays null until something assigns
 * it.
 */
package zalsavel;

import android.app.Application;

public final class ApplicationHolder {
    public static Application application;
}
