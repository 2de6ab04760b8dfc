/*
 * Wraps one include entry of a mobile feature's content model (an MIncludeType1) together with the
 * workspace file it resolved to, if any, so the entry can be shown, grouped and checked. Two type
 * notions are kept apart: the raw type name read from the model, which picks the grouping folder
 * descriptor and the item icon, and the actual type derived from the file's content type, which
 * validate compares against the raw name. Descriptors, the raw name and the actual type are
 * computed lazily and cached in fields, and dispose drops the references. Static helpers collect
 * distinct files from a set of values and look a value up by its file.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.IncludeType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class IncludeValue implements ITypedDescribable, IDisposable, IValidatable
{

    /**
     * Folder descriptor that orders by category, higher category first: with CSS at 200 and
     * JavaScript at 100, comparing JavaScript to CSS gives 200 - 100 = 100, so the style sheet
     * folder comes first and the unknown folder (0) comes last.
     */
    private static class TypeDescriptor extends BasicDescriptor implements Comparable<TypeDescriptor>
    {
        public TypeDescriptor(final String label_,
                              final String tooltip_,
                              final ImageManager.IImageData imageData_,
                              final int category_)
        {
            super(label_, tooltip_, imageData_);
            this.category = category_;
        }

        public int compareTo(TypeDescriptor that_)
        {
            if (that_ == this)
                return 0;
            // A null argument gives -1, which places this descriptor ahead of null.
            if (that_ == null)
                return -1;

            if (that_.category != this.category)
                return that_.category - this.category;
            // Equal categories fall back to the labels, passed with the other label first, the
            // same reversed argument order as the category difference.
            return DTRTUtil.compare(that_.getLabel(), this.getLabel());
        }

        /**
         * Sort key set once by the constructor; only the three static descriptors below use this
         * class.
         */
        private int category;
    }

    private static final BasicDescriptor CSS_TYPE_DESCRIPTOR;
    private static final BasicDescriptor JAVASCRIPT_TYPE_DESCRIPTOR;
    private static final BasicDescriptor UNKNOWN_TYPE_DESCRIPTOR;
    /**
     * Content type ids that getIncludeType matches exactly; any other id maps to no include type.
     */
    private static final String CSS_CONTENT_TYPE_ID = "org.eclipse.wst.css.core.csssource"; //$NON-NLS-1$
    private static final String JAVASCRIPT_CONTENT_TYPE_ID = "org.eclipse.wst.jsdt.core.jsSource"; //$NON-NLS-1$

    /**
     * Builds the three shared folder descriptors once, so every IncludeValue with the same raw
     * type name gets the same instance from getTypeDescriptor.
     */
    static
    {
        CSS_TYPE_DESCRIPTOR = new TypeDescriptor(Messages.styleSheetFolder,
                                                 Messages.cssIncludesFolderTooltip,
                                                 ImageManager.FOLDER_IMAGE_DATA,
                                                 200);
        JAVASCRIPT_TYPE_DESCRIPTOR = new TypeDescriptor(Messages.javaScriptFolder,
                                                        Messages.javaScriptIncludesFolderTooltip,
                                                        ImageManager.FOLDER_IMAGE_DATA,
                                                        100);
        UNKNOWN_TYPE_DESCRIPTOR = new TypeDescriptor(Messages.unknownFolder,
                                                     Messages.unknownIncludesFolderTooltip,
                                                     ImageManager.FOLDER_IMAGE_DATA,
                                                     0);
    }

    /**
     * Maps a file to an include type purely from its Eclipse content type id, so the file's
     * extension matters only as far as it decides that content type. Returns null for anything
     * other than the CSS or JavaScript source types.
     */
    public static IncludeType getIncludeType(final IFile file_)
    {
        final String contentTypeId = DTRTUtil.getContentTypeId(file_);
        return CSS_CONTENT_TYPE_ID.equals(contentTypeId)
                                     ? IncludeType.STYLE_SHEET
                                     : (JAVASCRIPT_CONTENT_TYPE_ID.equals(contentTypeId)
                                                                       ? IncludeType.JAVA_SCRIPT
                                                                       : null);
    }


    /**
     * @param includeVals_
     * @return a non null array with unique non null values.
     */
    public static IFile[] getFiles(final Collection<? extends IncludeValue> includeVals_)
    {
        // Null or empty input goes straight to the empty array. Files are kept in first-seen
        // order, and the contains check drops repeats and null files, at a cost that grows with
        // the square of the collection size.
        if (includeVals_ != null && !includeVals_.isEmpty())
        {
            final List<IFile> files = new ArrayList<IFile>(includeVals_.size());
            for (final IncludeValue includeValue : includeVals_)
                if (includeValue.getFile() != null && !files.contains(includeValue.getFile()))
                    files.add(includeValue.getFile());
            // If every value had a null file the list stays empty, and the shared empty-array
            // return below is used.
            if (!files.isEmpty())
                return files.toArray(new IFile[files.size()]);
        }
        return new IFile[0];
    }


    public static IncludeValue findFirst(final Collection<? extends IncludeValue> includeVals_, final IFile file_)
    {
        // The comparison uses file_.equals, so values whose file is null never match and are
        // skipped.
        if (includeVals_ == null || includeVals_.isEmpty() || file_ == null)
            return null;

        for (final IncludeValue includeValue : includeVals_)
            if (file_.equals(includeValue.getFile()))
                return includeValue;
        return null;
    }


    public IncludeValue(final MIncludeType1 includesType_)
    {
        this(includesType_, null);
    }


    /**
     * The file may be null when the include's path could not be resolved; validate and
     * getDescriptor report that case. The model object must not be null, though the assert only
     * checks this when assertions are enabled.
     */
    public IncludeValue(final MIncludeType1 includesType_, final IFile resolvedFile_)
    {
        assert includesType_ != null;
        this.includeObject = includesType_;
        this.file = resolvedFile_;
    }


    @Override
    public void dispose()
    {
        // Clears the caches along with the model and file references; rawIncludeTypeName is left
        // as it is.
        this.includeObject = null;
        this.file = null;
        this.actualIncludeType = null;
        this.descriptor = null;
    }


    public IStatus validate()
    {
        // Checks run in order and the first failure is returned, so an unresolved file hides any
        // access or type problem. Every failure is a warning, never an error.
        if (this.file == null)
            return DTRTUtil.createStatus(IStatus.WARNING,
                                         NLS.bind(Messages.unknownIncludeFile, this.includeObject.getFile()));
        if (!file.isAccessible())
            return DTRTUtil.createStatus(IStatus.WARNING,
                                         NLS.bind(Messages.fileNotAccessible, DescribableResource.toString(file)));
        // getActualIncludeType is null for a file whose content type is neither CSS nor
        // JavaScript, which fails here. Otherwise its name must equal the declared raw name: a
        // JavaScript file declared with the style sheet type name gives the unsupported-type
        // warning.
        if (this.getActualIncludeType() == null || !this.getActualIncludeType().getName().equals(this.getRawIncludeTypeName()))
            return DTRTUtil.createStatus(IStatus.WARNING,
                                         NLS.bind(Messages.unsupportedIncludeType, this.getRawIncludeTypeName()));
        
        return Status.OK_STATUS;
    }


    /**
     * Groups by the declared raw type name, not by the file's actual content, so a mis-declared
     * include lands in the folder its model entry names, and any unrecognised name goes to the
     * unknown folder.
     */
    public IDescriptor getTypeDescriptor()
    { 
        final String typeName = this.getRawIncludeTypeName();
        return IncludeType.STYLE_SHEET.getName().equals(typeName)
                                                             ? CSS_TYPE_DESCRIPTOR
                                                             : (IncludeType.JAVA_SCRIPT.getName().equals(typeName)
                                                                                                                  ? JAVASCRIPT_TYPE_DESCRIPTOR
                                                                                                                  : UNKNOWN_TYPE_DESCRIPTOR);
    }


    public IDescriptor getDescriptor()
    { 
        // Built on the first call and kept until dispose; later changes to the model entry or the
        // file are not reflected.
        if (this.descriptor == null)
        {
            final String typeName = this.getRawIncludeTypeName();
            final ImageManager.IImageData imageData = IncludeType.STYLE_SHEET.getName().equals(typeName)
                                                                                                   ? DTRTBundleIcon.INCLUDE_CSS
                                                                                                   : (IncludeType.JAVA_SCRIPT.getName().equals(typeName)
                                                                                                                                                        ? DTRTBundleIcon.INCLUDE_JAVASCRIPT
                                                                                                                                                        : DTRTBundleIcon.INCLUDES);
            // Without a path in the model, the label is the invalid-name message. Otherwise the
            // label is that path, and the tooltip is the resolved file's description, or the
            // missing message bound to the path when the file was not resolved.
            if (this.includeObject.getFile() == null)
                this.descriptor = new BasicDescriptor(Messages.fileNameNotValid, null, imageData);
            else
                this.descriptor = new BasicDescriptor(this.includeObject.getFile(), this.file != null
                
                                                      ? DescribableResource.toString(this.file)
                                                      : NLS.bind(Messages.missing,
                                                                 this.includeObject.getFile() != null
                                                                                                     ? this.includeObject.getFile()
                                                                                                     : Messages.nullString),
                                                      imageData);
        }

        return this.descriptor;
    }

    /**
     * @return the file or null if it could not be resolved.
     */
    public IFile getFile()
    { 
        return this.file;
    }


    public String getRawIncludeTypeName()
    {
        // Cached after the first call. A name is always produced, falling back to the unknown
        // message, so callers never get null.
        if (this.rawIncludeTypeName == null)
        {
            final IncludeType includeType = this.includeObject.getType();
            // A null type or the first enum literal may be a default, so the raw XML text is read
            // instead; a value the enum cannot represent then still shows as written. An empty raw
            // value is ignored and the enum name is used.
            if (includeType == null || includeType == IncludeType.VALUES.get(0))
            {
                final EObjectXMLHelper.RawValue<String> rawValue = EObjectXMLHelper.RawValue.getRawValue(this.includeObject,
                                                                       MADFmfPackage.Literals.INCLUDE_TYPE1__TYPE,
                                                                       String.class);
                if (rawValue != null && !DTRTUtil.isEmpty(rawValue.getValue()))
                    this.rawIncludeTypeName = rawValue.getValue();
            }

            // Reached when the enum value was a specific literal or the raw text was absent or
            // empty.
            if (this.rawIncludeTypeName == null)
                this.rawIncludeTypeName = includeType != null
                                                    ? includeType.getName()
                                                    : Messages.unknownIncludeType;
        }
        return this.rawIncludeTypeName;

    }


    public IncludeType getActualIncludeType()
    { 
        // Only non-null results stay cached, so a file with no recognised type is looked up again
        // on every call.
        if (this.actualIncludeType == null)
            return this.actualIncludeType = IncludeValue.getIncludeType(this.getFile());
        return this.actualIncludeType;
    }


    public MIncludeType1 getIncludeObject()
    { 
        return this.includeObject;
    }


    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Both fields feed the hash. Because descriptor is filled lazily by getDescriptor, the
        // result depends on whether that call has happened.
        result = prime * result + (this.descriptor == null
                                                          ? 0
                                                          : this.descriptor.hashCode());
        result = prime * result + (this.file == null
                                                    ? 0
                                                    : this.file.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // Requires an exact class match, so an instance of a subclass never equals an
        // IncludeValue.
        if (obj == null || this.getClass() != obj.getClass())
            return false;

        final IncludeValue other = (IncludeValue)obj;
        // Equality uses the same two fields as hashCode, compared through DTRTUtil.equals; the
        // model object and the cached type fields are not compared.
        if (DTRTUtil.equals(this.descriptor, other.descriptor) && DTRTUtil.equals(this.file, other.file))
            return true;
        return false;
    }

    /**
     * Model entry this value describes; set by the constructor and cleared by dispose.
     */
    private MIncludeType1 includeObject;
    private IFile file;
    private BasicDescriptor descriptor;
    /**
     * Cache for getRawIncludeTypeName.
     */
    private String rawIncludeTypeName;
    private IncludeType actualIncludeType;
}
