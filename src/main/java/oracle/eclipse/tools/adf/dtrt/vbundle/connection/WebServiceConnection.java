/*
 * Represents a web-service connection entry in the connections XML. It recognises such entries by
 * their reference and factory class names, and it fills new elements through
 * createContentsElement. getServiceDescription reads the wsconnection description attribute inside
 * a read-locked fetch. validate checks three things in order: the XmlRefAddr whose addrType
 * matches, then a wsconnection with a non-empty service attribute, then a model service element of
 * that name. Each check starts from the node found by the one before it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import oracle.adfdt.transaction.FetchingTask;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.PredicateUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil.AttributePredicate;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil.ElementPredicate;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final public class WebServiceConnection extends Connection {

	/**
	 * Static form of the applicability test, so it can run without an instance; doAppliesTo
	 * delegates here, so both always agree.
	 */
	static boolean appliesTo(Element element) 
	{
		return isValidReferenceElement(element, REFERENCE_CLASS_NAME, FACTORY_CLASS_NAME);
	}

    private final static BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(
        Messages.webServiceConnectionTypeLabel,
		Messages.webServiceConnectionTypeToolTipText,
        DTRTBundleIcon.CONNECTION_WS
    );

	/**
	 * Element name under Contents that holds the service data. validate spells the same name as a
	 * literal.
	 */
	private static final String ELEM_WSCONNECTION        = "wsconnection";
	private static final String REFERENCE_CLASS_NAME     = "oracle.adf.model.connection.webservice.impl.WebServiceConnectionImpl"; //NO18N
	private static final String FACTORY_CLASS_NAME       = "oracle.adf.model.connection.webservice.api.WebServiceConnectionFactory"; //NO18N
	/**
	 * Value that validate requires in the XmlRefAddr addrType attribute. initializeEmptyElement
	 * passes it to createContentsElement, so newly created elements pass that first check.
	 */
	private static final String ADDR_TYPE                = "WebServiceConnection";

	WebServiceConnection(){
		// package level constructor - not for public consumption
	}

	@Override
	public BaseDescriptor getTypeDescriptor() 
	{
		return TYPE_DESCRIPTOR;
	}

	@Override
	protected boolean doAppliesTo(Element element) 
	{
		return WebServiceConnection.appliesTo(element);
	}

	@Override
	protected void initializeEmptyElement(Element element) 
	{
		createContentsElement(
			element,
			REFERENCE_CLASS_NAME,
			FACTORY_CLASS_NAME,
			ADDR_TYPE
		);				
	}

	public String getServiceDescription()
	{
		// The lookup is wrapped in a FetchingTask so that it runs through the transaction manager
		// rather than reading the DOM directly.
		FetchingTask task = new FetchingTask()
		{
			@Override
			public Object run() 
			{
				// Path from the connection element: RefAddresses, XmlRefAddr, Contents,
				// wsconnection, then its description attribute. The leading true predicate accepts
				// the start element itself.
				Node node = XMLUtil.find(getElement(),
					PredicateUtil.getTrue(),
					new ElementPredicate("RefAddresses"),
					new ElementPredicate("XmlRefAddr"),
					new ElementPredicate("Contents"),
					new ElementPredicate(ELEM_WSCONNECTION),
					new AttributePredicate("description")
				);
				// The cast relies on the last predicate selecting an attribute node.
				return XMLUtil.getAttributeValue((Attr) node);
			}
		};
		// fetchUnderReadLock runs the task under the manager's read lock and returns its Object
		// result, which is cast back to String.
		return (String)getTransactionManager().fetchUnderReadLock(task);
	}

	@Override
	protected void validate(MultiStatus multiStatus, Element element) throws Exception {
		// Check for <refaddresses>
		Node node = XMLUtil.find(element,
				PredicateUtil.getTrue(),
				new ElementPredicate("RefAddresses"),
				new ElementPredicate("XmlRefAddr").addAttributePredicate(
						new AttributePredicate("addrType").setValue(ADDR_TYPE)
				)
		);
		// Without the matching XmlRefAddr the later lookups have no starting node, so one error is
		// recorded and validation stops.
		if (! (node instanceof Element))
		{
			multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.dontMatchXMLRefAddr, ADDR_TYPE)));
			//no further validation possible without this element
			return;
		}
		
		// Check for <Contents>
		node = XMLUtil.find(node,
				PredicateUtil.getTrue(),
				new ElementPredicate("Contents"),
				new ElementPredicate("wsconnection"),
				new AttributePredicate("service").notEmpty());
		// An absent or empty service attribute both end here, because the attribute predicate
		// requires a non-empty value.
		if (! (node instanceof Attr))
		{
			multiStatus.add(DTRTUtil.createErrorStatus(Messages.wsconnectionMustDeclareService));
			//no further validation possible without this element
			return;			
		}
		
		Attr attr = (Attr)node;
		// The service name is the key for the next lookup. For service="Orders", a child service
		// element with name="Orders" must exist.
		String service = attr.getValue();
		
		// Searches from the wsconnection element (the attribute's owner) for a namespaced model
		// element containing a service whose name equals the declared one.
		node = XMLUtil.find(attr.getOwnerElement(),
				PredicateUtil.getTrue(),
				new ElementPredicate("http://oracle.com/ws/model","model"),
				new ElementPredicate("service").addAttributePredicate(
						new AttributePredicate("name").setValue(service)
				)
		);
		// This is the last check, so an unknown service adds its error without needing an early
		// return.
		if (! (node instanceof Element))
		{
			multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.wsconnectionUnknownService,service)));			
		}		
	}

}
