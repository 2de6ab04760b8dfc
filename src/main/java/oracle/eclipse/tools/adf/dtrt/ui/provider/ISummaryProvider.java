package oracle.eclipse.tools.adf.dtrt.ui.provider;


/**
 * Gives the lines summing up what a wizard page (or editor) was set to.
 */
public interface ISummaryProvider
{
    /**
     * @return the summary lines, in display order (never null)
     */
    java.util.List<String> getSummaries();
}
