/*
 * Extends ComponentSource with an accessor that returns the app's view model.
 */
package zalsavel;

interface ViewModelSource extends ComponentSource {
    AppViewModel getViewModel();
}
