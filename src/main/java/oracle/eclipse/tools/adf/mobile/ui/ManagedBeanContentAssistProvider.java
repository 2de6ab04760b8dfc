/*
 * Turns managed-bean definition files into EL completion candidates and expands them level by
 * level. getElements reads each file's EL binding context, keeps the value references of
 * managed-bean variables, and records which tree content provider produced each one. getChildren
 * and getParent work only on elements recorded this way, and getChildren registers each child
 * under the same provider so it can be expanded in turn. generateElForManagedBean wraps an
 * element's text as an EL expression.
 */
package oracle.eclipse.tools.adf.mobile.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.variables.ManagedBeanExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.bindedit.impl.ElBindingContextFactoryReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;

public class ManagedBeanContentAssistProvider {
  private static final String EL_END_STRING = "}";
  private static final String EL_START_STRING = "#{";

  /**
   * Maps each element to the tree provider that can expand it; filled by getElements and extended
   * by getChildren.
   */
  private Map<Object, ITreeContentProvider> _managedBeanContentProviderMap; 
  private Map<Object, VariableGroup> _variableGroupMap; 
  
  public ManagedBeanContentAssistProvider() {
    this._managedBeanContentProviderMap = new HashMap<Object, ITreeContentProvider>();
    this._variableGroupMap = new HashMap<Object, VariableGroup>();
  }

  public void dispose() {
    // After clearing, every element is unknown: getChildren and getParent both return an empty
    // list.
    this._managedBeanContentProviderMap.clear();
  }

  public List<Object> getElements(Object inputElement) {
    // A list is read as managed-bean definition files; entries that are not IFile, or whose file
    // adapts to no IDocument, are skipped. Any other input is expanded as a tree element.
    if (inputElement instanceof List<?>) {
      List<Object> managedBeanList = new ArrayList<Object>();
      String actionHandlerClassName =
      "managed.bean.action.handler";

      for (Object input : (List<?>)inputElement) {

        if (input instanceof IFile) {

          IFile managedBeanDefFile = (IFile)input;
          IDocument document =
            managedBeanDefFile.getAdapter(IDocument.class);

          if (document != null) {
            IElBindingContext bindingContext =
              ElBindingContextFactoryReader.getElBindingContext(actionHandlerClassName,
                                                                document,
                                                                false,
                                                                true,
                                                                false,
                                                                null);

            Object variablesModel =
              bindingContext.getModel(IElBindingContext.BindingContextTab.VARIABLES);
            IStructuredContentProvider managedBeanStructuredCP =
              bindingContext.getContentProvider(null);
            // Sets the variables model as the provider's input before asking it for elements, as
            // JFace content providers expect.
            managedBeanStructuredCP.inputChanged(null, null, variablesModel);

            if (managedBeanStructuredCP instanceof ITreeContentProvider) {

              ITreeContentProvider treeCp =
                (ITreeContentProvider)managedBeanStructuredCP;
              Object[] elements = treeCp.getElements(variablesModel);

              for (Object element : elements) {
                if (element instanceof VariableGroup) {
                  VariableGroup varGroup = (VariableGroup)element;
                  Object[] children = treeCp.getChildren(element);

                  for (Object child : children) {
                    if (child instanceof ValueReference) {
                      ValueReference reference = (ValueReference)child;

                      // Only value references whose variable is a ManagedBeanExternalVariable are
                      // kept; other variables in the group are skipped.
                      if ((Object)reference.getVariable() instanceof ManagedBeanExternalVariable) {
                        _managedBeanContentProviderMap.put(child, treeCp);
                        _variableGroupMap.put(child, varGroup);
                        managedBeanList.add(child);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      return managedBeanList;
    }
    
    return getChildren(inputElement);
  }
  
  
  public List<Object> getChildren(Object parentElement) {
    ITreeContentProvider contentProvider =
      _managedBeanContentProviderMap.get(parentElement);
    
    if (contentProvider != null) {
      Object[] children = contentProvider.getChildren(parentElement);
      
      for (Object child : children) {
        // Registers each child with the same provider so that the next level down can be expanded
        // too.
        _managedBeanContentProviderMap.put(child, contentProvider);
      }
      
      // The list is a fixed-size view of the array; callers that need to add to it must copy it
      // first.
      return Arrays.asList(children);
    }
    
    return Collections.emptyList();
  }
  
  public Object getParent(Object element) {
    ITreeContentProvider contentProvider =
      _managedBeanContentProviderMap.get(element);
    
    if (contentProvider != null) {
      return contentProvider.getParent(element);
    }
    
    // Returns an empty list, not null, for an element with no recorded provider.
    return Collections.emptyList();
  }
  
  public String generateElForManagedBean(Object element) {
      // Wraps the element's toString() as "#{...}"; an element printing as a.b gives "#{a.b}", and
      // proposals place the cursor before the closing brace.
      return EL_START_STRING+element+EL_END_STRING;
  }
}
