package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

/**
 * The creation options of a Java bean data control. A support the bean already offers (managed,
 * transactional, updateable) is kept; one it lacks may be chosen, its methods being then added to
 * the bean or to a wrapper class.
 */
public class BeanCreationInfo extends CreationInfo
{
  private String wrapperClassname;

  public BeanCreationInfo(BeanSourceInfo sourceInfo, boolean queryMethodSupported, boolean managedDCSupported,
                          boolean transactionalDCSupported, boolean updateableDCSupported)
  {
    super(sourceInfo, queryMethodSupported, managedDCSupported, transactionalDCSupported, updateableDCSupported);
    // A support the bean already has cannot be chosen again; only the missing ones can be set. For
    // example, a bean that is already managed gets canSetManagedDCSupported false.
    this.canSetManagedDCSupported = !managedDCSupported;
    this.canSetTransactionalDCSupported = !transactionalDCSupported;
    this.canSetUpdateableDCSupported = !updateableDCSupported;
  }

  @Override
  public BeanSourceInfo getSourceInfo()
  {
    // The cast holds because the constructor only takes a BeanSourceInfo.
    return (BeanSourceInfo)super.getSourceInfo();
  }

  /**
   * The fully qualified name of the class wrapping the bean, or null when the bean is used as is.
   */
  public String getWrapperClassname()
  {
    return wrapperClassname;
  }

  /**
   * Returns the Java file of the wrapper class, in the source folder of the bean's project.
   */
  public IFile getWrapperClassFile()
  {
    // Without a wrapper there is no file, and the bean is used as is.
    if (wrapperClassname == null)
      return null;
    IProject project = getSourceInfo().getType().getJavaProject().getProject();
    // The path is always under the project's "src" folder. For example, "a.b.Wrapper" gives
    // src/a/b/Wrapper.java.
    return project.getFile(new Path("src").append(wrapperClassname.replace('.', '/') + ".java")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  @Override
  public String toString()
  {
    return "BeanCreationInfo [type=" + getSourceInfo().getType().getFullyQualifiedName() + ", wrapper=" + wrapperClassname + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }
}
