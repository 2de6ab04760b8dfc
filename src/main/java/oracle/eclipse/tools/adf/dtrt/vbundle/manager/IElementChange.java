package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

/**
 * The change of one managed element held by an {@link IChangeSummary}. The manager gives back the
 * changed element through IDTRTManager.getElement(IElementChange).
 */
public interface IElementChange {
}
