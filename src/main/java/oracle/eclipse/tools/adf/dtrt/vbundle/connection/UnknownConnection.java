/*
 * Fallback connection type that accepts any element named Reference, whatever its contents. It
 * can't be initialized empty, skips ref-address validation, and its validation always reports one
 * warning.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.w3c.dom.Element;

public final class UnknownConnection extends Connection {
    
    /**
     * Rejects null and any element with another name.
     */
    static boolean appliesTo(Element element) {
        if (element == null ||
            !"Reference".equals(XMLUtil.getName(element))) {
            return false;
        }
        return true;
    }


    private static final BaseDescriptor TYPE_DESCRIPTOR =
        new BasicDescriptor(Messages.unknownConnectionTypeLabel,
                            Messages.unknownConnectionTypeToolTipText,
                            DTRTBundleIcon.CONNECTION_UNKNOWN);

    UnknownConnection(ConnectionsElement connectionsElement) {
        super(connectionsElement);
    }

    @Override
    public BaseDescriptor getTypeDescriptor() {
        return TYPE_DESCRIPTOR;
    }

    @Override
    protected boolean doAppliesTo(Element element) {
       return appliesTo(element);
    }

    @Override
    protected void initializeEmptyElement(Element element) {
        // Creating a new empty connection of this type always fails.
        throw new UnsupportedOperationException("An unknown connection should never be initialized");
    }

    @Override
    protected boolean shouldValidateRefAddresses() {
        return false;
    }

    /**
     * Adds exactly one warning and never an error, whatever the element holds.
     */
    @Override
    protected void validate(MultiStatus multiStatus, Element element) throws Exception {
        multiStatus.add(
            DTRTUtil.createStatus(
                IStatus.WARNING, 
                Messages.unknownConnectionStatus));
    }

}
