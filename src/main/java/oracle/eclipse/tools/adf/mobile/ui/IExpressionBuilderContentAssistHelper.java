/*
 * Declares an EL content-assist helper used within a session opened by sessionStarted and closed
 * by sessionEnded. setTextNode chooses the text a proposal replaces, and
 * computeCompletionProposals returns the proposal list.
 */
package oracle.eclipse.tools.adf.mobile.ui;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public interface IExpressionBuilderContentAssistHelper {

  public List<ICompletionProposal> computeCompletionProposals(CompletionProposalInvocationContext context,
                                                              IProgressMonitor monitor);

  public void sessionStarted();

  public void sessionEnded();

  public void setTextNode(IDOMNode textNode);

}
