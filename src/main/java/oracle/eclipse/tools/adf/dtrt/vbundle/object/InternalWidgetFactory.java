package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;

import org.w3c.dom.Node;

/**
 * Static helpers that wrap design-time widgets as internal widgets; none of them throws on a null
 * widget.
 */
public class InternalWidgetFactory {

    /**
     * Wraps the given widget in an internal widget
     * @param widget to wrap
     * @param dataControlObject the widget is bound to
     * @param bindPosition of the widget
     * @return list with the created widget, empty if the widget is null
     */
    public static List<? extends IInternalWidget> createWidgets(Widget<?> widget, IStructuredTypeObject<?> dataControlObject,
            IViewPageContext.IBindPosition bindPosition ){
        // A fresh mutable list is returned each call, holding zero or one widget.
        List<IInternalWidget> widgets = new ArrayList<IInternalWidget>();
        if( widget != null ){
            // Passes null for the second argument and takes the bind position instead of an
            // operation type and node.
            widgets.add( new WidgetImpl(widget, null, dataControlObject, bindPosition) );
        } 
        return widgets;
    }

    /**
     * Wraps the given value reference widget in an internal widget
     * @param widget to wrap
     * @param bindPosition of the widget
     * @return list with the created widget, empty if the widget is null
     */
    public static List<? extends IInternalWidget> createWidgets(ValueRefWidget<?> widget, IViewPageContext.IBindPosition bindPosition ){
        List<IInternalWidget> widgets = new ArrayList<IInternalWidget>();
        if( widget != null ){
            // Same null second argument as the plain widget case; no data control object is
            // carried.
            widgets.add( new ValueRefWidgetImpl(widget, null, bindPosition) );
            
        } 
        return widgets;
    }

    /**
     * Wraps the given widget in an internal widget
     * @param widget to wrap
     * @param dataControlObject the widget is bound to
     * @param operationType of the bind operation
     * @param nodeToBind node the widget is bound to
     * @return created widget, or null if the widget is null
     */
    public static IInternalWidget createWidget(Widget<?> widget, IStructuredTypeObject<?> dataControlObject,
            BindOperationType operationType, Node nodeToBind  ){
        // Unlike the list-returning overloads, a null widget gives null here, so callers must
        // check.
        if( widget != null ){
            return new WidgetImpl(widget, null, dataControlObject, operationType, nodeToBind);
        } else {
            return null;
        }
    }
}
