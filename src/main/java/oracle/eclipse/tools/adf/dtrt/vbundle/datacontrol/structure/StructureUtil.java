package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adf.model.utils.StandardOperationDef;
import oracle.adfdt.model.datacontrols.AdapterLazyStructure;
import oracle.adfdt.model.datacontrols.AdapterStructureDefinition;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.IMemberFilter;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.TypeInfo;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableJavaElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableResource;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableURI;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.LRUMap;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1.BeanDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

/**
 * {@link IStructure} and {@link IStructureChild} utility class.
 */
public final class StructureUtil {
  
  public static final String PROP_LABEL_KEY = "DTRT_StructureObject_Label";

  /**
   * Information about an LOV that has been resolved to a specific target structure child.
   */
  public static final class ResolvedLOV {
    
    /** The view instance providing the LOV */
    private final IStructureChild viewInstance;
    
    /** An optional list attribute inside the view instance, contained in the target structure. */
    private final IStructureChild listAttribute;
    
    private ResolvedLOV(IStructureChild viewInstance, IStructureChild listAttribute) {
      // The view instance is required; the list attribute may be null, meaning the whole
      // collection element type matched.
      assert viewInstance != null;
      this.viewInstance = viewInstance;
      this.listAttribute = listAttribute;
    }
    
    /** 
     * @return Returns a view instance accessor structure child that provides an LOV for a target structure child.
     */
    public IStructureChild getViewInstance() {
      return viewInstance;
    }
    
    /**
     * Find the structure member that has been matched as list attribute of the view instance in another 
     * structure.
     * 
     * @return The matched structure member that has been matched or <code>null</code> if no list attribute 
     * has been found and the corresponding target structure child matches the view instance (i.e. the type 
     * contained in the collection provider by the view instance matches the target candidate).
     */
    public IStructureChild getListAttribute() {
      return listAttribute;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Both fields are hashed in the same way equals compares them, so equal resolved LOVs share
      // a hash.
      result = 31 * result + ((listAttribute == null) ? 0 : listAttribute.hashCode());
      result = 31 * result + ((viewInstance == null) ? 0 : viewInstance.hashCode());
      return result;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      
      ResolvedLOV other = (ResolvedLOV) obj;
      if (!(DTRTUtil.equals(viewInstance, other.viewInstance) 
          && DTRTUtil.equals(listAttribute, other.listAttribute))) {
        return false;
      }
      
      return true;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ResolvedLOV [viewInstance=");
      builder.append(viewInstance);
      builder.append(", listAttribute=");
      builder.append(listAttribute);
      builder.append("]");
      return builder.toString();
    }
  }

  /**
   * Specific {@link IOpenable} implementation for an {@link IFile} that is known to be 
   * a type declaration file.
   */
  private static class DeclarationOpenableResource extends OpenableResource {

    /**
     * Create an instance of this type.
     * 
     * @param file The openable file.
     */
    public DeclarationOpenableResource(IFile file) {
      super(file);
      // A known DTRT content type supplies the label first, then Java-like file names. Only when
      // neither applies is the generic declaration label used.
      String declarationType = computeTypeLabelForDeclarationFile(file);
      setTypeLabel(declarationType != null ? declarationType : Messages.declarationOpenable);
    }
  }

  /** {@link BaseDescriptor} for all ADF {@link IStructure} objects */
  static final BasicDescriptor ADF_STRUCTURE_DESCRIPTOR =
      new BasicDescriptor(Messages.adfStructure, Messages.adfStructureToolTipText, DTRTBundleIcon.STRUCTURE);
  
  /** Descriptor cache. */
  private static Map<List<String>, BaseDescriptor> descriptorCache;

  /**
   * Create an instance of this type.
   */
  private StructureUtil() {
    super();
  }

  /**
   * Retrieve a descriptor for the given label, tooltip text and icon.
   * 
   * @param label The label to display in the navigator.
   * @param toolTipText The tooltip to display in the navigator.
   * @param imageData The image data to use for the icon being displayed in the navigator.
   * 
   * @return The {@link BaseDescriptor} instance, maybe cached - will be <code>null</code> if the given 
   * label is <code>null</code>.
   */
  static BaseDescriptor getDescriptor(String label, String toolTipText, ImageManager.IImageData imageData) {
    if (label != null) {
      if (descriptorCache == null) {
        // The cache is created lazily on first use and is bounded by an LRU policy. It is not
        // synchronized, so concurrent callers may race on creation and access.
        descriptorCache = new LRUMap<List<String>, BaseDescriptor>(20, 2000, 50);
      }
      
      // The key combines label, tooltip and image key, so two descriptors are shared only when all
      // three are equal. A null tooltip or image is a valid key component.
      List<String> key = Arrays.asList(new String[] { label, toolTipText, (imageData != null ? imageData.getKey() : null) } );
      BaseDescriptor descriptor = descriptorCache.get(key);
      if (descriptor == null) {
        descriptor = new BasicDescriptor(label, toolTipText, imageData);
        descriptorCache.put(key, descriptor);
      }
      
      return descriptor;
    } else {
      return null;
    }
  }

  /**
   * Retrieve the {@link StructureProvider} being used to create the structure URI 
   * of this {@link IObject}).
   * 
   * @param structureObject The structure object.
   * 
   * @return The used {@link StructureProvider} or <code>null</code> if the given{@link IStructureObject} is disposed.
   */
  public static StructureProvider getStructureProvider(IStructureObject structureObject) {
    IStructure structure = DTRTObjectUtil.getStructure(structureObject);
    return (structure instanceof StructureDefinitionStructure ? ((StructureDefinitionStructure) structure).getStructureProvider() : null);
  }

  /**
   * Find out if the given structure child is a collection.
   * 
   * @param structureChild The collection object to check.
   * 
   * @return <code>true</code> if the given structure child is a collection, <code>false</code> otherwise.
   */
  public static boolean isCollection(IStructureChild structureChild) {
    return (structureChild instanceof AccessorDefinitionStructureChild) 
        && ((AccessorDefinitionStructureChild) structureChild).isCollection();
  }
  
  /**
   * Retrieve the wrapped {@link NamedDefinition} of the given  {@link IStructureObject} if possible
   * 
   * @param structureObject The {@link IStructureObject}
   * 
   * @return The wrapped {@link NamedDefinition} or <code>null</code> if there's none.
   */
  public static NamedDefinition toNamedDefinition(IStructureObject structureObject) {
    return (structureObject instanceof NamedDefinitionStructureObject ? 
        (NamedDefinition) ((NamedDefinitionStructureObject) structureObject).getDecoratedObject() : null);
  }
  
  /**
   * Find all children of the given parent that have the given type.
   * 
   * @param structureObject The given parent
   * @param structureObjectTypes An array of requested {@link StructureObjectType}s.
   * 
   * @return The found children or an empty list (never <code>null</code>)
   */
  public static List<IStructureChild> findChildren(IStructureObject structureObject, StructureObjectType ... structureObjectTypes) {
    // A null or empty type list gives an empty list, not every child.
    if ((structureObject != null) && (structureObjectTypes != null) && (structureObjectTypes.length > 0)) {
      List<? extends IStructureChild> children = structureObject.getChildren();
      if (children.isEmpty()) {
        return new ArrayList<IStructureChild>(0);
      }
      
      List<IStructureChild> list = new ArrayList<IStructureChild>(children.size());
      for (IStructureChild child : children) {
        StructureObjectType structureObjectType = StructureObjectType.getStructureObjectType(child);
        if (DTRTUtil.indexOf(structureObjectTypes, structureObjectType) >= 0) {
          list.add(child);
        }
      }
      
      if (!list.isEmpty()) {
        return list;
      }
    }
    
    return new ArrayList<IStructureChild>(0);
  }

  /**
   * Bubble up the parent structure of the given child until a parent of one of the given types is found.
   * 
   * @param structureChild The given parent
   * @param structureObjectTypes An array of requested {@link StructureObjectType}s.
   * 
   * @return The found parent or <code>null</code>. Note that the found parent can be of any kind even though it 
   * may not be of the {@link IStructure} kind.
   */
  public static IStructureObject findFirstParent(IStructureChild structureChild, StructureObjectType ... structureObjectTypes) {
    if ((structureChild != null) && (structureObjectTypes != null) && (structureObjectTypes.length > 0)) {
      IStructureObject parent = structureChild.getParent();
      while (parent != null) {
        StructureObjectType type = StructureObjectType.getStructureObjectType(parent);
        if (DTRTUtil.indexOf(structureObjectTypes, type) >= 0) {
          return parent;
        }
        parent = parent.getParent();
      }
    }
    
    return null;
  }
  
  public static IStructureChild findFirstChild(IStructureObject structureObject, StructureObjectType structureObjectType) {
    if ((structureObject != null) && (structureObjectType != null)) {
      Iterable<? extends IStructureChild> children = structureObject.getChildren();
      for (IStructureChild child : children) {
        StructureObjectType type = StructureObjectType.getStructureObjectType(child);
        if (type == structureObjectType) {
          return child;
        }
      }
    }
    
    return null;
  }
  
  /**
   * Store the given {@link IStructure.IStructureSource} as <code>null</code> source to the internal list of 
   * null sources.
   * 
   * @param structure The {@link IStructure} object.
   * @param source The source.
   * @param sourceTypeDescriptorLabel The label to display when requesting the corresponding {@link BaseDescriptor}
   * via {@link IStructure#getSourceTypeDescriptor()}.
   */
  public static void setNullSource(IStructure structure, IStructure.IStructureSource source, String sourceTypeDescriptorLabel) {
    if ((structure instanceof StructureDefinitionStructure) && (source != null)) {
      ((StructureDefinitionStructure) structure).setNullSource(source, sourceTypeDescriptorLabel);
    }
  }

  /**
   * Add a map with source files that are referenced from the file source of the given {@link IStructure}.
   * 
   * @param structure The given {@link IStructure}.
   * @param referencedFileMap The map with referenced files.
   */
  public static void addReferencedFiles(IStructure structure, Map<? extends IFile, ? extends String> referencedFileMap) {
    if (structure instanceof StructureDefinitionStructure) {
      ((StructureDefinitionStructure) structure).addReferencedFiles(referencedFileMap);
    }
  }
  
  /**
   * Retrieve the wrapped {@link BeanStructure} object from the {@link StructureDefinition}.
   * 
   * @param structure The {@link StructureDefinition} containing the {@link BeanStructure} object.
   * 
   * @return The {@link BeanStructure} object or <code>null</code> (e.g. if the wrapped {@link StructureDefinition} 
   * didn't originate from a Java class or the {@link IStructure} object is disposed.
   */
  public static BeanStructure getBeanStructure(IStructure structure) {
    NamedDefinition namedDefinition = toNamedDefinition(structure);
    return (namedDefinition instanceof StructureDefinition ? getBeanStructure((StructureDefinition) namedDefinition) : null);
  }
  
  static BeanStructure getBeanStructure(StructureDefinition structureDefinition) {
    return ((structureDefinition instanceof AdapterStructureDefinition) 
                ? ((AdapterStructureDefinition) structureDefinition).getBeanStructure() 
                : ((structureDefinition instanceof AdapterLazyStructure) 
                      ? ((AdapterLazyStructure) structureDefinition).getBeanStructure() : null));
  }
  
  static String getSourceName(StructureDefinition structureDefinition) {
    if (structureDefinition != null) {
      BeanStructure beanStructure = getBeanStructure(structureDefinition);
      if (beanStructure != null) {
        String beanClass = beanStructure.getBeanClass();
        if (!DTRTUtil.isEmpty(beanClass)) {
          return beanClass;
        }
      }
      
      return structureDefinition.getFullName();
    }
    
    return null;
  }

  /**
   * Retrieve the {@link StructureDefinition} of a wrapped {@link AccessorDefinition} while catching any exception 
   * that may occur.
   * 
   * @param accessorDefinition The {@link AccessorDefinition} wrapped inside an {@link AccessorDefinitionStructureChild} object.
   * @param collectionStructureDefinition if <code>true</code> the {@link StructureDefinition} of the collection contained in 
   * the {@link AccessorDefinition}.
   * 
   * @return The found {@link StructureDefinition} (maybe <code>null</code>) or <code>null</code> if an error 
   * occures while resolving the {@link StructureDefinition}.
   */
  static StructureDefinition getStructureDefinition(AccessorDefinition accessorDefinition, boolean collectionStructureDefinition) {
    if (accessorDefinition != null) {
      try {
        // Resolving a structure can fail inside the definition. The error is logged and null is
        // returned rather than passed up.
        return (collectionStructureDefinition ? accessorDefinition.getCollectionStructure() : accessorDefinition.getStructure());
      } catch (Exception e) {
        DTRTvBundle.log(e);
      }
    }
    
    return null;
  }
  
  /**
   * Use the given {@link StructureProvider} to retrieve an internal {@link IStructure} implementation 
   * for the {@link StructureDefinition} and add it to the given list.
   * 
   * @param addedChildren The list receiving the retrieved {@link IStructure}.
   * @param structureProvider The {@link StructureProvider} responsible to carry out this task.
   * @param structureDefinition The {@link StructureDefinition} used to retrieve or create a new {@link IStructure} implementation.
   * 
   * @return The retrieved or created {@link IStructure} implementation or <code>null</code>.
   */
  static IStructure addStructureDefinition(List<IStructure> addedChildren, StructureProvider structureProvider, StructureDefinition structureDefinition) {
    if ((structureProvider != null) && (addedChildren != null) && (structureDefinition != null)) {
      IStructure structure = structureProvider.getStructure(structureDefinition);
      if (structure != null) {
        addedChildren.add(structure);
      }
      
      return structure;
    }
    
    return null;
  }
  
  static void addAttributeDefinitions(IStructureObject structureObject, 
      List<IStructureChild> addedChildren, DefinitionContainer definitionContainer, IStructuredTypeChild.StructuredTypeChildKind kind) {
    if ((structureObject != null) && (addedChildren != null) && (definitionContainer != null) && !definitionContainer.isEmpty()) {
      Iterator<?> i = definitionContainer.iterator();
      while (i.hasNext()) {
        Object object = i.next();
        if (object instanceof AttributeDefinition) {
          AttributeDefinition attributeDefinition = (AttributeDefinition) object;
          IStructuredTypeChild.StructuredTypeChildKind childKind = kind;
          if (PDefViewObject.isExtrinsic(attributeDefinition)) {
            childKind = IStructuredTypeChild.StructuredTypeChildKind.EXTRINSIC;
          }
          // Extrinsic attributes override the requested kind. Accessor definitions become accessor
          // children, so collections can be detected later.
          addedChildren.add(createAttributeDefinitionStructureChild(structureObject, attributeDefinition, childKind));
        }
      }
    }
  }

  static AttributeDefinitionStructureChild createAttributeDefinitionStructureChild(IStructureObject parent, 
      AttributeDefinition attributeDefinition, IStructuredTypeChild.StructuredTypeChildKind kind) {
    if ((parent == null) || (attributeDefinition == null) || (kind == null)) {
      throw new IllegalArgumentException("No argument can be null");
    }
    
    AttributeDefinitionStructureChild child = (attributeDefinition instanceof AccessorDefinition 
        ? new AccessorDefinitionStructureChild(parent, (AccessorDefinition) attributeDefinition, kind) : 
          new AttributeDefinitionStructureChild(parent, attributeDefinition, kind));
    
    child.initialize();
    return child;
  }
  
  static void addBasicNamedDefinitions(IStructureObject structureObject, 
      List<IStructureChild> addedChildren, DefinitionContainer definitionContainer, IStructuredTypeChild.StructuredTypeChildKind kind) {
    if ((structureObject != null) && (addedChildren != null) && (definitionContainer != null) && !definitionContainer.isEmpty()) {
      Iterator<?> i = definitionContainer.iterator();
      while (i.hasNext()) {
        Object object = i.next();
        if (object instanceof NamedDefinition) {
          BasicNamedDefinitionStructureChild child = new BasicNamedDefinitionStructureChild(structureObject, (NamedDefinition) object, kind);
          child.initialize();
          addedChildren.add(child);
        }
      }
    }
  }
  
  /**
   * Create a {@link OperationDefinitionStructureChild}, initialize it and add it to the 
   * given list of new children.
   * 
   * @param structureObject The {@link IStructureObject} acting as parent for the created {@link IStructureChild} objects.
   * @param addedChildren  A list of newly created children.
   * @param definitionContainer The {@link DefinitionContainer} holding the {@link OperationDefinition} explicitly defined 
   * inside a {@link BeanStructure} object - or implicit {@link StandardOperationDef} objects.
   * @param kind The {@link IStructuredTypeChild.StructuredTypeChildKind} to use for {@link OperationDefinition} objects 
   * that are no {@link StandardOperationDef} objects.
   */
  static void addOperationDefinitions(IStructureObject structureObject, 
      List<IStructureChild> addedChildren, DefinitionContainer definitionContainer, IStructuredTypeChild.StructuredTypeChildKind kind) {
    if ((structureObject != null) && (addedChildren != null) && (definitionContainer != null) && !definitionContainer.isEmpty()) {
      Iterator<?> i = definitionContainer.iterator();
      while (i.hasNext()) {
        Object object = i.next();
        OperationDefinitionStructureChild child = null;
        if (object instanceof StandardOperationDef) {
          // Standard operations are always IMPLICIT whatever kind is passed. The check comes first
          // because a standard operation is also an operation definition.
          child = new OperationDefinitionStructureChild(structureObject, (OperationDefinition) object, IStructuredTypeChild.StructuredTypeChildKind.IMPLICIT);
        } else if (object instanceof OperationDefinition) {
          child = new OperationDefinitionStructureChild(structureObject, (OperationDefinition) object, kind);
        }
        
        // skip objects that are no operation definitions
        if (child != null) {
          child.initialize();
          addedChildren.add(child);
        }
      }
    }
  }

  /**
   * Find the first {@link IStructureChild} object inside the given list of {@link IStructureChild} objects (recursively 
   * checking all children of this objects too), having a {@link NamedDefinition} semantically equivalent to the given 
   * {@link NamedDefinition}.
   * 
   * @param existingChildren The given list of {@link IStructureChild} objects (usually the list of children of a 
   * newly reloaded {@link IStructure} object).
   * @param namedDefinition The given {@link NamedDefinition}.
   * 
   * @return The found {@link IStructureChild} or <code>null</code>.
   */
  static IStructureChild findCorrespondingStructureChild(List<? extends IStructureChild> existingChildren, NamedDefinition namedDefinition) {
    // The search is depth-first. The child's own definition is checked before its descendants, so
    // an outer match wins over a nested one.
    for (IStructureChild child : existingChildren) {
      if (child instanceof NamedDefinitionStructureObject) {
        if (NamedDefinitionKey.shallowEquals(namedDefinition, (NamedDefinition) ((NamedDefinitionStructureObject) child).getDecoratedObject())) {
          return child;
        }
      }
      
      if (child != null) {
        child = findCorrespondingStructureChild(child.getChildren(), namedDefinition);
        if (child != null) {
          return child;
        }
      }
    }
    
    return null;
  }
  
  /**
   * Find the first {@link IDataControlChild} object inside the given {@link IDataControlObject}, 
   * having a {@link NamedDefinition} semantically equivalent to the given {@link NamedDefinition}.
   * 
   * @param dataControlObject The {@link IDataControlObject} implementation.
   * @param namedDefinition The given {@link NamedDefinition}.
   * @param maxDepth The maximum depth (number of bubble ups).
   * 
   * @return The first found {@link IDataControlChild} or <code>null</code>.
   */
  public static IDataControlChild findFirstChild(IDataControlObject dataControlObject, NamedDefinition namedDefinition, int maxDepth) {
    if ((dataControlObject != null) && (namedDefinition != null) && (maxDepth > 0) && !dataControlObject.getChildren().isEmpty()) {
      // The list only ever holds the first match, because find throws as soon as it adds one.
      List<IDataControlChild> list = new ArrayList<IDataControlChild>(1);
      try {
        find(list, dataControlObject, namedDefinition, maxDepth, true);
      } catch (InterruptedException e) {
        // ignore, fires if the first match is found
      }
      if (!list.isEmpty()) {
        return list.get(0);
      }
    }
    
    return null;
  }

  /**
   * Find all {@link IDataControlChild} objects inside the given {@link IDataControlObject}, having a {@link NamedDefinition} 
   * semantically equivalent to the given {@link NamedDefinition}.
   * 
   * @param dataControlObject The {@link IDataControlObject} implementation.
   * @param namedDefinition The given {@link NamedDefinition}.
   * @param maxDepth The maximum depth (number of bubble ups).
   * 
   * @return The found and contained {@link IDataControlChild} objects or an empty list (never <code>null</code>).
   */
  public static List<? extends IDataControlChild> findAllChildren(IDataControlObject dataControlObject, NamedDefinition namedDefinition, int maxDepth) {
    if ((dataControlObject != null) && (namedDefinition != null) && (maxDepth > 0) && !dataControlObject.getChildren().isEmpty()) {
      List<IDataControlChild> list = new LinkedList<IDataControlChild>();
      try {
        find(list, dataControlObject, namedDefinition, maxDepth, false);
      } catch (InterruptedException e) {
        // ignore, only fires when stopping at the first match
      }
      if (!list.isEmpty()) {
        // The result is read-only. A LinkedList keeps matches in traversal order.
        return Collections.unmodifiableList(list);
      }
    }
    
    return Collections.emptyList();
  }
  
  private static void find(List<IDataControlChild> list, 
      IDataControlObject dataControlObject, NamedDefinition namedDefinition, int maxDepth, boolean stopAtFirst) throws InterruptedException {
    for (IDataControlChild dataControlChild : dataControlObject.getChildren()) {
      IStructureChild structureChild = dataControlChild.getStructureObject();
      if (structureChild != null) {
        if (NamedDefinitionKey.shallowEquals(namedDefinition, toNamedDefinition(structureChild))) {
          list.add(dataControlChild);
          if (stopAtFirst) {
            // Throwing ends the whole recursive walk at once, unwinding every nested call; the
            // public callers catch it and read the single collected match from the list.
            throw new InterruptedException();
          }
        }
      }
      
      // once the depth is exhausted only containers are descended into
      boolean stop = (!dataControlChild.getChildren().isEmpty()) 
          && (dataControlChild.getKind() != IStructuredTypeChild.StructuredTypeChildKind.CONTAINER) 
          && (maxDepth <= 0);
      if (!stop) {
        // The budget drops by one per level even for containers, so after the limit is passed only
        // container chains are followed further. With maxDepth 2, a non-container at the third
        // level is not descended.
        find(list, dataControlChild, namedDefinition, maxDepth - 1, stopAtFirst);
      }
    }
  }

  /**
   * Find out if the given {@link NamedDefinition} has any parent {@link StructureDefinition}.
   * 
   * @param namedDefinition The given {@link NamedDefinition} hopefully nested in a {@link StructureDefinition}.
   * 
   * @return The {@link StructureDefinition} parent or <code>null</code> if none of the definition parents is a 
   * {@link StructureDefinition}.
   */
  static StructureDefinition findParentStructureDefinition(NamedDefinition namedDefinition) {
    Definition parent = namedDefinition.getDefinitionParent();
    // The walk stops at the first ancestor that yields a structure. Accessors and data controls
    // give their structure, not themselves; a non-named parent ends the walk with null.
    while (parent instanceof NamedDefinition) {
      if (parent instanceof AccessorDefinition) {
        return ((AccessorDefinition) parent).getStructure();
      } else if (parent instanceof DataControlDefinition) {
        return ((DataControlDefinition) parent).getStructure();
      } else if (parent instanceof StructureDefinition) {
        return (StructureDefinition) parent;
      }
      
      parent = ((NamedDefinition) parent).getDefinitionParent();
    }
    
    return null;
  }

  /**
   * Retrieve the cached {@link IFile} for the given {@link IStructureObject} implementation 
   * (the location of the type declaration file of the {@link NamedDefinitionStructureObject}).
   *
   * @param structureObject The {@link IStructureObject} implementation.
   * 
   * @return The {@link IFile} object or <code>null</code> if there is none.
   */
  public static IFile getDeclarationFile(IStructureObject structureObject) {
    return ((structureObject instanceof NamedDefinitionStructureObject) 
              ? ((NamedDefinitionStructureObject) structureObject).getDeclarationFile() : null);
  }
  
  static IOpenable createDeclarationOpenable(IStructure.IURISource uriSource) {
    OpenableURI openableURI = new OpenableURI(uriSource.getURI());
    openableURI.setImageData((ImageManager.IImageData) DTRTUtil.getAdapter(uriSource, ImageManager.IImageData.class));
    openableURI.setTypeLabel(Messages.declarationOpenable);
    return openableURI;
  }
  
  static IOpenable createDeclarationOpenable(IFile declarationFile) {
    return new DeclarationOpenableResource(declarationFile);
  }
  
  /**
   * Compute an IOpenable display label for the given type declaration file.
   * 
   * @param declarationFile The given type declaration file.
   *
   * @return The label to display or <code>null</code>.
   */
  private static String computeTypeLabelForDeclarationFile(IFile declarationFile) {
    if (declarationFile != null) {
        DTRTContentType contentType = DTRTContentType.getDTRTContentType(declarationFile);
        if (contentType != null) {
          return contentType.getDescriptor().getLabel();
        } 
        
        if (JavaCore.isJavaLikeFileName(declarationFile.getName())) {
          return Messages.javaFileOpenable;
        }
    }
    
    return null;
  }
  
  /**
   * Create an {@link IOpenable} for the given {@link IJavaElement} if possible.
   * 
   * @param javaElement The given {@link IJavaElement}.
   * 
   * @return The created {@link IOpenable} (never <code>null</code>).
   */
  static IOpenable createJavaOpenable(IJavaElement javaElement) {
    OpenableJavaElement openable = new OpenableJavaElement(javaElement, false);
    openable.setTypeLabel(Messages.javaOpenable);
    return openable;
  }

  /**
   * Post-process given files hold by the {@link IStructure} object and described by the given map and 
   * create an {@link IOpenable} with the provided (by default, localized) type label.
   * 
   * @param referencedFileMap A map of {@link IFile} => TypeLabel effectively referenced by the 
   * wrapped {@link NamedDefinition} (maybe <code>null</code> or empty!).
   * 
   * @return A non-<code>null</code> and non-modifiable collection of {@link IOpenable}s for the file paths contained in the map.
   */
  static Collection<? extends IOpenable> createReferencedFileOpenables(Map<IFile, String> referencedFileMap) {
    if ((referencedFileMap != null) && !referencedFileMap.isEmpty()) {
      Set<IOpenable> openables = new LinkedHashSet<IOpenable>(referencedFileMap.size());
      for (Map.Entry<? extends IFile, ? extends String> entry : referencedFileMap.entrySet()) {
        OpenableResource openableResource = new OpenableResource(entry.getKey());
        openableResource.setTypeLabel(entry.getValue());
        openables.add(openableResource);
      }
      // The LinkedHashSet keeps map iteration order and drops duplicate openables. Note that the
      // empty case returns a list while this returns a set.
      return Collections.unmodifiableSet(openables);
    }
    
    return Collections.emptyList();
  }

  /**
   * Return the declared source type of the elements inside a collection provider's collection.
   * 
   * @param structureChild The given collection provider.
   * 
   * @return The label of the first found element source type or <code>null</code> if there is none or the given 
   * structure child is not a collection provider.
   */
  static String getCollectionElementSourceType(IStructureChild structureChild) {
    if (isCollection(structureChild)) {
      Iterable<? extends IStructure> referencedStructures = structureChild.getReferencedStructures();
      for (IStructure referencedStructure : referencedStructures) {
        // Only the first referenced structure that has an "element" child determines the result.
        IStructureChild element = (IStructureChild) DTRTObjectUtil.find(referencedStructure.getChildren(), "element");
        if (element != null) {
          return DTRTUtil.getLabel(element.getSourceTypeDescriptor());
        }
      }
    }
    
    return null;
  }

  public static boolean isKnown(IDTRTManager dtrtManager, IStructureObject structureObjectToCheck) {
    // A structure object counts as known when it was built by this manager's own structure
    // provider. Without a manager the answer is always false.
    if ((dtrtManager != null) && (dtrtManager.getStructureProvider() == getStructureProvider(structureObjectToCheck))) {
      return true;
    }
    
    return false;
  }
  
  public static <T extends IStructureObject> T getStructureObject(IDTRTManager dtrtManager, 
                                                                  T externalStructureObject) {
    if ((dtrtManager != null) && !dtrtManager.isDisposed() && DTRTObjectUtil.isNotDisposed(externalStructureObject)) {
      // Objects from this manager are returned as they are. Any others are looked up again by URI
      // in this manager's structures.
      if (isKnown(dtrtManager, externalStructureObject)) {
        return externalStructureObject;
      }
      
      URI structureObjectURI = externalStructureObject.getURI();
      if (StructureDefinitionStructure.isStructureObjectURI(structureObjectURI)) {
        IStructure externalStructure = DTRTObjectUtil.getStructure(externalStructureObject);
        if (externalStructure != null) {
          NamedDefinition externalNamedDefinition = toNamedDefinition(externalStructure);
          if (externalNamedDefinition instanceof StructureDefinition) {
            StructureDefinition externalStructureDefinition = (StructureDefinition) externalNamedDefinition;
            StructureProvider structureProvider = dtrtManager.getStructureProvider();
            // A structure already cached for the foreign definition is preferred. Otherwise it is
            // rebuilt from the bean of the same name, or from the adapted Java type.
            IStructure structure = structureProvider.getCachedStructure(externalStructureDefinition);
            if (structure == null) {
              BeanStructure externalBeanStructure = getBeanStructure(externalStructure);
              if (externalBeanStructure != null) {
                // A bean that this manager cannot find under that name yields no structure, and
                // the method then returns null.
                BeanStructure beanStructure = dtrtManager.getBeanStructure(externalBeanStructure.getFullName(), false);
                if (beanStructure != null) {
                  StructureDefinition structureDefinition = new AdapterLazyStructure(beanStructure.getDesigntimeContext(), null, beanStructure);
                  structure = structureProvider.getStructure(structureDefinition);
                }
              } else {
                IType type = (IType) DTRTUtil.getAdapter(externalStructure, IType.class);
                if (type != null) {
                  try {
                    StructureDefinition structureDefinition = BeanDataControlProvider.loadStructureDef(dtrtManager, type);
                    structure = structureProvider.getStructure(structureDefinition);
                  } catch (Exception e) {
                    DTRTvBundle.log(e);
                  }
                }
              }
            }
            if (structure != null) {
              // The URI is searched within the found structure. The result is returned only if its
              // kind, structure or child, matches the kind of the object passed in.
              IObject object = DTRTObjectUtil.find(Collections.singleton(structure), structureObjectURI);
              if (externalStructureObject instanceof IStructure) {
                if (object instanceof IStructure) {
                  @SuppressWarnings("unchecked")
                  T t = (T) object;
                  return t;
                }
              } else if (object instanceof IStructureChild) {
                @SuppressWarnings("unchecked")
                T t = (T) object;
                return t;
              }
            }
          }
        }
      }
    }
    
    return null;
  }

  /**
   * Find a referenced structure by its qualified name in the given structure.
   * 
   * @param structure The given {@link IStructure}.
   * @param qualifiedName The qualified of a {@link StructureDefinition}.
   * @param maxDepth The maximum depth to check in the structure references.
   * 
   * @return The {@link IStructure} having the given qualified name or <code>null</code>.
   */
  public static IStructure findReferencedStructure(IStructure structure, String qualifiedName, int maxDepth) {
    return ((structure != null) && (qualifiedName != null) && (maxDepth > 0) 
        ? findReferencedStructure(new HashSet<IStructureChild>(), structure, qualifiedName, maxDepth, 0) : null);
  }
  
  private static IStructure findReferencedStructure(Set<IStructureChild> visitedChildren, 
                                                    IStructure structure, String qualifiedName, int maxDepth, int depth) {
    if (qualifiedName.equals(structure.getQualifiedName())) {
      return structure;
    }
    
    // Depth counts reference hops from the start structure. The start structure's own name is
    // always checked, even before any hop.
    if (depth < maxDepth) {
      Iterable<? extends IStructureChild> children = structure.getChildren();
      for (IStructureChild structureChild : children) {
        // Each child's references are followed only once per search, which stops endless loops
        // through cyclic structure references.
        if (visitedChildren.add(structureChild)) {
          Iterable<? extends IStructure> referencedStructures = structureChild.getReferencedStructures();
          for (IStructure referencedStructure : referencedStructures) {
            IStructure struct = findReferencedStructure(visitedChildren, referencedStructure, qualifiedName, maxDepth, depth + 1);
            if (struct != null) {
              return struct;
            }
          }
        }
      }
    }
    
    return null;
  }
  
  private static IOpenable createCustomizationOpenable(IFile customizationFile) {
    OpenableResource openable = new OpenableResource(customizationFile);
    openable.setTypeLabel(Messages.customizationOpenable);
    return openable;
  }

  static void handleCustomizationFiles(Set<IOpenable> openables, Collection<? extends IFile> customizationFiles) {
    // The map holds the customization openables already in the set, keyed by file. Entries still
    // left after the loop below are stale and get removed.
    Map<IResource, IOpenable> customizationFileOpenableMap = new HashMap<IResource, IOpenable>(openables.size());
    for (IOpenable openable : openables) {
      if (openable instanceof OpenableResource) {
        if (Messages.customizationOpenable.equals(openable.getTypeLabel())) {
          customizationFileOpenableMap.put(((OpenableResource) openable).getDecoratedObject(), openable);
        }
      }
    }
    
    for (IFile customizationFile : customizationFiles) {
      // Removing the entry marks the file as still present. Only files not found in the map get a
      // new openable.
      IOpenable openable = customizationFileOpenableMap.remove(customizationFile);
      if (openable == null) {
        openables.add(createCustomizationOpenable(customizationFile));
      }
    }
    
    for (IOpenable openable : customizationFileOpenableMap.values()) {
      openables.remove(openable);
    }
  }

  public static StructureObjectCustomization getCustomization(IStructureObject structureObject) {
    return StructureUtil.getCustomization(structureObject, false);
  }

  public static StructureObjectCustomization getCustomization(IStructureObject structureObject, boolean create) {
    if (structureObject instanceof AttributeDefinitionStructureChild) {
      AttributeDefinitionStructureChild attributeDefinitionStructureChild = (AttributeDefinitionStructureChild) structureObject;
      StructureObjectCustomization customization = attributeDefinitionStructureChild.getCustomization();
      assert ((customization == null) || !customization.isDisposed()) : structureObject;
      // A customization is created only on request and only when the child allows customizing. It
      // is then stored on the child, so later calls return the same instance.
      if ((customization == null) && create && structureObject.canCustomize()) {
        customization = StructureObjectCustomization.getCustomization(attributeDefinitionStructureChild, true);
        assert customization != null;
        attributeDefinitionStructureChild.doSetCustomization(customization);
      }
      
      return customization;
    }
    
    return null;
  }

  public static Set<? extends ResolvedLOV> computeResolvedLOVs(IStructureChild structureChild) {
    if ((structureChild != null) && structureChild.canCustomize()) {
      IStructure parentStructure = DTRTObjectUtil.getStructure(structureChild);
      Set<ResolvedLOV> resolvedLOVs = new HashSet<ResolvedLOV>();
      StructureProvider structureProvider = getStructureProvider(structureChild);
      // Loading notifications stay off while referenced structures are loaded in bulk below. The
      // finally block turns them back on even if loading or analysis throws.
      structureProvider.setStructureLoadingNotificationEnabled(false);
      try {
        // The structures are loaded up to five levels deep first, so that
        // getAllReferencingStructures sees references that would otherwise still be unloaded.
        loadReferencedStructures(new HashSet<IStructureObject>(), structureProvider.getStructures(), 5);
        
        Collection<? extends IStructure> referencingStructures = structureProvider.getAllReferencingStructures(parentStructure);
        if (!referencingStructures.isEmpty()) {
          // The two maps cache match results per candidate child, shared across all referencing
          // structures. An accessor or attribute compared once is not compared again, and a cached
          // null records a known miss.
          Map<IStructureChild, IStructureChild> accessorMatchMap = new HashMap<IStructureChild, IStructureChild>();
          Map<IStructureChild, IStructureChild> matchMap = new HashMap<IStructureChild, IStructureChild>();
          for (IStructure referencingStructure : referencingStructures) {
            // The structure that owns the child is skipped, so a child never resolves an LOV from
            // its own structure.
            if (!parentStructure.equals(referencingStructure)) {
              try {
                // A failure while analysing one referencing structure is logged and the rest are
                // still checked.
                analyzeStructure(accessorMatchMap, matchMap, structureProvider, resolvedLOVs, structureChild, referencingStructure);
              } catch (Exception e) {
                DTRTvBundle.log(e);
              }
            }
          }
        }
      } finally {
        structureProvider.setStructureLoadingNotificationEnabled(true);
      }
      
      if (!resolvedLOVs.isEmpty()) {
        return Collections.unmodifiableSet(resolvedLOVs);
      }
    }
    
    return Collections.emptySet();
  }
  
  public static Collection<? extends ResolvedLOV> resolveLOV(IStructureChild customizedStructureChild, LOV lov) {
    return resolveLOV(customizedStructureChild, lov, true);
  }

  public static Collection<? extends ResolvedLOV> resolveLOV(IStructureChild customizedStructureChild, LOV lov, boolean validateLOV) {
    // When validateLOV is false, any non-null LOV is accepted without running the validator.
    if ((customizedStructureChild != null) && (validateLOV ? isValidLOV(customizedStructureChild, lov) : (lov != null))) {
      String viewInstanceName = lov.getViewInstanceName();
      // Only view instance names with the "datacontrol." prefix can be resolved. The rest of the
      // name is the accessor id; for example "datacontrol.Emps" gives "Emps".
      if ((viewInstanceName != null) && viewInstanceName.startsWith("datacontrol.")) {
        IStructure customizedStructure = DTRTObjectUtil.getStructure(customizedStructureChild);
        String accessorId = viewInstanceName.substring("datacontrol.".length());
        Set<ResolvedLOV> resolvedLOVs = new HashSet<ResolvedLOV>();
        StructureProvider structureProvider = getStructureProvider(customizedStructureChild);
        structureProvider.setStructureLoadingNotificationEnabled(false);
        try {
          loadReferencedStructures(new HashSet<IStructureObject>(), structureProvider.getStructures(), 5);
          
          Collection<? extends IStructure> referencingStructures = structureProvider.getAllReferencingStructures(customizedStructure);
          if (!referencingStructures.isEmpty()) {
            Map<IStructureChild, IStructureChild> matchMap = new HashMap<IStructureChild, IStructureChild>();
            for (IStructure referencingStructure : referencingStructures) {
              if (!customizedStructure.equals(referencingStructure)) {
                try {
                  analyzeStructure(matchMap, structureProvider, resolvedLOVs, customizedStructureChild, accessorId, lov.getListAttributeName(), referencingStructure);
                } catch (Exception e) {
                  DTRTvBundle.log(e);
                }
              }
            }
          }
        } finally {
          structureProvider.setStructureLoadingNotificationEnabled(true);
        }
        
        if (!resolvedLOVs.isEmpty()) {
          return Collections.unmodifiableSet(resolvedLOVs);
        }
      }
    }
    
    return Collections.emptySet();
  }
  
  public static List<? extends LOV> computeResolvableLOVs(IDataControlChild dataControlChild) {
    if (dataControlChild != null) {
      IDataControl dataControl = DTRTObjectUtil.getDataControl(dataControlChild);
      if (dataControl != null) {
        IStructureChild structureChild = dataControlChild.getStructureObject();
        if ((structureChild != null) && structureChild.isCustomized()) {
          // isCustomized is taken to mean a customization already exists, because a null
          // customization would fail on the next line.
          StructureObjectCustomization customization = getCustomization(structureChild);
          LOV lov = customization.getLOV();
          Collection<? extends ResolvedLOV> resolvedLOVs = resolveLOV(dataControl, structureChild, lov);
          if (!resolvedLOVs.isEmpty()) {
            // Only the child's own LOV is returned, and only when it resolves against the data
            // control's structure.
            return Collections.singletonList(lov);
          }
        }
      }
    }

    return Collections.emptyList();
  }
  
  private static boolean isValidLOV(IStructureObject structureObject, LOV lov) {
    if ((lov != null) && StructureObjectValidator.INSTANCE.validate(structureObject, lov).isOK()) {
      return true;
    }
    
    return false;
  }

  /**
   * The visited set stops endless loops across structures that reference each other. maxDepth
   * limits the walk over both children and references, so five levels from the provider's
   * structures.
   */
  private static void loadReferencedStructures(Set<IStructureObject> visisted, Collection<? extends IStructureObject> loadedStructureObjects, int maxDepth) {
    if ((maxDepth <= 0) || loadedStructureObjects.isEmpty()) {
      return;
    }

    for (IStructureObject loadedStructureObject : loadedStructureObjects) {
      if (!visisted.add(loadedStructureObject)) {
        continue;
      }
      
      for (IStructureChild structureChild : loadedStructureObject.getChildren()) {
        // References are followed only where they are not yet initialized. Calling
        // getReferencedStructures is what triggers the load.
        if ((structureChild instanceof IReferencedStructureProvider) && !((IReferencedStructureProvider) structureChild).isReferencedStructuresInitialzed()) {
          loadReferencedStructures(visisted, structureChild.getReferencedStructures(), maxDepth - 1);
        }
        loadReferencedStructures(visisted, structureChild.getChildren(), maxDepth - 1);
      }
    }
  }

  private static Collection<? extends ResolvedLOV> resolveLOV(IDataControl dataControl, 
      IStructureChild customizedStructureChild, LOV lov) {
    if ((dataControl != null) && (customizedStructureChild != null) && isValidLOV(customizedStructureChild, lov)) {
      IStructure dataControlStructure = dataControl.getStructureObject();
      if (dataControlStructure != null) {
        String viewInstanceName = lov.getViewInstanceName();
        if ((viewInstanceName != null) && viewInstanceName.startsWith("datacontrol.")) {
          IStructure customizedStructure = DTRTObjectUtil.getStructure(customizedStructureChild);
          // When the data control's own structure is the customized structure, nothing is
          // resolved, in line with skipping the owning structure in the other resolve paths.
          if (!dataControlStructure.equals(customizedStructure)) {
  
            String accessorId = viewInstanceName.substring("datacontrol.".length());
            Set<ResolvedLOV> resolvedLOVs = new HashSet<ResolvedLOV>();
            StructureProvider structureProvider = getStructureProvider(customizedStructureChild);
  
            // only check data controls that reference the customized structure
            if (structureProvider.references(dataControlStructure, customizedStructure)) {
              try {
                analyzeStructure(new HashMap<IStructureChild, IStructureChild>(), structureProvider, resolvedLOVs, customizedStructureChild, accessorId, lov.getListAttributeName(), dataControlStructure);
              } catch (Exception e) {
                DTRTvBundle.log(e);
              }
            }
            
            if (!resolvedLOVs.isEmpty()) {
              return Collections.unmodifiableSet(resolvedLOVs);
            }
          }
        }
      }
    }
    
    return Collections.emptySet();
  }
  
  /**
   * An LOV with no list attribute matches the whole collection element type against the customized
   * child, and attribute children are never matched this way. An LOV with a list attribute matches
   * that named child inside each structure the collection references.
   */
  private static void analyzeStructure(Map<IStructureChild, IStructureChild> matchMap, StructureProvider structureProvider, Set<ResolvedLOV> resolvedLOVs, IStructureChild customizedStructureChild, String lovAccessorId, String lovAccessorAttributeId, IStructure structure) throws CoreException {
    ITypeHelper typeHelper = structureProvider.getManager().getTypeHelper();
    
    IType typeToMatch = getType(typeHelper, customizedStructureChild);
    StructureObjectType customizedStructureChildType = StructureObjectType.getStructureObjectType(customizedStructureChild);
    assert customizedStructureChildType != null;
    
    for (IStructureChild accessor : findChildren(structure, StructureObjectType.ACCESSOR)) {
      // The accessor must have the LOV's accessor id and provide a collection. A single-valued
      // accessor of the same id is ignored.
      if (lovAccessorId.equals(accessor.getId()) && isCollection(accessor)) {
        if (lovAccessorAttributeId == null) {
          if ((customizedStructureChildType != StructureObjectType.ATTRIBUTE) 
              && accessorMatches(matchMap, typeHelper, accessor, customizedStructureChild, typeToMatch)) {
            resolvedLOVs.add(new ResolvedLOV(accessor, null));
          }
        } else {
          for (IStructure referencedStructure : accessor.getReferencedStructures()) {
            IStructureChild referencedStructureChild = (IStructureChild) DTRTObjectUtil.find(referencedStructure.getChildren(), lovAccessorAttributeId);
            if ((referencedStructureChild != null) && matches(matchMap, typeHelper, referencedStructureChild, customizedStructureChild, typeToMatch)) {
              resolvedLOVs.add(new ResolvedLOV(accessor, referencedStructureChild));
            }
          }
        }
      }
    }
  }

  /**
   * Determines if there is a match between the given accessor structure and the given structure child. The algorithm 
   * uses the corresponding Java type of the structure child to check if the corresponding Java collection contained in 
   * the accessor structure contains a matching element type.
   * 
   * @param accessor The accessor/collection provide to check for a matching type.
   * @param structureChildToMatch The structure child to use the corresponding Java type from in order to check for 
   * a matching collection.
   * 
   * @return <code>true</code> if the accessor provides a collection containing the structure child.
   * 
   * @throws CoreException if something goes wrong when analyzing the Java code.
   */
  private static boolean accessorMatches(Map<IStructureChild, IStructureChild> matchMap, ITypeHelper typeHelper, IStructureChild accessor, IStructureChild structureChildToMatch, IType typeToMatch) throws CoreException {
    // The match is from a collection's element type to a single, non-collection child, so a
    // collection child as the target is a precondition.
    assert !isCollection(structureChildToMatch);

    // A cached result only counts as a match when it was recorded for this same target child. A
    // cached null means an earlier failed comparison.
    if (matchMap.containsKey(accessor)) {
      return DTRTUtil.equals(structureChildToMatch, matchMap.get(accessor));
    } else {
      StructureObjectType structureObjectType = StructureObjectType.getStructureObjectType(structureChildToMatch);
      if (((structureObjectType == StructureObjectType.ACCESSOR) || (structureObjectType == StructureObjectType.ATTRIBUTE)) 
          && (typeToMatch != null)) {
        IType accessorType = getType(typeHelper, accessor);
        if (typeHelper.isCollection(accessorType)) {
          for (IStructure accessorReferencedStructure : accessor.getReferencedStructures()) {
            IType type = (IType) DTRTUtil.getAdapter(accessorReferencedStructure, IType.class);
            // When the referenced structure adapts to no Java type, the type is looked up by the
            // source type label of its "element" child, in the accessor type's project.
            if (type == null) {
              IStructureChild element = (IStructureChild) DTRTObjectUtil.find(accessorReferencedStructure.getChildren(), "element");
              if (element != null) {
                String sourceType = DTRTUtil.getLabel(element.getSourceTypeDescriptor());
                if (sourceType != null) {
                  type = typeHelper.findType(accessorType.getJavaProject(), sourceType);
                }
              }
            }
            
            // A match is the same type or a subtype of the target type. Errors while computing
            // supertypes are treated as no match for this structure, and the loop goes on to the
            // next one.
            try {
              // ... use the super types for this check
              if ((type != null) 
                  && (JDTUtil.equals(typeToMatch, type) 
                        || typeHelper.getSuperTypes(type, true, true, true, new IMemberFilter[0]).contains(typeToMatch))) {
                matchMap.put(accessor, structureChildToMatch);
                return true;
              }
            } catch (Exception e) {
              // ignore
            }
          }
        }
      }
      
      // A miss is cached as null, so later calls for the same accessor return false without
      // repeating the type analysis.
      matchMap.put(accessor, null);
      return false;
    }
  }

  /**
   * The child is adapted to a Java element. A type is used as it stands; any other element is
   * resolved through its declared type name, for example the type of a field. The result is null
   * when neither works.
   */
  private static IType getType(ITypeHelper typeHelper, IStructureChild structureChild) throws CoreException {
    IJavaElement javaElement = (IJavaElement) DTRTUtil.getAdapter(structureChild, IJavaElement.class);
    if (javaElement instanceof IType) {
      return (IType) javaElement;
    } else if (javaElement != null) {
      TypeInfo typeInfo = JDTUtil.getTypeInfo(typeHelper, javaElement);
      if (typeInfo != null) {
        return typeHelper.findType(javaElement.getJavaProject(), typeInfo.getClassName());
      }
    }
    
    return null;
  }

  private static boolean matches(Map<IStructureChild, IStructureChild> matchMap, ITypeHelper typeHelper, 
                                 IStructureChild structureChild, IStructureChild structureChildToMatch, IType typeToMatch) throws CoreException {
    assert !isCollection(structureChildToMatch);

    // Only children of the same structure object type as the target can match, and collection
    // children never match.
    if (StructureObjectType.getStructureObjectType(structureChildToMatch) == StructureObjectType.getStructureObjectType(structureChild)
        && !isCollection(structureChild)) {
      if (matchMap.containsKey(structureChild)) {
        return DTRTUtil.equals(structureChildToMatch, matchMap.get(structureChild));
      } else if (DTRTUtil.equals(structureChild.getSourceTypeDescriptor(), structureChildToMatch.getSourceTypeDescriptor())) {
        matchMap.put(structureChild, structureChildToMatch);
        return true;
      } else {
        
        // A null typeToMatch is resolved here as late as possible. The result is kept only for
        // this call and is not passed back to the caller.
        if (typeToMatch == null) {
          typeToMatch = getType(typeHelper, structureChildToMatch);
        }
        
        if (typeToMatch != null) {
          IType type = getType(typeHelper, structureChild);
          if (type == null) {
            String sourceType = DTRTUtil.getLabel(structureChild.getSourceTypeDescriptor());
            if (sourceType != null) {
              type = typeHelper.findType(typeToMatch.getJavaProject(), sourceType);
            }
          }
          
          try {
            if ((type != null) 
                  && (JDTUtil.equals(typeToMatch, type) 
                        || typeHelper.getSuperTypes(type, true, true, true, new IMemberFilter[0]).contains(typeToMatch))) {
              matchMap.put(structureChild, structureChildToMatch);
              return true;
            }
          } catch (Exception e) {
            // ignore
          }
        }
        
      }
    }

    // Every path that falls through, including a type or collection mismatch, caches this child as
    // a miss.
    matchMap.put(structureChild, null);
    return false;
  }
  
  private static void analyzeStructure(Map<IStructureChild, IStructureChild> accessorMatchMap, Map<IStructureChild, IStructureChild> matchMap, StructureProvider structureProvider, Set<ResolvedLOV> resolvedLOVs, IStructureChild structureChild, IStructure structure) throws CoreException {
    ITypeHelper typeHelper = structureProvider.getManager().getTypeHelper();
    
    IType typeToMatch = getType(typeHelper, structureChild);
    StructureObjectType structureChildType = StructureObjectType.getStructureObjectType(structureChild);
    assert structureChildType != null;
    
    for (IStructureChild accessor : findChildren(structure, StructureObjectType.ACCESSOR)) {
      if (isCollection(accessor)) {
        // Attributes are never matched against a whole collection's element type. They only match
        // child by child, in the loop below.
        if ((structureChildType != StructureObjectType.ATTRIBUTE) 
            && accessorMatches(accessorMatchMap, typeHelper, accessor, structureChild, typeToMatch)) {
          resolvedLOVs.add(new ResolvedLOV(accessor, null));
        }

        // This runs whether or not the accessor itself matched, so one accessor can give both a
        // whole-element LOV and list-attribute LOVs.
        for (IStructure referencedStructure : accessor.getReferencedStructures()) {
          for (IStructureChild referencedStructureChild : findChildren(referencedStructure, StructureObjectType.getStructureObjectType(structureChild))) {
            // matchMap is used to cache already compared "pairs" and store the found matches
            if (matches(matchMap, typeHelper, referencedStructureChild, structureChild, typeToMatch)) {
              resolvedLOVs.add(new ResolvedLOV(accessor, referencedStructureChild));
            }
          }
        }
      }
    }
  }

  public static ResolvedLOV findResolvedLOV(Collection<? extends ResolvedLOV> resolvedLOVs, 
      IStructureChild structureChild) {
    if ((resolvedLOVs != null) && !resolvedLOVs.isEmpty() && (structureChild != null)) {
      for (ResolvedLOV resolvedLOV : resolvedLOVs) {
        // An entry without a list attribute stands for the whole view instance, so it is matched
        // by the view instance. Otherwise only the list attribute is compared.
        if ((resolvedLOV.getListAttribute() == null) 
            ? DTRTUtil.equals(resolvedLOV.getViewInstance(), structureChild) 
            : DTRTUtil.equals(resolvedLOV.getListAttribute(), structureChild)) {
          return resolvedLOV;
        }
      }
    }
    
    return null;
  }
}
