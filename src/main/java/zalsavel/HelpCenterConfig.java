package zalsavel;

/**
 * The settings the help centre screen (MRHelpCenterActivity) is opened with: the defaults, the
 * articles of every category and no contact-us button.
 */
public class HelpCenterConfig {
}
