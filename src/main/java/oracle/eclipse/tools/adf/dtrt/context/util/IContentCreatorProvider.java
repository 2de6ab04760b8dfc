package oracle.eclipse.tools.adf.dtrt.context.util;

/**
 * Supplies the content creators a context can offer.
 */
public interface IContentCreatorProvider
{
    /**
     * @param type the kind of creator wanted, such as {@link ILocalHTMLCreator}
     * @return a new creator of that kind, or null when this provider cannot create such content
     */
    IContentCreator create(Class<? extends IContentCreator> type);
}
