package oracle.eclipse.tools.adf.dtrt.object.datacontrol;

import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IType;

/**
 * The structure of a data control or of a type it uses.
 */
public interface IStructure extends IStructureObject
{
    /**
     * Where a structure comes from.
     */
    interface IStructureSource extends oracle.eclipse.tools.adf.dtrt.util.IDescribable
    {
    }

    /**
     * A structure that comes from a workspace file.
     */
    interface IFileSource extends IStructureSource
    {
        /**
         * Each source kind adds the one accessor the base interface lacks, so callers test the
         * kind before reading the file, type or URI.
         */
        IFile getFile();
    }

    /**
     * A structure that comes from a Java type.
     */
    interface ITypeSource extends IStructureSource
    {
        IType getType();
    }

    /**
     * A structure that comes from a document at a URI, such as a WSDL.
     */
    interface IURISource extends IStructureSource
    {
        /**
         * The URI of the source document, not the URI that identifies the structure as an object.
         */
        URI getURI();
    }

    String getQualifiedName();

    /**
     * @return the source of this structure, or null
     */
    IStructureSource getSource();
}
