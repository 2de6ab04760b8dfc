package oracle.eclipse.tools.adf.dtrt.util;

public enum DTRTContentType
{
    MOBILE_APPLICATION("mobileApplication"), MOBILE_FEATURES("mobileFeatures"),
    MOBILE_APPLICATION_METADATA("mobileApplicationMetadata"), MOBILE_FEATURES_METADATA("mobileFeaturesMetadata"),
    SYNC_CONFIG("syncConfig");

    /**
     * Every id is this prefix plus the local name, e.g. SYNC_CONFIG gives
     * "oracle.eclipse.tools.adf.dtrt.mobile.v23.syncConfig". The ids must match the content types
     * registered with the platform for getDescriptor to find a name.
     */
    private static final String PREFIX = "oracle.eclipse.tools.adf.dtrt.mobile.v23."; //$NON-NLS-1$

    private final String id;

    private DTRTContentType(String localId)
    {
        this.id = PREFIX + localId;
    }

    /**
     * @return the id of the Eclipse content type of these files
     */
    public String getId()
    {
        return id;
    }

    /**
     * @return a descriptor labelled with the name of the Eclipse content type (its id when the
     *         content type is not installed)
     */
    public IDescriptor getDescriptor()
    {
        org.eclipse.core.runtime.content.IContentType contentType =
            org.eclipse.core.runtime.Platform.getContentTypeManager().getContentType(id);
        String label = contentType != null && contentType.getName() != null ? contentType.getName() : id;
        return new BasicDescriptor(label, null, null);
    }

    /**
     * @return the content type whose id matches the file's content type, or null
     */
    public static DTRTContentType getDTRTContentType(org.eclipse.core.resources.IFile file)
    {
        // A null, inaccessible or unreadable file has no content type id, so it matches nothing.
        String fileContentType = file != null ? DTRTUtil.getContentTypeId(file) : null;
        if (fileContentType != null)
        {
            for (DTRTContentType type : values())
            {
                // Only an exact id match counts; a content type that merely derives from one of
                // these is not recognized.
                if (type.id.equals(fileContentType))
                {
                    return type;
                }
            }
        }
        return null;
    }
}
