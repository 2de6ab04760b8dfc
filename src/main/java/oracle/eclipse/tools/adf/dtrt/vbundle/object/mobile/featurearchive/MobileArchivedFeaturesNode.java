/*
 * Supplies a fixed, childless node under a MobileFeatureArchive that shows the archive's mobile
 * features through one read-only, multi-valued property. The property reads the parent's features
 * on each access without caching and rejects writes. Its validation also validates those features
 * that the mobile context lists as registered. The node's label comes from its type descriptor,
 * and its id is the same constant for every instance.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.runtime.MultiStatus;

/**
 * This class describes the dummy child of the mobile feature archive
 */
public final class MobileArchivedFeaturesNode extends BaseObject implements IMobileChild {
  /**
   * Every instance returns this same id from getId.
   */
  public static final String ID = "MobileArchivedFeaturesNode";
  private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(MobileMessages.features, null, DTRTBundleIcon.RESOURCE_MOBILE_FEATURE);
  
  /**
   * The node's only property: a list of IMobileFeature values read from the parent archive.
   */
  public final static IObjectProperty PROPERTY_FEATURES = new BaseObjectProperty<MobileArchivedFeaturesNode>(MobileMessages.features) {
    @Override public Class<?> getType() {
      return IMobileFeature.class;
    }
    
    @Override public Class<MobileArchivedFeaturesNode> getObjectType() {
      return MobileArchivedFeaturesNode.class;
    }
    
    @Override public String getLabelforWidget() {
      return MobileMessages.featuresLabel;
    }
    
    // Values are not cached, so each read reflects the parent's current feature list.
    @Override protected boolean isCacheValues() {
      return false;
    }
    
    @Override public boolean isMultiValued() {
      return true;
    }
    
    // Read-only whatever the context or object, in line with doSetValue below.
    @Override public boolean isReadOnly(final IOEPEContext context_, final IObject object_) {
      return true;
    }
    
    @Override protected void validateValue(final MultiStatus multiStatus_, final IOEPEContext context_, final IObject object_, final Object value_) throws Exception {
      super.validateValue(multiStatus_, context_, object_, value_);
      // The extra checks run only when base validation left the status OK, the value is a
      // collection and the context is a mobile context.
      if (multiStatus_.isOK() && value_ instanceof Collection<?> && context_ instanceof IMobileObjectContext) {
        // Elements that are not mobile features are filtered out, and only features that the
        // context lists as registered are validated by the context, with each result passed to
        // addNotOKStatus.
        final List<IMobileFeature> mobileFeatures = DTRTUtil.filter(IMobileFeature.class, (Collection<?>)value_);
        final List<? extends IMobileFeature> registeredMobileFeatures = ((IMobileObjectContext)context_).getRegisteredFeatures();
        // ----
        for (final IMobileFeature mobileFeature : mobileFeatures) {
          if (registeredMobileFeatures.contains(mobileFeature)) DTRTUtil.addNotOKStatus(multiStatus_, context_.validate(mobileFeature, null));
        }
      }
    }
    
    @Override protected Object doGetValue(final IOEPEContext context_, final MobileArchivedFeaturesNode object_) {
      // Reads the features from the parent archive given to the constructor.
      return object_.getParent().getMobileFeatures();
    }
    
    @Override protected void doSetValue(final IContextCommand command_, final MobileArchivedFeaturesNode object_, final Object value_) throws Exception {
      // Every write throws, so features cannot be changed through this node.
      throw new UnsupportedOperationException();
    }
  };
  
  /**
   * An unmodifiable list holding the features property alone, returned by getObjectProperties.
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES = Collections.unmodifiableList(Arrays.asList(PROPERTY_FEATURES));
  
  private MobileFeatureArchive parent;
  
  public MobileArchivedFeaturesNode(final MobileFeatureArchive parent_) {
    super();
    this.parent = parent_;
  }
  
  /**
   * Drops the parent reference on dispose, after which getParent returns null.
   */
  @Override protected void doDispose() {
    this.parent = null;
    super.doDispose();
  }
  
  @Override public List<? extends IObjectProperty> getObjectProperties() {
    return OBJECT_PROPERTIES;
  }
  
  @Override public String getId() {
    return ID;
  }
  
  @Override protected String doGetLabel() {
    return getTypeDescriptor().getLabel();
  }
  
  @Override public IStructuredTypeChild.StructuredTypeChildKind getKind() {
    // Reports the node as intrinsic to its parent, not as a child the user created.
    return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
  }
  
  @Override
  public MobileFeatureArchive getParent() {
    return this.parent;
  }
  
  @Override
  public boolean mayHaveRepeatedDescendants() {
    return false;
  }
  
  @Override
  protected boolean keepOrderInSiblings() {
    return true;
  }
  
  @Override
  public BaseDescriptor getTypeDescriptor() {
    return TYPE_DESCRIPTOR;
  }
  
  @Override
  public List<? extends IMobileChild> getChildren() {
    // The node has no tree children; the features are reached only through PROPERTY_FEATURES.
    return Collections.emptyList();
  }  
}
