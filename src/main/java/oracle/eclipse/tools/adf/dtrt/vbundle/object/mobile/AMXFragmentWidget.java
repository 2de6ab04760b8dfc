/*
 * Offers an AMX fragment as a bindable widget that can only be created, never rebound or edited.
 * getWidgets wraps a fragment proxy together with its bind position. collectUserInput gathers the
 * fragment's attribute name/value pairs, after showing a configuration dialog when the command's
 * participant can supply a shell. createDocumentFragment then turns those pairs into an
 * amx:fragment element with one empty amx:facet per facet name. The AMXFragmentUtil built in the
 * constructor supplies both the attributes and the facet names, and createDocumentFragment must
 * run while the context is performing an operation.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IAMXFragmentProxy;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.command.IUIProvider;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.AMXFragmentUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IFragmentAttribute;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile.AMXFragmentConfigDialog;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

public class AMXFragmentWidget extends BaseDescribableDecorator<IAMXFragmentProxy> implements IInternalWidget {

    /**
     * Where the new fragment element is to be placed; returned by getBindPosition but left out of
     * equals and hashCode.
     */
    private final IViewPageContext.IBindPosition _bindPosition;
    private final AMXFragmentUtil _fragmentUtil;

    private AMXFragmentWidget(final IAMXFragmentProxy fragment, final IViewPageContext.IBindPosition bindPosition) {
        super(fragment, MobileMessages.amxFragmentWidgetLabel);
        _bindPosition = bindPosition;
        // Reads attributes and facet names from the fragment's file for use in collectUserInput
        // and createDocumentFragment.
        _fragmentUtil = new AMXFragmentUtil(fragment.getFragmentFile());
    }

    /**
     * The result is unmodifiable: one widget for a non-null fragment, otherwise an empty list.
     */
    public static List<? extends IInternalWidget> getWidgets(final IAMXFragmentProxy fragment,
            final IViewPageContext.IBindPosition bindPosition) {
        if (fragment != null) {
            final List<AMXFragmentWidget> widgets = new ArrayList<AMXFragmentWidget>(1);
            widgets.add(new AMXFragmentWidget(fragment, bindPosition));
            return Collections.unmodifiableList(widgets);
        }
        return Collections.emptyList();
    }

    public IDescriptor getTypeDescriptor() {
        return null;
    }

    @Override
    public String getId() {
        return "fragment"; //$NON-NLS-1$
    }

    @Override
    public IAMXFragmentProxy forObject() {
        return getDecoratedObject();
    }

    @Override
    public BindOperationType getBindOperationType() {
        return BindOperationType.CREATE;
    }

    /**
     * Fragments are only ever inserted (see getBindOperationType), so there is no existing node to
     * bind to.
     */
    @Override
    public Node getNodeToBind() {
        throw new UnsupportedOperationException("No support to bind/rebind/edit a fragment binding"); //$NON-NLS-1$
    }

    @Override
    public IViewPageContext.IBindPosition getBindPosition() {
        return _bindPosition;
    }

    public ImageManager.IImageData getImageData() {
        return DTRTBundleIcon.WEB_PAGE;
    }

    /**
     * Combines the same four values that equals compares; getTypeDescriptor here returns null and
     * so adds 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getDescriptor() == null) ? 0 : getDescriptor().hashCode());
        result = prime * result + ((getTypeDescriptor() == null) ? 0 : getTypeDescriptor().hashCode());
        result = prime * result + ((getDecoratedObject() == null) ? 0 : getDecoratedObject().hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            final AMXFragmentWidget other = (AMXFragmentWidget) obj;
            return (true && //
                    DTRTUtil.equals(this.getId(), other.getId()) && //
                    DTRTUtil.equals(this.getTypeDescriptor(), other.getTypeDescriptor()) && //
                    DTRTUtil.equals(this.getDescriptor(), other.getDescriptor()) && //
                    DTRTUtil.equals(this.getDecoratedObject(), other.getDecoratedObject()) && //
                    true);
        }
    }

    /**
     * Returns an empty list when the fragment declares no attributes, and no dialog is shown in
     * that case.
     */
    public List<Pair<String, String>> collectUserInput(final BindCommand bindCommand) throws Exception {
        final List<Pair<String, String>> attributes = new ArrayList<Pair<String, String>>();
        final List<IFragmentAttribute> fragAttributes = _fragmentUtil.getFragmentAttributes();
        if (fragAttributes == null || fragAttributes.isEmpty()) {
            return attributes;
        }
        final IBindCommand.IBindCommandParticipant participant = bindCommand.getParticipant();
        if (participant instanceof IUIProvider) {
            final IUIProvider provider = (IUIProvider) participant;
            final IStatus status = configureFragment(provider, fragAttributes);
            // A cancelled dialog becomes an InterruptedException, so the caller stops and gets no
            // attribute list.
            if (!status.isOK()) {
                // Operation cancelled by the user
                throw new InterruptedException();
            }
        }

        // Reads each value from the same attribute objects that were handed to the dialog. An
        // attribute with neither a value nor a default is left out, so ("x", null, default "5")
        // gives ("x","5") and ("y", null, null) gives nothing.
        for (final IFragmentAttribute attribute : fragAttributes) {
            String value = attribute.getValue();
            if (value == null) {
                value = attribute.getDefaultValue();
            }
            if (value != null) {
                attributes.add(new Pair<String, String>(attribute.getName(), value));
            }
        }

        return attributes;
    }

    /**
     * With no usable shell, nothing is shown and OK is returned, so the attributes keep their
     * current values.
     */
    private IStatus configureFragment(final IUIProvider provider, final List<IFragmentAttribute> fragAttributes) {
        final Shell shell = provider.getShell();
        if (shell != null && !shell.isDisposed()) {
            final AMXFragmentConfigDialog dialog = new AMXFragmentConfigDialog(shell, fragAttributes);
            if (dialog.open() != Window.OK) {
                return Status.CANCEL_STATUS;
            }
        }
        return Status.OK_STATUS;
    }

    /**
     * The returned fragment belongs to the given document; attributes may be null, in which case
     * only facets are written.
     */
    public DocumentFragment createDocumentFragment(final IViewPageContext context, final Document document,
            final List<Pair<String, String>> attributes, final IProgressMonitor monitor) throws Exception {
        // Guards against building markup outside a running command.
        if (!OEPEContextImpl.isPerformingOperation(context)) {
            throw new IllegalStateException("Only commands should modify objects."); //$NON-NLS-1$
        }
        final StringBuilder sb = new StringBuilder();
        // Names are appended as given and attribute values are escaped. Example: src "/a.amx", attribute ("x","1") and
        // facet "f" give <amx:fragment src="/a.amx"><amx:attribute name="x" value="1"/><amx:facet
        // name="f"></amx:facet></amx:fragment>.
        sb.append("<amx:fragment src=\"").append(forObject().getAbsoluteURI()).append("\">"); //$NON-NLS-1$ //$NON-NLS-2$
        if (attributes != null) {
            for (final Pair<String, String> attribute : attributes) {
                sb.append("<amx:attribute name=\"").append(attribute.getFirst()).append("\" value=\"") //$NON-NLS-1$ //$NON-NLS-2$
                        .append(escapeAttributeValue(attribute.getSecond())).append("\"/>"); //$NON-NLS-1$
            }
        }
        final List<String> facetNames = _fragmentUtil.getFragmentFacetNames();
        if (facetNames != null) {
            for (final String name : facetNames) {
                sb.append("<amx:facet name=\"").append(name).append("\"></amx:facet>"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        sb.append("</amx:fragment>"); //$NON-NLS-1$

        // Maps the amx prefix used in the markup above to the AMX namespace so the parsed elements
        // land in that namespace.
        return DTRTvCommonUtil.createDocumentFragment(document,
                Collections.singletonMap("amx", "http://xmlns.oracle.com/adf/mf/amx"), //$NON-NLS-1$ //$NON-NLS-2$
                sb.toString());
    }

    /**
     * Ampersands are replaced first, so entities added for < and quotes are not escaped twice.
     * Example: a"b<c becomes a&quot;b&lt;c. A null value stays null.
     */
    private static String escapeAttributeValue(final String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }

}
