/*
 * Validates data-control structure objects, their customizations and their list-of-values (LOV)
 * definitions, and collects the findings in Eclipse status objects. The public entry points check
 * preconditions, create a MultiStatus, and fill it through private validate overloads. Each check
 * hands the inherited helper a condition that should hold and the message that names its failure.
 * getValidationCode gives the helper a per-kind code for each validated object. A MultiStatus that
 * ends up OK is swapped for the shared Status.OK_STATUS, so callers only receive a detailed status
 * when something was found.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.PreferenceAwareValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public final class StructureObjectValidator

    extends PreferenceAwareValidator
    
{

    /**
     * Single shared instance; the constructor is private, so every caller goes through this field.
     */
    public static final StructureObjectValidator INSTANCE = new StructureObjectValidator();

    /**
     * Per-kind codes that getValidationCode returns for validated objects; any other object gets
     * -1.
     */
    public static final int STRUCTURE_OBJECT_VALIDATION_CODE = 200;
    public static final int CUSTOMIZATION_VALIDATION_CODE = 201;
    public static final int LOV_VALIDATION_CODE = 202;

    private StructureObjectValidator()
    {
        // Prevent instantiation
    }
    
    @Override
    protected int getValidationCode( final Object obj )
    {
        // The instanceof tests run in a fixed order, so an object that matched more than one type
        // would get the code of the first match: IStructureObject, then LOV, then
        // StructureObjectCustomization.
        return 
        (
            obj instanceof IStructureObject 
                ? STRUCTURE_OBJECT_VALIDATION_CODE 
                : obj instanceof LOV 
                    ? LOV_VALIDATION_CODE
                    : obj instanceof StructureObjectCustomization 
                        ? CUSTOMIZATION_VALIDATION_CODE
                        : -1
        );
    }

    /**
     * @param dataControlObject can be null
     * @see IDataControlObject#getStructureObject()
     */
    public IStatus validate( final IDataControlObject dataControlObject )
    {
        // A null data control counts as valid and yields OK_STATUS without touching any structure.
        return ( dataControlObject != null ? validate( dataControlObject.getStructureObject() ) : Status.OK_STATUS );
    }

    /**
     * @return The status returned here will either be:
     * OK, the non-OK status of the basic validation, or a multi-status
     * that may contain any other type of status (info, warning, error, cancel). 
     */
    public IStatus validate( final IStructureObject structureObject )
    {
        if ( structureObject != null ) 
        {
            {
                // The basic checks run first. A non-OK result is returned as it is, so the
                // detailed checks below only run on objects that pass.
                final IStatus status = basicValidate( structureObject );
                
                if ( ! status.isOK() )
                {
                    return status;
                }
            }
            
            // The header message binds the structure object's id, so every finding collected below
            // appears under that object in the result.
            final MultiStatus status = new MultiStatus( "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                                                        0, 
                                                        NLS.bind( Resources.structureObjectBeingValidated, 
                                                                  structureObject.getId() ), 
                                                        null );            
            basicValidate( status, structureObject );
            validate( status, structureObject );
            
            if ( structureObject.isCustomized() ) 
            {
                // The customization is looked up only when the object reports itself customized. A
                // customized object without one is reported by the private validate overload
                // instead.
                final StructureObjectCustomization customization = StructureUtil.getCustomization( structureObject );
                
                if ( customization != null )
                {
                    validate( status, customization );
                    
                    final LOV lov = customization.getLOV();
                    
                    if ( lov != null )
                    {
                        // A null customization makes the LOV routine look the customization up
                        // from the structure object itself.
                        validate( status, structureObject, null, lov );
                    }                    
                }            
            }
            
            // MultiStatus takes the most severe child's severity, so it is OK only when nothing
            // worse than OK was added.
            if ( ! status.isOK() )
            {
                return status;
            }
        }
                
        return Status.OK_STATUS;
    }
    
    public IStatus validate( final IStructureObject structureObject,
                             final LOV lov )
    {
        if ( lov != null )
        {
            // A null or disposed owner makes validation meaningless, so CANCEL_STATUS is returned
            // instead of OK or an error.
            if ( structureObject == null || structureObject.isDisposed() )
            {
                return Status.CANCEL_STATUS;
            }
            
            final MultiStatus status = new MultiStatus( "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                                                        0,
                                                        Resources.lovBeingValidated, 
                                                        null );
            
            validate( status, structureObject, null, lov );
            
            if ( ! status.isOK() )
            {
                return status;
            }
        }
        
        return Status.OK_STATUS;
    }

    /**
     * Package-private counterpart for an LOV held by a customization rather than by a live
     * structure object. It is cancelled when the customization is missing or disposed.
     */
    IStatus validate( final StructureObjectCustomization customization,
                      final LOV lov )
    {
        if ( lov != null )
        {
            if ( customization == null || customization.isDisposed() )
            {
                return Status.CANCEL_STATUS;
            }
            
            final MultiStatus status = new MultiStatus( "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                                                        0,
                                                        Resources.lovBeingValidated, 
                                                        null );
            
            // A null structure object makes the LOV routine take both the uniqueness check and the
            // structure object type from this customization.
            validate( status, null, customization, lov );
            
            if ( ! status.isOK() )
            {
                return status;
            }
        }
        
        return Status.OK_STATUS;
    }
    
    /**
     * Requires a non-null structure object with a non-empty id; the asserts state this only when
     * assertions are enabled.
     */
    private void validate( final MultiStatus status,
                           final IStructureObject structureObject )
    {
        assert ( status != null );
        
        final String id = structureObject.getId();
        assert ( ! DTRTUtil.isEmpty( id ) );
        
        if ( ! structureObject.canCustomize() )
        {
            // An object that cannot be customized must show no sign of customization by any of
            // three routes: its own flag, a customization found through StructureUtil, and the
            // static hasCustomization test.
            validate( status, 
                      ! structureObject.isCustomized() && StructureUtil.getCustomization( structureObject ) == null && ! StructureObjectCustomization.hasCustomization( structureObject ), 
                      structureObject, 
                      Resources.structureObjectCannotBeCustomizedButIs,
                      id );
        }
        
        // An implication: if the object is customized, a customization object must exist. An
        // uncustomized object always passes this check.
        validate( status, 
                  ( ! structureObject.isCustomized() || StructureUtil.getCustomization( structureObject ) != null ), 
                  structureObject,
                  Resources.structureObjectIsCustomizedButHasNoCustomizationObject,
                  id );
                
        // Only structure children carry a kind and a parent structure, so these two checks are
        // skipped for other structure objects.
        if ( structureObject instanceof IStructureChild )
        {
            final IStructureChild structureChild = (IStructureChild) structureObject;
            
                // kind
            
            validate( status, 
                      structureChild.getKind() != null,
                      structureObject,
                      Resources.structureChildNullKind, 
                      id );
            
                // Structure
            
            validate( status, 
                      DTRTObjectUtil.getStructure( structureChild ) != null,
                      structureObject,
                      Resources.structureChildNotInStructure, 
                      id );            
        }
    }

    /**
     * Checks the customization's own consistency: not disposed, kind and type set, and files
     * present whenever it is not empty. An empty customization passes the files check even with no
     * files.
     */
    private void validate( final MultiStatus status,
                           final StructureObjectCustomization customization )
    {
        assert ( status != null );

            // Disposed
        
        validate( status,
                  ! customization.isDisposed(),
                  customization, 
                  Resources.customizationIsDisposed );
        
            // Structure Child Kind

        validate( status,
                  customization.getStructureChildKind() != null, 
                  customization, 
                  Resources.customizationNullStructureChildKind );

            // Structure Object Type
        
        final StructureObjectType structureObjectType = customization.getStructureObjectType();

        validate( status, 
                  structureObjectType != null, 
                  customization, 
                  Resources.customizationNullStructureObjectType );

            // Files
        
        validate( status,
                  customization.isEmpty() || ! customization.getCustomizationFiles().isEmpty(),
                  customization, 
                  Resources.customizationIsNotEmptyButHasNoFiles );
    }
    
    /**
     * Exactly one of structureObject or customization is expected to be non-null, depending on the
     * caller. The LOV itself must be non-null.
     */
    private void validate( final MultiStatus status,
                           final IStructureObject structureObject,
                           final StructureObjectCustomization customization,
                           final LOV lov )
    {
        assert ( status != null );
        
            // Name
        
        final String name = lov.getName();
        
        // An empty name is reported here, but the later checks are guarded only by name != null.
        // An empty, non-null name therefore still goes through all the remaining checks.
        validate( status, 
                  ! DTRTUtil.isEmpty( name ), 
                  lov, 
                  Resources.lovEmptyName );
        
        if ( name != null )
        {
                // Uniqueness
            
            final StructureObjectCustomization sc 
                = ( customization == null ? StructureUtil.getCustomization( structureObject ) : customization );
            
            if ( sc != null )
            {
                // Uniqueness among the customization's LOVs is decided by the customization. Its
                // non-OK status is added unchanged, keeping its own severity and message.
                final IStatus subStatus = sc.isValidLOVName( name );
                
                if ( subStatus.isOK() ) 
                {
                    // OK statuses are not added
                } 
                else 
                {
                    status.add( subStatus );
                }
            }
            
                // View Instance
                
            validate( status, 
                      ! DTRTUtil.isEmpty( lov.getViewAccessorName() ), 
                      lov, 
                      Resources.lovEmptyViewAccessorName, 
                      name );

            final String viewInstanceName = lov.getViewInstanceName();
            
            validate( status,
                      LOV.isValidViewInstanceName( viewInstanceName ), 
                      lov, 
                      Resources.lovInvalidViewInstanceName, 
                      viewInstanceName, 
                      name );
            
            // This check returns an error message, or null when the scheme is acceptable; the
            // message is passed on as a binding argument.
            final String viewInstanceErrorMessage = LOV.isValidViewInstanceNameScheme( viewInstanceName );
            
            validate( status,
                      viewInstanceErrorMessage == null, 
                      lov, 
                      Resources.lovInvalidViewInstanceScheme, 
                      lov.getViewInstanceName(), 
                      name, 
                      viewInstanceErrorMessage );
            
            // Control Type
            
            validate( status,
                      lov.getControlType() != null,
                      lov, 
                      Resources.lovNullControlType, 
                      name );
            
            // Display Attributes
            
            StructureObjectType structureObjectType = null;
            
            // The type is derived from the live structure object when there is one; otherwise it
            // is taken from the customization.
            if ( structureObject != null )
            {
                structureObjectType = StructureObjectType.getStructureObjectType( structureObject );
            }
            else if ( sc != null )
            {
                structureObjectType = sc.getStructureObjectType();
            }
            
            // Display attributes are required only for ACCESSOR structure objects. Example: when
            // the type is null because neither source was available, the condition is true and the
            // check passes.
            validate( status,
                      ( structureObjectType != StructureObjectType.ACCESSOR || ! lov.getDisplayAttributeNames().isEmpty() ),
                      LOV_VALIDATION_CODE, 
                      Resources.lovNoDisplayAttsForAccessor, 
                      name );
        }
    }

    /**
     * Eclipse NLS class whose public static String fields receive the localized message texts.
     */
    private static class Resources
    
        extends NLS
        
    {
        public static String structureObjectBeingValidated;
        public static String lovBeingValidated;
        
        public static String structureObjectCannotBeCustomizedButIs;
        public static String structureObjectIsCustomizedButHasNoCustomizationObject;
        public static String structureChildNullKind;
        public static String structureChildNotInStructure;

        public static String customizationIsDisposed;
        public static String customizationNullStructureChildKind;
        public static String customizationNullStructureObjectType;
        public static String customizationIsNotEmptyButHasNoFiles;
        
        public static String lovEmptyName;
        public static String lovEmptyViewAccessorName;
        public static String lovInvalidViewInstanceName;
        public static String lovInvalidViewInstanceScheme;
        public static String lovNoDisplayAttsForAccessor;
        public static String lovNullControlType;

        static 
        {
            // Fills each field above with the same-named key from the message bundle named after
            // StructureObjectValidator's fully qualified class name.
            initializeMessages( StructureObjectValidator.class.getName(), Resources.class );
        }
    }

}
