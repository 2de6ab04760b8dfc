package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELFieldImpl;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELMetadataImpl;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELPropertyProviderImpl;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELTypeImpl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.OperatorType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.PropertyType1;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IMobileProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.MobileProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.MobilePropertyOperator;

/**
 * Singleton class to manage data as the mobile properties, mobile propert operators.
 */
public final class MobileConstraintManager
{
  /**
   * The singleton instance.
   */
  public static final MobileConstraintManager INSTANCE = new MobileConstraintManager();
  /**
   * The EL metadata.
   */
  private List<ELMetadataImpl> elMetadatas;
  /**
   * The mobile objects that are the root nodes in the mobile properties tree.
   */
  private volatile List<? extends IMobileProperty> rootMobileProperties;
  /**
   * The mobile objects that are the most specific objects.
   */
  private volatile List<? extends IMobileProperty> typedMobileProperties;
  /**
   * The mobile property operators.
   */
  private volatile List<? extends MobilePropertyOperator> mobilePropertyOperators;

  /**
   * Create a manager manager.
   */
  private MobileConstraintManager()
  {
    // do nothing
  }

  /**
   * Reset this object by disposing and removing all children.
   */
  public synchronized void reset()
  {
    // Fields are disposed and nulled under the same lock the lazy getters use, so the next getter
    // call rebuilds them from scratch.
    if (rootMobileProperties != null)
    {
      DTRTUtil.dispose(rootMobileProperties);
      rootMobileProperties = null;
    }
    if (mobilePropertyOperators != null)
    {
      DTRTUtil.dispose(mobilePropertyOperators);
      mobilePropertyOperators = null;
    }
    if (elMetadatas != null)
    {
      DTRTUtil.dispose(elMetadatas);
      elMetadatas = null;
    }
    // The typed nodes are children of the root nodes, so they are not disposed separately here.
    typedMobileProperties = null;
  }

  /**
   * Return the root mobile properties. It will consist of the top nodes of the mobile properties. Calling method are
   * not allowed to modify the returned list.
   *
   * @return The root mobile properties.
   * @see #getTypedMobileProperties
   */
  public List<? extends IMobileProperty> getRootMobileProperties()
  {
    if (rootMobileProperties == null)
    {
      synchronized (this) // synchronize
      {
        if (rootMobileProperties == null) // Recheck
        {
          final List<IMobileProperty> _rootMobileProperties = new LinkedList<IMobileProperty>();
          final List<IMobileProperty> _typedMobileProperties = new LinkedList<IMobileProperty>();
          computeMobileProperties(_rootMobileProperties, _typedMobileProperties);
          // The typed list is published before the root list because readers test only
          // rootMobileProperties; once that field is non-null, getTypedMobileProperties can rely
          // on the typed list being set too.
          typedMobileProperties = DTRTUtil.toUnmodifiablePrunedList(_typedMobileProperties);
          rootMobileProperties = DTRTUtil.toUnmodifiablePrunedList(_rootMobileProperties);
        }
      }
    }
    return rootMobileProperties;
  }

  /**
   * Return the most specific mobile properties. Calling method are not allowed to modify the returned list.
   *
   * @return The most specific mobile properties.
   * @see #getRootMobileProperties
   */
  public List<? extends IMobileProperty> getTypedMobileProperties()
  {
    // Called only for its side effect of filling typedMobileProperties when it is still null.
    getRootMobileProperties();
    return typedMobileProperties;
  }

  /**
   * Create the mobile properties.
   *
   * @param rootMobileProperties    The root nodes.
   * @param typedMobileProperties   The most specific root nodes.
   */
  private void computeMobileProperties(List<IMobileProperty> rootMobileProperties, List<IMobileProperty> typedMobileProperties)
  {
    final Class<String> defautlType = String.class;

    final List<PropertyType1> booleanProperties = Arrays.asList(
      PropertyType1.HARDWARE_HAS_ACCELEROMETER,
      PropertyType1.HARDWARE_HAS_CAMERA,
      PropertyType1.HARDWARE_HAS_COMPASS,
      PropertyType1.HARDWARE_HAS_CONTACTS,
      PropertyType1.HARDWARE_HAS_FILE_ACCESS,
      PropertyType1.HARDWARE_HAS_GEOLOCATION,
      PropertyType1.HARDWARE_HAS_LOCAL_STORAGE,
      PropertyType1.HARDWARE_HAS_MEDIA_PLAYER,
      PropertyType1.HARDWARE_HAS_MEDIA_RECORDER,
      PropertyType1.HARDWARE_HAS_TOUCH_SCREEN);
    final List<PropertyType1> intProperties = Arrays.asList(
      PropertyType1.HARDWARE_SCREEN_AVAILABLE_HEIGHT,
      PropertyType1.HARDWARE_SCREEN_AVAILABLE_WIDTH,
      PropertyType1.HARDWARE_SCREEN_DPI,
      PropertyType1.HARDWARE_SCREEN_HEIGHT,
      PropertyType1.HARDWARE_SCREEN_WIDTH);
    final List<PropertyType1> doubleProperties = Arrays.asList(
      PropertyType1.HARDWARE_SCREEN_DIAGONAL_SIZE,
      PropertyType1.HARDWARE_SCREEN_SCALE_FACTOR);

    final Map<String, MobileProperty> parentMap = new HashMap<String, MobileProperty>();
    for (final PropertyType1 property : PropertyType1.VALUES)
    {
      final String fullName = property.getLiteral();
      // Enum values without a literal have no dotted path and get no node.
      if (fullName == null)
      {
        continue;
      }
      // A literal such as "a.b.c" splits into ids ["a","b","c"]; every segment but the last
      // becomes a folder node and the last is the typed leaf.
      final String[] ids = fullName.split("\\.");
      assert ids.length > 1 : fullName; // else program error
      MobileProperty parent = null;
      // For ids ["a","b","c"] this visits i=0 and i=1, building the keys "a" and "a.b"; the leaf
      // "c" is added after the loop.
      for (int i = 0; i < ids.length - 1;) // Excluding leaf element
      {
        final StringBuffer sb = new StringBuffer();
        // Joins ids[0..i] with dots to form the full name of the ancestor at depth i, so nodes
        // shared by several literals are looked up by one key.
        for (int j = 0;; ++j) // Until the configured parent
        {
          sb.append(ids[j]);
          if (j == i)
          {
            break;
          }
          sb.append('.');
        }
        final String parentFullName = sb.toString();
        // Reusing a node already in parentMap keeps one node per dotted prefix, so siblings such
        // as "a.b.x" and "a.b.y" end up under the same "a.b" node.
        MobileProperty mobileProperty = parentMap.get(parentFullName);
        if (mobileProperty == null)
        {
          // Only depth 0 has no parent, so only first-level segments are added to the root list.
          if (parent == null)
          {
            mobileProperty = new MobileProperty(ids[i]);
            rootMobileProperties.add(mobileProperty);
          }
          else
          {
            mobileProperty = new MobileProperty(parent, ids[i]);
            parent.getModifiableChildren().add(mobileProperty);
          }
          parentMap.put(parentFullName, mobileProperty);
        }
        parent = mobileProperty;
        ++i;
      }
      assert parent != null; // else program error
      // A literal in none of the three lists is typed as String; folder nodes never get a type.
      Class<?> type = booleanProperties.contains(property)
                      ? Boolean.class
                      : intProperties.contains(property)
                        ? Integer.class
                        : doubleProperties.contains(property)
                          ? Double.class
                          : defautlType;
      // Skips the leaf when assertions are disabled and a literal has no dot, so no leaf is
      // created without a parent.
      if (parent != null)
      {
        final MobileProperty mobileProperty = new MobileProperty(parent, ids[ids.length - 1], type);
        parent.getModifiableChildren().add(mobileProperty);
        typedMobileProperties.add(mobileProperty);
      }
    }
    // Both lists are sorted once they are complete, so callers see a stable order regardless of
    // enum order.
    Collections.sort(rootMobileProperties, DTRTUtil.COMPARATOR);
    Collections.sort(typedMobileProperties, DTRTUtil.COMPARATOR);
  }

  /**
   * Return the mobile property operators Calling method are not allowed to modify the returned list.
   *
   * @return The mobile property operators.
   */
  public List<? extends MobilePropertyOperator> getMobilePropertyOperators()
  {
    if (mobilePropertyOperators == null)
    {
      synchronized (this) // synchronize
      {
        if (mobilePropertyOperators == null) // Recheck
        {
          mobilePropertyOperators = DTRTUtil.toUnmodifiablePrunedList(createMobilePropertyOperator());
        }
      }
    }
    return mobilePropertyOperators;
  }

  /**
   * Create and return the mobile property operators.
   *
   * @return A sorted list with the property operators.
   */
  private List<MobilePropertyOperator> createMobilePropertyOperator()
  {
    final List<MobilePropertyOperator> list = new ArrayList<MobilePropertyOperator>(
      OperatorType.VALUES.size());
    for (final OperatorType operator : OperatorType.VALUES)
    {
      // The placeholder value has no operator meaning and is never offered.
      if (operator == OperatorType.BOGUS_PLACEHOLDER_FOR_EMF_ENUM)
      {
        continue;
      }
      final MobilePropertyOperator propertyOperator = new MobilePropertyOperator(operator.getLiteral());
      list.add(propertyOperator);
    }
    Collections.sort(list, DTRTUtil.COMPARATOR);
    return list;
  }

  /**
   * Return the property value for given type and string value.
   *
   * @param propertyType The property type. Must not be <code>null</code>.
   * @param stringValue  The string value.
   * @return The property value.
   * @throws Exception For an error.
   */
  public Object toPropertyValue(Class<?> propertyType, String stringValue)
    throws Exception
  {
    // An empty string yields null for every type, before the type is checked.
    if (DTRTUtil.isEmpty(stringValue))
    {
      return null;
    }
    if (propertyType == Boolean.class)
    {
      // Only the exact strings "true" and "false" become Boolean; any other text is returned
      // unchanged as a String rather than rejected.
      return Boolean.TRUE.toString().equals(stringValue)
             ? Boolean.TRUE
             : Boolean.FALSE.toString().equals(stringValue)
               ? Boolean.FALSE
               : stringValue;
    }
    // Integer.parseInt and Double.parseDouble throw NumberFormatException for text that is not a
    // number; any type other than the four handled here leads to IllegalArgumentException.
    final Object value = propertyType == Integer.class
                         ? Integer.parseInt(stringValue)
                         : propertyType == Double.class
                           ? Double.parseDouble(stringValue)
                           : propertyType == String.class
                             ? stringValue
                             : null;
    if (value == null)
    {
      throw new IllegalArgumentException("Unknown type: " + propertyType);
    }
    return value;
  }

  /**
   * Return the default value to be used when a property with given type is set to a value.
   *
   * @param propertyType The property type. May be <code>null</code>.
   * @return The default value. May be <code>null</code>.
   */
  public Object getDefaultValue(Class<?> propertyType)
  {
    return propertyType == Integer.class
           ? Integer.valueOf(0)
           : propertyType == Double.class
             ? Double.valueOf(0)
             : propertyType == Boolean.class
               ? Boolean.FALSE
               : null;
  }

  /**
   * Return the possible values for given mobile property.
   *
   * @param mobileProperty The mobile property. May be <code>null</code>.
   * @return An unmodifiable list with the default values. Never <code>null</code>.
   */
  public List<?> getPossibleValues(IMobileProperty mobileProperty)
  {
    // Only Boolean properties have a fixed set of choices; every other type, and a null property,
    // gives an empty list.
    if (mobileProperty == null
        ||
        mobileProperty.getType() != Boolean.class)
    {
      return Collections.emptyList();
    }
    return Collections.unmodifiableList(Arrays.asList(Boolean.FALSE, Boolean.TRUE));
  }

  /**
   * Return the EL metadatas for calculated properties. Calling method are not allowed to modify the returned list.
   *
   * @return The EL metadatas.
   */
  public List<? extends IELMetadata> getELMetadatas()
  {
    if (elMetadatas == null)
    {
      // Unlike the other getters this one is not synchronized, and the list stays modifiable
      // because the result of unmodifiableCollection is discarded.
      elMetadatas = new ArrayList<ELMetadataImpl>(2);
      elMetadatas.add(createDeviceScope());
      elMetadatas.add(createFeatureScope());
      Collections.unmodifiableCollection(elMetadatas);
    }
    return elMetadatas;
  }

  /**
   * Create and return the device scope EL properties.
   *
   * @return The meta data.
   */
  private ELMetadataImpl createDeviceScope()
  {
    final ELMetadataImpl elMetadata = new ELMetadataImpl("deviceScope");
    final List<? extends IMobileProperty> rootELProperties = getRootMobileProperties();
    // The capacity is only a sizing hint; just the "device" and "hardware" roots are copied.
    final List<IMobileProperty> deviceScopeProperties = new ArrayList<IMobileProperty>(
      rootELProperties.size() - 1);
    for (final IMobileProperty mobileProperty : rootELProperties)
    {
      if (mobileProperty.getId().equals("device") || mobileProperty.getId().equals("hardware"))
      {
        deviceScopeProperties.add(mobileProperty);
      }
    }
    createELProperties(elMetadata, deviceScopeProperties);
    return elMetadata;
  }

  /**
   * Create and return the feature scope EL properties.
   *
   * @return The meta data.
   */
  private ELMetadataImpl createFeatureScope()
  {
    final ELMetadataImpl elMetadata = new ELMetadataImpl("feature");
    final List<MobileProperty> properties = new ArrayList<MobileProperty>(2);
    // These nodes exist only for EL completion and are not part of the root or typed lists.
    final MobileProperty parent = new MobileProperty("feature");
    properties.add(new MobileProperty(parent, "dataControlContextDepth", Integer.class));
    properties.add(new MobileProperty(parent, "maximumDataControlContextDepth", Integer.class));
    createELProperties(elMetadata, Collections.unmodifiableList(properties));
    return elMetadata;
  }

  /**
   * Create the mobile properties and add them as children of given EL provider.
   *
   * @param elPropertyProvider The EL property provider.
   * @param mobileProperties   The mobile properties.
   */
  private void createELProperties(ELPropertyProviderImpl elPropertyProvider,
                            Collection<? extends IMobileProperty> mobileProperties)
  {
    for (final IMobileProperty mobileProperty : mobileProperties)
    {
      // The second argument is passed as true for every property, including folder nodes with a
      // null type.
      final ELFieldImpl field = new ELFieldImpl(ELTypeImpl.getELType(mobileProperty.getType(), true),
                                                mobileProperty.getId());
      elPropertyProvider.getModifiablePropertyList().add(field);
      field.setDescription(DTRTUtil.getToolTipText(mobileProperty));
      // A null type marks a folder node, so it gets the folder image; its children are then added
      // below the field recursively.
      if (mobileProperty.getType() == null)
      {
        field.setImageData(ImageManager.FOLDER_IMAGE_DATA);
      }
      createELProperties(field, mobileProperty.getChildren());
    }
  }
}
