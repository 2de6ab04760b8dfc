package oracle.eclipse.tools.adf.dtrt.util;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaCore;

/**
 * Creates the sources of structures: a workspace file, a Java type or a URI. Sources are values:
 * two sources of the same kind for the same file, type or URI are equal. Each source adapts to
 * what it wraps (IFile, IType, URI) and to the image data given when it was created.
 */
public final class StructureSourceFactory
{
    private StructureSourceFactory()
    {
    }

    public static IStructure.IFileSource createFileSource(IFile file)
    {
        // equals, hashCode and getLabel dereference the wrapped value, so every source needs a
        // non-null one.
        if (file == null)
            throw new IllegalArgumentException("file cannot be null"); //$NON-NLS-1$
        return new FileSource(file);
    }

    public static IStructure.ITypeSource createTypeSource(IType type)
    {
        if (type == null)
            throw new IllegalArgumentException("type cannot be null"); //$NON-NLS-1$
        return new TypeSource(type);
    }

    /**
     * @param file a Java source or class file
     * @return the source of the primary type of the file, or null if the file holds no Java type
     */
    public static IStructure.ITypeSource createTypeSource(IFile file)
    {
        // JavaCore.create returns null for files it does not model. A compilation unit or a class
        // file is an ITypeRoot whose primary type is the one named after the file, and it is null
        // when that type is absent.
        IJavaElement javaElement = file != null ? JavaCore.create(file) : null;
        if (javaElement instanceof ITypeRoot)
        {
            IType type = ((ITypeRoot) javaElement).findPrimaryType();
            if (type != null)
                return new TypeSource(type);
        }
        return null;
    }

    public static IStructure.IURISource createURISource(URI uri, ImageManager.IImageData imageData)
    {
        if (uri == null)
            throw new IllegalArgumentException("uri cannot be null"); //$NON-NLS-1$
        // Only URI sources carry image data. File and type sources always pass null.
        return new URISource(uri, imageData);
    }

    private abstract static class Source implements IStructure.IStructureSource, IAdaptable
    {
        private final Object value;
        private final ImageManager.IImageData imageData;

        Source(Object value, ImageManager.IImageData imageData)
        {
            this.value = value;
            this.imageData = imageData;
        }

        final Object getValue()
        {
            return value;
        }

        /**
         * @return the label of what the source wraps: file path, qualified type name or URI
         */
        public IDescriptor getDescriptor()
        {
            // The same label text is passed for both of the first two values.
            return new BasicDescriptor(getLabel(), getLabel(), imageData);
        }

        String getLabel()
        {
            return value.toString();
        }

        @SuppressWarnings({ "rawtypes", "unchecked" })
        public Object getAdapter(Class adapter)
        {
            // Any class the value is an instance of works, so a file source also adapts to
            // IResource. The wrapped value is tried before the image data.
            if (adapter.isInstance(value))
                return value;
            if (imageData != null && adapter.isInstance(imageData))
                return imageData;
            return null;
        }

        @Override
        public boolean equals(Object obj)
        {
            // Classes are compared exactly, so a file source and a type source never match. Image
            // data is ignored: two URI sources for the same URI but with different images are
            // equal.
            return obj == this || (obj != null && obj.getClass() == getClass() && value.equals(((Source) obj).value));
        }

        @Override
        public int hashCode()
        {
            // The class is part of the hash, to agree with equals.
            return getClass().hashCode() * 31 + value.hashCode();
        }

        @Override
        public String toString()
        {
            return getClass().getSimpleName() + '[' + value + ']';
        }
    }

    private static final class FileSource extends Source implements IStructure.IFileSource
    {
        FileSource(IFile file)
        {
            super(file, null);
        }

        public IFile getFile()
        {
            return (IFile) getValue();
        }

        @Override
        String getLabel()
        {
            // The workspace path, for example "/project/folder/file.xml".
            return getFile().getFullPath().toString();
        }
    }

    private static final class TypeSource extends Source implements IStructure.ITypeSource
    {
        TypeSource(IType type)
        {
            super(type, null);
        }

        public IType getType()
        {
            return (IType) getValue();
        }

        @Override
        String getLabel()
        {
            // The '.' separator makes nested types read "p.Outer.Inner" in the label.
            return getType().getFullyQualifiedName('.');
        }

        @Override
        public String toString()
        {
            // Without an argument, JDT separates nested types with '$', so this reads
            // "p.Outer$Inner".
            return "TypeSource[" + getType().getFullyQualifiedName() + ']'; //$NON-NLS-1$
        }
    }

    private static final class URISource extends Source implements IStructure.IURISource
    {
        URISource(URI uri, ImageManager.IImageData imageData)
        {
            super(uri, imageData);
        }

        public URI getURI()
        {
            return (URI) getValue();
        }
    }
}
