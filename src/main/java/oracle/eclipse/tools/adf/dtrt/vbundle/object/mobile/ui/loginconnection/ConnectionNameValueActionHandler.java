/*
 * Supplies the add, edit and remove callbacks behind a name-value table of a connection's custom
 * authentication headers. Edits go to a lazily built list of NameValuePair objects, and after each
 * change commitNameValuePairList writes the whole list back to the connection as a new map.
 * Suggested names when adding come from a fixed header list, while suggested values and the names
 * offered for editing come from the current pairs.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.loginconnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.NameValuePair;
import oracle.eclipse.tools.adf.dtrt.ui.util.NameValuePairControl;
import oracle.eclipse.tools.common.util.StringUtil;

import org.eclipse.swt.widgets.Shell;

/**
 * Connections specific action handler definition.
 * Implements its own properties (name-value pairs).
 */
public class ConnectionNameValueActionHandler extends NameValuePairControl.NameValuePairActionHandler 
{
	/**
	 * Predefined headers names
	 */
	private static final String[] headerNames = new String[]{
		"X-User-Identity-Domain-Name",
	};

	/**
	 * Required to be non-null; its header map is both the initial source of the list and the
	 * target of every commit.
	 */
	private IConnectionContext.ICustomHeaderConnection connection;
	
	/**
	 * A lazy working copy of the connection's custom headers, created on first access. It stays
	 * null while the connection has no header map, until add creates it.
	 */
	private List<NameValuePair> nameValuePairList;
	
	public ConnectionNameValueActionHandler(
			IConnectionContext.ICustomHeaderConnection connection, String title) 
	{
		super();
		
		this.connection = Objects.requireNonNull(connection);
		setAddTitle(title);
	}

	@Override
	public final String getAddTitle() {
		// Falls back to the default header title when none was given to the constructor; the
		// getters below follow the same pattern.
		String string = super.getAddTitle(); 
		
		if (string == null)
			string = Messages.headerAddTitle;
		
		return string;
	}

	@Override
	public final String getAddMessage() {
		String string = super.getAddMessage(); 
		
		if (string == null)
			string = Messages.headerAddMessage;
		
		return string;
	}

	@Override
	public final String getEditTitle() {
		String string = super.getEditTitle(); 
		
		if (string == null)
			string = Messages.headerEditTitle;
		
		return string;
	}

	@Override
	protected Iterable<String> getAddNames() {
		// Only the fixed predefined header names are offered as name suggestions when adding.
		return Arrays.asList(headerNames);
	}

	@Override
	protected Iterable<String> getAddValues() {
		return getNamesOrValues(false);
	}

	@Override
	protected Iterable<String> getEditNames() {
		return getNamesOrValues(true);
	}

	@Override
	protected Iterable<String> getEditValues() {
		return getNamesOrValues(false);
	}

	@Override
	protected void add(Shell shell, NameValuePair nameValuePair) {
		// Going through the getter first loads existing headers; a new empty list is created only
		// when the connection has no header map.
		if (getNameValuePairList() == null)
			nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(nameValuePair);
		commitNameValuePairList();
	}

	@Override
	protected void set(Shell shell, NameValuePair nameValuePair, int index) {
		// Only the value at the index changes and the name is kept; the index follows the order of
		// the pairs in the list.
		nameValuePairList.get(index).setValue(nameValuePair.getValue());
		commitNameValuePairList();
	}

	@Override
	protected void remove(Shell shell, Iterable<? extends NameValuePair> nameValuePairs) 
	{
		for (NameValuePair nameValuePair : nameValuePairs)
			nameValuePairList.remove(nameValuePair);
		
		commitNameValuePairList();
	}

	/**
	 * Does nothing; the order would not survive anyway, since the commit writes the pairs into a
	 * HashMap.
	 */
	@Override
	protected void move(Shell shell, int index, boolean up) {
	}

	
	private Iterable<String> getNamesOrValues(boolean names)
	{
		List<NameValuePair> nameValuePairs = getNameValuePairList();
		
		if (nameValuePairs != null)
		{
			// The LinkedHashSet keeps list order and drops duplicates: two pairs both with value
			// "a" give a single "a".
			Set<String> set = new LinkedHashSet<String>(nameValuePairs.size());
			
			if (names)
				collectNamesAndValues(nameValuePairs, set, null);
			else
				collectNamesAndValues(nameValuePairs, null, set);
			
			return set;
		}
		
		return Collections.emptyList();
	}


	public List<NameValuePair> getNameValuePairList() 
	{
		// Built once from the connection's map; after that the list is the working copy that
		// commits write back.
		if (nameValuePairList == null && connection.getCustomAuthHeaders() != null)
		{
			nameValuePairList = new ArrayList<NameValuePair>();
			
			for (Map.Entry<String, String> entry : connection.getCustomAuthHeaders().entrySet())
			{
				nameValuePairList.add( new NameValuePair(entry.getKey(), entry.getValue()));
			}
		}
			
		return nameValuePairList;
	}


	private void commitNameValuePairList()
	{
		if (nameValuePairList != null)
		{
			// With duplicate names the later pair wins: pairs (H,1) and (H,2) commit as H=2.
			Map<String, String> nvpMap = new HashMap<String, String>();
			
			for (NameValuePair nvp : nameValuePairList)
				nvpMap.put(nvp.getName(), nvp.getValue());
			
			connection.setCustomAuthHeaders(nvpMap);
		}
	}


	private <T extends NameValuePair> void collectNamesAndValues(Iterable<? extends T> nameValuePairs,
			Collection<String> names,
			Collection<String> values)
	{
		if (nameValuePairs == null || (names == null && values == null))
			return;

		for (T nameValuePair : nameValuePairs)
		{
			// Pairs with an empty name are skipped entirely, and a value is collected only when it
			// is non-empty too.
			if (nameValuePair != null && !StringUtil.isEmpty(nameValuePair.getName()))
			{
				if (names != null)
					names.add(nameValuePair.getName());

				if (values != null && !StringUtil.isEmpty(nameValuePair.getValue()))
					values.add(nameValuePair.getValue());
			}
		}
	}
}
