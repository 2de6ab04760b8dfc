/*
 * Adapts an Eclipse JDT Java project to the JavaManager API, so bean data control code can ask
 * about classes, fields, methods, constructors and annotations by type name. Nearly every query
 * first resolves the name to an IType through the manager's type helper, then builds FieldInfo,
 * MethodInfo, JavaClass or JavaAnnotation objects from the JDT model. Results that were found are
 * stored per IType with manager.cacheValue under a string key naming the query, and later calls
 * return the cached object. JDT CoreExceptions are rethrown as RuntimeException, so callers see
 * unchecked failures only. For binary library methods whose parameters carry generated names of
 * the form argN, fixed tables supply real parameter names and types when they match exactly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.adapter.bean.annotation.AccessModeType;
import oracle.adf.model.adapter.bean.annotation.Properties;
import oracle.adf.model.adapter.bean.annotation.Property;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.AnnotationMemberValue;
import oracle.eclipse.tools.adf.dtrt.jdt.IMemberFilter;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.MemberFilterUtil;
import oracle.eclipse.tools.adf.dtrt.jdt.TypeInfo;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IAnnotatable;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.ILocalVariable;
import org.eclipse.jdt.core.IMemberValuePair;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Holds only the manager and the project set by the constructor; every cached result lives in the
 * manager, keyed by IType, not in this object.
 */
final class Project extends JavaManager {

  /**
   * @return {@code this}.
   */
  public static JavaManager getJavaManager(Project mgr) { return mgr; }

  @Override
  public JavaClass getClass(String name) {
    PrimitiveType primitiveClass = PrimitiveType.getPrimitiveType(
            TypeInfo.toClassName(name));

    if (primitiveClass != null) {
      return primitiveClass;
    }

    IType type = getType(name);

    return type != null? new ClassEngine(this, name): null;
  }

  /**
   * Filter set for getMethodInfos; constructors are gathered separately by getConstructorInfos
   * with CONSTRUCTOR_INFO_FILTER, and each of these arrays is passed unchanged to the type helper.
   */
  private static final IMemberFilter[] METHOD_INFO_FILTER = new IMemberFilter[] {
    MemberFilterUtil.EXCLUDE_OBJECT_MEMBERS,
    MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
    MemberFilterUtil.EXCLUDE_CONSTRUCTORS,
    MemberFilterUtil.INCLUDE_ALL
  };

  private static final IMemberFilter[] CONSTRUCTOR_INFO_FILTER = new IMemberFilter[] {
    MemberFilterUtil.EXCLUDE_NOT_CONSTRUCTORS,
    MemberFilterUtil.PUBLIC
  };

  /**
   * Implements the Property annotation interface from name and value strings read out of the JDT
   * model, so annotation data can be handed out without a runtime annotation instance.
   */
  private static class PropertyHelper implements Property {
    private String _name;
    private String _value;

    public PropertyHelper(String name, String value) {
      _name = name;
      _value = value;
    }

    public String name() {
      return _name;
    }

    public String value() {
      return _value;
    }

    /**
     * createPropertyHelper reads only the name and value members, so no resource id is ever
     * available here.
     */
    public String resId() {
      return null;
    }

    public Class<? extends Annotation> annotationType() {
      return Property.class;
    }
  }

  private static class PropertiesHelper implements Properties {
    private Property[] properties;

    /**
     * Returns whatever array setProperty last stored, or null if it was never called;
     * getPropertiesAnnotation always sets it before handing the object out.
     */
    public Property[] value() {
      return properties;
    }

    public void setProperty(Property[] prop) {
      properties = prop;
    }

    public Class<? extends Annotation> annotationType() {
      return null;
    }

  }

  static boolean isPrimitive(String typeName) {
    // Class.isPrimitive is also true for void.class, so a name that JavaUtil resolves to void
    // counts as primitive here.
    Class<?> c = JavaUtil.getPrimitiveOrVoidType(typeName);
    if (c != null && c.isPrimitive()) {
      return true;
    }
    return false;
  }

  /**
   * Holds "void", the name Class.getName gives for void.class; constructors and void methods both
   * report it as their return type.
   */
  private static final String VOID = void.class.getName();

  static boolean isVoid(String typeName) {
    // A null name is treated as void too. For example, isVoid(null) and isVoid("void") are true,
    // while isVoid("java.lang.Void") is false.
    if (typeName != null && !void.class.getName().equals(typeName)) {
      return false;
    }

    return true;
  }

  private IJavaProject javaProject;
  private IDTRTManager manager;

  /**
   * Only stores the references; no lookup happens until a query method is called.
   */
  Project(IDTRTManager manager, IJavaProject javaProject) throws Exception {
    this.manager = manager;
    this.javaProject = javaProject;
  }

  void dispose() {
  }

  private ITypeHelper getTypeHelper() {
    return manager.getTypeHelper();
  }

  private IType getType(String name) {
    // Names that JavaUtil resolves to a primitive or void return null before the type helper is
    // asked, so every caller sees primitives as unresolvable types.
    String className = TypeInfo.toClassName(name);

    if (JavaUtil.getPrimitiveOrVoidType(className) == null) {
      try {
        IType type = getTypeHelper().findType(javaProject, className);

        if (type == null) {
          return null;
        }

        return type;
      }
      catch (CoreException e) {
        // The requested name is put in the message so that a failing lookup can be traced back to
        // its caller.
        throw new RuntimeException("Unable to locate " + name, e);
      }
    }

    return null;
  }

  FieldInfo createSyntheticField(MethodInfo accessor, String name, String type) {
    // The FieldInfo gets no JDT member, so doFindAnnotation returns null for it and no annotation
    // query can ever match a synthetic field.
    return new FieldInfo(null, accessor.declaringClassName, name, type, Modifier.PRIVATE);
  }

  FieldInfo getFieldInfo(String clName, String name) {
    IType type = getType(clName);

    if (type != null) {
      // The field name is appended because the cache is scoped by IType alone; two fields of the
      // same class therefore get separate entries.
      Object key = "jdev1.Project.getFieldInfo(String, String)" + name;
      Object cachedValue = manager.getCachedValue(type, key);

      // The instanceof test treats both an absent entry and an entry of another type as a miss.
      // Lookups that find nothing are not cached, so they query JDT again on every call.
      if (cachedValue instanceof FieldInfo) {
        return (FieldInfo) cachedValue;
      }

      try {
        // The search keeps only members that pass both filters, here the accessibility filter and
        // a name match on the requested field.
        List<? extends IField> fields = getTypeHelper().getFields(type, true, new IMemberFilter[] {
                MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
                new MemberFilterUtil.MemberFinder(true).findByName(name) });

        if (fields.isEmpty()) {
          return null;
        }

        // When several fields pass the filters, only the first one returned by the helper is used.
        IField f = fields.get(0);

        TypeInfo fieldTypeInfo = getTypeHelper().getTypeInfo(f);

        FieldInfo fieldInfo = new FieldInfo(f,
                f.getDeclaringType().getFullyQualifiedName(),
                f.getElementName(),
                fieldTypeInfo.getSourceName(),
                f.getFlags());

        // cacheValue's return value is handed back, so this call and later cache hits return the
        // same FieldInfo instance.
        return manager.cacheValue(type, key, fieldInfo);
      }
      catch (CoreException e) {
        throw new RuntimeException(e);
      }
    }

    // Unable to locate the specified class.
    return null;
  }

  MethodInfo[] getMethodInfos(String clName) {
    IType type = getType(clName);

    if (type != null) {
      // One key per type is enough, because the method list does not depend on any other argument.
      Object key = "jdev1.Project.getMethodInfos(String)";
      Object cachedValue = manager.getCachedValue(type, key);

      if (cachedValue instanceof MethodInfo[]) {
        // The cached array itself is returned, so callers must not modify it or later calls will
        // see the change.
        return (MethodInfo[]) cachedValue;
      }

      try {
        List<? extends IMethod> methods = getTypeHelper().getMethods(type, true, METHOD_INFO_FILTER);

        if (!methods.isEmpty()) {
          List<MethodInfo> meths = new ArrayList<MethodInfo>(methods.size());

          for (IMethod m: methods) {
            // Each return type passes through adjustMethodReturnType, which reports a null source
            // name as "void".
            MethodInfo methodInfo = new MethodInfo(this, m,
                    m.getDeclaringType().getFullyQualifiedName(),
                    m.getElementName(),
                    adjustMethodReturnType(getTypeHelper().getTypeInfo(m).getSourceName()),
                    m.getFlags(), getParameters(m));
            meths.add(methodInfo);
          }

          return manager.cacheValue(type, key, meths.toArray(new MethodInfo[meths.size()]));
        }
      }
      catch (CoreException e) {
        throw new RuntimeException(e);
      }
    }

    // Reached for unresolvable names and for types with no method left after filtering; that empty
    // result is a new array and is not cached.
    return new MethodInfo[0];
  }

  MethodInfo[] getConstructorInfos(String clName) {
    IType type = getType(clName);

    try {
      // Only types for which JDT's isClass is true get constructors; any other type falls through
      // to an empty array.
      if (type != null && type.isClass()) {
        Object key = "jdev1.Project.getConstructorInfos(String)";
        Object cachedValue = manager.getCachedValue(type, key);

        if (cachedValue instanceof MethodInfo[]) {
          return (MethodInfo[]) cachedValue;
        }

        List<? extends IMethod> constructors = getTypeHelper().getMethods(type, false, CONSTRUCTOR_INFO_FILTER);

        if (!constructors.isEmpty()) {
          List<MethodInfo> ctrs = new ArrayList<MethodInfo>(constructors.size());

          // Constructors report VOID as their return type and the declaring type's fully qualified
          // name as their declaring class.
          for (IMethod m: constructors) {
            MethodInfo methodInfo = new MethodInfo(this, m,
                    m.getDeclaringType().getFullyQualifiedName(),
                    m.getElementName(),
                    VOID,
                    m.getFlags(), getParameters(m));
            ctrs.add(methodInfo);
          }

          return manager.cacheValue(type, key, ctrs.toArray(new MethodInfo[ctrs.size()]));
        }
        else {
          // When the filter leaves no constructor, a public no-argument constructor with no JDT
          // member is made up and cached, named after the simple class name. Its parameter list is
          // null, the same value getParameters gives for a method without parameters.
          MethodInfo methodInfo = new MethodInfo(null, this, clName, JavaUtil.toSimpleName(TypeInfo.toClassName(clName)), VOID, Modifier.PUBLIC, null);

          return manager.cacheValue(type, key, new MethodInfo[] { methodInfo });
        }
      }
    }
    catch (CoreException e) {
      throw new RuntimeException(e);
    }

    return new MethodInfo[0];
  }

  private List<List<String>> getParameters(IMethod m) throws CoreException {
    // The result is null, not an empty list, for a method without parameters. Otherwise each entry
    // is a fixed-size two-element list holding the parameter type's source name and then the
    // parameter name.
    List<List<String>> parameters = null;

    ILocalVariable[] params = m.getParameters();

    if (params.length > 0) {
      String declaringTypeName = m.getDeclaringType().getFullyQualifiedName();

      parameters = new ArrayList<List<String>>(params.length);

      // A matching special table replaces both names and types; if none matches, the list is still
      // empty and the JDT values are added below.
      if (getSpecialMethodParameters(declaringTypeName, m, parameters)) {
        return parameters;
      }

      for (int i = 0; i < params.length; i++) {
        ILocalVariable p = params[i];
        TypeInfo paramTI = getTypeHelper().getTypeInfo(p);
        parameters.add(Arrays.asList(paramTI.getSourceName(), p.getElementName()));
      }
    }

    return parameters;
  }

  /**
   * Chooses a table from the declaring type and the method name, with the parameter count deciding
   * between overloads where a name appears twice. It returns true, and appends to parameters, only
   * when the table matched the method exactly.
   */
  private boolean getSpecialMethodParameters(String declaringTypeName, IMethod m, List<List<String>> parameters) throws CoreException {
    if ("oracle.adf.model.datacontrols.application.ApplicationFeatures".equals(declaringTypeName)) {
      String[][] specialMethodParams = null;

      if ("getFeatureById".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "featureId" },
        };
      }
      else if ("getFeatureByName".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "featureName" },
        };
      }
      else if ("gotoFeature".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "featureId" },
        };
      }
      else if ("resetFeature".equals(m.getElementName()) && m.getParameters().length == 1) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "fid" },
        };
      }
      else if ("resetFeature".equals(m.getElementName()) && m.getParameters().length == 2) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "fid" },
          { "java.lang.Boolean", "gotoTheFeature" },
        };
      }
      else if ("setApplicationIconBadgeNumber".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.Integer", "badge" },
        };
      }
      else if ("isValidFeatureId".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "id" },
        };
      }

      // A null result means the method's parameter names or types did not match the table, so this
      // returns false and the caller keeps the JDT names.
      if (specialMethodParams != null) {
        List<List<String>> aux = getSpecialMethodParameters(m, specialMethodParams);

        if (aux != null) {
          parameters.addAll(aux);
          return true;
        }
      }
    }
    else if ("oracle.adf.model.datacontrols.device.DeviceDataControl".equals(declaringTypeName)) {
      String[][] specialMethodParams = null;

      if ("createContact".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "oracle.adf.model.datacontrols.device.Contact", "aContact" },
        };
      }
      else if ("displayFile".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "fileURL" },
          { "java.lang.String", "headerText" },
        };
      }
      else if ("findContacts".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "contactFields" },
          { "java.lang.String", "filter" },
          { "boolean", "multiple" },
        };
      }
      else if ("getPicture".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "int", "quality" },
          { "int", "destinationType" },
          { "int", "sourceType" },
          { "boolean", "allowEdit" },
          { "int", "encodingType" },
          { "int", "targetWidth" },
          { "int", "targetHeight" },
        };
      }
      else if ("removeContact".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "oracle.adf.model.datacontrols.device.Contact", "aContact" },
        };
      }
      else if ("sendEmail".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "to" },
          { "java.lang.String", "cc" },
          { "java.lang.String", "subject" },
          { "java.lang.String", "body" },
          { "java.lang.String", "bcc" },
          { "java.lang.String", "attachments" },
          { "java.lang.String", "mimeTypes" },
        };
      }
      else if ("sendSMS".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "to" },
          { "java.lang.String", "body" },
        };
      }
      else if ("startLocationMonitor".equals(m.getElementName()) && m.getParameters().length == 4) {
        specialMethodParams = new String[][] {
          { "boolean", "enableHighAccuracy" },
          { "int", "timeout" },
          { "int", "updateInterval" },
          { "java.lang.String", "locationListener" },
        };
      }
      else if ("startLocationMonitor".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "boolean", "enableHighAccuracy" },
          { "int", "updateInterval" },
          { "java.lang.String", "locationListener" },
        };
      }
      else if ("updateContact".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "oracle.adf.model.datacontrols.device.Contact", "aContact" },
        };
      }
      else if ("addLocalNotification".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "title" },
          { "java.lang.String", "alert" },
          { "java.util.Date", "fireDate" },
          { "java.lang.String", "repeat" },
          { "int", "badge" },
          { "java.lang.String", "sound" },
          { "java.lang.String", "vibration" },
          { "java.lang.String", "jsonPayload" },
        };
      }
      else if ("cancelLocalNotification".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "java.lang.String", "notificationId" },
        };
      }

      if (specialMethodParams != null) {
        List<List<String>> aux = getSpecialMethodParameters(m, specialMethodParams);

        if (aux != null) {
          parameters.addAll(aux);
          return true;
        }
      }
    }
    else if ("oracle.adfmf.container.FeatureContent".equals(declaringTypeName)) {
      String[][] specialMethodParams = null;

      if ("modifyJSON".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "oracle.adfmf.json.JSONObject", "p0" },
        };
      }

      if (specialMethodParams != null) {
        List<List<String>> aux = getSpecialMethodParameters(m, specialMethodParams);

        if (aux != null) {
          parameters.addAll(aux);
          return true;
        }
      }
    }
    else if ("oracle.adfmf.util.SecurityConstraintDefinition".equals(declaringTypeName)) {
      String[][] specialMethodParams = null;

      if ("identicalTo".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "oracle.adfmf.util.SecurityConstraintDefinition", "p0" },
        };
      }
      else if ("setInitWithConfigUrlParam".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "boolean", "p0" },
        };
      }

      if (specialMethodParams != null) {
        List<List<String>> aux = getSpecialMethodParameters(m, specialMethodParams);

        if (aux != null) {
          parameters.addAll(aux);
          return true;
        }
      }
    }
    else if (declaringTypeName.startsWith("oracle.adf.model.datacontrols.device.")) {
      String[][] specialMethodParams = null;

      if ("modifyJSON".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "oracle.adfmf.json.JSONObject", "jsonObj" },
        };
      }
      else if ("modifyObject".equals(m.getElementName())) {
        specialMethodParams = new String[][] {
          { "oracle.adfmf.json.JSONObject", "jsonObj" },
        };
      }

      if (specialMethodParams != null) {
        List<List<String>> aux = getSpecialMethodParameters(m, specialMethodParams);

        if (aux != null) {
          parameters.addAll(aux);
          return true;
        }
      }
    }

    return false;
  }

  // Replaces synthetic "argN" parameter names with the given ones, but only
  // when every parameter name and type matches.
  private List<List<String>> getSpecialMethodParameters(IMethod m, String[][] specialTypeAndNameArray) throws CoreException {
    ILocalVariable[] params = m.getParameters();

    // Example: for resetFeature(String arg0, boolean arg1) and the table {String fid, Boolean
    // gotoTheFeature}, index 0 matches but "boolean" differs from "java.lang.Boolean". The loop
    // breaks after one entry, 1 differs from 2, and null is returned.
    if (params.length == specialTypeAndNameArray.length) {
      List<List<String>> parameters = new ArrayList<List<String>>(specialTypeAndNameArray.length);

      for (int i = 0; i < params.length; i++) {
        String pseudoParamName = "arg" + i;

        // A parameter that already has a real name means the table does not apply, so the loop
        // stops early and the size check below fails.
        if (!pseudoParamName.equals(params[i].getElementName())) {
          break;
        }

        TypeInfo paramTI = getTypeHelper().getTypeInfo(params[i]);

        if (!specialTypeAndNameArray[i][0].equals(paramTI.getSourceName())) {
          break;
        }

        parameters.add(Arrays.asList(specialTypeAndNameArray[i][0], specialTypeAndNameArray[i][1]));
      }

      return parameters.size() == params.length? parameters: null;
    }

    return null;
  }

  private String adjustMethodReturnType(String typeName) {
    // A null type name becomes "void"; every other name, including "void" itself, is returned
    // unchanged.
    return isVoid(typeName) ? VOID : typeName;
  }

  boolean isInterface(String typename) {
    // Primitive and unresolvable names give false rather than an error, because getType returns
    // null for them.
    IType type = getType(typename);

    try {
      if (type != null && type.isInterface()) {
        return true;
      }
    }
    catch (JavaModelException e) {
      throw new RuntimeException(e);
    }

    return false;
  }

  public boolean isEnum(String typename) {
    // As with isInterface, a name getType cannot resolve gives false.
    IType type = getType(typename);

    try {
      if (type != null && type.isEnum()) {
        return true;
      }
    }
    catch (JavaModelException e) {
      throw new RuntimeException(e);
    }

    return false;
  }

  String getTypeParameterBoundQualifiedName(String clname, String tpName) {
    // An empty parameter name returns null without any type lookup.
    if (!DTRTUtil.isEmpty(tpName)) {
      IType type = getType(clname);

      if (type != null) {
        // The key carries the type's qualified name and the parameter name, so for type a.B and
        // parameter T it ends in "a.B.T", and each type parameter gets its own entry.
        Object key = "jdev1.Project.getTypeParameterBoundQualifiedName(String, String)"
          + type.getFullyQualifiedName() + "." + tpName;
        Object cachedValue = manager.getCachedValue(type, key);

        if (cachedValue instanceof String) {
          return (String) cachedValue;
        }

        try {
          String tpQN = manager.getTypeHelper()
                                        .getErasedTypeParameters(type)
                                        .get(tpName);

          // A name that is not one of the type's parameters gives null, which is not cached.
          if (tpQN == null) {
            return null;
          }

          return manager.cacheValue(type, key, tpQN);
        }
        catch (CoreException e) {
          throw new RuntimeException(e);
        }
      }
    }

    return null;
  }

  boolean isCollection(String name) {
    IType type = getType(name);

    try {
      // The answer comes entirely from the helper's isCollectionOrMap check on the resolved type,
      // which is null for primitive or unresolvable names.
      return getTypeHelper().isCollectionOrMap(type);
    }
    catch (CoreException e) {
      throw new RuntimeException(e);
    }
  }

  boolean isArray(String type) {
    // Decided from the name's array dimension count alone, without resolving any type.
    if (TypeInfo.sourceNameNumberOfArrayDimensions(type) > 0) {
      return true;
    }
    return false;
  }

  boolean isAssignableFrom(String type1, String type2) {
    if (type1 != null && type2 != null) {
      // Equal strings, or names equal after class-name conversion, return true before any lookup,
      // so two primitive names such as "int" and "int" still match.
      if (type1.equals(type2)
        || TypeInfo.toClassName(type1).equals(TypeInfo.toClassName(type2))) {
        return true;
      }

      try {
        // Both names are resolved first; a primitive or unresolvable name reaches the helper as
        // null.
        return getTypeHelper().isAssignableFrom(getType(type1), getType(type2));
      }
      catch (CoreException e) {
        throw new RuntimeException(e);
      }
    }

    return false;
  }

  Property getPropertyAnnotation(FieldInfo fieldInfo) {
    // Gives null when the field has no JDT member, has no Property annotation, or lacks a String
    // name or value.
    return createPropertyHelper(doFindAnnotation(fieldInfo, Property.class.getName()));
  }

  Properties getPropertiesAnnotation(FieldInfo fieldInfo) {
    // Returns null only when the field has no Properties annotation at all; an annotation with no
    // usable entries gives an empty array.
    IAnnotation ia = doFindAnnotation(fieldInfo, Properties.class.getName());
    if (ia != null) {
      try {
        List<PropertyHelper> properties = new ArrayList<PropertyHelper>();
        AnnotationMemberValue pa = getTypeHelper().getAnnotationMemberValue(ia, "value");

        if (pa != null) {
          for (Object o : pa.getRawValues()) {
            PropertyHelper p = null;

            if (o instanceof IAnnotation) {
              p = createPropertyHelper((IAnnotation) o);
            }

            // One element that is not a valid Property annotation discards all the entries
            // collected so far, so the result is either complete or empty, never partial.
            if (p == null) {
              properties.clear();
              break;
            }

            properties.add(p);
          }
        }

        PropertiesHelper prop = new PropertiesHelper();
        prop.setProperty(properties.toArray(new PropertyHelper[properties.size()]));
        return prop;
      }
      catch (CoreException e) {
        throw new RuntimeException(e);
      }
    }
    return null;
  }

  private PropertyHelper createPropertyHelper(IAnnotation a) {
    // Both the name and the value members must hold String values; if either is missing or of
    // another kind, no helper is made.
    if (a != null) {
      try {
        String name = null;
        String value = null;
        IMemberValuePair name_rawValue = JDTUtil.findMemberValuePair(a, "name");
        if (name_rawValue != null && name_rawValue.getValue() instanceof String) {
          name = (String) name_rawValue.getValue();
        }

        if (name == null) {
          return null;
        }

        IMemberValuePair value_rawValue = JDTUtil.findMemberValuePair(a, "value");
        if (value_rawValue != null && value_rawValue.getValue() instanceof String) {
          value = (String) value_rawValue.getValue();
        }

        if (value == null) {
          return null;
        }

        return new PropertyHelper(name, value);
      }
      catch (CoreException e) {
        throw new RuntimeException(e);
      }
    }

    return null;
  }

  AccessModeType getAccessModeType(FieldInfo fieldInfo) {
    try {
      // The annotation is looked up by the simple name "AccessMode", not by a fully qualified
      // name.
      IAnnotation a = doFindAnnotation(fieldInfo, "AccessMode");

      IMemberValuePair pair_rawValue = JDTUtil.findMemberValuePair(a, "type");
      if (pair_rawValue == null) {
        return null;
      }

      Object pd = pair_rawValue.getValue();

      if (pd instanceof AccessModeType) {
        return (AccessModeType) pd;
      }
      else if (pd instanceof String) {
        // A String value is reduced with JavaUtil.toSimpleName before Enum.valueOf. Enum.valueOf
        // throws IllegalArgumentException for a name that is not a constant, and that exception is
        // not caught here.
        String name = JavaUtil.toSimpleName((String) pd);
        AccessModeType pairAccessModeType = AccessModeType.valueOf(name);

        if (pairAccessModeType != null) {
          return pairAccessModeType;
        }
      }
    }
    catch (CoreException e) {
      throw new RuntimeException(e);
    }

    return null;
  }

  Object findAnnotation(FieldInfo fieldInfo, String name) {
    // A null-checking wrapper that returns the raw IAnnotation as an Object.
    if (fieldInfo != null) {
      return doFindAnnotation(fieldInfo, name);
    }

    return null;
  }

  private IAnnotation doFindAnnotation(FieldInfo fieldInfo, String name) {
    Object javaMember = fieldInfo.getJavaMember();

    try {
      // Only members that are IAnnotatable can carry annotations; a synthetic field, whose member
      // is null, falls to the null branch.
      return javaMember instanceof IAnnotatable
              ? getTypeHelper().getAnnotation((IAnnotatable) javaMember, true, name) :
                null;
    }
    catch (CoreException e) {
      throw new RuntimeException(e);
    }
  }

  JavaAnnotation getJavaAnnotation(String name, JavaClass clazz) {
    if (clazz != null) {
      // The name is the type being searched, and clazz names the annotation to find; clazz must be
      // a ClassEngine, or the cast below throws ClassCastException.
      IType type = getType(name);

      if (type != null) {
        String annotationClassName = ((ClassEngine) clazz).getClassName();
        // The annotation's class name is part of the key, so different annotations looked up on
        // one type are cached separately.
        Object key = "jdev1.Project.getJavaAnnotation(String, JavaClass)" + annotationClassName;
        Object cachedValue = manager.getCachedValue(type, key);

        if (cachedValue instanceof JavaAnnotation) {
          return (JavaAnnotation) cachedValue;
        }

        try {
          IAnnotation annotation = getTypeHelper().getAnnotation(type, true, annotationClassName);

          if (annotation == null) {
            return null;
          }

          return manager.cacheValue(type, key, new JavaAnnotation(this, annotation));
        }
        catch (CoreException e) {
          throw new RuntimeException(e);
        }
      }
    }

    return null;
  }

  Collection<JavaAnnotation> getJavaAnnotations(String name) {
    IType type = getType(name);

    if (type != null) {
      Object key = "jdev1.Project.getJavaAnnotations(String)";

      Object cachedValue = manager.getCachedValue(type, key);

      if (cachedValue instanceof Collection) {
        return (Collection<JavaAnnotation>) cachedValue;
      }

      try {
        // Only annotations that JDT reports directly on this type element are read here.
        IAnnotation[] annotations = type.getAnnotations();

        if (annotations.length > 0) {
          List<JavaAnnotation> a = new ArrayList<JavaAnnotation>(annotations.length);

          for (IAnnotation annotation: annotations) {
            a.add(new JavaAnnotation(this, annotation));
          }

          return (Collection<JavaAnnotation>) manager.cacheValue(type, key, a);
        }
      }
      catch (CoreException e) {
        throw new RuntimeException(e);
      }
    }

    // Returns null, not an empty collection, for a type without annotations, and that result is
    // not cached.
    return null;
  }

  String getAnnotationFullyQualifiedName(Object annotation) {
    IAnnotation a = (IAnnotation) annotation;

    try {
      IType type = getTypeHelper().getAnnotationType(a);

      if (type != null) {
        return type.getFullyQualifiedName();
      }
    }
    catch (CoreException e) {
      throw new RuntimeException(e);
    }

    // An annotation whose type cannot be resolved is an error here rather than a null result; the
    // message names the annotation and the element that carries it.
    throw new IllegalStateException(String.format(
            "Unable to locate the annotation \'%s\' used by \'%s\' (%s)",
            a.getElementName(), a.getParent().getElementName(),
            a.getParent().getClass().getName()));
  }

  Object getAnnotationAttributeValue(Object annotation, String name) {
    IAnnotation a = (IAnnotation) annotation;

    try {
      AnnotationMemberValue memberValue = getTypeHelper().getAnnotationMemberValue(a, name);

      // toValue gives null for a member that is missing or has no values.
      return toValue(memberValue);
    }
    catch (CoreException e) {
      throw new RuntimeException(e);
    }
  }

  Map<String, ?> getJavaAnnotationAttributeValueMap(Object annotation) {
    IAnnotation a = (IAnnotation) annotation;

    try {
      Collection<? extends AnnotationMemberValue> memberValues = getTypeHelper().getAnnotationMemberValues(a);

      if (!memberValues.isEmpty()) {
        Map<String, Object> values = new HashMap<String, Object>(memberValues.size());

        for (AnnotationMemberValue memberValue: memberValues) {
          Object value = toValue(memberValue);

          // Members whose value converts to null are left out, so the map holds only members that
          // have values.
          if (value != null) {
            values.put(memberValue.getMemberName(), value);
          }
        }

        if (!values.isEmpty()) {
          return Collections.unmodifiableMap(values);
        }
      }
    }
    catch (CoreException e) {
      throw new RuntimeException(e);
    }

    // Returned when there are no members or none has a value; any non-empty result is wrapped with
    // unmodifiableMap.
    return Collections.emptyMap();
  }

  StructureDefinition loadStructure(String className) {
    IType type = getType(className);
    if ( type != null ) {
      try {
        return BeanDataControlProvider.loadStructureDef(manager, type);
      }
      catch ( RuntimeException e ) {
        throw e;
      }
      catch ( Exception e ) {
        throw new RuntimeException(e);
      }
    }
    return null;
  }

  private Object toValue(AnnotationMemberValue memberValue) {
    if ( memberValue != null && memberValue.getValues().length > 0 ) {
      // Values given as simple or qualified names, such as enum constants or constant references,
      // are not converted and raise UnsupportedOperationException.
      if (   memberValue.getValueKind() == AnnotationMemberValue.ValueKind.QUALIFIED_NAME
          || memberValue.getValueKind() == AnnotationMemberValue.ValueKind.SIMPLE_NAME ) {
        throw new UnsupportedOperationException("We need to support JavaField");
      }
      Object[] value = toValue(memberValue.getValues());
      // A single value is unwrapped unless the member is multi-valued. For example, x="a" gives
      // "a", while a multi-valued x={"a"} gives Object[]{"a"}.
      return value.length == 0 ? null :
               value.length == 1 && !memberValue.isMultiValued() ? value[0] : value;
    }
    return null;
  }

  private Object[] toValue(Object[] values) {
    // The output has one entry per input value: nested annotations become JavaAnnotation, types
    // become the JavaClass from getClass (null if unresolvable), nested arrays are converted
    // recursively, and other values are kept as they are.
    List<Object> list = new ArrayList<Object>(values.length);
    for (Object v : values) {
      if (v instanceof IAnnotation) {
        list.add(new JavaAnnotation(this, (IAnnotation) v));
      }
      else if (v instanceof IType) {
        list.add(getClass(((IType) v).getFullyQualifiedName()));
      }
      else if (v instanceof Object[]) {
        list.add(toValue((Object[]) v));
      }
      else {
        list.add(v);
      }
    }
    return list.toArray();
  }
}
