/*
 * Reads and writes the customizations of a data-control structure attribute: its label, its tool
 * tip text and its list of values (LOV). These are kept on a persistence-definition view object
 * attribute and in properties bundles. Static factories find the view object for a structure
 * through the manager, look up or create the BaseAttribute for a child's id, and wrap it in an
 * instance. The instance lazily resolves the label and tool tip through adfBundle EL expressions
 * held in schema-based properties, and caches the bundle element and key it resolves. LOV data is
 * read from and written to the view object's list bindings and view accessors, and the nested
 * types carry the values callers exchange with it. An instance counts as disposed once isDisposed
 * finds its attribute element detached from the view object's element.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.adfdt.model.objects.BeanStructure;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild.StructuredTypeChildKind;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.AttrArray;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.BaseAttribute;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.ListBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.SchemaBasedProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.SchemaBasedProperty.SchemaBasedPropertyType;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.ViewAccessor;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IPropertiesElement;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class StructureObjectCustomization implements IDisposable {

    /**
     * Matches an EL expression of the form ${adfBundle['bundle.Name']['key']}, or the same with #
     * instead of $, after any leading text. Groups 1 and 3 capture the quote used in each bracket,
     * and the backreferences force each closing quote to match its opening one. Group 2 is then
     * the bundle name and group 4 the key, each limited to word characters and dots.
     */
    private static final String ADFBUNDLE_EL_REGEX = ".*?[\\$#]\\{adfBundle\\s*\\[\\s*([\"'])([\\w\\.]+)\\1\\s*\\]\\s*\\[\\s*([\"'])([\\w\\.]+)\\3\\s*\\]\\s*\\}"; //$NON-NLS-1$
    /**
     * Suffix added to the project's default package to name the bundle for new keys in projects
     * that are not view projects; see getDefaultPropertiesFullName.
     */
    private static final String DEFAULT_PROPERTIES_ELEMENT_APPLICATION_CONTROLLER = ".ApplicationControllerBundle"; // $NON-NLS-1$
    private static final String DEFAULT_PROPERTIES_ELEMENT_VIEW_CONTROLLER = ".ViewControllerBundle"; // $NON-NLS-1$

    /**
     * Compiled on first use by getADFBundleELPattern and reused for every later parse.
     */
    private static Pattern adfbundleELPattern;

    /**
     * Returns the file holding the structure's view object, or null when there is none; it never
     * creates the view object. The cast holds in the non-null branch because getViewObject returns
     * null for anything other than a StructureDefinitionStructure.
     */
    static IFile getCustomizationFile(IStructure structure) {
        PDefViewObject viewObject = getViewObject(structure, false);
        return viewObject != null ?
                ((StructureDefinitionStructure)structure).getStructureProvider().getManager().getElementFile(viewObject) :
                    null;
    }
    
    /**
     * Returns a customization only for objects that allow customizing and whose structure maps to
     * a view object. An attribute that already carries an LOV name, label or tool tip is wrapped
     * as it is. Otherwise the result is null when create is false. When create is true, a missing
     * attribute is created in the view object (extrinsic children are expected to have one
     * already), and the possibly empty attribute is wrapped. With create true, the view object
     * itself may also be created.
     */
    static StructureObjectCustomization getCustomization(IStructureObject structureObject, boolean create) {
        StructureObjectCustomization customization = null;
        if(structureObject.canCustomize()) {
            assert structureObject instanceof IStructureChild : "This method only deals with customizations on IStructureChild"; //$NON-NLS-1$
            PDefViewObject viewObject = getViewObject(DTRTObjectUtil.getStructure(structureObject), create);
            if(viewObject != null) {
                BaseAttribute baseAttribute = viewObject.getBaseAttribute(structureObject.getId());
                if(baseAttribute != null && hasSupportedCustomizations(baseAttribute)) {
                    customization = createCustomization(((IStructureChild)structureObject), baseAttribute);
                } else if(create) {
                    IStructureChild structureChild = (IStructureChild)structureObject;
                    if(baseAttribute == null) {
                        assert structureChild.getKind() != StructuredTypeChildKind.EXTRINSIC;
                        baseAttribute = viewObject.createPDefAttribute(structureChild.getId());
                        assert baseAttribute != null;
                    }
                    customization = createCustomization(structureChild, baseAttribute);
                }
            }
        }
        return customization;
    }
    
    /**
     * This method determines if given <code>structureObject</code> has
     * customizations.
     * @param structureObject
     * @return true if it has customizations
     */
    static boolean hasCustomization(IStructureObject structureObject) {
        // Unlike getCustomization, this never creates anything and accepts only attributes and
        // accessors. It answers true only when the stored attribute already has a supported
        // customization.
        StructureObjectType structureObjectType = StructureObjectType.getStructureObjectType(structureObject);
        if(structureObjectType == StructureObjectType.ATTRIBUTE || structureObjectType == StructureObjectType.ACCESSOR) {
            PDefViewObject viewObject = getViewObject(DTRTObjectUtil.getStructure(structureObject), false);
            if(viewObject != null) {
                BaseAttribute baseAttribute = viewObject.getBaseAttribute(structureObject.getId());
                if(baseAttribute != null && hasSupportedCustomizations(baseAttribute)) {
                    return true;
                }
            }
        }
        
        return false;
    }

    /**
     * Builds the full name used as the key prefix for new bundle entries: the structure's
     * qualified name, then the child's id, then each ancestor id up to but not including the
     * structure. For a child "name" under "emp" under a structure named com.x.Dept, ids is [name,
     * emp] and the result is com.x.Dept.name.emp.
     */
    private static StructureObjectCustomization createCustomization(
            IStructureChild structureChild, BaseAttribute baseAttribute) {
        List<String> ids = new ArrayList<String>(5);
        ids.add(structureChild.getId());
        // Stops at the first ancestor that is the structure, so a child directly under the
        // structure adds no ancestor ids.
        for(IStructureObject parent  = structureChild.getParent(); !(parent instanceof IStructure); parent = parent.getParent()) {
            ids.add(parent.getId());
        }
        StringBuilder b = new StringBuilder(DTRTObjectUtil.getStructure(structureChild).getQualifiedName());
        for(int i=0; i<ids.size(); i++) {
            b.append('.').append(ids.get(i));
        }
        return new StructureObjectCustomization(
                StructureUtil.getStructureProvider(structureChild).getManager(), 
                baseAttribute,                
                structureChild.getKind(), 
                StructureObjectType.getStructureObjectType(structureChild),
                b.toString());
    }

    /**
     * True only for a live attribute that is not a collection, in a structure whose source type is
     * known and is not the ADF structure type. Such an attribute qualifies when it is extrinsic,
     * or when the structure has no bean structure behind it. Accessors, null objects and disposed
     * objects give false.
     */
    static boolean canHaveCustomization(IStructureObject structureObject) {
        if(structureObject != null && !structureObject.isDisposed()) {
            StructureObjectType structureObjectType = StructureObjectType.getStructureObjectType(structureObject);
            if(structureObjectType == StructureObjectType.ATTRIBUTE) {
                IStructure structure = DTRTObjectUtil.getStructure(structureObject);
                IDescriptor sourceTypeDescriptor = structure.getSourceTypeDescriptor();
                // Don't add customization feature onto ADFStructures
                if(sourceTypeDescriptor != null && !DTRTUtil.equals(
                        DTRTUtil.getLabel(
                                sourceTypeDescriptor),
                                DTRTUtil.getLabel(StructureUtil.ADF_STRUCTURE_DESCRIPTOR))) {
                    if(!StructureUtil.isCollection((IStructureChild)structureObject)) {
                        // Skip attributes of beans, unless it is an extrinsic
                        if(((IStructureChild)structureObject).getKind() ==  
                                StructuredTypeChildKind.EXTRINSIC) {
                            return true;
                        } else {
                            BeanStructure beanStructure = StructureUtil.getBeanStructure(structure);
                            if(beanStructure == null) {
                                return true;
                            }
                        }                        
                    }
                }
            }
        }        
        return false;
    }

    /**
     * Resolves the view object through the manager from the structure's qualified name. Only
     * StructureDefinitionStructure instances have one, and a null computed name also yields null.
     * With create true, the manager may create the view object.
     */
    private static PDefViewObject getViewObject(IStructure structure, boolean create) {
        if(structure instanceof StructureDefinitionStructure) {
            IDTRTManager manager = ((StructureDefinitionStructure)structure).getStructureProvider().getManager();
            String viewObjectFullName = manager.computeViewObjectFullName(structure.getQualifiedName());
            if(viewObjectFullName != null) {
                return manager.getViewObject(viewObjectFullName, create);
            }
        }
        return null;
    }

    /**
     * An attribute counts as customized when it names an LOV or has a label or tool tip
     * schema-based property; other content on the attribute does not qualify it.
     */
    private static boolean hasSupportedCustomizations(BaseAttribute baseAttribute) {
        if(baseAttribute != null) {
            String lovName = baseAttribute.getLOVName();
            if(lovName != null) {
                return true;
            } 
            
            if(baseAttribute.hasSchemaBasedProperties(SchemaBasedPropertyType.LABEL, SchemaBasedPropertyType.TOOL_TIP_TEXT)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compiles the pattern on the first call; later calls return the same instance.
     */
    private static Pattern getADFBundleELPattern() {
        return adfbundleELPattern == null ?
                (adfbundleELPattern = Pattern.compile(ADFBUNDLE_EL_REGEX)) :
                    adfbundleELPattern;
    }

    private IDTRTManager manager;
    private BaseAttribute baseAttribute;
    private StructuredTypeChildKind structureChildKind;
    private StructureObjectType structureObjectType;
    /**
     * Structure-qualified path built by createCustomization; it prefixes the keys generated for
     * new bundle entries.
     */
    private String fullName;
    /**
     * Cached bundle element and key for the label, filled by getLabel or setLabel. A pair whose
     * element is null means no bundle entry was found, and it makes setProperty resolve again with
     * create true.
     */
    private Pair<IPropertiesElement, String> labelProperty;
    private Pair<IPropertiesElement, String> toolTipTextProperty;
    /**
     * Name of the last bundle element resolved by getProperty. It lets a tool tip created after a
     * label go into the same bundle instead of the default one.
     */
    private String newPropertiesElementName;
    /**
     * LOV cached by getLOV; clearCurrentLOV resets it so the next getLOV rereads the view object.
     */
    private LOV lov;

    private StructureObjectCustomization(IDTRTManager manager, BaseAttribute baseAttribute,
            StructuredTypeChildKind structureChildKind, StructureObjectType structureObjectType, String fullName) {
        this.manager = manager;
        this.baseAttribute = baseAttribute;
        this.structureChildKind = structureChildKind;
        this.structureObjectType = structureObjectType;
        this.fullName = fullName;
    }

    /**
     * Drops every reference. isDisposed then reports true, because it is keyed on baseAttribute
     * being null.
     */
    @Override
    public void dispose() {
        this.manager = null;
        this.baseAttribute = null;
        this.structureChildKind = null;
        this.structureObjectType = null;
        this.fullName = null;
        this.newPropertiesElementName = null;
        this.labelProperty = null;
        this.toolTipTextProperty = null;
        this.lov = null;
    }

    /**
     * Besides reporting state, this disposes the instance when the attribute's element is gone,
     * when the view object or its element is gone, or when the element is no longer a direct child
     * of the view object's element. Every getter that calls it therefore treats a detached
     * attribute as disposed.
     */
    public boolean isDisposed() {
        if(this.baseAttribute != null) {
            if(this.baseAttribute.getElement() == null ||
                    this.baseAttribute.getViewObject() == null ||
                    this.baseAttribute.getViewObject().getElement() == null ||
                    this.baseAttribute.getElement().getParentNode() != this.baseAttribute.getViewObject().getElement()) {
                dispose();
            } 
        }
        return this.baseAttribute == null;
    }

    public StructuredTypeChildKind getStructureChildKind() {
        return this.structureChildKind;
    }

    public StructureObjectType getStructureObjectType() {
        return this.structureObjectType;
    }

    public BaseAttribute getBaseAttribute() {
        return this.baseAttribute;
    }

    /**
     * A disposed customization counts as empty; otherwise it is empty when no LOV, label or tool
     * tip resolves.
     */
    public boolean isEmpty() {
        if(!isDisposed()) {
            return getLOV() == null && 
                    getLabel() == null && 
                    getToolTipText() == null;
        }
        return true;
    }

    private IDTRTManager getManager() {
        return this.manager;
    }

    /**
     * Collects the attribute's own file when the attribute is extrinsic or has an LOV. For a label
     * or tool tip it adds both the attribute's file and the bundle file holding the value. The
     * LinkedHashSet keeps the attribute's file first and collapses the duplicates each branch
     * adds. When nothing applies, or the manager is gone after disposal, a new empty set is
     * returned.
     */
    public Set<IFile> getCustomizationFiles() {
        IDTRTManager manager = this.getManager();
        if(manager != null) {
            int keysToReserve = 3;
            Set<IFile> files = new LinkedHashSet<IFile>(keysToReserve);
            if(this.structureChildKind == StructuredTypeChildKind.EXTRINSIC || getLOV() != null) {
                files.add(manager.getElementFile(this.baseAttribute));
            }
            if(getLabel() != null) {
                files.add(manager.getElementFile(this.baseAttribute));
                IFile file = manager.getElementFile(this.labelProperty.getFirst());
                if(file != null) {
                    files.add(file);
                }
            }
            if(getToolTipText() != null) {
                files.add(manager.getElementFile(this.baseAttribute));
                IFile file = manager.getElementFile(this.toolTipTextProperty.getFirst());
                if(file != null) {
                    files.add(file);
                }
            }
            if(!files.isEmpty()) {
                return files;
            }
        }

        return new HashSet<IFile>(0);
    }

    /**
     * Only LABEL and TOOL_TIP_TEXT are read here; null or any other feature, LOVFeature included,
     * gives null.
     */
    public Object getValue(SetableFeature feature) {
        if(feature != null) {
            switch(feature) {
            case LABEL:
                return getLabel();
            case TOOL_TIP_TEXT:
                return getToolTipText();
            }
        } 
        return null;
    }

    /**
     * Passes the value to the typed setter. The value must be a String for LABEL and TOOL_TIP_TEXT
     * and an LOV for LOVFeature, as SetableFeature.getType reports, or the cast throws.
     */
    public void setValue(SetableFeature feature, Object value) throws Exception {
        if(feature != null) {
            switch(feature) {
            case LABEL:
                setLabel((String)value);
                break;
            case TOOL_TIP_TEXT:
                setToolTipText((String)value);
                break;
            case LOVFeature:
                setLOV((LOV)value);
                break;
            }
        } 
    }

    /**
     * Resolves the bundle entry once without creating anything and caches the pair; the value
     * itself is read from the bundle element on every call.
     */
    public String getLabel() {
        if(this.labelProperty == null) {
            this.labelProperty = getProperty(SetableFeature.LABEL, false);
        }
        return getPropertyValue(this.labelProperty);
    }
    
    /**
     * Stores the returned pair so the next getLabel reuses it; an empty label removes the entry
     * and resets the cache to null.
     */
    public void setLabel(String label) throws Exception {
        this.labelProperty = setProperty(SetableFeature.LABEL, this.labelProperty, label);
    }

    /**
     * Same caching as getLabel, using the TOOL_TIP_TEXT schema-based property.
     */
    public String getToolTipText() {
        if(this.toolTipTextProperty == null) {
            this.toolTipTextProperty = getProperty(SetableFeature.TOOL_TIP_TEXT, false);
        }
        return getPropertyValue(this.toolTipTextProperty);
    }
    
    public void setToolTipText(String toolTipText) throws Exception {
        this.toolTipTextProperty = setProperty(SetableFeature.TOOL_TIP_TEXT, this.toolTipTextProperty, toolTipText);
    }

    /**
     * Builds the LOV from the view object only when the attribute names one; otherwise it returns
     * null and tries again on the next call. A named LOV whose list binding is missing still
     * yields an LOV that carries just the name. The control type comes from the attribute's
     * CONTROL_TYPE property, and the view accessor is looked up by the binding's list view object
     * name.
     */
    public LOV getLOV() {
        if(this.lov == null && !isDisposed()) {
            LOV lov = new LOV();
            lov.setName(this.baseAttribute.getLOVName());
            if(lov.getName() != null) {
                PDefViewObject viewObject = this.baseAttribute.getViewObject();
                ListBinding listBinding = viewObject.getListBinding(lov.getName());
                if(listBinding != null) {
                    AttrArray nameListAttrArray = listBinding.getAttrArray("ListAttrNames"); //$NON-NLS-1$
                    if(nameListAttrArray != null) {
                        List<? extends String> itemValues = nameListAttrArray.getItemValues();
                        // A single list attribute is kept. With several, the field stays null and
                        // getSerializationListAttributeName then reports dataProvider.
                        lov.setListAttributeName(itemValues.size() == 1 ? itemValues.get(0) : null);
                    }
                    SchemaBasedProperty controlTypeProperty = this.baseAttribute.getSchemaBasedProperty(SchemaBasedPropertyType.CONTROL_TYPE);
                    if(controlTypeProperty != null) {
                        String value = controlTypeProperty.getValue();
                        lov.setControlType(LOVControlType.getLOVListType(value));
                    }
                    AttrArray listDisplayAtttNameListAttrArray = listBinding.getAttrArray("ListDisplayAttrNames"); //$NON-NLS-1$
                    if(listDisplayAtttNameListAttrArray != null) {
                        lov.getModifiableDisplayAttributeNames().addAll(listDisplayAtttNameListAttrArray.getItemValues());
                    }
                    ViewAccessor viewAccessor = viewObject.getViewAccessor(listBinding.getListVOName());
                    if(viewAccessor != null) {
                        lov.setViewAccessorName(viewAccessor.getName());      
                        lov.setRowLevelBinds(viewAccessor.isRowLevelBinds());
                        // The raw setter keeps the persisted name exactly as stored, without
                        // adding the datacontrol. prefix.
                        lov.setRawViewInstanceName(viewAccessor.getViewInstanceName());
                    }
                    
                }
                this.lov = lov;
            }
        }
        return this.lov;
    }
    
    /**
     * Does nothing when the new LOV matches the current one field by field. Validation runs before
     * anything is removed, so a rejected LOV throws a CoreException and leaves the current one in
     * place. The old binding is then cleared. For a non-null LOV, the code writes the LOV name and
     * control type on the attribute, a list binding whose AttrNames holds this attribute and whose
     * ListAttrNames holds the list attribute or dataProvider, any display names, and a view
     * accessor that is reused by name or created.
     */
    public void setLOV(LOV lov) throws Exception {
        if(!LOV.areIdentical(getLOV(), lov)) {
            if(lov != null) {
                IStatus status = StructureObjectValidator.INSTANCE.validate(this, lov);
                if(!status.isOK()) {
                    throw new CoreException(status);
                }
            }
            clearCurrentLOV();
            if(lov != null) {
                this.baseAttribute.setLOVName(lov.getName());
                if(lov.getControlType() != null) {
                    SchemaBasedProperty schemaBasedProperty = this.baseAttribute.createSchemaBasedProperty(SchemaBasedPropertyType.CONTROL_TYPE);
                    schemaBasedProperty.setValue(lov.getControlType().getId());
                }
                PDefViewObject viewObject = this.baseAttribute.getViewObject();
                ListBinding listBinding = viewObject.createListBinding(lov.getName());
                listBinding.setListVOName(lov.getViewAccessorName());
                AttrArray attrNames = listBinding.createAttrArray("AttrNames"); //$NON-NLS-1$
                attrNames.addItemValue(this.baseAttribute.getName());
                AttrArray listAttrNames = listBinding.createAttrArray("ListAttrNames"); //$NON-NLS-1$
                listAttrNames.addItemValue(lov.getSerializationListAttributeName());
                if(!lov.getDisplayAttributeNames().isEmpty()) {
                    AttrArray listDisplayAttrNames = listBinding.createAttrArray("ListDisplayAttrNames"); //$NON-NLS-1$
                    for(String displayAttributeName : lov.getDisplayAttributeNames()) {
                        listDisplayAttrNames.addItemValue(displayAttributeName);
                    }
                }
                ViewAccessor viewAccessor = viewObject.getViewAccessor(lov.getViewAccessorName());
                if(viewAccessor == null) {
                    viewAccessor = viewObject.createViewAccessor(lov.getViewAccessorName());
                }
                // Writes whatever view instance name the LOV holds; only LOV.setViewInstanceName
                // adds the datacontrol. prefix, and the raw setter does not.
                viewAccessor.setViewInstanceName(lov.getViewInstanceName());
                viewAccessor.setRowLevelBinds(lov.isRowLevelBinds());
            }
            // The view object is notified both when an LOV is set and when it is removed with a
            // null argument.
            this.baseAttribute.getViewObject().handleChange(this.baseAttribute);
        }
    }
    
    /**
     * Returns null for a null base name, and otherwise a name not yet used among the view object's
     * list bindings.
     */
    public String computeLOVName(String baseName) {
        return baseName != null ? computeLOVUniqueName(getLOVBindingNames(), baseName) : null;
    }
    
    /**
     * Same as computeLOVName, but the name must be unused among the view object's view accessors.
     */
    public String computeViewAccessorName(String baseName) {
        return baseName != null ? computeLOVUniqueName(getViewAccessorNames(), baseName) : null;
    }
    
    /**
     * Adds the LOV_ prefix when it is missing, then appends 1, 2 and so on until the name is free.
     * With base name Dept and existing names LOV_Dept and LOV_Dept1, the loop tries LOV_Dept, then
     * LOV_Dept1, and returns LOV_Dept2.
     */
    private String computeLOVUniqueName(Collection<? extends String> names, String baseName) {
        if(!baseName.startsWith("LOV_")) {
            baseName = "LOV_" + baseName;
        }
        String nameToUse = baseName;
        int i = 1;
        while(names.contains(nameToUse)) {
            nameToUse = baseName + i;
            i += 1;
        }
        return nameToUse;
    }
    
    /**
     * Rejects an empty name, a name that is not a Java identifier, and a name already used by
     * another list binding. The name of this attribute's current LOV is accepted, so an unchanged
     * name validates. Failures come back as an ERROR status carrying the message; success is
     * OK_STATUS.
     */
    public IStatus isValidLOVName(String name) {
        String message = null;
        if(DTRTUtil.isEmpty(name)) {
            message = Messages.lovValidNameEmpty;
        } else if(!JavaUtil.isIdentifier(name)) {
            message = NLS.bind(Messages.lovValidNameNotValid, name);
        } else if(getLOVBindingNames().contains(name)) {
            if(getLOV() == null || !name.equals(getLOV().getName())) {
                message = NLS.bind(Messages.lovValidNameNotUnique, name);
            }
        }
        
        return message != null ? new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", message) : Status.OK_STATUS; //$NON-NLS-1$
    }
    
    /**
     * Read-only view of the view object's list binding names, or an empty list when the attribute
     * has no view object. It needs a live instance, since getBaseAttribute is null after disposal.
     */
    private List<String> getLOVBindingNames() {
        PDefViewObject pdefViewObject = getBaseAttribute().getViewObject();
        return pdefViewObject != null ? Collections.unmodifiableList(pdefViewObject.getListBindingNames()) : Collections.<String>emptyList();
    }
    
    private List<String> getViewAccessorNames() {
        PDefViewObject pdefViewObject = getBaseAttribute().getViewObject();
        return pdefViewObject != null ? Collections.unmodifiableList(pdefViewObject.getViewAccessorNames()) : Collections.<String>emptyList();
    }
    
    /**
     * Removes the LOV name, the CONTROL_TYPE property and the named list binding, but leaves any
     * view accessor in the view object. The cached LOV is dropped even when no LOV was set.
     */
    private void clearCurrentLOV() {
        String lovName = this.baseAttribute.getLOVName();
        if(lovName != null) {
            this.baseAttribute.setLOVName(null);
            this.baseAttribute.removeSchemaBaseProperty(SchemaBasedPropertyType.CONTROL_TYPE);
            PDefViewObject viewObject = this.baseAttribute.getViewObject();
            ListBinding listBinding = viewObject.getListBinding(lovName);
            if(listBinding != null) {
                viewObject.remove(listBinding);
            }
        } 
        
        this.lov = null;
    }

    // property.getSecond() contains key for the value. 
    // property.getFirst() contains the element which contains the value.
    private String getPropertyValue(Pair<IPropertiesElement, String> property) {
        return property != null && property.getFirst() != null ? property.getFirst().getProperty(property.getSecond()) :
            null;
    }
       
    /**
     * An empty value removes the key from its bundle and deletes the bundle element once it holds
     * no properties. It also removes the matching schema-based property from the attribute,
     * notifies the view object, and deletes the view object when it becomes empty. Null is then
     * returned so the next read resolves afresh. A non-empty value resolves the entry with create
     * true when the cached pair is missing or has no element, which may add a schema property, a
     * resource id and a bundle element, and then writes the value under the key.
     */
    private Pair<IPropertiesElement, String> setProperty(SetableFeature feature, Pair<IPropertiesElement, String> property, String value) throws Exception {
        if(DTRTUtil.isEmpty(value)) {
            if(property != null && property.getFirst() != null) {
                IPropertiesElement propertiesElement = property.getFirst();
                propertiesElement.setProperty(property.getSecond(), null);
                if(!propertiesElement.hasProperties()) {
                    getManager().delete(propertiesElement);
                }
                this.baseAttribute.removeSchemaBaseProperty(feature.getSchemaBasedPropertyType());
                PDefViewObject viewObject = this.baseAttribute.getViewObject();
                viewObject.handleChange(baseAttribute);
                if(viewObject.isEmpty()) {
                    viewObject.delete();
                }
            } 
            property = null;
        } else {
            if(property == null || property.getFirst() == null) {
                property = getProperty(feature, true);
            }
            property.getFirst().setProperty(property.getSecond(), value);
        }
        return property;
    }
    
    //  Returns the properties element and key for the feature.
    //  If create is true and no entry exists, a new entry and its schemaBasedProperty are created.
    //  Returns new Pair<IPropertiesElement, String>(null, null) if no usable entry is found.
    //  Returns null if isDisposed or the properties element can't be found.
    private Pair<IPropertiesElement, String> getProperty(SetableFeature feature, boolean create) {
        // Returns null before touching baseAttribute, which dispose has cleared.
        if(isDisposed()) {
            return null;
        }
        
        SchemaBasedProperty property = this.baseAttribute.getSchemaBasedProperty(feature.getSchemaBasedPropertyType());
        if(property == null && create) {
            property = this.baseAttribute.createSchemaBasedProperty(feature.getSchemaBasedPropertyType());
        }
        
        // Resolution goes through the resource id: an existing id is parsed into a bundle name and
        // key, while a missing one is generated only when create is true.
        if(property != null) {
            IDTRTManager manager = getManager();
            if(manager != null) {
                String resId = property.getResId();
                String[] parsed = null;
                if(resId != null) {
                    parsed = parseADFBundleEL(resId);
                } else if(create) {
                    parsed = new String[2];
                    // New entries reuse the bundle of the last resolved entry when one is known,
                    // and otherwise the project's default bundle. The key is the full name, an
                    // underscore and the property's element tag, for example com.x.Dept.name.emp_
                    // followed by the tag.
                    parsed[0] = this.newPropertiesElementName != null ? this.newPropertiesElementName : getDefaultPropertiesFullName();
                    parsed[1] = this.fullName + '_' + feature.getSchemaBasedPropertyType().getElementTag();
                    // Also sets the property on the element:
                    property.setResId(createADFBundleEL(parsed[0], parsed[1]));                        
                }
                if(parsed != null) {
                    assert parsed.length == 2 : resId;
                    IPropertiesElement propertiesElement = manager.getPropertiesElement(parsed[0], true, create);
                    if(propertiesElement != null) {
                        // Remembered so that a second feature created later lands in the same
                        // bundle.
                        this.newPropertiesElementName = parsed[0];
                        return new Pair<IPropertiesElement, String>(propertiesElement, parsed[1]);
                    }
                    // A resource id that names a bundle element the manager cannot supply gives
                    // null, not an empty pair.
                    return null;
                } 
            }
        }
        // Reached when there is no schema-based property, no manager, or a resource id that does
        // not parse. The null element makes getPropertyValue return null.
        return new Pair<IPropertiesElement, String>(null, null);
    }

    /**
     * Names the default bundle after the project's default package. For example, com.acme becomes
     * com.acme.ViewControllerBundle in a view project and com.acme.ApplicationControllerBundle
     * otherwise. Without a default package it throws IllegalStateException; it is called only
     * while a new entry is being created.
     */
    private String getDefaultPropertiesFullName() {
        String defaultPackage = OEPEMetadataUtil.getDefaultPackage(this.manager.getProject());
        if(!DTRTUtil.isEmpty(defaultPackage)) {
            return this.manager.getProjectType().isViewProject() ?
                    defaultPackage + DEFAULT_PROPERTIES_ELEMENT_VIEW_CONTROLLER :
                        defaultPackage + DEFAULT_PROPERTIES_ELEMENT_APPLICATION_CONTROLLER;
        }
        throw new IllegalStateException("Illegal customization properties location"); //$NON-NLS-1$
    }

    /**
     * Builds the $ form that ADFBUNDLE_EL_REGEX parses back, always with single quotes. Bundle
     * com.acme.Bundle and key k give ${adfBundle['com.acme.Bundle']['k']}.
     */
    private static String createADFBundleEL(String propertiesElementName, String key) {
        StringBuilder b = new StringBuilder("${adfBundle['"); //$NON-NLS-1$
        b.append(propertiesElementName).append("']['"); //$NON-NLS-1$
        b.append(key).append("']}"); //$NON-NLS-1$
        return b.toString();
    }

    /**
     * Returns {bundle name, key} for a matching expression, and null for an empty or non-matching
     * one. For #{adfBundle["a.B"]['k']} the result is {a.B, k}. Mismatched quotes within one
     * bracket, or characters other than word characters and dots in either name, fail the match.
     */
    private static String[] parseADFBundleEL(String el) {
        if(!DTRTUtil.isEmpty(el)) {
            Matcher matcher = getADFBundleELPattern().matcher(el);
            if(matcher.matches() && matcher.groupCount() == 4) {
                return new String[] {
                    matcher.group(2),
                    matcher.group(4)
                };
            }
        }
        return null;
    }    
    
    /**
     * Replaces each package-private setter of LOV with a public one, so code outside this package
     * can edit a copy and pass it to setLOV, while a plain LOV can only be built inside the
     * package.
     */
    public final static class EditableLOV extends LOV {
        
        /**
         * Copies every field. The view instance name goes through the raw setter so it is not
         * prefixed again. The control type is read through getControlType, so an LOV with none set
         * yields a copy that holds CHOICE explicitly. A null source gives an empty copy with
         * rowLevelBinds true.
         */
        public static EditableLOV createCopy(LOV lov) {
            EditableLOV copy = new EditableLOV();
            if(lov != null) {
                copy.setName(lov.getName());
                copy.setViewAccessorName(lov.getViewAccessorName());
                copy.setRawViewInstanceName(lov.getViewInstanceName());
                copy.setListAttributeName(lov.getListAttributeName());
                copy.setControlType(lov.getControlType());
                if(!lov.getDisplayAttributeNames().isEmpty()) {
                    copy.getModifiableDisplayAttributeNames().addAll(lov.getDisplayAttributeNames());
                }
                copy.setRowLevelBinds(lov.isRowLevelBinds());
            }
            return copy;
        }
        
        @Override
        public void setName(String name) {
            super.setName(name);
        }
        
        @Override
        public void setViewAccessorName(String viewAccessorName) {
            super.setViewAccessorName(viewAccessorName);
        }
        
        @Override
        public void setViewInstanceName(String viewInstanceName) {
            super.setViewInstanceName(viewInstanceName);
        }
        
        @Override
        public void setListAttributeName(String listAttributeName) {
            super.setListAttributeName(listAttributeName);
        }
        
        @Override
        public void setControlType(LOVControlType controlType) {
            super.setControlType(controlType);
        }
        
        @Override
        public void setRowLevelBinds(boolean rowLevelBinds) {
            super.setRowLevelBinds(rowLevelBinds);
        }
        
        @Override
        public List<String> getModifiableDisplayAttributeNames() {
            return super.getModifiableDisplayAttributeNames();
        }
    }

    
    public static class LOV {
        
        /**
         * Compares every field, unlike equals and hashCode, which use the name alone. Two nulls
         * are identical, and one null against a non-null LOV is not. setLOV relies on this to skip
         * writes when nothing changed.
         */
        public static boolean areIdentical(LOV lov1, LOV lov2) {
            if(lov1 == lov2) {
                return true;
            }
            if(lov1 != null && lov2 != null &&
                    DTRTUtil.equals(lov1.name, lov2.name) &&
                    lov1.controlType == lov2.controlType &&
                    DTRTUtil.equals(lov1.listAttributeName, lov2.listAttributeName) &&
                    DTRTUtil.equals(lov1.viewAccessorName, lov2.viewAccessorName) &&
                    DTRTUtil.equals(lov1.viewInstanceName, lov2.viewInstanceName) &&
                    lov1.rowLevelBinds == lov2.rowLevelBinds && 
                    DTRTUtil.equals(lov1.displayAttributes, lov2.displayAttributes)) {
                return true;
            }
            return false;
        }

        private String name;
        private LOVControlType controlType;
        private String listAttributeName;
        private String viewAccessorName;
        private String viewInstanceName;
        /**
         * Defaults to true; getLOV overwrites it only when it finds a view accessor.
         */
        private boolean rowLevelBinds = true;
        /**
         * Stays null until getModifiableDisplayAttributeNames first creates the list.
         */
        private List<String> displayAttributes;
        
        // Do not make public
        LOV() {}
        
        public final String getName() {
            return name;
        }
        
        /**
         * Empty names are stored as null so that equality checks treat them like an unset name.
         */
        void setName(String name) {
            this.name = DTRTUtil.isEmpty(name) ? null : name;
        }
        
        public final String getViewAccessorName() {
            return viewAccessorName;
        }
        
        void setViewAccessorName(String viewAccessorName) {
            this.viewAccessorName = viewAccessorName;
        }
        
        public final String getViewInstanceName() {
            return viewInstanceName;
        }
        
        void setRawViewInstanceName(String viewInstanceName) {
            this.viewInstanceName = viewInstanceName;
        }
        
        /**
         * Adds the datacontrol. prefix when it is absent, so Dept becomes datacontrol.Dept; null
         * is stored as it is. setRawViewInstanceName skips this step for names read back from the
         * model.
         */
        void setViewInstanceName(String viewInstanceName) {
            if(viewInstanceName != null) {
                assert isValidViewInstanceName(viewInstanceName) : viewInstanceName;
                if(!viewInstanceName.startsWith("datacontrol.")) {
                    viewInstanceName = "datacontrol." + viewInstanceName;
                }
            }
            this.viewInstanceName = viewInstanceName;
        }
        
        public final boolean isRowLevelBinds() {
            return rowLevelBinds;
        }
        
        void setRowLevelBinds(boolean rowLevelBinds) {
            this.rowLevelBinds = rowLevelBinds;
        }
        
        // getListAttributeName == null is not reliable since it might be that the listBinding
        // exists but dataProvider isn't customized.  If it is null, ListAttrNames
        // will be set to dataProvider (default)
        final String getSerializationListAttributeName() {
            return this.listAttributeName == null ? "dataProvider" : this.listAttributeName;
        }
        
        // returns listAttributeName if set by user, else null
        public final String getListAttributeName() {
            return listAttributeName;
        }
        
        /**
         * Empty input and the default dataProvider are both stored as null, so only a non-default
         * list attribute is kept.
         */
        void setListAttributeName(String listAttributeName) {
            if(DTRTUtil.isEmpty(listAttributeName)) {
                this.listAttributeName = null;
            } else if("dataProvider".equals(listAttributeName)) {
                this.listAttributeName = null;
            } else {
                this.listAttributeName = listAttributeName;
            }
        }
        
        // if not set, getControlType returns the first LOVControlType
        public final LOVControlType getControlType() {
            // getLOVListType(null) returns the first constant, CHOICE.
            return controlType == null ? LOVControlType.getLOVListType(null) : controlType;
        }
        
        void setControlType(LOVControlType controlType) {
            this.controlType = controlType;
        }
        
        public final List<? extends String> getDisplayAttributeNames() {
            return DTRTUtil.toUnmodifiablePrunedList(displayAttributes);
        }
        
        List<String> getModifiableDisplayAttributeNames() {
            // Creates the list on first call; later additions are seen by getDisplayAttributeNames
            // and areIdentical.
            return this.displayAttributes == null ? (this.displayAttributes = new LinkedList<String>()) : this.displayAttributes;
        }
        
        /**
         * Hashes the name alone, matching equals. LOVs that differ only in other fields collide
         * and compare equal.
         */
        @Override
        public final int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }
        
        
        @Override
        public final boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || !(obj instanceof LOV))
                return false;
            LOV other = (LOV) obj;
            return DTRTUtil.equals(this.name, other.name);
        }

        @Override
        public final String toString() {
            StringBuilder b = new StringBuilder(getClass().getSimpleName());
            b.append(" [name="); //$NON-NLS-1$
            b.append(name);
            b.append(", viewInstanceName="); //$NON-NLS-1$
            b.append(viewInstanceName);
            b.append(", listAttributeName="); //$NON-NLS-1$
            b.append(listAttributeName);
            b.append("]"); //$NON-NLS-1$
            return b.toString();
        }
        
        /**
         * A name is valid when it is non-empty and is not just the bare datacontrol. prefix.
         */
        public static boolean isValidViewInstanceName(String name) {
            if(!DTRTUtil.isEmpty(name) && !name.equals("datacontrol.")) {
                return true;
            }
            return false;
        }
        
        /**
         * Returns the prefix that a non-null name still lacks, or null when the name is null or
         * already prefixed.
         */
        public static String isValidViewInstanceNameScheme(String name) {
            return name == null || name.startsWith("datacontrol.") ? null : "datacontrol."; 
        }
    }    
    
    /**
     * Each id is the value stored in the attribute's CONTROL_TYPE property and matched by
     * getLOVListType. Declaration order matters, because the first constant is the default.
     */
    public enum LOVControlType implements IDescribable {
        
        CHOICE(
                "choice", //$NON-NLS-1$
                Messages.lovControlTypechoice,
                Messages.lovControlTypechoiceToolTipText,
                null), 
                
        COMBO(
                "combo", //$NON-NLS-1$
                Messages.lovControlTypecombo, 
                Messages.lovControlTypecomboToolTipText, 
                null),
                
        COMBO_LOV(
                "combo_lov", //$NON-NLS-1$
                Messages.lovControlTypecombo_lov,
                Messages.lovControlTypecombo_lovToolTipText, 
                null),
                
        INPUT_TEXT_LOV(
                "input_text_lov", //$NON-NLS-1$
                Messages.lovControlTypeinput_text_lov,
                Messages.lovControlTypeinput_text_lovToolTipText,
                null),
                
        LIST(
                "list", //$NON-NLS-1$
                Messages.lovControlTypelist, 
                Messages.lovControlTypelistToolTipText,
                null), 
                
        RADIO(
                "radio", //$NON-NLS-1$ 
                Messages.lovControlTyperadio, 
                Messages.lovControlTyperadioToolTipText,
                null);

        private String id;

        /**
         * Null selects the first constant. An unknown id gives null, which getLOV stores as no
         * control type, so getControlType later falls back to the first constant.
         */
        public static LOVControlType getLOVListType(String controlType) {
            LOVControlType[] values = LOVControlType.values();
            if(controlType != null) {
                for (int i = 0; i < values.length; i++) {
                    if (values[i].getId().equals(controlType)) {
                        return values[i];
                    }
                }
            } else {
                return values[0];
            }
            return null;
        }

        private BaseDescriptor descriptor;
        
        private LOVControlType(String id, String label, String toolTipText, IImageData imageData) {
            this.descriptor = new BasicDescriptor(label, toolTipText, imageData);
            this.id = id;
        }

        public String getId() {
            return this.id;
        }

        
        public IDescriptor getDescriptor() {
            return this.descriptor;
        }
    }

    /**
     * LOVFeature has no schema-based property type, because the LOV lives in list bindings rather
     * than in a bundle entry. getType tells callers which value class setValue expects.
     */
    public enum SetableFeature implements IDescribable {
        LABEL(Messages.featureLabel, null, null, SchemaBasedPropertyType.LABEL),
        TOOL_TIP_TEXT(Messages.featureToolTipText, null, null, SchemaBasedPropertyType.TOOL_TIP_TEXT),
        LOVFeature(Messages.featureLOV, null, null, null);
        
        private BaseDescriptor descriptor;
        private SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType;
        
        private SetableFeature(String label, String toolTipText, IImageData imageData, SchemaBasedPropertyType schemaBasedPropertyType) {
            this.descriptor = new BasicDescriptor(label, toolTipText, imageData);
            this.schemaBasedPropertyType = schemaBasedPropertyType;
        }
        
        public IDescriptor getDescriptor() {
            return this.descriptor;
        }
        
        public Class<?> getType() {
            return this == LOVFeature ? LOV.class : String.class;
        }
        
        SchemaBasedPropertyType getSchemaBasedPropertyType() {
            return this.schemaBasedPropertyType;
        }
    }
}
