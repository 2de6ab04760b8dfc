/*
 * Converts between the wrapper objects the tools work with and the underlying model objects, in
 * both directions. toADFObject picks a branch by the wrapper's concrete type: some wrappers return
 * the element they hold, some map through their root object, the archive and plug-in wrappers ask
 * their manager for an assembly element, and anything else goes to EMFObjectTranslator.
 * fromADFObject builds a wrapper only when the model object's type matches the requested
 * interface. The widget overloads pass straight to InternalWidgetFactory. The translator keeps no
 * state, so one shared instance serves all callers.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.List;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileApplicationMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileAssemblyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ApplicationImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.InternalWidgetFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectDeviceAccess;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContentIncludes;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;

import org.w3c.dom.Node;

final class ObjectTranslator implements IObjectTranslator {

    /**
     * The single shared instance; the private constructor stops other code from making more.
     */
    public static final ObjectTranslator INSTANCE = new ObjectTranslator();

    private ObjectTranslator() {
        super();
    }

    /**
     * Branch order matters only where a wrapper could match more than one type; the first match
     * wins. Each branch returns the model element that backs the wrapper, and nothing here creates
     * new model objects.
     */
    @Override
    public Object toADFObject(IObject object) {
        Object adfObject;

        if (object instanceof ApplicationImpl) {
            adfObject = ((ApplicationImpl) object).getDecoratedObject();
        } else if (object instanceof MobileFeature) {
            adfObject = ((MobileFeature) object).getFeaturesElement();
        } else if (object instanceof MobileApplication) {
            adfObject = ((MobileApplication) object).getApplicationElement();
        } else if (object instanceof MobileObjectDeviceAccess) {
            // Device access, application node and feature content includes have no element of
            // their own, so they resolve to whatever their root object translates to, through the
            // same method.
            adfObject = toADFObject(DTRTObjectUtil.getRootObject(object));
        } else if (object instanceof MobileApplicationNode) {
            adfObject = toADFObject(DTRTObjectUtil.getRootObject(object));
        } else if (object instanceof MobileFeatureContentIncludes) {
            adfObject = toADFObject(DTRTObjectUtil.getRootObject(object));
        } else if (object instanceof MobileFeatureArchive) {
            // The feature archive is passed as an IManagerProvider; the result is null when it has
            // no manager.
            adfObject = getMobileAssemblyElement((MobileFeatureArchive) object);
        } else if (object instanceof MobilePlugin) {
            // Mobile plug-ins map to the application metadata element, not the assembly element
            // that archives use.
            adfObject = getMobileAssemblyMetadataElement((MobilePlugin) object);
        } else {
            // Every other wrapper type is left to the EMF-based translator.
            adfObject = EMFObjectTranslator.INSTANCE.getADFObject(object);
        }
        return adfObject;
    }

    /**
     * Returns the manager's assembly element, or null when the provider or its manager is missing.
     */
    private MobileAssemblyElement getMobileAssemblyElement(IManagerProvider managerProvider) {
        MobileAssemblyElement mobileAssemblyElement = null;
        if (managerProvider != null) {
            IDTRTManager manager = managerProvider.getManager();
            if (manager != null) {
                mobileAssemblyElement = manager.getMobileAssemblyElement();
            }
        }
        return mobileAssemblyElement;
    }

    /**
     * Same lookup as getMobileAssemblyElement, but for the metadata element; the false argument is
     * passed through to the manager unchanged.
     */
    private MobileApplicationMetadataElement getMobileAssemblyMetadataElement(IManagerProvider managerProvider) {
        MobileApplicationMetadataElement mobileAssemblyMetadataElement = null;
        if (managerProvider != null) {
            IDTRTManager manager = managerProvider.getManager();
            if (manager != null) {
                mobileAssemblyMetadataElement = manager.getMobileApplicationMetadataElement(false);
            }
        }
        return mobileAssemblyMetadataElement;
    }

    /**
     * A wrapper is built only when both sides agree, for example a PageDefinition with
     * IPageDefinition.class. A PageDefinition asked for as IApplication.class matches no branch
     * and yields null. The class comparisons use ==, so asking for a subtype or supertype of these
     * interfaces also yields null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <O extends IObject> O fromADFObject(Object object, Class<O> objectType) {
        Object result = null;

        if ((object instanceof Application) && objectType == IApplication.class) {
            result = new ApplicationImpl((Application) object);
        } else if ((object instanceof PageDefinition) && objectType == IPageDefinition.class) {
            result = EMFObjectTranslator.INSTANCE.createPageDefinition((PageDefinition) object);
        } else if ((object instanceof DataControl) && objectType == IDataControl.class) {
            result = EMFObjectTranslator.INSTANCE.createDataControl((DataControl) object);
        }

        // Mobile elements cannot be created by this translator
        if ((result == null) && (object instanceof MobileFeature)) {
            // Mobile wrappers that match none of the branches above throw instead of returning
            // null, so callers can tell an unsupported request from a plain type mismatch.
            throw new IllegalArgumentException("A MobileFeature cannot be created by this translator");
        } else if ((result == null) && (object instanceof MobileApplication)) {
            throw new IllegalArgumentException("A MobileApplication cannot be created by this translator");
        }

        // objectType.cast succeeds here because each branch above only runs for the interface that
        // is then requested.
        return (result != null) ? objectType.cast(result) : null;
    }

    /**
     * Builds the internal widgets for a model widget bound to a structured type at the given bind
     * position; the list comes from the factory as is.
     */
    public List<? extends IInternalWidget> fromADFObject(Widget<?> widget,
                                                            IStructuredTypeObject<?> obj,
                                                            IViewPageContext.IBindPosition bindPosition) {
        return InternalWidgetFactory.createWidgets(widget, obj, bindPosition);
    }

    /**
     * Overload for widgets that carry a value reference and need no separate structured type.
     */
    public List<? extends IInternalWidget> fromADFObject(ValueRefWidget<?> widget,
                                                            IViewPageContext.IBindPosition bindPosition) {
        return InternalWidgetFactory.createWidgets(widget, bindPosition);
    }

    /**
     * Creates one widget for a given bind operation; the DOM node is handed to the factory for the
     * query.
     */
    public IInternalWidget fromADFObject(Widget<?> widget, IStructuredTypeObject<?> obj, BindOperationType opType,
                                         Node queryNode) {
        return InternalWidgetFactory.createWidget(widget, obj, opType, queryNode);
    }
}
