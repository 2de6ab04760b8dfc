package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content provider for {@link StructureUtil.ResolvedLOV ResolvedLOV}s. Returns an array
 * of root {@link DescribableTreeElement}s which do not have a parent; additional API
 * are provided by the {@link DescribableTreeElement} implementation.
 *
 */
public class ResolvedLOVContentProvider implements ITreeContentProvider
{
	/**
	 * Gets {@link IStructureObject} from a selection element (the viewer's selection element).
	 * 
	 * @param selection selection element
	 * @return {@code IStructureObject} or null;
	 */
	public static IStructureObject getStructureObject(Object selection)
	{
		// Unwraps a tree element to the describable it wraps before the type test.
		if (selection instanceof DescribableTreeElement)
			selection = ((DescribableTreeElement)selection).getDescribable();

		return
			selection instanceof IStructureObject ? (IStructureObject)selection :
				null;
	}

	/**
	 * Generates tree element that can be used to uniquely identify the specified resolved LOV entry.
	 * This tree element can be used to look up selection or compare against elements in viewer.
	 * 
	 * @param resolvedLOV resolved LOV
	 * @return {@link DescribableTreeElement} or null, if no such elements exist
	 */
	public static DescribableTreeElement toTreeElement(StructureUtil.ResolvedLOV resolvedLOV)
	{
		// Returns null when there is no view instance, since the tree path is built from it.
		if (resolvedLOV != null && resolvedLOV.getViewInstance() != null)
		{
			IStructure structure = DTRTObjectUtil.getStructure(resolvedLOV.getViewInstance());
			DescribableTreeElement structureElement = new DescribableTreeElement(structure);
			// The path built here is structure, then view instance, then list attribute when
			// present, which mirrors the branches getElements builds, so the result can be
			// compared with viewer elements.
			DescribableTreeElement element = new DescribableTreeElement(structureElement, resolvedLOV.getViewInstance());
			if (resolvedLOV.getListAttribute() != null)
				element = new DescribableTreeElement(element, resolvedLOV.getListAttribute());
			return element;
		}
		else
			return null;
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
	}

	@Override
	public Object[] getElements(Object inputElement)
	{
		if (inputElement instanceof Collection)
		{
			Collection<?> coll = (Collection<?>)inputElement;

			// generate tree
			Map<Object, DescribableTreeElement> map = new HashMap<Object, DescribableTreeElement>();
			Set<DescribableTreeElement> root = new HashSet<DescribableTreeElement>();
			for (Object object : coll)
			{
				// start at the last element - the IStructureChild from the resolved LOV - and work our way up to the
				// 	IStructure, which is the root element that must be returned
				if (object instanceof StructureUtil.ResolvedLOV)
				{
					List<IStructureObject> branch = new LinkedList<IStructureObject>();
					IStructureObject structureObject = ((StructureUtil.ResolvedLOV)object).getViewInstance();
					// Walks parent links up from the view instance and prepends each one, so the
					// branch ends up ordered from the root structure down to the view instance.
					while (structureObject != null)
					{
						branch.add(0, structureObject);
						structureObject = structureObject.getParent();
					}

					// The asserts require every view instance to reach a root IStructure; the
					// first branch entry is used below as the root key.
					assert !branch.isEmpty();
					assert branch.get(0) instanceof IStructure;

					// Each step makes or reuses the element for the next object under the previous
					// one, so branches that share ancestors merge in the map instead of
					// duplicating nodes.
					DescribableTreeElement parentElement = null;
					for (IStructureObject structureObject2 : branch)
						parentElement = DescribableTreeElement.getDescribableTreeElement(
							map, parentElement, structureObject2, true);

					// A set is used, so LOVs under the same structure add only one root.
					root.add(map.get(branch.get(0)));
				}
			}

			// now append resolved LOV list attributes
			for (Object object : coll)
				if (object instanceof StructureUtil.ResolvedLOV)
				{
					StructureUtil.ResolvedLOV resolvedLOV = (StructureUtil.ResolvedLOV)object;
					if (resolvedLOV.getListAttribute() != null)
					{
						// get parent structure object
						IStructureChild toCompare = resolvedLOV.getViewInstance();
						DescribableTreeElement viewInstanceElement = map.get(toCompare);
						if (viewInstanceElement == null)
						{
							// could be wrapped as part of a Pair
							for (Object key : map.keySet())
								if (key instanceof Pair<?, ?>)
								{
									@SuppressWarnings("rawtypes")
									Pair pair = (Pair)key;
									if (toCompare.equals(pair.getSecond()))
									{
										viewInstanceElement = map.get(key);
										break;
									}
								}
						}

						// If the view instance cannot be found, the list attribute is dropped
						// rather than added as a new root.
						if (viewInstanceElement != null)
						{
							DescribableTreeElement listAttributeElement =
								new DescribableTreeElement(viewInstanceElement, resolvedLOV.getListAttribute());
							viewInstanceElement.addChild(listAttributeElement);
						}
					}
				}

			return root.toArray();
		}
		else
			return DTRTUtil.EMPTY_ARRAY;
	}

	@Override
	public Object getParent(Object element)
	{
		return element instanceof DescribableTreeElement ? ((DescribableTreeElement)element).getParent() :
			null;
	}

	@Override
	public boolean hasChildren(Object element)
	{
		if (element instanceof DescribableTreeElement && !((DescribableTreeElement)element).getChildren().isEmpty())
			return true;
		else
			return false;
	}

	@Override
	public Object[] getChildren(Object parentElement)
	{
		return parentElement instanceof DescribableTreeElement ?
			((DescribableTreeElement)parentElement).getChildren().toArray() : DTRTUtil.EMPTY_ARRAY;
	}	
}
