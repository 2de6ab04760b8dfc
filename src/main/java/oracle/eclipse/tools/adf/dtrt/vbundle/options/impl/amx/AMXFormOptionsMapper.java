/*
 * Maps AMX form pattern options to an editable Sapphire options model and back. getModel builds
 * the model lazily. createModel first fills one named-definition entry per field of the create
 * pattern options, each listing its candidate widgets sorted by creator rank. It then fills one
 * field entry per field of the current pattern options, or of the create options when that list is
 * empty, each with a display label, value binding and chosen widget. updateOptions walks the
 * edited field entries in order, rebuilds Field objects by matching each value binding against the
 * create options' fields, and writes them and the read-only flag back to the pattern options.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.AMXFormOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.AMXFormPattern;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.Field;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXFormOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IComponentModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IFieldOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.INamedDefinitionOptionsModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.IValueBindingModelElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.TableFormOptionsPageProvider;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ExecutableElement;

public class AMXFormOptionsMapper extends DefaultOptionsMapper<AMXFormOptions> 
{
	
    /**
     * Placeholder shown as a field's label when the label is the binding's default hint;
     * computeOptionsLabel turns it back into null so no label is stored.
     */
    public static final String DEFAULT_LABEL = "<default>";
		
	/**
	 * Orders widgets by descending creator rank, then by name ignoring case, with the first '&'
	 * removed. If either name is null, equal-rank widgets compare as equal. Example: ranks 5 and 3
	 * put the rank-5 widget first; at equal rank "&Input Text" and "Input Date" compare as "Input
	 * Text" against "Input Date", so Input Date comes first.
	 */
	private static class CreatorComparator implements Comparator<Widget> 
	{

		public int compare( Widget w1, Widget w2 )
		{
			// Subtracting w1's rank from w2's makes a higher rank sort earlier; the float
			// difference is mapped to -1 or 1 rather than cast, so fractional gaps such as 0.5
			// still order.
			float diff = w2.getCreator().getRank() - w1.getCreator().getRank();
			if( diff < 0f )
			{
				return -1;
			}
			if( diff > 0f )
			{
				return  1;
			}
			
			String name1 = w1.getName();
			String name2 = w2.getName();
			if( name1 != null && name2 != null )
			{
				// Only the first '&' is removed here, whereas filterName removes every one.
				int index = name1.indexOf( '&' );
				if( index >= 0 )
				{
					name1 = name1.substring( 0, index ) + name1.substring( index + 1 );

				}
				index = name2.indexOf( '&' );
				if( index >= 0 )
				{
					name2 = name2.substring( 0, index ) + name2.substring( index + 1 );
				}
				
				return name1.compareToIgnoreCase( name2 );
			}
			return 0;
		}
		
	}
	
	private final List<String> _readOnlyInclusionContexts = new ArrayList<String>();
	
	/**
	 * Built on first request and rebuilt whenever the previous instance has been disposed.
	 */
	private ExecutableElement _model = null;
	
	public AMXFormOptionsMapper( BindOperationType opType, Widget<AMXFormOptions> widget, CreatorParams<AMXFormOptions> params, IBindCommand bindCommand )
	{
		super( opType, widget, params, bindCommand );
		_readOnlyInclusionContexts.add( "fusionAdfReadOnlyForm" );
	}
	
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper#getModel()
	 */
	@Override
	public ExecutableElement getModel()
	{
		// A disposed model is replaced by a fresh one built from the current pattern options, so
		// edits held only in the old one are not carried over.
		if( _model == null || _model.disposed() )
		{
			_model = createModel();
		}
		return _model;
	}
	
	protected ExecutableElement createModel()
	{
        // Named definitions are filled before fields; both read field lists of the options but
        // fill separate lists of the model.
        IAMXFormOptionsModelElement model = IAMXFormOptionsModelElement.TYPE.instantiate();
        // Only a true read-only flag is copied; otherwise the model keeps its own default.
        if (getPatternOptions().isReadOnly()) 
        {
        	model.setReadOnly( Boolean.TRUE );
		}
        initPossibleNamedDefs( model );
        initPossibleFields( model );
        return model;		
	}
	
    protected void initPossibleFields( IFieldOptionsModelElement model ) 
    {
        List<Field> fields = getPatternOptions().getFields();
        // An empty pattern field list falls back to every field offered by the create options.
        if( fields.isEmpty() )
        {
        	fields = getFields();
        }
        for (Field field: fields) 
        {
            NamedDefinition namedDef = field.getDefinition();
            // Fields without a definition get no entry, so the model may hold fewer entries than
            // the list.
            if( namedDef != null )
            {
        		IValueBindingModelElement vbModelElem = (IValueBindingModelElement) model.getFields().insert();
	            if( vbModelElem != null )
	            {
	                vbModelElem.setDisplayLabel( 
	                	computeUILabel( field.getLabel(), namedDef.getName() ) );
	
	                vbModelElem.setValueBinding( CommonBinderHelper.getFullName( namedDef ) );
	                Widget<?> widget = field.getWidget();
	                // A widget already chosen on the field wins; only otherwise is a preferred one
	                // computed.
	                if( widget != null )
	                {
	                	vbModelElem.setComponentToUse( widget.getId() );
	                }
	                else
	                {
	                    Collection<String> inclusionContexts = null;
	                    // In read-only mode the preferred widget is the first sorted one
	                    // supporting a read-only inclusion context; without contexts the
	                    // top-ranked widget is used.
	                    if (getPatternOptions().isReadOnly()) 
	                    {
	                		inclusionContexts = getReadOnlyInclusionContexts();
	        			}
	                	Widget<?> preferredWidget = getPreferredWidget( field, inclusionContexts );
	                	if( preferredWidget != null )
	                	{
	                		vbModelElem.setComponentToUse( preferredWidget.getId() );
	                	}
	                }
	            }
            }
        }
    }	
	
	protected void initPossibleNamedDefs( INamedDefinitionOptionsModelElement model )
	{
		// Uses the create options' fields, not the pattern's current selection, so each selectable
		// definition is listed.
		for( Field field: getFields() )
		{
			NamedDefinition namedDef = field.getDefinition();
			if( namedDef != null )
			{
				INamedDefinitionModelElement namedDefModelElem = (INamedDefinitionModelElement) model.getNamedDefs().insert();
				if( namedDefModelElem != null )
				{
					namedDefModelElem.setFullName(  CommonBinderHelper.getFullName( namedDef ) );
					namedDefModelElem.setName( getNamedDefQualifiedName( namedDef ) );
				
					initPossibleNamedDefWidgets( field, namedDefModelElem );
				}
			}
		}
	}	
	
	/**
	 * Returns the fields offered by the create pattern options, or a new empty list when there are
	 * no create options.
	 */
	protected List<Field> getFields()
	{
		if( getCreatePatternOptions() != null )
		{
			return getCreatePatternOptions().getFields();
		}
		return new ArrayList<Field>();
	}
	
	public ComponentOptionsPageProvider createPageProvider()
	{
		return new TableFormOptionsPageProvider( this );
	}
	
	protected Collection<String> getReadOnlyInclusionContexts()
	{
		return AMXFormPattern.AMX_READONLY_INCLUSION_CONTEXTS;
	}
	
	protected void initPossibleNamedDefWidgets( Field childComponent, INamedDefinitionModelElement namedDefModelElem )
	{
		List<Widget> possibleWidgets = getSortedWidgets( childComponent ); 
		if( possibleWidgets.isEmpty() == false )
		{
			boolean defaultFound = false;
			for( Widget<?> widget: possibleWidgets )
			{
				String id = widget.getId();
				// Widgets in PATTERNS_TO_DROP are never offered; if all are dropped, the fallback
				// below sets no default.
				if( WidgetImpl.PATTERNS_TO_DROP.contains( id ) == false )
				{
					IComponentModelElement component = (IComponentModelElement) namedDefModelElem.getAvailableComponents().insert();
					component.setId( id );
					component.setName( filterName( widget.getName() ) );
					component.setRead( Boolean.FALSE );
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
			}

			// With no read-only capable widget, the first component in sorted order, the
			// highest-ranked kept widget, becomes the default.
			if( defaultFound == false && namedDefModelElem.getAvailableComponents().isEmpty() == false )
			{
				IComponentModelElement component = (IComponentModelElement) namedDefModelElem.getAvailableComponents().get( 0 );
				namedDefModelElem.setDefaultComponentId( component.getId().content() );
			}
		}	
	}
	
	protected List<Widget> getAvailableWidgets( Field field )
	{
		// Needs both create options and a non-null field; otherwise the empty list leaves the
		// field without candidates.
		if( getCreatePatternOptions() != null && field != null )
		{
			return getCreatePatternOptions().getAvailableWidgets( field );
		}
		return new ArrayList<Widget>();
	}
	
	/**
	 * Returns the first sorted widget whose creator supports any given context, the first sorted
	 * widget when none does or no contexts are given, and null when the field has no widgets.
	 * Example: sorted [A, B] where only B supports a context yields B; with null contexts it
	 * yields A.
	 */
	protected Widget<?> getPreferredWidget( Field childComponent, Collection<String> inclusionContexts )
	{
		List<Widget> possibleWidgets = getSortedWidgets( childComponent );
		if( possibleWidgets.isEmpty() )
		{
			return null;
		}
		if( inclusionContexts != null && inclusionContexts.isEmpty() == false )
		{
			for( Widget<?> widget: possibleWidgets )
			{
				for( String ic: inclusionContexts )
				{
					if( widget.getCreator().supportsInclusionContext( ic ) )
					{
						return widget;
					}
				}
			}
		}
		return possibleWidgets.iterator().next();
	}	
	
	@Override
	public void updateOptions()
	{
		// getModel builds the model here if none exists yet, so updateOptions can run without a
		// prior page pass.
		IFieldOptionsModelElement model = (IFieldOptionsModelElement) getModel();
		AMXFormOptions options = getPatternOptions();
		
        // The pattern's field list is replaced wholesale, in model entry order; entries whose
        // binding matches no field are dropped.
        List<Field> fields = new ArrayList<Field>();
		ElementList<IValueBindingModelElement> fieldElems = model.getFields();
		for( IValueBindingModelElement colModelElem: fieldElems )
		{
			String attrId = (String) colModelElem.getValueBinding().content();
			String componentToUse = (String) colModelElem.getComponentToUse().content();
			
			Field field = createField( attrId, componentToUse );
			if( field != null )
			{
				String label = (String) colModelElem.getDisplayLabel().content();
				// The <default> placeholder becomes a null label, so the field carries no label.
				field.setLabel( computeOptionsLabel( label ) );
				fields.add( field );
			}
		}
		options.setFields( fields );
		
		// Only the AMX form model carries a read-only flag; other model types leave that option
		// unchanged.
		if( model instanceof IAMXFormOptionsModelElement )
		{
			IAMXFormOptionsModelElement amxFormModelElement = (IAMXFormOptionsModelElement) model;
			options.setReadOnly( amxFormModelElement.isReadOnly().content() == Boolean.TRUE );
		}
	}	
	
	/**
	 * Matches attrId against the full names of the create options' fields and copies the first
	 * match into a new Field; returns null for a null or unmatched id. The widget is set only when
	 * componentToUse equals the id of one of that field's available widgets, otherwise the field
	 * has none.
	 */
	protected Field createField( String attrId, String componentToUse )
	{
		if( attrId != null )
		{
			for( Field c: getFields() )
			{
				NamedDefinition namedDef = c.getDefinition();
				if(namedDef != null && attrId.equals( CommonBinderHelper.getFullName( namedDef ) ) )
				{
					Field field = createField( namedDef );
					if( componentToUse != null )
					{
						for( Widget<?> widget: getAvailableWidgets( c ) )
						{
							if( componentToUse.equals( widget.getId() ) )
							{
								field.setWidget( widget );
								break;
							}							
						}						
					}
					return field;
				}
			}
		}
		return null;
	}
	
	/**
	 * Subclasses override this to produce their own Field type.
	 */
	protected Field createField( NamedDefinition namedDef )
	{
		return Field.create( namedDef );
	}
	
	@Override
	public String getDefinitionPath()
	{
		return "amxform.options.wizard";
	}
	
    /**
     * Returns currentValue unless it is null or the default hint expression for this field, in
     * which case it returns DEFAULT_LABEL. Example: with name "salary",
     * "#{bindings.salary.hints.salary.label}" yields "<default>" while "Pay" is kept.
     */
    protected static String computeUILabel( String currentValue, String name ) 
    {
        if (currentValue != null ) 
        {
			// then UI label must not be anything like:
			// "#{bindings.xxxx.hints.name.label}" where "name" is name of the selected field; it means
			// default UI label i.e. no "label" attribute must be included
			String labelSuffix = new StringBuilder( String.valueOf( name ) ).append( ".label}" ).toString();
			if( false == ( currentValue.startsWith( "#{bindings." ) 
					&& currentValue.contains( ".hints." ) 
					&& currentValue.endsWith( labelSuffix ) ) )
			{
				return currentValue;
			}
		}
        return DEFAULT_LABEL;
    }	
	
    protected static String computeOptionsLabel( String value )
    {
        if( DEFAULT_LABEL.equals( value ) )
		{
			return null;
		}
		return value;
    }
	
	/**
	 * Sorts a copy, so the list returned by the create options is not reordered.
	 */
	protected List<Widget> getSortedWidgets( Field childComponent )
	{
		List<Widget> sortedWidgets = new ArrayList<Widget>( getAvailableWidgets( childComponent ) );
		if( sortedWidgets.isEmpty() == false ) 
		{
			Collections.sort( sortedWidgets, new CreatorComparator() );
		}
		return sortedWidgets;
	}	
	
	/**
	 * Removes every '&', so "&Input Text" becomes "Input Text".
	 */
	protected static String filterName( String name ) 
	{
		return name.replaceAll( "&", "" );
	}
	
	/**
	 * Builds a capitalized dotted name from the definition and its accessor parents. The loop
	 * prefixes an accessor parent only while that parent itself has an accessor parent, so the
	 * topmost accessor is left out. Example: "name" under accessor dept under accessor emp under a
	 * non-accessor gives "Dept.Name"; with only dept above it gives "Name". A null definition
	 * yields an empty string.
	 */
	protected static String getNamedDefQualifiedName( NamedDefinition namedDef )
	{
		StringBuilder sbName = new StringBuilder( "" );
		if( namedDef != null )
		{
			sbName.append( capitalizeFirstChar( namedDef.getName() ) );
			Definition parentDef = namedDef.getDefinitionParent();
			// walks up the chain of nested accessor parents
			if( parentDef != null && parentDef.getDefinitionType() == Definition.TYPE_ACCESSOR )
			{
			
				Definition grandParentDef = ((AccessorDefinition) parentDef ).getDefinitionParent();
				while( grandParentDef != null && grandParentDef.getDefinitionType() == Definition.TYPE_ACCESSOR )
				{
					// Inserting '.' and then the parent name at index 0 builds the path right to
					// left.
					sbName.insert( 0, '.' );
					sbName.insert( 0, capitalizeFirstChar( ((AccessorDefinition) parentDef ).getName() ) );
					
					parentDef = grandParentDef;
					grandParentDef = ((AccessorDefinition) parentDef ).getDefinitionParent();	
				}
			}
		}
		return sbName.toString();
	}
	
	/**
	 * Uppercases the first character of longer strings and the whole of one-character ones; null
	 * and empty strings are returned as given.
	 */
	protected static String capitalizeFirstChar( String string )
	{
		String ret = string;
		if( string != null )
		{
			if( string.length() > 1 )
			{
				ret =  string.substring( 0, 1 ).toUpperCase() + string.substring( 1 );
			}
			else
			{
				ret = string.toUpperCase();
			}
		}		
		return ret;
	}
		
}
