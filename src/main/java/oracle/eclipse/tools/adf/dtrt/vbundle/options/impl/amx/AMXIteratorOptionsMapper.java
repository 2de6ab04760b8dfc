/*
 * Adapts the AMX form mapper to iterator patterns: it builds an iterator options model without
 * copying the read-only flag, marks no widget as read-only, and creates IteratorField objects when
 * options are written back. With no read-only inclusion contexts, the default and preferred widget
 * for each definition is the highest-ranked one by the inherited sort. Widgets are listed without
 * the drop filter the form mapper applies.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.AMXFormOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.Field;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.iterator.IteratorField;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXIteratorOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IComponentModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;

import org.eclipse.sapphire.ExecutableElement;

public class AMXIteratorOptionsMapper extends AMXFormOptionsMapper {
	
	public AMXIteratorOptionsMapper( BindOperationType opType, Widget<AMXFormOptions> widget, CreatorParams<AMXFormOptions> params, IBindCommand bindCommand )
	{
		super( opType, widget, params, bindCommand );
	}
	
	@Override
	protected ExecutableElement createModel()
	{
        // Unlike the form model, the pattern's read-only flag is not copied in.
        IAMXIteratorOptionsModelElement model = IAMXIteratorOptionsModelElement.TYPE.instantiate();
        initPossibleNamedDefs( model );
        initPossibleFields( model );
        return model;		
	}	
	
	@Override
	protected void initPossibleNamedDefWidgets( Field childComponent, INamedDefinitionModelElement namedDefModelElem )
	{
		// Same as the form version, but every sorted widget is listed, including those the form
		// mapper drops.
		List<Widget> possibleWidgets = getSortedWidgets( childComponent ); 
		if( possibleWidgets.isEmpty() == false )
		{
			boolean defaultFound = false;
			for( Widget<?> widget: possibleWidgets )
			{
				String id = widget.getId();
				IComponentModelElement component = (IComponentModelElement) namedDefModelElem.getAvailableComponents().insert();
				component.setId( id );
				component.setName( filterName( widget.getName() ) );
				component.setRead( Boolean.FALSE );
				// With this class's empty context list the loop body never runs, so each component
				// stays non-read.
				for( String ic: getReadOnlyInclusionContexts() )
				{
					if( widget.getCreator().supportsInclusionContext( ic ) )
					{
						component.setRead( Boolean.TRUE );
						// the first read-only capable widget becomes the default
						if( defaultFound == false )
						{
							namedDefModelElem.setDefaultComponentId( id );
							defaultFound = true;
						}
						break;
					}
				}
			}

			// With this class's empty context list this branch runs whenever widgets exist, and
			// every widget was inserted, so index 0 is the highest-ranked widget.
			if( defaultFound == false )
			{
				IComponentModelElement component = (IComponentModelElement) namedDefModelElem.getAvailableComponents().get( 0 );
				namedDefModelElem.setDefaultComponentId( component.getId().content() );
			}
		}	
	}	
	
	/**
	 * An empty list also makes getPreferredWidget fall back to the top-ranked widget for read-only
	 * forms.
	 */
	protected Collection<String> getReadOnlyInclusionContexts()
	{
		return Collections.emptyList();
	}	
	
	@Override
	protected Field createField( NamedDefinition namedDef )
	{
		// updateOptions goes through this factory, so iterator options receive IteratorField
		// instances.
		return IteratorField.create( namedDef );
	}	
	
	@Override
	public String getDefinitionPath()
	{
		return "amxiterator.options.wizard";
	}
}
