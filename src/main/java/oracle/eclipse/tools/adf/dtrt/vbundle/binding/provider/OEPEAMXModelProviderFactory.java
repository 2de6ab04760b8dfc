/*
 * Decides which mobile binding types to offer for a data control definition, and then builds the
 * model provider for whichever type is chosen. getApplicableBindingsTypes branches first on the
 * definition's type code and then on its runtime class, collection flags and Java type name.
 * isDateType and isNumberType add the date and converter types. createModelProvider takes one of
 * the BindingsType constants declared here and matches it by equals. It builds ADF providers for a
 * DataControl target and managed-bean providers for a ValueReference target, and returns null for
 * any other combination.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.ADFGenericConverterModelProvider;
import oracle.adfdt.view.unified.binding.provider.ADFMultiSelectionModelProvider;
import oracle.adfdt.view.unified.binding.provider.ADFPrimitiveModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFBoolSelectionModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFMethodIteratorModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFMethodModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFOperationModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFSelectionModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFTableModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFUserDrivenFormModelProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AccessorParameterDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.VariableDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource.Messages;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.ManagedBeanPrimitiveModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.ManagedBeanTableModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.structure.ManagedBeanAccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.structure.ManagedBeanAttributeDefinition;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

/*
 * An implementation of ADFModelProviderFactory that provides model providers
 * for ADF Mobile bindings (OEPEAMX).
 * 
 */

public class OEPEAMXModelProviderFactory implements ADFModelProviderFactory {
  /**
   * Each constant pairs a Messages label with an id string. Several share a label and differ only
   * by id: boolean selection and the three select-one types all use ADF_MOBILE_SINGLE_SELECTION,
   * and both converters use ADF_MOBILE_CONVERTER.
   */
  public static final BindingsType ADF_MOBILE_TEXT = BindingsType.create(Messages.ADF_MOBILE_TEXT,"adfmfText");
  public static final BindingsType ADF_MOBILE_DATE = BindingsType.create(Messages.ADF_MOBILE_DATE,"adfmfDate");
  /**
   * Offered only for operation definitions whose id is not the invoke-method id. Being private, it
   * reaches createModelProvider only through the collection that getApplicableBindingsTypes
   * returns.
   */
  private static final BindingsType _ADF_MOBILE_OPERATION = BindingsType.create(Messages.ADF_MOBILE_OPERATION,"adfmfOperation");
  public static final BindingsType ADF_MOBILE_METHOD = BindingsType.create(Messages.ADF_MOBILE_METHOD,"adfmfMethod");
  public static final BindingsType ADF_MOBILE_FORM = BindingsType.create(Messages.ADF_MOBILE_FORM,"adfmfForm");
  public static final BindingsType ADF_MOBILE_ITERATOR = BindingsType.create(Messages.ADF_MOBILE_ITERATOR,"adfmfIterator");
  public static final BindingsType ADF_MOBILE_LIST_VIEW= BindingsType.create(Messages.ADF_MOBILE_LIST_VIEW,"adfmfList");
  /**
   * The date and number converters are offered for different Java types, but createModelProvider
   * maps both to the same generic converter provider.
   */
  private static final BindingsType _ADF_MOBILE_BINDINGS_NUMBER_CONVERTER = BindingsType.create(Messages.ADF_MOBILE_CONVERTER,"adfmfNumberConverter");
  private static final BindingsType _ADF_MOBILE_BINDINGS_DATE_CONVERTER = BindingsType.create(Messages.ADF_MOBILE_CONVERTER,"adfmfDateConverter");
  private static final BindingsType _ADF_MOBILE_PARAMETER= BindingsType.create(Messages.ADF_MOBILE_OPERATION_PARAMETER,"adfmfParameter");
  public static final BindingsType ADF_MOBILE_SINGLE_SELECTION = BindingsType.create(Messages.ADF_MOBILE_SINGLE_SELECTION,"adfmfSelectBoolean");
  public static final BindingsType ADF_MOBILE_SELECT_ONE_BUTTON = BindingsType.create(Messages.ADF_MOBILE_SINGLE_SELECTION,"adfmfSelectOneButton");
  public static final BindingsType ADF_MOBILE_SELECT_ONE_CHOICE = BindingsType.create(Messages.ADF_MOBILE_SINGLE_SELECTION,"adfmfSelectOneChoice");
  public static final BindingsType ADF_MOBILE_SELECT_ONE_RADIO = BindingsType.create(Messages.ADF_MOBILE_SINGLE_SELECTION,"adfmfSelectOneRadio");
  public static final BindingsType ADF_MOBILE_MANY_SELECTION = BindingsType.create(Messages.ADF_MOBILE_MANY_SELECTION,"adfmfSelectMany");
  
  /**
   * getJavaTypeString is compared against these fully qualified names exactly. Primitive names
   * such as "long", and subclasses not listed here, do not match.
   */
  private static final String _JAVA_UTIL_DATE = "java.util.Date";
  private static final String _JAVA_SQL_TIME = "java.sql.Time";
  private static final String _JAVA_SQL_TIMESTAMP = "java.sql.Timestamp";
  private static final String _JAVA_SQL_DATE = "java.sql.Date";
  
  /**
   * java.lang.Number itself is listed, but other subclasses such as java.math.BigDecimal are not.
   * Those types get no number converter.
   */
  private static final String _JAVA_LANG_NUMBER = "java.lang.Number";
  private static final String _JAVA_LANG_INTEGER = "java.lang.Integer";
  private static final String _JAVA_LANG_LONG = "java.lang.Long";
  private static final String _JAVA_LANG_FLOAT= "java.lang.Float";
  private static final String _JAVA_LANG_DOUBLE = "java.lang.Double";
  
  

  @Override
  public Collection<BindingsType> getApplicableBindingsTypes(NamedDefinition dataControlDefinition) {
    int definitionType = dataControlDefinition.getDefinitionType();

    // A fresh list is built on each call. Within any one branch each type is added at most once,
    // so the result holds no duplicates and keeps the insertion order below.
    List<BindingsType> bindingsTypeList = new ArrayList<BindingsType>();
    // The casts inside each branch rely on the definition type matching the definition's runtime
    // class.
    if (definitionType == Definition.TYPE_ACCESSOR) {
      // ACCESSOR_MEMBER

      if (dataControlDefinition instanceof AccessorDefinition) {
        AccessorDefinition accDefinition = (AccessorDefinition)dataControlDefinition;
        
        if (ADFBindingUtils.hasAttributeDefinitions(accDefinition)) {
        //form/listView/iterator
          bindingsTypeList.add(ADF_MOBILE_FORM);
          bindingsTypeList.add(ADF_MOBILE_LIST_VIEW);
          bindingsTypeList.add(ADF_MOBILE_ITERATOR);
        }

        // A collection accessor with no attribute definitions ends up with an empty result. A
        // non-collection accessor still gets the three select-one types even when it has no
        // attributes.
        if (accDefinition.isCollection()) {
          //collection
          if(ADFBindingUtils.hasAttributeDefinitions(accDefinition)) {  //does has child
            // Scalar collections get the select-one types but never many-selection. A non-scalar
            // collection with attributes gets seven types, starting with form, list view and
            // iterator.
            if (!accDefinition.isScalarCollection()) {
              bindingsTypeList.add(ADF_MOBILE_MANY_SELECTION);
            }
            
            bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_RADIO);
            bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_CHOICE);
            bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_BUTTON);
          }
        } else {
          //accessor
          bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_RADIO);
          bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_CHOICE);
          bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_BUTTON);
        }
      } else if (dataControlDefinition instanceof ManagedBeanAccessorDefinition) {
        // A managed-bean accessor gets list view alone, which matches the ValueReference branch of
        // createModelProvider.
        bindingsTypeList.add(ADF_MOBILE_LIST_VIEW);
      }
    } else if (definitionType == Definition.TYPE_ATTRIBUTE) {
      // ATTRIBUTE 
      VariableDefinition attrDefinition = (VariableDefinition)dataControlDefinition;
      
      // Every attribute gets text. Only attributes that are not managed-bean attributes also get
      // boolean and select-one selection.
      bindingsTypeList.add(ADF_MOBILE_TEXT);
      
      //For managed bean case, we do not support boolSelect
      if (!(attrDefinition instanceof ManagedBeanAttributeDefinition)) {
        bindingsTypeList.add(ADF_MOBILE_SINGLE_SELECTION);
        bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_RADIO);
        bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_CHOICE);
        bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_BUTTON);
      }
      
      // If getJavaTypeString returns null, both checks return false and no date or converter type
      // is added. For example, "java.sql.Timestamp" adds date plus the date converter, while
      // "java.lang.Long" adds only the number converter.
      String javaType = attrDefinition.getJavaTypeString(); 
      if(isDateType(javaType)) {
        bindingsTypeList.add(ADF_MOBILE_DATE);
        bindingsTypeList.add(_ADF_MOBILE_BINDINGS_DATE_CONVERTER);
      } else if (isNumberType(javaType)) {
        bindingsTypeList.add(_ADF_MOBILE_BINDINGS_NUMBER_CONVERTER);
      }
    } else if (definitionType == Definition.TYPE_OPERATION) {
      // METHOD
      OperationDefinition opDefinition = (OperationDefinition)dataControlDefinition;
      int methodId = opDefinition.getOperationId();
      // The invoke method operation id selects the method binding, and every other id gets the built-in
      // operation binding. This only decides which of the two types is offered. Whether a
      // parameter binding is also offered is decided separately below.
      if (methodId == ActionOptions.ACTION_INVOKE_METHOD_VALUE) {
        bindingsTypeList.add(ADF_MOBILE_METHOD);
      } else {
        bindingsTypeList.add(_ADF_MOBILE_OPERATION);
      }
      // This check is independent of the method/operation choice above. So an invoke-method
      // operation with attribute definitions yields method followed by parameter.
      if(ADFBindingUtils.hasAttributeDefinitions(opDefinition)) {
        bindingsTypeList.add(_ADF_MOBILE_PARAMETER);
      }
    } else if (definitionType == Definition.TYPE_PARAMETER ||
               definitionType == Definition.TYPE_OPERATION_RETURN) {
      // NAMED_PARAMETER or RESULT
      ParameterDefinition paramDefinition = (ParameterDefinition)dataControlDefinition;
      // Only a RESULT that is an accessor with attributes gets the form/list/iterator trio
      // here. A NAMED_PARAMETER that is an accessor falls through to the checks below
      // instead. If an accessor has no attribute definitions, it gets nothing from this method.
      if (Definition.TYPE_OPERATION_RETURN == definitionType &&  paramDefinition.isAccessor() && ADFBindingUtils.hasAttributeDefinitions(paramDefinition)) {
          // result for accessor type
          bindingsTypeList.add(ADF_MOBILE_FORM);
          bindingsTypeList.add(ADF_MOBILE_LIST_VIEW);
          bindingsTypeList.add(ADF_MOBILE_ITERATOR);
      } else if ((paramDefinition instanceof AccessorParameterDefinition) && ((AccessorParameterDefinition)paramDefinition).isCollection()){
        if(ADFBindingUtils.hasAttributeDefinitions(paramDefinition)) { //does has child
          if (!((AccessorParameterDefinition)paramDefinition).isScalarCollection()) {
            bindingsTypeList.add(ADF_MOBILE_MANY_SELECTION);
          }
          bindingsTypeList.add(ADF_MOBILE_FORM);
          bindingsTypeList.add(ADF_MOBILE_LIST_VIEW);
          bindingsTypeList.add(ADF_MOBILE_ITERATOR);
          bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_RADIO);
          bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_CHOICE);
          bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_BUTTON);
        }
      } else if (!paramDefinition.isAccessor()) {
        bindingsTypeList.add(ADF_MOBILE_TEXT);
        bindingsTypeList.add(ADF_MOBILE_SINGLE_SELECTION);
        bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_RADIO);
        bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_CHOICE);
        bindingsTypeList.add(ADF_MOBILE_SELECT_ONE_BUTTON);
        String javaType = paramDefinition.getJavaTypeString(); 
        if(isDateType(javaType)) {
          bindingsTypeList.add(ADF_MOBILE_DATE);
          bindingsTypeList.add(_ADF_MOBILE_BINDINGS_DATE_CONVERTER);
        } else if (isNumberType(javaType)) {
          bindingsTypeList.add(_ADF_MOBILE_BINDINGS_NUMBER_CONVERTER);
        }
      }
    }
    
    // Callers get a read-only view and cannot add or remove types from the list built above.
    return Collections.unmodifiableCollection(bindingsTypeList);
  }

  @Override
  public ModelProvider createModelProvider(ADFDesignTimeContext dtContext,
      BindingsType bindingsType, Object object, NamedDefinition dataControlDefinition) {
    // Stays null when the target is neither a DataControl nor a ValueReference, or when no branch
    // below matches the type.
    ModelProvider mp = null;
    if (object instanceof DataControl) {
      DataControl dataControl = (DataControl)object;

      if (ADF_MOBILE_FORM.equals(bindingsType)) {
        mp = new ADFUserDrivenFormModelProvider(dtContext, dataControl, dataControlDefinition, true);
      } else if (ADF_MOBILE_LIST_VIEW.equals(bindingsType)) {
        // List view and iterator both build an ADFTableModelProvider with identical arguments, so
        // they differ only in the BindingsType the caller holds.
        mp = new ADFTableModelProvider(dtContext, dataControl, dataControlDefinition);
      } else if (_ADF_MOBILE_PARAMETER.equals(bindingsType)) {
        mp = new ADFMethodIteratorModelProvider(dtContext, dataControl, dataControlDefinition);
      } else if (ADF_MOBILE_TEXT.equals(bindingsType) || ADF_MOBILE_DATE.equals(bindingsType)) {
        // Text and date share one primitive provider. The date-specific part of the choice lives
        // only in the BindingsType value.
        mp = new ADFPrimitiveModelProvider(dtContext, dataControl, dataControlDefinition);
      } else if (_ADF_MOBILE_OPERATION.equals(bindingsType)) {
        mp = new ADFOperationModelProvider(dtContext, dataControl, dataControlDefinition);
      } else if (ADF_MOBILE_METHOD.equals(bindingsType)) {
        mp = new ADFMethodModelProvider(dtContext, dataControl, dataControlDefinition);
      } else if (_ADF_MOBILE_BINDINGS_DATE_CONVERTER.equals(bindingsType) || _ADF_MOBILE_BINDINGS_NUMBER_CONVERTER.equals(bindingsType)) {
        mp = new ADFGenericConverterModelProvider(dtContext, dataControl, dataControlDefinition);
      } else if (ADF_MOBILE_MANY_SELECTION.equals(bindingsType)) {
        mp = new ADFMultiSelectionModelProvider(dtContext, dataControl, dataControlDefinition, false);
      } else if (ADF_MOBILE_SINGLE_SELECTION.equals(bindingsType)) {
        mp = new ADFBoolSelectionModelProvider(dtContext, dataControl, dataControlDefinition);
      } else if (ADF_MOBILE_SELECT_ONE_RADIO.equals(bindingsType)) {
        // Radio uses the three-argument selection constructor. Choice and button use the
        // five-argument form with null and true, so the two groups can behave differently.
        mp = new ADFSelectionModelProvider(dtContext, dataControl, dataControlDefinition);
      } else if (ADF_MOBILE_SELECT_ONE_CHOICE.equals(bindingsType)  || ADF_MOBILE_SELECT_ONE_BUTTON.equals(bindingsType)) {
        mp = new ADFSelectionModelProvider(dtContext, dataControl, dataControlDefinition, null, true);
      } else if (ADF_MOBILE_ITERATOR.equals(bindingsType)) {
        mp = new ADFTableModelProvider(dtContext, dataControl, dataControlDefinition);
      }
    } else if (object instanceof ValueReference) {
      // Only list view, text and date produce a managed-bean provider. Any other type, including
      // the converters offered for managed-bean attributes, leaves the result null.
      ValueReference ref = (ValueReference)object;
      if (ADF_MOBILE_LIST_VIEW.equals(bindingsType)) {
        mp = new ManagedBeanTableModelProvider(ref, dataControlDefinition);
      } else if (ADF_MOBILE_TEXT.equals(bindingsType) || ADF_MOBILE_DATE.equals(bindingsType)) {
        mp = new ManagedBeanPrimitiveModelProvider(dtContext, ref, dataControlDefinition);
      }
    }
    return mp;
  }
 

  /**
   * Exact string match against the four date class names. A null argument returns false because
   * equals is called on the constant.
   */
  static boolean isDateType(String javaType) {
    if (_JAVA_UTIL_DATE.equals(javaType) 
                || _JAVA_SQL_TIME.equals(javaType)
                || _JAVA_SQL_TIMESTAMP.equals(javaType)
                || _JAVA_SQL_DATE.equals(javaType)) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Exact match against the five number class names. A null argument returns false. Both helpers
   * are package-visible static methods with no state.
   */
  static boolean isNumberType(String javaType) {
    if (_JAVA_LANG_NUMBER.equals(javaType)
                    || _JAVA_LANG_INTEGER.equals(javaType)
                    || _JAVA_LANG_LONG.equals(javaType)
                    || _JAVA_LANG_FLOAT.equals(javaType)
                    || _JAVA_LANG_DOUBLE.equals(javaType)) {
      return true;
    } else {
      return false;
    }
  }
}
