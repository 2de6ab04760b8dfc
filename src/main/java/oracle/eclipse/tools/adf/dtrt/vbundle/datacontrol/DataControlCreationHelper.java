package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JavaCodeManipulationHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Tells which data control supports a bean offers through its methods, and adds the methods of a
 * missing support. The supports are those of the ADF binding interfaces: ManagedDataControl,
 * TransactionalDataControl and UpdateableDataControl, and the range query of a bean filter.
 */
final class DataControlCreationHelper
{
  /**
   * Each entry is a method name and the source added when that name is missing. Only the name is
   * checked. The query methods are only checked, never added.
   */
  private static final String[][] QUERY_METHODS = {
    { "queryByRange", "public java.util.List queryByRange(String query, int firstResult, int maxResults) {\n\t\treturn java.util.Collections.emptyList();\n\t}" } //$NON-NLS-1$ //$NON-NLS-2$
  };

  private static final String[][] MANAGED_METHODS = {
    { "beginRequest", "public void beginRequest(java.util.HashMap requestCtx) {\n\t}" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "endRequest", "public boolean endRequest(java.util.HashMap requestCtx) {\n\t\treturn false;\n\t}" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "resetState", "public boolean resetState() {\n\t\treturn false;\n\t}" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "release", "public void release(int flags) {\n\t}" } //$NON-NLS-1$ //$NON-NLS-2$
  };

  private static final String[][] TRANSACTION_METHODS = {
    { "commitTransaction", "public void commitTransaction() {\n\t}" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "rollbackTransaction", "public void rollbackTransaction() {\n\t}" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "isTransactionDirty", "public boolean isTransactionDirty() {\n\t\treturn false;\n\t}" } //$NON-NLS-1$ //$NON-NLS-2$
  };

  private static final String[][] UPDATEABLE_METHODS = {
    { "setAttributeValue", "public boolean setAttributeValue(oracle.binding.AttributeContext ctx, Object value) {\n\t\treturn false;\n\t}" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "createRowData", "public Object createRowData(oracle.binding.RowContext ctx) {\n\t\treturn null;\n\t}" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "registerDataProvider", "public Object registerDataProvider(oracle.binding.RowContext ctx) {\n\t\treturn null;\n\t}" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "removeRowData", "public boolean removeRowData(oracle.binding.RowContext ctx) {\n\t\treturn false;\n\t}" }, //$NON-NLS-1$ //$NON-NLS-2$
    { "validate", "public void validate() {\n\t}" } //$NON-NLS-1$ //$NON-NLS-2$
  };

  private DataControlCreationHelper()
  {
  }

  static boolean supportsQuery(ITypeHelper typeHelper, IType type) throws JavaModelException
  {
    return hasMethods(type, QUERY_METHODS);
  }

  static boolean supportsManagedDC(ITypeHelper typeHelper, IType type) throws JavaModelException
  {
    return hasMethods(type, MANAGED_METHODS);
  }

  static boolean supportsTransaction(ITypeHelper typeHelper, IType type) throws JavaModelException
  {
    return hasMethods(type, TRANSACTION_METHODS);
  }

  static boolean supportsUpdateableDC(ITypeHelper typeHelper, IType type) throws JavaModelException
  {
    return hasMethods(type, UPDATEABLE_METHODS);
  }

  static boolean createManagedDCSupportMethods(ITypeHelper typeHelper, JavaCodeManipulationHelper helper, IType type,
                                               IProgressMonitor monitor) throws JavaModelException
  {
    return createMethods(type, MANAGED_METHODS, monitor);
  }

  static boolean createTransactionSupportMethods(ITypeHelper typeHelper, JavaCodeManipulationHelper helper, IType type,
                                                 IProgressMonitor monitor) throws JavaModelException
  {
    return createMethods(type, TRANSACTION_METHODS, monitor);
  }

  static boolean createUpdateableDCSupportMethods(ITypeHelper typeHelper, JavaCodeManipulationHelper helper, IType type,
                                                  IProgressMonitor monitor) throws JavaModelException
  {
    return createMethods(type, UPDATEABLE_METHODS, monitor);
  }

  /**
   * Whether the type, or one of its super classes, declares a method of each given name.
   */
  private static boolean hasMethods(IType type, String[][] methods) throws JavaModelException
  {
    // A null type supports nothing.
    if (type == null)
      return false;
    // Every listed name must be found; a single missing one fails the support.
    for (String[] method : methods)
    {
      if (findMethod(type, method[0]) == null)
        return false;
    }
    return true;
  }

  private static IMethod findMethod(IType type, String name) throws JavaModelException
  {
    // The hierarchy is recomputed on each lookup. getAllClasses covers the type and its
    // superclasses but not interfaces, so a method declared only in an interface is not found.
    for (IType t : type.newSupertypeHierarchy(null).getAllClasses())
    {
      for (IMethod m : t.getMethods())
      {
        // The match is by name only, so any overload or signature satisfies the check.
        if (name.equals(m.getElementName()))
          return m;
      }
    }
    return null;
  }

  /**
   * Adds to the type the methods it does not have yet; returns whether any was added.
   */
  private static boolean createMethods(IType type, String[][] methods, IProgressMonitor monitor) throws JavaModelException
  {
    boolean created = false;
    for (String[] method : methods)
    {
      // Names already present anywhere in the class hierarchy are skipped, so existing methods are
      // never touched. Only missing ones are added.
      if (findMethod(type, method[0]) == null)
      {
        // A null sibling appends the method at the end of the type. With force off, JDT rejects a
        // method whose signature already exists there.
        type.createMethod(method[1], null, false, monitor);
        created = true;
      }
    }
    return created;
  }
}
