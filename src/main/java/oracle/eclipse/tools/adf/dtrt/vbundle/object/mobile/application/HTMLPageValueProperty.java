/*
 * Exposes the local HTML page file of a mobile application node as a monitored file property. The
 * page is resolved from the URL held in local HTML or launch screen metadata, relative to the web
 * content container that the node's decorated object reports. When the context is a mobile
 * application context, a resource creator is offered that builds new pages through a local HTML
 * content creator. Concrete subclasses pass in the node class, and getObjectType reports it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreator;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.ILocalHTMLCreator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLaunchScreenType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MonitoredFileValueProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MonitoredResourceCreator;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ResourceValue;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;

/**
 * functionality for local HTML when on the mobile application node
 *
 */
abstract class HTMLPageValueProperty<T extends MobileApplicationNode> extends MonitoredFileValueProperty<T> {

    /**
     * Node class reported by getObjectType. It is set once by the constructor, which asserts that
     * it is non-null.
     */
    private Class<T> type;

    public HTMLPageValueProperty(final Class<T> type, final String label) {
        super(label);
        assert type != null;
        this.type = type;
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.util.MonitoredFileValueProperty#getObjectType()
     */
    @Override
    public final Class<T> getObjectType() {
        return this.type;
    }

    /**
     * overriden from base class, to provide a creator for local HTML in mobile applications
     */
    @Override
    protected ResourceValue.IResourceCreator getResourceCreator(final IOEPEContext context, final T source, final FileValue results) {
        // Any of three checks can fail: the context is not a mobile application context, there is
        // no content creator provider, or the provider has no local HTML creator. Each failure
        // returns null, so no creator is offered for that source.
        if (context instanceof IMobileApplicationContext) {
            IContentCreatorProvider contentCreatorProvider = ((IMobileApplicationContext) context).getContentCreatorProvider();
            if (contentCreatorProvider != null) {
                IContentCreator contentCreator = contentCreatorProvider.create(ILocalHTMLCreator.class);
                if (contentCreator != null) {
                    // monitorContent() comes from the base property, so the creator follows the
                    // same content-monitoring setting as this property.
                    return new LocalHTMLResourceCreator(contentCreator, monitorContent());
                }
            }
        }
        return null;
    }

    /**
     * Wraps a content creator that was requested as ILocalHTMLCreator. getResource casts back to
     * that type, so only creators obtained that way should be passed in.
     */
    private final static class LocalHTMLResourceCreator extends MonitoredResourceCreator {

        /**
         * @param contentCreator the creator for the local HTML content
         * @param monitorContent whether the content in the file is monitored
         */
        protected LocalHTMLResourceCreator(IContentCreator contentCreator, final boolean monitorContent) {
            super(contentCreator, monitorContent);
        }

        /**
         * @see oracle.eclipse.tools.adf.dtrt.vbundle.util.MonitoredResourceCreator#getResource()
         */
        @Override
        protected IResource getResource() {
            // The monitored resource is whichever file the local HTML creator reports as its
            // target.
            return ((ILocalHTMLCreator) getContentCreator()).getFile();
        }

    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValueProperty#getFileContentType()
     */
    @Override
    protected final String getFileContentType() {
        // Fixed content type identifier for HTML source. Subclasses cannot change it.
        return "org.eclipse.wst.html.core.htmlsource";
    }

    @Override
    protected final IContainer getFileRoot(final IOEPEContext context, final T source) {
        // A null source gives a null root, which in turn makes both getFileValue overloads return
        // null.
        return (source != null) ? source.getDecoratedObject().getApplicationControllerWebContentContainer() : null;
    }

    /**
     * Only an IFile source yields a root: the web content container of that file's project. Any
     * other object, including null, yields null.
     */
    protected final IContainer getFileValueRoot(Object source) {
        if (source instanceof IFile) {
            IFile file = (IFile) source;
            return ProjectUtils.getWebContentContainer(file.getProject());
        }
        return null;
    }

    /**
     * There are three outcomes: no root returns null; a non-empty URL returns the root with the
     * file resolved under it; a missing element or empty URL returns the root with a null file, so
     * callers still know where pages live.
     */
    protected final FileValue getFileValue(final IOEPEContext context, final T source, MLocalHTMLType1 localHTMLType) {
        IContainer fileRoot = getFileRoot(context, source);
        if (fileRoot != null) {
            if (localHTMLType != null && !DTRTUtil.isEmpty(localHTMLType.getUrl())) {
                // The URL is treated as a path relative to the root. For example,
                // "pages/home.html" resolves to the file handle root/pages/home.html. getFile only
                // builds a handle, so the file need not exist.
                IFile file = fileRoot.getFile(new Path(localHTMLType.getUrl()));
                return new FileValue(fileRoot, file);
            } else {
                return new FileValue(fileRoot, null);
            }

        }
        return null;
    }

    /**
     * Same resolution as the local HTML overload, but the URL is read from launch screen metadata.
     */
    protected final FileValue getFileValue(final IOEPEContext context, final T source, MLaunchScreenType localHTMLContainer) {
        final IContainer fileRoot = getFileRoot(context, source);
        if (fileRoot != null) {
            if (localHTMLContainer != null && !DTRTUtil.isEmpty(localHTMLContainer.getUrl())) {
                IFile file = fileRoot.getFile(new Path(localHTMLContainer.getUrl()));
                return new FileValue(fileRoot, file);
            } else {
                return new FileValue(fileRoot, null);
            }

        }
        return null;
    }

}
