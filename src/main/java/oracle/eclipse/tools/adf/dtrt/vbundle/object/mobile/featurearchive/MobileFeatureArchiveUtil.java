/*
 * Keeps three things in step: a mobile feature archive's wrapper object, its reference element in
 * the mobile assembly model, and the context's archive list. Creation adds a new reference to the
 * assembly and appends the wrapper to the context. Deletion unmounts the archive, drops it from
 * the context and deletes the reference from the model. Re-adding puts both back, at a given index
 * when one is known, and mounts the archive again. Other helpers derive unique archive ids, find
 * the archived-features node that lists a feature, and test whether the application registers any
 * feature from an archive.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.net.URI;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssembly;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataFactory;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileAssemblyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive.FeatureArchiveType;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/*
 * Handy class containing utility method for manipulating IMobileFeatureArchive.
 */
public final class MobileFeatureArchiveUtil {
  /**
   * Base name used for ids when no usable name is given or can be derived.
   */
  static final String FEATURE_ARCHIVE_DEFAULT_BASE_NAME = "archive"; //$NON-NLS-1$

  private MobileFeatureArchiveUtil() {
  }

  /**
   * Returns null unless a context is given and the type is a feature archive type. Otherwise the
   * id is made unique against the ids of the context's existing feature archives.
   */
  public static String computeUniqueId(IMobileObjectContext context,
                                       final IDescribable creatableType,
                                       final String baseID) {
    if (context != null &&
        (creatableType instanceof FeatureArchiveType)) {
      return DTRTvContextUtil.computeUniqueId(baseID, false, false, FEATURE_ARCHIVE_DEFAULT_BASE_NAME,
                                              new DTRTvContextUtil.UniqueIdChecker(context.getMobileFeatureArchives()));
    }

    return null;
  }


  /**
   * The manager, assembly element and assembly must all be present, or null is returned with
   * nothing changed. The new reference is added to the assembly before the wrapper is appended to
   * the end of the context list.
   */
  public static IMobileFeatureArchive createMobileFeatureArchive(final ICreateObjectCommand command,
                                                                 final FeatureArchiveType type,
                                                                 final String id,
                                                                 final IProgressMonitor monitor)
                                                          throws Exception {
    final IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    final IDTRTManager manager = DTRTvContextUtil.getManager(context);
    if (manager != null) {
      final MobileAssemblyElement mobileAssemblyElement = manager.getMobileAssemblyElement();
      if (mobileAssemblyElement != null) {
        final IMobileAssembly mobileAssembly = mobileAssemblyElement.getMobileAssembly();
        if (mobileAssembly != null) {
          final IMobileFeatureArchiveReference ref =
            IOEPEMetadataFactory.eINSTANCE.createMobileFeatureArchiveReference();
          ref.setLabel(id);

          mobileAssembly.getFeatureArchiveReferences().add(ref);

          final MobileFeatureArchive mobileFeatureArchive = new MobileFeatureArchive(context, ref);
          if (DTRTvContextUtil.addMobileFeatureArchive(context, mobileFeatureArchive, -1)) {
            // An empty id keeps whatever id the wrapper already has; the name property is then set
            // to the resulting id through the command.
            if (!DTRTUtil.isEmpty(id)) {
              mobileFeatureArchive.setId(id);
            }

            MobileFeatureArchive.PROPERTY_NAME.setValue(command, mobileFeatureArchive,
                                                        mobileFeatureArchive.getId());

            return mobileFeatureArchive;
          }
        }
      }
    }

    return null;
  }


  /**
   * Expects objectURI to resolve to a MobileFeatureArchive in the context. Cached content is reset
   * and the archive unmounted before the wrapper is removed. Only when the removal succeeds is the
   * reference deleted from its model with EcoreUtil.delete and the wrapper flagged as deleted.
   */
  static IMobileFeatureArchive deleteMobileFeatureArchive(IMobileObjectContext context,
                                                   final URI objectURI,
                                                   final IProgressMonitor monitor)
                                                          throws Exception {
    final MobileFeatureArchive mobileFeatureArchive = (MobileFeatureArchive)context.find(objectURI);
    mobileFeatureArchive.resetCachedContent();

    DTRTvContextUtil.unmountArchiveURI(context, mobileFeatureArchive.getArchiveURI(),
                                       null, true);
    if (DTRTvContextUtil.removeMobileFeatureArchive(context, mobileFeatureArchive)) {
      EcoreUtil.delete((EObject)mobileFeatureArchive.getDecoratedObject());
      mobileFeatureArchive.setDeleted(true);
      return mobileFeatureArchive;
    }

    return null;
  }
  /**
   * Reverses deleteMobileFeatureArchive for the same wrapper. A non-negative index inserts the
   * reference and the wrapper at that position in both lists, so index 2 puts them third; a
   * negative index appends them. Nothing happens when the manager, assembly element or assembly is
   * missing.
   */
  static void addMobileFeatureArchive(final IMobileObjectContext context,
                                        final MobileFeatureArchive mobileFeatureArchive, int index, 
                                           final IProgressMonitor monitor) {
      final IDTRTManager manager = DTRTvContextUtil.getManager(context);
      if (manager != null) {
        final MobileAssemblyElement mobileAssemblyElement = manager.getMobileAssemblyElement();
        if (mobileAssemblyElement != null) {
          final IMobileAssembly mobileAssembly = mobileAssemblyElement.getMobileAssembly();
          if (mobileAssembly != null) {
            if (index >= 0) {
              mobileAssembly.getFeatureArchiveReferences().
                add(index, mobileFeatureArchive.getDecoratedObject());
              DTRTvContextUtil.addMobileFeatureArchive(context, mobileFeatureArchive, index);
            } else {
              mobileAssembly.getFeatureArchiveReferences().
                add(mobileFeatureArchive.getDecoratedObject());
              DTRTvContextUtil.addMobileFeatureArchive(context, mobileFeatureArchive, -1);
            }
            mobileFeatureArchive.setDeleted(false);
            mobileFeatureArchive.resetCachedContent();
            
            // Mount failures are only logged, so the archive stays in both lists even when its
            // content cannot be mounted.
            try {
              DTRTvContextUtil.mountArchiveURI(context, mobileFeatureArchive.getArchiveURI(), null, true);
            } catch (Exception ex) {
              DTRTvBundle.log(ex);
            }
          }
        }
      }
  }
  
  /**
   * Searches the children of every archive for a MobileArchivedFeaturesNode whose features
   * property contains the feature, and returns the first match. Returns null when the context is
   * null, the feature is not an archived feature, or no node lists it.
   */
  public static MobileArchivedFeaturesNode getMobileArchivedFeaturesNode(final IMobileObjectContext context,
                                                                         final IMobileFeature archivedFeature) {
    if (context != null && MobileFeature.isArchivedFeatureObject(archivedFeature)) {
      Iterator<? extends IMobileFeatureArchive> itFeatrueArchive = context.getMobileFeatureArchives().iterator();
      while (itFeatrueArchive.hasNext()) {
        IMobileFeatureArchive currArchive = itFeatrueArchive.next();
        Iterator<? extends IMobileChild> itChild = currArchive.getChildren().iterator();
        while (itChild.hasNext()) {
          IMobileChild currChild = itChild.next();
          if (currChild instanceof MobileArchivedFeaturesNode) {
            final Collection<? extends IMobileFeature> features =
              (Collection<? extends IMobileFeature>)MobileArchivedFeaturesNode.PROPERTY_FEATURES.getValue(context,
                                                                                                          currChild);
            if (features != null && features.contains(archivedFeature)) {
              return(MobileArchivedFeaturesNode)currChild;
            }
          }
        }
      }

      return null;
    }

    return null;
  }


  /**
   * Derives an id from the last path segment of the URI. It drops the text from the last dot
   * onward, then one leading dot, and makes the result unique among the context's root objects.
   * For example, lib.far gives lib. In .far the dot is at index 0, so it is kept by the first step
   * and stripped by the second, giving far. A lone dot becomes null and falls back to archive.
   */
  static String computeMobileFeatureArchiveId(final IMobileObjectContext context, final URI archiveURI) {
    String label = DTRTUtil.getPathLastSegment(archiveURI, true);
    if (label != null) {
      int idx = label.lastIndexOf('.');
      if (idx > 0) {
        label = label.substring(0, idx);
      }

      if (label.charAt(0) == '.') {
        label = (label.length() == 1) ? null : label.substring(1);
      }
    }

    if (DTRTUtil.isEmpty(label)) {
      label = FEATURE_ARCHIVE_DEFAULT_BASE_NAME;
    }

    return DTRTvContextUtil.computeUniqueId(label, true, true, FEATURE_ARCHIVE_DEFAULT_BASE_NAME,
      new DTRTvContextUtil.StructuredTypeObjectUniqueIdChecker(context.getRootObjects()));
  }


  /**
   * True only when the archive has features and at least one of them is also among the context's
   * registered features. A null archive, or one with no features, gives false.
   */
  public static boolean isApplicationUsingArchiveFeature(MobileFeatureArchive archive) {
    if (archive != null) {
      List<?> features = archive.getMobileFeatures();
      if (!features.isEmpty()) {
        List<?> registeredFeatures = archive.getContext().getRegisteredFeatures();
        return DTRTUtil.getFirstIntersectionElement(features, registeredFeatures) !=
          null;
      }
    }

    return false;
  }

}
