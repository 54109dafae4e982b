package zalsavel;

/**
 * The top bar's report button: report a problem with the chapter.
 */
public final class ReportIssueEvent extends ItemBase {
}
