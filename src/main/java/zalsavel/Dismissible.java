/*
 * Contract for objects offering both a dismiss action and a confirm callback.
 */
package zalsavel;

public interface Dismissible {
    void dismiss();
    void onConfirm();
}
