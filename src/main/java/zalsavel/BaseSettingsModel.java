/*
 * Empty abstract base type extended by the news announcement and news header models.
 */
package zalsavel;

abstract public class BaseSettingsModel {

}
