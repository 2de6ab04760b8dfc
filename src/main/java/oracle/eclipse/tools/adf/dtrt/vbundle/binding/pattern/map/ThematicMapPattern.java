/*
 * Creates a document fragment holding one empty thematicMap element in the AMX DVT namespace.
 * Binding is handed to a fresh ThematicMapDataLayerPattern on every call, which writes the map's
 * layers, attributes and control binding.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

public class ThematicMapPattern extends BasePattern<ThematicMapOptions> {

	@Override
	public CreatorResult create(CreatorParams<ThematicMapOptions> params) {
		Document ownerDoc = params.getOwnerDocument();
		DocumentFragment docFragment = ownerDoc.createDocumentFragment();
		Element root = ownerDoc.createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", getLocalName());
		docFragment.appendChild(root);
		CreatorResult result = new CreatorResult(docFragment);
		return result;
	}

	/**
	 * Supplies the local name used by create; overriding it changes the created element while
	 * keeping the namespace.
	 */
	protected String getLocalName() {
		return "thematicMap";
	}

	@Override
	public BinderResult bind(BinderParams<ThematicMapOptions> params) {
		ThematicMapDataLayerPattern dataLayerBinder = new ThematicMapDataLayerPattern();
		// The delegate's own result is not passed on; this method returns OK.
		dataLayerBinder.bind(params);
		return BinderResult.OK;
	}

	@Override
	public ThematicMapOptions createOptions(CreatorParams<ThematicMapOptions> params) {
		return new ThematicMapOptions();
	}
}
