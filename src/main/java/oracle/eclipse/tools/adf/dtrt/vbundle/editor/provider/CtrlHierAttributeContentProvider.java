/*
 * Supplies the rows of an attributes table for the structure behind a tree binding node.
 * inputChanged stores the viewer input, which must be a TreeBindingUtil.NodeInfo, and getElements
 * reads it. getElements resolves the node's definition to a StructureDefinition and maps each
 * attribute definition to the first matching data control child. It then wraps each match in an
 * AttributeRowValue with a consecutive row number.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 This class provides the content for attributes table in UI.
 */
public class CtrlHierAttributeContentProvider  
  implements IStructuredContentProvider {

  private TreeBindingUtil.NodeInfo nodeInfo;

  @Override
  public void dispose() {
  }

  @Override
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    // Null input is accepted and clears the stored node. getElements dereferences nodeInfo, so it
    // must not be called while the input is null.
    if (newInput != null && !(newInput instanceof TreeBindingUtil.NodeInfo)){
      throw new IllegalArgumentException("newInput must be a type binding");
    }
    nodeInfo = (TreeBindingUtil.NodeInfo)newInput;    

  }

    @SuppressWarnings("unchecked")
  @Override
  public Object[] getElements(Object inputElement) {
    List<AttributeRowValue> result = new ArrayList<AttributeRowValue>();
    NamedDefinition nd = nodeInfo.getAccDefn();

    // An accessor yields its target structure, and a structure is used as it is. Any other
    // definition leaves sd null, so no rows are returned.
    StructureDefinition sd =
      nd instanceof AccessorDefinition ? ((AccessorDefinition)nd).getStructure() :
             nd instanceof StructureDefinition ? (StructureDefinition) nd : null;
 
    if (sd != null) {
      DefinitionContainer definitionContainer = sd.getAttributeDefinitions();
      
      if (definitionContainer != null && !definitionContainer.isEmpty()) {

        List<IDataControlChild>childNodes = new LinkedList<IDataControlChild>();
        
        for (Iterator cItr = definitionContainer.iterator(); cItr.hasNext();) {
          // look up the data control child matching each attribute definition
          AttributeDefinition adef = (AttributeDefinition) cItr.next();
          
          // The search starts at the node's data control object, with 1 as the third argument.
          // Attributes without a match are skipped before numbering. For example, if the second of
          // three attributes has no child, the two rows get numbers 0 and 1.
          IDataControlChild dataControlChild = 
            StructureUtil.findFirstChild(nodeInfo.getDataControlObject(),adef,1);
          if (dataControlChild != null) {
            childNodes.add(dataControlChild);
          }
        }
        
        int rowNum = 0;              
        for (IDataControlChild dataControlChild: childNodes) {
              AttributeRowValue avalue = new AttributeRowValue(Arrays.asList(dataControlChild), rowNum++);
              result.add(avalue);
            }
      }
    }
    return result.toArray();
  }
  
  
}
