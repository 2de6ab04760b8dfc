/*
 * Keeps two layers of the mobile feature model in step: the EMF objects (MFeatureType,
 * MContentType and constraint types) held by the manager's elements, and the wrapper objects
 * (MobileFeature, MobileFeatureContent, MobileConstraintObject) kept in the context's feature list
 * and in folder child lists. The create methods build a new EMF object, append it, then build or
 * fetch its wrapper. The add methods put an existing wrapper back at an index in both layers and
 * clear its deleted flag. The delete methods remove the wrapper from its list, delete the EMF
 * object with EcoreUtil and set the flag. Other helpers compute scoped unique ids and walk
 * contents and task-flow call graphs, with a visited set against cycles, to find pages, Cordova
 * plugin ids and native-access warnings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ApplicationElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.FeaturesElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileFeaturesMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintExpressionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintsType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeaturesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileFeaturePluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraint;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintExpression;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.AMXContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.TaskFlowContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MAFMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Mobile feature utilty methods for internal use.
 */
public final class MobileFeatureUtil {

  /**
   * Private constructor so the class is never instantiated; every member is static.
   */
  private MobileFeatureUtil() {
  }

  /**
   * A one-element list holding FEATURE; callers use contains() on it to test whether a creatable
   * type stands for a mobile feature.
   */
  public static List<? extends ITypedDescribable> getFeatureTypes() {
    return Collections.singletonList(MobileFeature.FeatureType.FEATURE);
  }

  /**
   * Returns null when creatableType is null or is not a feature type; otherwise the id comes from
   * computeFeatureUniqueId. Unlike the overload below, this one does not check whether the context
   * is disposed.
   */
  public static String computeUniqueId(
    final IMobileFeatureContext context, final IDescribable creatableType, final String baseId) {
    if (creatableType != null && getFeatureTypes().contains(creatableType)) {
      return computeFeatureUniqueId(context, baseId);
    }

    return null;
  }

  /**
   * Order of resolution: a null parent gives a feature id; a feature parent with a null or feature
   * type gives a feature id; a content type is scoped as "<featureId>."; a constraint type uses
   * the "cnst" prefix; anything else goes to the common-object helper. A null or disposed context
   * returns null.
   */
  public static String computeUniqueId(final IMobileFeatureContext context, final IMobileObject parent,
    final IDescribable creatableType, final String baseId) {
    if (context != null && !context.isDisposed()) {

      if (parent == null) {
        // parent is null for creation of mobile features
        return computeUniqueId(context, creatableType, baseId);
      }

      if (parent instanceof IMobileFeature) {
        // Under a feature parent, a null creatableType counts as a request for a new feature id; a
        // non-feature type falls through to the scoped cases below.
        if (creatableType == null || getFeatureTypes().contains(creatableType)) {
          return computeFeatureUniqueId(context, baseId);
        }
      }

      // False only for preference types; it is passed as the dot-allowed flag to
      // DTRTvContextUtil.computeUniqueId below.
      boolean supportsDot = !(creatableType instanceof MobilePreferenceObject.PreferenceType);
      // The enclosing feature of the parent; only the content branch reads its id.
      final IMobileFeature mobileFeature = DTRTObjectUtil.getMobileFeature(parent);

      // Certain creatable types need the mobile feature ID as a scope.
      String id;
      if (creatableType instanceof MobileFeatureContent.ContentType) {
        // For a feature whose id is "myapp_feature1", the prefix becomes "myapp_feature1." so
        // content ids are scoped per feature; String.valueOf turns a null id into "null" instead
        // of throwing.
        id = new StringBuilder(String.valueOf(mobileFeature.getId())).append('.').toString();
      }
      else if (creatableType instanceof MobileConstraintObject.ConstraintType) {
        id = "cnst"; //$NON-NLS-1$
      }
      else {
        id = null;
      }

      if (id != null) {
        // Candidates are checked against the context's mobile features by
        // StructuredTypeObjectUniqueIdChecker; the false argument is passed through as it stands.
        return DTRTvContextUtil.computeUniqueId(
          baseId, false, supportsDot, id,
          new DTRTvContextUtil.StructuredTypeObjectUniqueIdChecker(context.getMobileFeatures()));
      }

      // Handle common mobile objects
      return MobileUtil.computeUniqueIdForCommonObjects(
         MobileUtil.toMobileObjectContext(context), parent, creatableType, baseId);
    }

    return null;
  }

  /**
   * Builds "<project>_<baseId>" from the lower-cased project name run through
   * JavaUtil.toFieldName. If that yields "myapp", base "feature" gives "myapp_feature", and base
   * "_x" gives "myapp_x".
   */
  public static String computeFeatureProjectPrefixedId(
    final IMobileFeatureContext context, String baseId) {
    // When isEmpty holds, the base becomes "_feature", so charAt(0) below always has a character
    // to read and the result still carries a readable suffix.
    if (DTRTUtil.isEmpty(baseId)) {
      baseId = "_feature"; //$NON-NLS-1$
    }

    // Prepend with packaged project name
    final String projectName = context.getProject().getName().toLowerCase();

    final StringBuilder sb = new StringBuilder(JavaUtil.toFieldName(projectName, false, null));
    // The separator is added only when the base does not already begin with '_', so no doubled
    // underscore appears.
    if (baseId.charAt(0) != '_') {
      sb.append('_');
    }

    return sb.append(baseId).toString();
  }

  /**
   * Feature ids are scoped by the project prefix, computed with a null base (so
   * "<project>_feature"). A candidate is unique only if no feature in the context uses it and the
   * application registers no feature under it.
   */
  private static String computeFeatureUniqueId(final IMobileFeatureContext context, final String baseId) {
    final DTRTvContextUtil.UniqueIdChecker uniqueIdChecker =
      new DTRTvContextUtil.StructuredTypeObjectUniqueIdChecker(context.getMobileFeatures()) {
      @Override
      public boolean isUniqueId(final String id) {
        // Both tests must pass; the application lookup runs only for ids that are already unique
        // among the context's features.
        if (super.isUniqueId(id)) {
          // Also wrt ID defined by application
          if (MobileUtil.getRegisteredFeatureCount(context.getMobileApplication(), id) <= 0) {
            return true;
          }
        }
        return false;
      }
    };

    // Prepend with packaged project name
    return DTRTvContextUtil.computeUniqueId(
      baseId, false, true, computeFeatureProjectPrefixedId(context, null),
      uniqueIdChecker);
  }

  // Mobile Features =======

  static void addMobileFeature(
    final IMobileFeatureContext context, final MobileFeature mobileFeature, final int index, final IProgressMonitor monitor) {
    // Inserts the wrapper's EMF feature into the features element at index and, when the context
    // exposes a modifiable feature list, the wrapper at the same index, so both lists keep
    // matching positions; the features element is dereferenced without a null check, so it must
    // already exist.
    final IDTRTManager manager = DTRTvContextUtil.getManager(context);
    final FeaturesElement featuresElement =
      manager.getFeaturesElement(false);
    final MFeaturesType featuresObject = featuresElement.getFeaturesObject();
    featuresObject.getFeature().add(index, mobileFeature.getDecoratedObject());

    if (DTRTvContextUtil.getModifiableFeatureList(context) != null) {
      DTRTvContextUtil.getModifiableFeatureList(context).add(index, mobileFeature);
    }

    // Cleared last, once the wrapper is back in both lists.
    mobileFeature.setDeleted(false);
  }

  static MobileFeature createMobileFeature(
    final IMobileFeatureContext context, final MobileFeature.FeatureType featureType, String id, final IProgressMonitor monitor) {

    // An empty id is replaced by one computed for the feature type with no base, which goes
    // through computeFeatureUniqueId.
    if (DTRTUtil.isEmpty(id)) {
      id = context.computeUniqueId(featureType, null);
    }

    final IDTRTManager manager = DTRTvContextUtil.getManager(context);
    final FeaturesElement featuresElement =
      manager.getFeaturesElement(false);
    final MFeaturesType featuresObject = featuresElement.getFeaturesObject();

    final MFeatureType feature = MADFmfFactory.eINSTANCE.createFeatureType();

    // The EMF feature is appended before the wrapper exists, so size() - 1 below is its position.
    featuresObject.getFeature().add(feature);

    final MobileFeature mobileFeature;
    // With a modifiable list, a wrapper is created for the last index and appended. Otherwise the
    // wrapper is read from getMobileFeatures() at that same index, which relies on that list
    // matching the EMF list position for position.
    if (DTRTvContextUtil.getModifiableFeatureList(context) != null) {
      mobileFeature = MobileFeature.create((IMobileObjectContext) context, featuresElement, featuresObject.getFeature().size() - 1);
      DTRTvContextUtil.getModifiableFeatureList(context).add(mobileFeature);
    } else {
      mobileFeature = (MobileFeature) context.getMobileFeatures().get(featuresObject.getFeature().size() - 1);
    }
    // The id is set only after the wrapper is tied to its EMF object.
    mobileFeature.initialize(id);
    return mobileFeature;
  }

  // Mobile Feature Contents =======

  static void addMobileFeatureContent(
    final IMobileFeatureContext context, final URI parentURI, final MobileFeatureContent mobileFeatureContent, final int index, final IProgressMonitor monitor) {
    // The parent must resolve from its URI and must not be disposed; these checks run only when
    // assertions are enabled.
    final IMobileObject parent = (IMobileObject) context.find(parentURI);
    assert parent != null : parentURI;
    assert !parent.isDisposed() : parentURI;

    // The contents folder's enclosing feature owns the EMF content list that must change together
    // with the folder.
    final MobileObjectFolder folder = MobileUtil.getChildFolder(parent, MobileObjectFolder.FolderType.CONTENTS);

    final MobileFeature mobileFeature = (MobileFeature) DTRTObjectUtil.getMobileFeature(folder);
    final MFeatureType feature = mobileFeature.getDecoratedObject();
    // A non-negative index inserts at the same position in the EMF content list and in the folder
    // children, keeping them aligned; a negative index appends to both. For example, index 0 puts
    // the content first in each.
    if (index >= 0) {
      feature.getContent().add(index, mobileFeatureContent.getDecoratedObject());
      folder.getModifiableChildList().add(index, mobileFeatureContent);
    } else {
      feature.getContent().add(mobileFeatureContent.getDecoratedObject());
      folder.getModifiableChildList().add(mobileFeatureContent);
    }

    mobileFeatureContent.setDeleted(false);
  }

  static MobileFeatureContent createMobileFeatureContent(
    final IMobileFeatureContext context, final URI parentURI,
    final MobileFeatureContent.ContentType contentType, String id, final IProgressMonitor monitor) {

    final IMobileObject parent = (IMobileObject) context.find(parentURI);
    assert parent != null : parentURI;
    assert !parent.isDisposed() : parentURI;

    final MobileObjectFolder folder = MobileUtil.getChildFolder(parent, MobileObjectFolder.FolderType.CONTENTS);

    final MobileFeature mobileFeature = (MobileFeature) DTRTObjectUtil.getMobileFeature(folder);
    final MFeatureType feature = mobileFeature.getDecoratedObject();

    // The EMF content is created and appended to the feature before the id is computed and the
    // wrapper is built.
    final MContentType content = MADFmfFactory.eINSTANCE.createContentType();

    feature.getContent().add(content);

    // An empty id is computed with the parent and the content type, so it gets the "<featureId>."
    // scope.
    if (DTRTUtil.isEmpty(id)) {
      id = context.computeUniqueId(parent, contentType, null);
    }

    final MobileFeatureContent mobileFeatureContent = MobileFeatureContent.createMobileFeatureContent(
      folder, content, contentType, id);

    // Appended at the end, matching the append to the EMF content list above.
    folder.getModifiableChildList().add(mobileFeatureContent);
    return mobileFeatureContent;
  }

  // Constraint Objects

  static void addMobileConstraintObject(
    final IMobileFeatureContext context, final URI parentURI, final MobileConstraintObject<?> mobileConstraintObject, final int index, final IProgressMonitor monitor) {
    final IMobileObject parent = (IMobileObject) context.find(parentURI);
    assert parent != null : parentURI;
    assert !parent.isDisposed() : parentURI;

    // folder.getParent() is the feature or content that owns the EMF constraints element.
    final MobileObjectFolder folder = MobileUtil.getChildFolder(parent, MobileObjectFolder.FolderType.CONSTRAINTS);

    // Creates the constraints container on first use, so an add works even after the last
    // constraint was deleted and its container removed.
    final MConstraintsType constraints = getOrCreateConstraints(folder.getParent());
    // The group is a feature map that holds constraints and expressions interleaved in one order,
    // so each entry must name which structural feature it belongs to.
    final EStructuralFeature structuralFeature = 
      mobileConstraintObject instanceof MobileConstraint
        ? MADFmfPackage.Literals.CONSTRAINTS_TYPE__CONSTRAINT
        : mobileConstraintObject instanceof MobileConstraintExpression
          ? MADFmfPackage.Literals.CONSTRAINTS_TYPE__CONSTRAINT_EXPRESSION
          : null;
    assert structuralFeature != null : mobileConstraintObject;
    
    // The same index is used in the mixed group and in the folder children, so positions agree
    // across both kinds of constraint object.
    if (index >= 0) {
      constraints.getGroup().add(index, structuralFeature, mobileConstraintObject.getDecoratedObject());
      folder.getModifiableChildList().add(index, mobileConstraintObject);
    } else {
      constraints.getGroup().add(structuralFeature, mobileConstraintObject.getDecoratedObject());
      folder.getModifiableChildList().add(mobileConstraintObject);
    }

    mobileConstraintObject.setDeleted(false);
  }

  /**
   * Returns the owner's constraints element, creating and attaching one when none is set. Only
   * MobileFeature and MobileFeatureContent owners are accepted; anything else throws
   * IllegalStateException.
   */
  private static MConstraintsType getOrCreateConstraints(final IMobileObject object) {
    MConstraintsType constraints;
    if (object instanceof MobileFeature) {
      final MFeatureType feature = ((MobileFeature) object).getDecoratedObject();
      constraints = feature.getConstraints();
      if (constraints == null) {
        constraints = MADFmfFactory.eINSTANCE.createConstraintsType();
        feature.setConstraints(constraints);
      }
    } else if (object instanceof MobileFeatureContent) {
      final MContentType content = ((MobileFeatureContent) object).getDecoratedObject();
      constraints = content.getConstraints();
      if (constraints == null) {
        constraints = MADFmfFactory.eINSTANCE.createConstraintsType();
        content.setConstraints(constraints);
      }
    } else {
      throw new IllegalStateException("Invalid constraint parent: " + object); //$NON-NLS-1$
    }
    return constraints;
  }

  static MobileConstraintObject<?> createMobileConstraintObject(
    final ICreateObjectCommand command, final URI parentURI, final MobileConstraintObject.ConstraintType constraintType, String id, final IProgressMonitor monitor)
    throws Exception {

    // The command's stack is cast to the feature context, so the command must run on an
    // IMobileFeatureContext stack.
    final IMobileFeatureContext context = (IMobileFeatureContext) command.getCommandStack();

    final IMobileObject parent = (IMobileObject) context.find(parentURI);
    assert parent != null : parentURI;
    assert !parent.isDisposed() : parentURI;

    final MobileObjectFolder folder = MobileUtil.getChildFolder(parent, MobileObjectFolder.FolderType.CONSTRAINTS);
    // When the parent has no constraints folder, nothing is created and null is returned.
    if (folder != null) {
      if (DTRTUtil.isEmpty(id)) {
        // With a constraint type, the computed id uses the "cnst" prefix.
        id = context.computeUniqueId(parent, constraintType, null);
      }

      final MConstraintsType constraints = getOrCreateConstraints(folder.getParent());

      MobileConstraintObject<?> mobileConstraintObject = null;
      // Every type other than CONSTRAINT produces a constraint expression.
      if (constraintType == MobileConstraintObject.ConstraintType.CONSTRAINT) {
        final MConstraintType constraint = MADFmfFactory.eINSTANCE.createConstraintType();
        constraints.getConstraint().add(constraint);
        mobileConstraintObject = MobileConstraintObject.createMobileConstraintObject(command, folder, constraint, id);
      } else {
        final MConstraintExpressionType constraintExperessionType = 
          MADFmfFactory.eINSTANCE.createConstraintExpressionType();
        constraints.getConstraintExpression().add(constraintExperessionType);
        mobileConstraintObject = MobileConstraintObject.createMobileConstraintObject(command, folder, constraintExperessionType, id);
      }

      // Appended at the end of the folder's children.
      folder.getModifiableChildList().add(mobileConstraintObject);

      return mobileConstraintObject;
    }

    return null;
  }

  // Generic Deletion =======

  static IMobileFeature deleteMobileFeature(
      final IMobileFeatureContext context, final URI objectURI, final IProgressMonitor monitor) {
    // Unlike the add and create methods, this assumes the modifiable feature list is present; the
    // assertion requires that the feature was in it.
    final MobileFeature mobileFeature = (MobileFeature) context.find(objectURI);

    // Remove from list and object
    final boolean ret = DTRTvContextUtil.getModifiableFeatureList(context).remove(mobileFeature);
    assert ret;

    final MFeatureType feature = mobileFeature.getDecoratedObject();
    // EcoreUtil.delete detaches the EMF feature from its container and removes references to it.
    EcoreUtil.delete(feature);

    // The flagged wrapper is returned so that addMobileFeature can put it back and clear the flag.
    mobileFeature.setDeleted(true);

    return mobileFeature;
  }

  static IMobileChild deleteMobileFeatureContent(
    final IMobileFeatureContext context, final URI objectURI, final IProgressMonitor monitor) {
    final MobileFeatureContent mobileFeatureContent = (MobileFeatureContent) context.find(objectURI);

    // The wrapper is removed from its folder first, then its EMF content is deleted, the reverse
    // of the add order.
    final MobileObjectFolder folder = mobileFeatureContent.getParent();
    final boolean ret =
      folder.getModifiableChildList().remove(mobileFeatureContent);
    assert ret;

    final MContentType content = mobileFeatureContent.getDecoratedObject();
    EcoreUtil.delete(content);

    mobileFeatureContent.setDeleted(true);

    return mobileFeatureContent;
  }

  static IMobileChild deleteMobileConstraintObject(final IMobileFeatureContext context, final URI objectURI, final IProgressMonitor monitor) {
    final MobileConstraintObject<?> mobileConstraintObject = (MobileConstraintObject<?>) context.find(objectURI);

    // The assertion requires that the wrapper was a child of its folder.
    final MobileObjectFolder folder = mobileConstraintObject.getParent();
    final boolean ret = folder.getModifiableChildList().remove(mobileConstraintObject);
    assert ret;

    EcoreUtil.delete((EObject) mobileConstraintObject.getDecoratedObject());

    final MConstraintsType constraints;
    // After the delete, the owner's constraints element is fetched again so it can be checked for
    // emptiness.
    final IMobileObject parent = folder.getParent();
    if (parent instanceof MobileFeature) {
      final MobileFeature mobileFeature = (MobileFeature) parent;
      constraints = mobileFeature.getDecoratedObject().getConstraints();
    } else if (parent instanceof MobileFeatureContent) {
      final MobileFeatureContent mobileFeatureContent = (MobileFeatureContent) parent;
      constraints = mobileFeatureContent.getDecoratedObject().getConstraints();
    } else {
      // Owners of any other type skip the cleanup below.
      constraints = null;
    }

    // An emptied constraints container is deleted so no bare element remains;
    // getOrCreateConstraints recreates it on the next add.
    if (constraints != null && constraints.getGroup().isEmpty()) {
      EcoreUtil.delete(constraints);
    }

    mobileConstraintObject.setDeleted(true);

    return mobileConstraintObject;
  }

  // Other =======
  
  public static IContainer getMobileFeatureWebContentContainer(final IMobileObject mobileObject) {
    // Returns null when the enclosing feature is not a MobileFeature, which includes when none is
    // found.
    final IMobileFeature mobileFeature = DTRTObjectUtil.getMobileFeature(mobileObject);
    return mobileFeature instanceof MobileFeature
      ? ((MobileFeature) mobileFeature).getWebContentContainer()
      : null;
  }

  /**
   * Tests every feature in the context and returns the users of the page as an unmodifiable set,
   * empty when none use it; each feature is cast to MobileFeature.
   */
  public static Set<? extends IMobileFeature> computeFeaturesUsingMobilePage(
    final IMobileFeatureContext context, final IFile page) {
    final Set<IMobileFeature> features = new HashSet<IMobileFeature>();
    for (final IMobileFeature feature : context.getMobileFeatures()) {
       if (doesFeatureUsePage(context, (MobileFeature) feature, page)) {
        features.add(feature);
      }
    }

    return Collections.unmodifiableSet(features);
  }
  
  /**
   * Collects pages from the content: an AMX page gives its file, a task flow gives the
   * view-activity pages of itself and every flow it calls. Each page is opened in a temporary page
   * context, and the device-access plugin ids of its page definition are gathered. An empty page
   * set returns the immutable empty set; otherwise a new mutable set is returned.
   */
  public static Set<String> getCoreCordovaPluginUsageIds(
    final IMobileFeatureContext context,
    final MobileFeatureContent content,
    final IProgressMonitor monitor) {
    final Set<IFile> pageFiles = new HashSet<IFile>();
    if (content.getContentType() == MobileFeatureContent.ContentType.AMX_PAGE) {
      final FileValue value =
        (FileValue) AMXContent.PROPERTY_FILE.getValue(context, content);
      if (value != null) {
        pageFiles.add(value.getResource());
      }
    } else if (content.getContentType() == MobileFeatureContent.ContentType.TASK_FLOW) {
      final IMobileFeatureContext.ITaskFlowProxy proxy =
        MobileFeatureUtil.getTaskFlowProxy(context, (TaskFlowContent) content);
      if (proxy != null) {
        collectPageFilesFromProxy(proxy, pageFiles);
      }
    }
    if (!pageFiles.isEmpty()) {
      final Set<String> corePluginIdentifiers = new HashSet<String>();
      for (final IFile bindablePageFile : pageFiles) {
        IMobilePageContext temporaryContext = null;
        try {
          temporaryContext =
            DTRTUtil.createContext(
              bindablePageFile, IMobilePageContext.class);
          // The temporary context is initialized against the assembly project of the calling
          // context, not a project of its own.
          temporaryContext.initialize(
            context.getAssemblyProject(), bindablePageFile, null);
          final IPageDefinition pageDefinition =
            temporaryContext.getPageDefinition();
          // Pages without a page definition add no identifiers.
          if (pageDefinition != null) {
            corePluginIdentifiers.addAll(
              MobilePluginUtil.getUsedDeviceAccessPluginIdentifiers(
                temporaryContext, pageDefinition, monitor));
          }
        } catch (InterruptedException ignore) {
          // ignore
        } catch (CoreException e) {
          // A CoreException is logged and that page is skipped; an InterruptedException skips the
          // page silently, and the loop continues with the next page in both cases.
          DTRTvBundle.log(e);
        } finally {
          if (temporaryContext != null) {
            // Runs whether the page succeeded, was interrupted or failed, so no temporary context
            // outlives its iteration.
            temporaryContext.dispose();
          }
        }
      }
      return corePluginIdentifiers;
    }
    return Collections.emptySet();
  }
  
  /**
   * Starts the walk with a fresh visited set for each top-level proxy.
   */
  private static void collectPageFilesFromProxy(
    final IMobileFeatureContext.ITaskFlowProxy proxy, final Set<IFile> pageFiles) {
    collectPageFilesFromProxy(proxy, pageFiles, new HashSet<String>());
  }

  private static void collectPageFilesFromProxy(
    final IMobileFeatureContext.ITaskFlowProxy proxy, final Set<IFile> pageFiles,
    final Set<String> visited) {
    // Walks the called flows once each, tracked by file and id in the visited set.
    if (!visited.add(proxy.getTaskFlowFile() + "#" + proxy.getTaskFlowId())) {
      return;
    }
    // Pages are merged into the shared set, so a page reached through several flows is kept once.
    for (final IFile pageFile : proxy.getAMXPageViewActivityFiles()) {
      if (!pageFiles.contains(pageFile)) {
        pageFiles.add(pageFile);
      }
    }
    // Recursion goes depth-first along calls; in a cycle such as A calls B calls A, the second
    // visit to A returns at the visited check above.
    for (final IMobileFeatureContext.ITaskFlowProxy calledTaskFlow : proxy.getCalledTaskFlowProxies()) {
      collectPageFilesFromProxy(calledTaskFlow, pageFiles, visited);
    }
  }

  /**
   * Returns true at the first match: an AMX content whose file equals the page, or a task flow
   * that uses it directly or through called flows. Each task-flow content gets its own visited
   * set, so a flow shared by two contents may be walked twice. The contents folder is dereferenced
   * without a null check.
   */
  private static boolean doesFeatureUsePage(
    final IMobileFeatureContext context, final MobileFeature feature, final IFile page) {
    final MobileObjectFolder contentsFolder =
      MobileUtil.getChildFolder(feature, MobileObjectFolder.FolderType.CONTENTS);
    final List<MobileFeatureContent> children =
      DTRTUtil.filter(MobileFeatureContent.class, contentsFolder.getChildren());
    for (final MobileFeatureContent child : children) {
      if (child.getContentType() == MobileFeatureContent.ContentType.AMX_PAGE) {
        final FileValue value =
          (FileValue) AMXContent.PROPERTY_FILE.getValue(context, child);
        if (value != null && page.equals(value.getResource())) {
          return true;
        }
      } else if (child.getContentType() == MobileFeatureContent.ContentType.TASK_FLOW) {
        IMobileFeatureContext.ITaskFlowProxy proxy =
          MobileFeatureUtil.getTaskFlowProxy(context, (TaskFlowContent) child);
        if (proxy != null) {
          if (doesTaskFlowUsePage(context, proxy, page, new HashSet<String>())) {
            return true;
          }
        }
      }
    }
    return false;
  }
    
  /**
   * Returns null when the context has no task-flow provider, the content has no task-flow value,
   * that value has no file resource, or it has no flow id; otherwise the result is whatever the
   * provider returns for the file and id.
   */
  private static IMobileFeatureContext.ITaskFlowProxy getTaskFlowProxy(
    final IMobileFeatureContext context,
    final TaskFlowContent taskFlowContent) {
    IMobileFeatureContext.ITaskFlowProxy proxy = null;
    if (context.getTaskFlowProvider() != null) {
      TaskFlowContent.LenientTaskFlowProxy lenientTaskFlowProxy =
        (TaskFlowContent.LenientTaskFlowProxy) TaskFlowContent.PROPERTY_TASK_FLOW
          .getValue(context, taskFlowContent);
      if (lenientTaskFlowProxy != null) {
        FileValue fileValue = lenientTaskFlowProxy.getFileValue(context);
        if (fileValue != null && fileValue.getResource() != null &&
            lenientTaskFlowProxy.getTaskFlowId() != null) {
          proxy =
            context.getTaskFlowProvider().getMobileTaskFlow(
              fileValue.getResource(), lenientTaskFlowProxy.getTaskFlowId());
        }
      }
    }
    return proxy;
  }

  private static boolean doesTaskFlowUsePage(
    final IMobileFeatureContext context,
    final IMobileFeatureContext.ITaskFlowProxy taskFlowProxy, final IFile page,
    final Set<String> visited) {
    // Each called flow is walked once, tracked by file and id in the visited set.
    if (taskFlowProxy != null && visited.add(taskFlowProxy.getTaskFlowFile() + "#" + taskFlowProxy.getTaskFlowId())) {
      // A null proxy or an already visited key returns false; pages of this flow are compared with
      // equals before any called flow is walked.
      for (final IFile pageFile : taskFlowProxy.getAMXPageViewActivityFiles()) {
        if (pageFile.equals(page)) {
          return true;
        }
      }

      for (final IMobileFeatureContext.ITaskFlowProxy calledTaskFlow : taskFlowProxy.getCalledTaskFlowProxies()) {
        if (doesTaskFlowUsePage(context, calledTaskFlow, page, visited)) {
          return true;
        }
      }
    }
    
    return false;
  }

  /**
   * @param featureContent
   * @return IMobileFeature
   */
  public static MobileFeature getMobileFeature(final MobileFeatureContent featureContent) {
    // Climbs getParent() until a MobileFeature is found. For content in a contents folder, the
    // first step reaches the folder and the second reaches the feature. If the chain ends in null
    // first, the loop runs once more and returns null at the check.
    if (featureContent != null) {
      IObject parent = featureContent;
      do {
        if (parent == null) {
          return null;
        }
        parent = parent.getParent();
      } while (!(parent instanceof MobileFeature));
      return (MobileFeature) parent;
    }
    return null;
  }
  
  /**
   * @param feature
   * @return List<IMobileFeatureContent>
   */
  public static List<? extends MobileFeatureContent> getMobileFeatureContents(final MobileFeature feature) {
    // A contents folder with no children is skipped and the search goes on; the first non-empty
    // one yields an unmodifiable list of its MobileFeatureContent children. A null feature, or no
    // such folder, gives the empty list.
    if (feature != null) {
      for (IMobileChild child : feature.getChildren()) {
        if (child instanceof MobileObjectFolder &&
            ((MobileObjectFolder)child).getFolderType() == MobileObjectFolder.FolderType.CONTENTS) {
          if (!((MobileObjectFolder)child).getChildren().isEmpty()) {
            List<MobileFeatureContent> featureContents =
              new ArrayList<MobileFeatureContent>(((MobileObjectFolder)child).getChildren().size());
            for (IMobileChild content : ((MobileObjectFolder)child).getChildren()) {
              if (content instanceof MobileFeatureContent) {
                featureContents.add((MobileFeatureContent)content);
              }
            }
            return Collections.unmodifiableList(featureContents);
          }
        }
      }
    }
    return Collections.emptyList();
  }
  
  /**
   * @param mobileFeature
   * @return MobileFeaturePluginReferences
   */
  public static MobileFeaturePluginReferences getMobileFeaturePluginReferences(final IMobileFeature mobileFeature) {
    // Returns the first direct child of that type, or null when the feature is null or has none.
    if (mobileFeature != null) {
      for (IMobileChild child : mobileFeature.getChildren()) {
        if (child instanceof MobileFeaturePluginReferences) {
          return (MobileFeaturePluginReferences)child;
        }
      }
    }
    return null;
  }
  
  /**
   * @param context
   * @param mobileFeature
   * @param pluginIds
   */
  public static void createCorePluginUsages(
    final IMobileFeatureContext context, IMobileFeature mobileFeature, Set<String> pluginIds) {
    // Gets or creates the features metadata element, then the feature entry keyed by this
    // feature's id, then its core Cordova references. Every id in pluginIds adds a new reference
    // element, in the set's iteration order.
    final IDTRTManager manager = DTRTvContextUtil.getManager(context);
    final MobileFeaturesMetadataElement metadataElement =
      manager.getMobileFeaturesMetadataElement(true, manager.getProject());
    final IFeature featureModel =
    MAFMetadataUtil.getOrCreateFeature(metadataElement.getFeatures(), mobileFeature.getId());
    final ICoreCordovaPluginReferences corePluginReferences =
      MAFMetadataUtil.getOrCreateCoreCordovaPluginReferences(featureModel);
    for (final String pluginId : pluginIds) {
      final ICoreCordovaPluginReference pluginReference = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReference();
      pluginReference.setId(pluginId);
      corePluginReferences.getPluginReference().add(pluginReference);
    }
  }

  static MFeatureReferenceType getMobileApplicationRegisteredFeatureValue(
    final IMobileFeatureContext context, final IMobileFeature mobileFeature) {
    // Both arguments are required; the assertions check this only when assertions are enabled.
    assert context != null;
    assert mobileFeature != null;

    final IDTRTManager manager = DTRTvContextUtil.getManager(context);
    // With no application element, the result is null.
    final ApplicationElement applicationElement = manager.getApplicationElement(false);
    if (applicationElement != null) {
      for (final MFeatureReferenceType featureReference :
        applicationElement.getApplication().getFeatureReference()) {
        // The first reference whose refId equals the feature id is returned; null entries and null
        // refIds are skipped.
        if (featureReference != null && featureReference.getRefId() != null &&
            featureReference.getRefId().equals(mobileFeature.getId())) {
          return featureReference;
        }
      }
    }
    return null;
  }

  /**
   * @param context
   * @param mobileFeature
   * @param requestsNativeAccess
   */
  static IStatus validateRequestsNativeAccess(
    final IMobileFeatureContext context, final MobileFeature mobileFeature, boolean requestsNativeAccess) {
    // When native access is not requested, any AMX or task-flow content gives a warning. The
    // message is featureUsesContentType when all contents are of those kinds and
    // featureMayUseContentType when other kinds also exist. For example, AMX plus another type
    // sets both flags and gives the "may use" message. With no such content, plugin references
    // alone give a warning.
    if (!requestsNativeAccess) {
      boolean mayRequire = false;
      boolean requires = false;
      List<? extends MobileFeatureContent> mobileFeatureContents = getMobileFeatureContents(mobileFeature);
      for (MobileFeatureContent content : mobileFeatureContents) {
        if (content.getContentType() == MobileFeatureContent.ContentType.AMX_PAGE ||
            content.getContentType() == MobileFeatureContent.ContentType.TASK_FLOW) {
          requires = true;
        } else {
          mayRequire = true;
        }
      }
      if (requires) {
        return new Status(
          IStatus.WARNING,
          "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
          !mayRequire
            ? MobileMessages.featureUsesContentType
            : MobileMessages.featureMayUseContentType);
      } else {
        MobileFeaturePluginReferences mobileFeaturePluginReferences = 
          MobileFeatureUtil.getMobileFeaturePluginReferences(mobileFeature);
        // Only a count above zero produces the Cordova-plugin warning; zero falls through to OK.
        int referenceCount = mobileFeaturePluginReferences.getModifiablePluginReferenceValues().size();
        if (referenceCount > 0) {
          return new Status(
            IStatus.WARNING,
            "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
            MobileMessages.featureUsesCordovaPlugins);
        }
      }
    } else {
      // When native access is requested, a warning is given only if the application registers this
      // feature without allowing native access. No application, or no registration, gives OK.
      final MobileApplication application =
        (MobileApplication) context.getMobileApplication();
      if (application != null) {
        MFeatureReferenceType reference =
        MobileFeatureUtil.getMobileApplicationRegisteredFeatureValue(context, mobileFeature);
        if (reference != null && !reference.isAllowNativeAccess()) {
          return new Status(
            IStatus.WARNING,
            "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
            MobileMessages.applicationDoesNotEnableNativeAccess);
        }
      }
    }
    return Status.OK_STATUS;
  }

  /**
   * @param mobileFeature
   * @return boolean
   */
  public static boolean featureContentMayRequireNativeAccess(IMobileFeature mobileFeature) {
    // True at the first AMX or task-flow content. Otherwise the result is true only when a
    // plugin-references child exists and holds at least one value; a missing child gives false.
    List<? extends MobileFeatureContent> mobileFeatureContents = 
      MobileFeatureUtil.getMobileFeatureContents((MobileFeature) mobileFeature);
    for (MobileFeatureContent content : mobileFeatureContents) {
      if (content.getContentType() == MobileFeatureContent.ContentType.AMX_PAGE ||
          content.getContentType() == MobileFeatureContent.ContentType.TASK_FLOW) {
        return true;
      }
    }
    
    MobileFeaturePluginReferences mobileFeaturePluginReferences = 
      MobileFeatureUtil.getMobileFeaturePluginReferences(mobileFeature);
    return mobileFeaturePluginReferences != null
            ? mobileFeaturePluginReferences.getModifiablePluginReferenceValues().size() > 0
            : false;
  }
}
