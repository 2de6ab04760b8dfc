/*
 * Presents a managed bean value reference as a table model by building column providers from the
 * definitions contained in the reference's type. getColumnModelBindings creates one
 * ManagedBeanColumnModelProvider for each attribute-type definition on first call.
 * getExtendedColumnModelBindings creates one for each attribute under every accessor-type
 * definition. getUninitializedColumnModelBindings joins both lists. Both column lists are cached
 * after first use, while many other table properties simply return null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.VariableDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefNamedDefinitionUtil;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

public class ManagedBeanTableModelProvider extends ManagedBeanModelProvider 
implements TableModelProvider {

	/**
	 * Cache of the attribute columns; it stays null until getColumnModelBindings first runs, and
	 * after that it is reused.
	 */
	private Collection<? extends ColumnModelProvider> _columnModelProviders;
	/**
	 * Cache of the columns taken from the attributes of accessor definitions, filled by
	 * getExtendedColumnModelBindings.
	 */
	private Collection<? extends ColumnModelProvider> _extendedColumnModelProviders;


	public ManagedBeanTableModelProvider(ValueReference definition, NamedDefinition namedDefinition) {
		super(definition, namedDefinition);
	}

	public String getDisplayName()
{
    return "";
}

	
	public String getIteratorBindingExpression()
	{
	// The iterator binding expression is the provider's current expression from the base class.
	return getCurrentExpression();

}
	public String getRowSizeExpression()
	{
	return null;
}
	public String getRowStartIndexExpression()
	{
	return null;
}
	public String getCurrencySelectionExpression()
	{
	return null;
}

	public String getSelectionStateExpression()
	{
	return null;
}

	public String getSelectionListenerExpression()
	{
	return null;
}

	public String getTableBindingId()
	{
	return null;
}


	public String getEmptyTextDescriptionExpression()
	{
		return null;
	}
	public IteratorBinding getIteratorBinding()
	{
		return null;
	}

	public Collection<? extends ColumnModelProvider> getColumnModelBindings()
	{
		// The shown factory never returns null, so an empty result is cached too, and the type
		// lookup runs only once.
		if(_columnModelProviders == null)
		  _columnModelProviders = createColumnModelProviders();
		return _columnModelProviders;
	}



	protected Collection<? extends ColumnModelProvider> createColumnModelProviders()
	{
		Collection<ColumnModelProvider> toReturn = new ArrayList<ColumnModelProvider>();

		// A null lookup result skips the loop and gives an empty list.
		Collection<? extends NamedDefinition> containedNamedDefinition = ValueRefNamedDefinitionUtil
				.getContainedNamedDefinition(getValueReference().getType(null), null, Definition.TYPE_ATTRIBUTE);
		if(containedNamedDefinition != null)
		{
		  for(NamedDefinition namedDefinition : containedNamedDefinition)
		  {
			// Every column shares this provider's value reference and has this provider as its
			// table.
			ManagedBeanColumnModelProvider colProvider = new ManagedBeanColumnModelProvider(getValueReference(), namedDefinition, this);
			toReturn.add(colProvider);
		  }
		  return toReturn;
		}

		return toReturn;
	}
	
	protected Collection<? extends ColumnModelProvider> getExtendedColumnModelBindings()
	{
		if(_extendedColumnModelProviders == null)
		{
			_extendedColumnModelProviders = createExtendedColumnModelProviders();
		}
		return _extendedColumnModelProviders;
	}
	
	private Collection<? extends ColumnModelProvider> createExtendedColumnModelProviders()
	{
		Collection<ColumnModelProvider> toReturn = new ArrayList<>();

		Collection<? extends NamedDefinition> containedNamedDefinition = ValueRefNamedDefinitionUtil
				.getContainedNamedDefinition(getValueReference().getType(null), null, Definition.TYPE_ACCESSOR);
		if (containedNamedDefinition != null) {
			for (NamedDefinition namedDefinition : containedNamedDefinition) {
				// Accessors are flattened, so an accessor with 3 attributes adds 3 columns.
				List<? extends NamedDefinition> namedDefs = ValueRefNamedDefinitionUtil
						.getAttributeDefinition(namedDefinition);
				for (NamedDefinition childNamedDef : namedDefs) {
					ManagedBeanColumnModelProvider colProvider = new ManagedBeanColumnModelProvider(
							getValueReference(), childNamedDef, this);
					toReturn.add(colProvider);

				}
			}

			return toReturn;

		}
		return toReturn;
	}

	public Collection<? extends ColumnModelProvider> getUninitializedColumnModelBindings()
	{
		// Builds a new list each call, with attribute columns first and then accessor-derived
		// ones. For example, 2 attributes plus one accessor holding 3 attributes gives 5
		// providers. Changing the returned list leaves the caches untouched.
		ArrayList<ColumnModelProvider> ret = new ArrayList<>();
		ret.addAll(getColumnModelBindings());
		ret.addAll(getExtendedColumnModelBindings());
		return ret;
	}

	/**
	 * Does nothing, and the column caches are not cleared here.
	 */
	public void resetTableBinding()
	{ 
				
	}
	public void initializeColumnModel(ColumnModelProvider unitializedColumnProvider)
	{
	}
	

	public ColumnModelProvider getBaseColumnModelBinding(VariableDefinition varDef)
	{
		return null;
	}
	public NamedDefinition getDefinition()
	{
		return getNamedDefinition();
	}

}
