package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.ADFPrimitiveModelProvider;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Element;

/**
 * Describes a field in an AMX form. 
 * A field is defined by its "underlying" ADF Binding {@link NamedDefinition}, 
 * which is what ends up getting bound. 
 * 
 * A field may also hold a DOM element (a cloned DOM node), which is
 * rebound when the field is committed.
 * 
 * A field can also describe static content. In this case the element holds
 * the generated dom, and the named definition is null. 
 */
public class Field {

	/**
	 * The public factory only builds bound fields. Static content with a null definition comes
	 * through the package-private factory.
	 */
	public static Field create(NamedDefinition definition) {
		if (definition == null) {
			throw new NullPointerException("Field's named definition cannot be null.");
		}
		Field field = new Field(definition,null,null, null);
		return field;
	}

	/*
	 * Internal use only.
	 */
	static Field create(NamedDefinition definition, final String label, Element fieldElement, Widget<?> widget) {
		Field field = new Field(definition, label, fieldElement, widget);
		return field;
	}

	public NamedDefinition getDefinition() {
		return _namedDefinition;
	}

	public String getLabel() {
		return _label;
	}

	public void setLabel(String label) {
		_label = label;
	}

	public void setWidget(Widget<?> widget) {
		_widget = widget;
	}

	public Widget<?> getWidget() {
		return _widget;
	}

	public Element getElement() {
		return _clonedFieldElement;
	}
	
	public boolean isReadOnly() {
		return _readOnly;
	}
	
	public void addProperty(String name, Object value) {
		_properties.put(name, value);
	}

	public void setReadOnly(boolean readOnly) {
		_readOnly = readOnly;
	}
	
	void __setFieldElement(Element fieldElement) {
		// A deep copy replaces any earlier element. A null argument throws here.
		_clonedFieldElement = (Element) fieldElement.cloneNode(true);
	}
	
	
	/*
	 * If you create a bound field, this is where it will get committed to the current amx form dom tree
	 */
	protected void __commit(BinderParams<? extends PatternOptions> params, 
			ADFBaseProvider formProvider,
			Element parentElement, 
			AMXFormOptions options) {
		// Static content has no definition, so its stored element is appended as is, with no
		// binding.
		if (getDefinition() == null) {
			parentElement.appendChild(getElement());
			return;
		}
		__constructField(params.getCreationContext(), options, formProvider, params, parentElement);
	}
	
	
	protected Map<String, Object> _properties = new HashMap<String, Object>();

	protected Field(NamedDefinition namedDefinition,String label, Element fieldElement, Widget<?> widget ) {
		_namedDefinition = namedDefinition;
		_widget = widget;
		_label = label;
		// The element is deep-copied, so later edits to the caller's node do not reach the field
		// and the field's copy is what gets appended on commit.
		_clonedFieldElement = (fieldElement != null) ? (Element) fieldElement.cloneNode(true) : null;
	}

	

	protected void __constructField(CreationContext creationContext, AMXFormOptions options, ADFBaseProvider formProvider,
			CreatorParams<? extends PatternOptions> params, Element node) {
		//properties
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.putAll(params.getProperties());
		// Field-level properties go in after the shared ones, so a key set with addProperty wins
		// over the same key from the binder params.
		properties.putAll(_properties);
		final String label = getLabel();
		if(label!=null) {
			// The label and read-only flags travel as property extensions, each call yielding a
			// new map from the current one. This is why properties is reassigned rather than
			// mutated.
			properties = ADFBindingUtils.createPropertyExtensionMap(properties,new Object[]{"primitive:suggestedLabel",label}); 
		}
		
		if(isReadOnly()) {
			properties = ADFBindingUtils.createPropertyExtensionMap(properties,new Object[]{"primitive:setReadOnlyAttr","true"});
		}
		
		
		Widget<?> fieldWidget = getWidget();
		// A widget set on the field is used as is. Otherwise the creation context picks one for
		// the data control and definition, filtered by the read-only or editable inclusion
		// contexts.
		Widget<?> widget = fieldWidget != null ? fieldWidget :
				creationContext.getPreferredWidget(formProvider.getDataControl(),
				getDefinition(),
				_getInclusiveContexts(options));
 
		//If there's an XML fragment for this field element, bind it down.
		if(_clonedFieldElement != null ) {
			// A primitive model provider is told the binding id already present in the fragment,
			// so the rebind can reuse that id.
			if(widget.getModelProvider() instanceof ADFPrimitiveModelProvider) {
			    String discoveredBindId = ADFBindingUtils.getBindingIdFromNode(_clonedFieldElement,params.getDtContext());
				if(discoveredBindId!= null) {
				   ADFPrimitiveModelProvider mp = (ADFPrimitiveModelProvider)widget.getModelProvider();
				   mp.setDiscoveredBindingId(discoveredBindId);
				}
			 }
			 // If the widget's creator can rebind the existing fragment, it is bound in place and
			 // appended. Otherwise the fragment is dropped and the widget generates fresh content.
			 if(widget.getCreator().supportsRebind(params.getRootSubTree(), _clonedFieldElement)) {
				 BinderParams bparams = widget.createBaseBinderParams(params.getRootSubTree(), _clonedFieldElement);
				 bparams.setParentModelProvider(formProvider);
				 bparams.setProperties(properties);
				 widget.bind(bparams);
				 node.appendChild(_clonedFieldElement);
			 } else {
			 	creationContext.include(widget,formProvider, params.getRootSubTree(), node, properties);
			 }
		} else {
			 //Not having a xml fragment implies the field should be created.
			creationContext.include(widget,formProvider, params.getRootSubTree(), node, properties);
		}
		
	}

	void __updateFieldInfo(Element domNode, Widget<?> w) {
		__setFieldElement(domNode);
		// An existing widget is kept, so a widget chosen earlier is not overwritten by the one
		// discovered from the DOM.
		if(_widget == null) {
			_widget = w;
		}
	}
	
	protected List<String> _getInclusiveContexts(AMXFormOptions options) {
		return options.isReadOnly() ? AMXFormPattern.__getReadOnlyInclusionContexts() : AMXFormPattern.__getInclusionContexts();
	}
	
	private final NamedDefinition _namedDefinition;
	private String _label;
	private Widget<?> _widget;
	protected Element _clonedFieldElement;
	private boolean _readOnly = false;



}
