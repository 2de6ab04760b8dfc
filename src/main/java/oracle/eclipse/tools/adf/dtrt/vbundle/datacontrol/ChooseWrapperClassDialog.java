/*
 * Lets the user name a wrapper class for a given Java type: the package is fixed to that type's
 * package and shown read-only, while the simple class name is proposed and editable.
 * createDialogArea builds both fields, then initializeControls fills them, picking a free default
 * name through generateWrapperClassName and checkUniqueness. Each key release revalidates the name
 * and shows the result in the dialog's status line. The name must be non-empty, unqualified, a
 * legal Java type name and not yet present in the type's project. After the dialog closes,
 * getWrapperClassName gives the qualified name and getWrapperClassFile maps it to a source file.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ChooseWrapperClassDialog extends StatusDialog {

  private IType type;
  private String packageName;
  /**
   * Set only when the typed name passes the syntax check, and before the uniqueness check runs. It
   * can therefore still hold the last syntactically valid entry while the current text is invalid
   * or already taken.
   */
  private String wrapperClassName;
  private Text packageText;
  private Text classText; 
  /**
   * Created lazily by getTypeHelper and reused for every uniqueness lookup.
   */
  private ITypeHelper typeHelper;

  
  protected ChooseWrapperClassDialog(Shell parentShell, IType type) {
    super(parentShell);
    this.setTitle(Messages.ChooseWrapperClassDialog_title);
    this.setHelpAvailable(false);
    this.type = type;
  }

  
  public ITypeHelper getTypeHelper() 
  {
    if (typeHelper == null)
    {
      typeHelper = JDTUtil.createTypeHelper(); 
    }
    return typeHelper;
  }

  
  protected Point getInitialSize() 
  {
    return new Point(400, 200);
  }
  
  public String getWrapperClassName() {
    return wrapperClassName;
  }
  
  public IFile getWrapperClassFile() {
    if (wrapperClassName != null) {
      IProject project = type.getResource().getProject();
      // A name such as pkg.sub.FooWrapper becomes pkg/sub/FooWrapper.java, which is resolved under
      // the project's src folder.
      IPath p = new Path(wrapperClassName.replace('.','/') + ".java"); //$NON-NLS-1$
      IFile file = JavaUtil.getSourceFile(project, p.toString(), true, "src");
      return file;
    }
    return null;
  }
  
  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite comp = (Composite)super.createDialogArea(parent);
    Composite c = new Composite(comp, SWT.NORMAL);
    GridLayoutFactory.fillDefaults().numColumns(2).margins(5, 5).applyTo(c);
    DTRTUIUtil.applyGrabAllGridData(c);
    
    Label l = new Label(c, SWT.NORMAL);
    l.setText(Messages.ChooseWrapperClassDialog_package);
    packageText = new Text(c, SWT.BORDER | SWT.READ_ONLY);
    DTRTUIUtil.applyGrabHorizontallyGridData(packageText);
    packageText.setEditable(false);
    
    l = new Label(c, SWT.NORMAL);
    l.setText(Messages.ChooseWrapperClassDialog_class);
    classText = new Text(c, SWT.BORDER);
    DTRTUIUtil.applyGrabHorizontallyGridData(classText);
    // Must run after both Text widgets exist, because it writes into them and validate reads
    // classText.
    initializeControls();
    return comp;
  }

  private void initializeControls() {
    packageName = type.getPackageFragment().getElementName();
    packageText.setText(packageName);
    
    String className = generateWrapperClassName(packageName);
    classText.setText(className);
    
    // Key events are not fired by setText, so the proposed name is validated by the explicit call
    // at the end rather than by this listener.
    classText.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent ke) {
        validate();
      }
    });
    
    // default focus and select
    classText.setFocus();
    // All of the proposed name is selected, so typing replaces it outright.
    classText.setSelection(0, classText.getText().length());
    
    validate();
  }

  /**
   * Proposes "<Type>Wrapper", then "<Type>Wrapper1", "<Type>Wrapper2" and so on until a name is
   * free. A failed lookup stops the search and keeps the current name.
   */
  private String generateWrapperClassName(String packageName) {
    String baseName = type.getElementName().concat("Wrapper");  //$NON-NLS-1$
    String className = baseName;
    IStatus status = Status.OK_STATUS;
    int counter = 1;
    // appends an increasing counter until no type with that name exists
    while (true) {
      status = checkUniqueness(packageName + "." + className); //$NON-NLS-1$
      if (status.isOK() || status.getException() != null) {
        break;
      } else {
        // The counter is appended to baseName, not to the previous candidate, so the names run
        // Wrapper1, Wrapper2 rather than Wrapper12.
        className = baseName.concat("" + (counter++)); //$NON-NLS-1$
      }
    }
    return className;
  }
  
  private void validate () {
    // classText is null once close has run, which makes a late call a no-op.
    if (classText != null) {
      IStatus status = Status.OK_STATUS;
      String partialClassName = classText.getText();

      if (DTRTUtil.isEmpty(partialClassName)) {
        status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.ChooseWrapperClassDialog_class_empty); //$NON-NLS-1$
      } else if (partialClassName.indexOf('.') != -1) {
        status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", Messages.ChooseWrapperClassDialog_class_qualified); //$NON-NLS-1$
      } else { 
        // Checked at Java 1.5 source and compliance levels. A name starting with a lowercase
        // letter comes back as a warning, which is not OK, so wrapperClassName keeps its previous
        // value.
        status = JavaConventions.validateJavaTypeName(partialClassName, JavaCore.VERSION_1_5, JavaCore.VERSION_1_5);
        if (status.isOK()) {
          wrapperClassName = packageName + '.' + partialClassName;
          status = checkUniqueness(wrapperClassName);
        }
      }
      // StatusDialog shows this status and disables the OK button while it is an error.
      updateStatus(status); 
    }
  }

  private IStatus checkUniqueness(String wrapperClass) {
    IStatus status = Status.OK_STATUS;
    try {
      // The lookup runs in the project that owns the type's resource. Any exception becomes an
      // error status carrying that exception, which is how generateWrapperClassName recognises a
      // failed lookup.
      IJavaProject jp = JavaCore.create(type.getResource().getProject());
      IType clazz = getTypeHelper().findType(jp, wrapperClass);
      if (clazz != null) {
        status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                            "'" + wrapperClass + Messages.ChooseWrapperClassDialog_class_exists); //$NON-NLS-1$
      }
    } catch (Exception ex) {
      status = new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", ex.getLocalizedMessage(), ex); //$NON-NLS-1$
    }
    return status;
  }
  
  public boolean close() {
    classText = null;
    packageText = null;
    return super.close();
  }
}
