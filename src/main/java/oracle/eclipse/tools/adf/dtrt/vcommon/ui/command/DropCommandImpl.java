package oracle.eclipse.tools.adf.dtrt.vcommon.ui.command;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDropCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;

/**
 * Base of the drop commands: holds the drop target and the dropped value, and turns dropped files,
 * resources, paths and strings into URIs. Subclasses say which targets and values they accept.
 */
public abstract class DropCommandImpl extends CommandImpl implements IDropCommand
{
  /**
   * Both are null until set. The setters return this, so calls can be chained.
   */
  private Object target;
  private Object value;

  /**
   * The context passed here is the one getCommandStack returns, narrowed.
   */
  protected DropCommandImpl(IOEPEExecutableContext commandStack)
  {
    super(commandStack);
  }

  @Override
  public IDropCommand setTarget(Object target)
  {
    this.target = target;
    return this;
  }

  @Override
  public Object getTarget()
  {
    return target;
  }

  @Override
  public IDropCommand setValue(Object value)
  {
    this.value = value;
    return this;
  }

  @Override
  public Object getValue()
  {
    return value;
  }

  @Override
  public boolean isSupported()
  {
    // The target is checked first. A null value is never passed to isSupportedValue.
    return isSupportedTarget() && value != null && isSupportedValue(value);
  }

  /**
   * Whether the dropped value (an object, a collection or an array) can be dropped on the target.
   */
  protected abstract boolean isSupportedValue(Object value);

  /**
   * Throws the exception reporting that this target does not accept this value.
   */
  protected void throwUnsupportedTargetValue()
  {
    // The message uses the stored target and value, so callers need not pass them.
    throw new IllegalArgumentException("Unsupported drop of " + value + " on " + target); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Returns the URI of a dropped object, or null if it has none.
   */
  protected static URI toURI(Object object)
  {
    // The order of the checks sets the precedence: URI, File, IPath, String, then resource.
    if (object instanceof URI)
    {
      return (URI)object;
    }
    if (object instanceof File)
    {
      return ((File)object).toURI();
    }
    if (object instanceof IPath)
    {
      // Taken as a file-system path; a relative path resolves against the process working
      // directory.
      return ((IPath)object).toFile().toURI();
    }
    if (object instanceof String)
    {
      try
      {
        URI uri = new URI((String)object);
        // An absolute URI such as file:/tmp/a.txt is kept. A relative one such as a/b.txt is read
        // as a file path.
        return uri.isAbsolute() ? uri : new File((String)object).toURI();
      }
      catch (Exception e)
      {
        // A string that fails to parse, e.g. C:\a b.txt with its backslash and space, is also read
        // as a file path.
        return new File((String)object).toURI();
      }
    }
    // A resource or an adaptable that yields one gives its location URI. That URI can be null when
    // the resource has no local location.
    IResource resource = object instanceof IResource ? (IResource)object :
                         object instanceof IAdaptable ? ((IAdaptable)object).getAdapter(IResource.class) : null;
    return resource != null ? resource.getLocationURI() : null;
  }

  /**
   * Returns the URIs of the dropped objects, skipping those without one.
   */
  protected static List<URI> toURIs(List<?> objects)
  {
    // The result can be shorter than the input, and the kept URIs stay in input order. A null list
    // throws a NullPointerException.
    List<URI> uris = new ArrayList<URI>(objects.size());
    for (Object object : objects)
    {
      URI uri = toURI(object);
      if (uri != null)
      {
        uris.add(uri);
      }
    }
    return uris;
  }

  /**
   * Returns the workspace file of a dropped object, or null if it is not one.
   */
  protected static org.eclipse.core.resources.IFile toFile(Object object)
  {
    // A direct IFile, or an adapter to one, is returned before any location lookup.
    if (object instanceof org.eclipse.core.resources.IFile)
    {
      return (org.eclipse.core.resources.IFile)object;
    }
    if (object instanceof IAdaptable)
    {
      Object file = ((IAdaptable)object).getAdapter(org.eclipse.core.resources.IFile.class);
      if (file instanceof org.eclipse.core.resources.IFile)
      {
        return (org.eclipse.core.resources.IFile)file;
      }
    }
    // A resource that is not a file is not looked up by location, so a dropped folder never maps
    // to a file.
    URI uri = object instanceof IResource ? null : toURI(object);
    if (uri != null)
    {
      // One location can match several workspace files, e.g. through linked resources; only the
      // first is returned. No match gives null.
      org.eclipse.core.resources.IFile[] files =
        org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().findFilesForLocationURI(uri);
      return files.length > 0 ? files[0] : null;
    }
    return null;
  }

  /**
   * Returns the workspace files of the dropped objects, skipping those that are not files.
   */
  protected static List<org.eclipse.core.resources.IFile> toFiles(List<?> objects)
  {
    // The result can be shorter than the input, and the kept files stay in input order.
    List<org.eclipse.core.resources.IFile> files = new ArrayList<org.eclipse.core.resources.IFile>(objects.size());
    for (Object object : objects)
    {
      org.eclipse.core.resources.IFile file = toFile(object);
      if (file != null)
      {
        files.add(file);
      }
    }
    return files;
  }

  @Override
  public IOEPEExecutableContext getCommandStack()
  {
    // Narrows the return type; a context of another type fails here with a ClassCastException.
    return (IOEPEExecutableContext)super.getCommandStack();
  }

  /**
   * Redeclared abstract, so every subclass must supply its own copy typed as DropCommandImpl.
   */
  @Override
  public abstract DropCommandImpl clone();
}
