/*
 * Holds the localized texts used by the data control wizards, dialogs and validation code of this
 * package. Each public static String field is filled by Eclipse NLS from a properties bundle named
 * after this class, matched by exact field name. Callers read fields directly or pass them to
 * NLS.bind with arguments. One helper composes the web service tooltip from four values.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
    /**
     * Field names must match bundle keys exactly; renaming a field without renaming its key leaves
     * it unfilled. The prefix before an underscore groups keys by the page or dialog that uses
     * them.
     */
    public static String javaBeanLabel;
    public static String javaBeanToolTipText;
    public static String webserviceLabel;
    public static String webserviceToolTipText;
    public static String BeanFeaturesPage_crud;
    public static String BeanFeaturesPage_crud_exists;
    public static String BeanFeaturesPage_crud_summary;
    public static String BeanFeaturesPage_crud_support;
    public static String BeanFeaturesPage_description;
    public static String BeanFeaturesPage_failover;
    public static String BeanFeaturesPage_failover_exists;
    public static String BeanFeaturesPage_failover_summary;
    public static String BeanFeaturesPage_failover_support;
    public static String BeanFeaturesPage_features;
    public static String BeanFeaturesPage_features_summary;
    public static String BeanFeaturesPage_implementation_dec;
    public static String BeanFeaturesPage_implementation_label;
    public static String BeanFeaturesPage_implementation_summary;
    public static String BeanFeaturesPage_none_summary;
    public static String BeanFeaturesPage_title;
    public static String BeanFeaturesPage_transaction_summary;
    public static String BeanFeaturesPage_transactions;
    public static String BeanFeaturesPage_transactions_exist;
    public static String BeanFeaturesPage_transactions_support;
    public static String BeanFeaturesPage_wrapper_class_tooltip;
    public static String BeanFeaturesPage_wrapperClassPickerTooltip;
    public static String BeanFeaturesPage_wrapper_class_delete;
    public static String BeanFeaturesPage_add_jrf;
    
    /**
     * These three, together with invalidType and missingDefaultPublicConstructor, are the results
     * JavaHandler.validateTypeAsDataControl returns for rejected types.
     */
    public static String cannotBeAbstract;
    public static String cannotBeAnonType;
    public static String cannotBeInnerClass;
    
    public static String ChooseWrapperClassDialog_class;
    public static String ChooseWrapperClassDialog_class_empty;
    public static String ChooseWrapperClassDialog_class_exists;
    public static String ChooseWrapperClassDialog_class_qualified;
    public static String ChooseWrapperClassDialog_package;
    public static String ChooseWrapperClassDialog_title;
    public static String createDataControl;
    public static String updateDataControl;
    public static String dataControlTypeNotSet;
    public static String missingDataControl;
    /**
     * Bound with the data control id as its single argument, both when a supplied id is already
     * taken and when the configuration already holds that id.
     */
    public static String existingDataControl;
    public static String invalidLocalInterface;
    public static String invalidType;
    public static String localInterfaceNotInSameProject;
    public static String missingDefaultPublicConstructor;
    public static String OptionsPage_accessMode;
    public static String OptionsPage_accessMode_summary;
    public static String OptionsPage_description;
    public static String OptionsPage_metadata;
    public static String OptionsPage_metadata_summary;
    public static String OptionsPage_metadata_tooltip;
    public static String OptionsPage_namedCriteria;
    public static String OptionsPage_namedCriteria_summary;
    public static String OptionsPage_namedCriteriaAvailable;
    public static String OptionsPage_namedCriteriaNeedsPaging;
    public static String OptionsPage_namedCriteriaNotAvailable;
    public static String OptionsPage_noPaging;
    public static String OptionsPage_options_summary;
    public static String OptionsPage_rangePaging;
    public static String OptionsPage_rangePagingDesc;
    public static String OptionsPage_scrollable;
    public static String OptionsPage_scrollableDesc;
    public static String OptionsPage_title;
    public static String unknownDataControlHandlerForSource;
    public static String unknownDataControlSource;
    /**
     * Reported by JavaHandler.assertExecution when no Java project is available.
     */
    public static String unknownJavaProject;
    /**
     * Returned by validateTypeAsDataControl when the source type is null, including when loading.
     */
    public static String unknownSourceType;

    public static String WebServiceChoicePage_title;
    public static String WebServiceChoicePage_description;
    public static String WebServiceChoicePage_edit_description;
    public static String WebServiceChoicePage_name;
    public static String WebServiceChoicePage_service_type;
    public static String WebServiceChoicePage_soap;
    public static String WebServiceChoicePage_rest;
    public static String WebServiceChoicePage_soap_description;
    public static String WebServiceChoicePage_rest_description;
    public static String WebServiceChoicePage_url;
    public static String WebServiceChoicePage_validate_wsdl;
    public static String WebServiceChoicePage_not_valid_url;
    public static String WebServiceChoicePage_connection;    
    
    public static String WebServiceChoicePage_summary;
    public static String WebServiceChoicePage_type_summary;
    public static String WebServiceChoicePage_service_summary;
    
    public static String WebServiceChoiceComposite_availableOperations;
    public static String WebServiceChoiceComposite_operations;
    
    public static String includeHttpHeaderParams;

    public static String dataControl;
    
    public static String dataFormatTabLabel;
    public static String httpAuthTabLabel;
    public static String policiesLabel;

    public static String classLabel;
    public static String urlLabel;
    
    public static String dcSourcePageNoSourceTitle;
    public static String dcSourcePageNoSourceText;
    
    public static String selectSourceDialogTitle;
    public static String selectSourceDialogMessage;
    
    public static String updateStructure;
    
    public static String invalidStructureSource;

    static {
        // NLS fills fields by reflection, including those declared below this block. Because the
        // later fields have no initializers, Java leaves the loaded values in place; adding an
        // initializer to any of them would overwrite its loaded text.
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }

    public static String wsdlType;
    public static String connections;
    public static String credentials;
    public static String wsDataControlToolTip;
    /**
     * One of these two texts stands in the tooltip for the password, so only whether a password is
     * set is shown, never the password.
     */
    public static String pwdSet;
    public static String pwdNotSet;
    
    /**
     * Binds four arguments in order: name, type, user name, and the password-set text. For
     * example, ("dc1", "SOAP", "scott", false) fills the fourth placeholder with pwdNotSet.
     */
    public static String getWSDataControlToolTipText(String dcName, String typeName, String userName, boolean passwordSet) {
        String[] values = new String[] { dcName, typeName, userName, passwordSet ? pwdSet : pwdNotSet };
        return NLS.bind(wsDataControlToolTip, values);
    }

    public static String HttpAuthenticationComposite_httpAuthLabel;
    public static String HttpAuthenticationComposite_httpAuthDescription;
    public static String HttpAuthenticationComposite_httpAuthEndpointURL;
    public static String HttpAuthenticationComposite_httpAuthUsername;
    public static String HttpAuthenticationComposite_httpAuthPassword;
    public static String HttpAuthenticationComposite_passwordNull;
    public static String HttpAuthenticationComposite_usernameNull;
    
    /**
     * Used when validating operation selections: none chosen, one chosen twice, or several
     * duplicates.
     */
    public static String noOperationsSelected;
    public static String duplicateOperationSelected;
    public static String multipleDuplicatedOperationsSelected;
    
    /**
     * Texts for data format and URL checks, several of them likely bound with the offending value.
     */
    public static String dataFormatProblem;
    public static String cannotBeEmpty;
    public static String cannotBeFound;
    public static String transResult;
    public static String transLoc;
    public static String encStyle;
    public static String notValidEncoding;
    public static String quoteChar;
    public static String delimiter;
    public static String notValidUrl;
    public static String uriSyntaxError;

    public static String invalidCSVEncoding;
    public static String invalidQuoteChar;

    /**
     * Texts for failures while defining a WSDL data control or reaching its URI.
     */
    public static String wsdlDataControlDefinitionProblem;
    public static String connectionNameExists;
    public static String uriHTTPResponseCode;
    public static String uriCannotOpenStream;
}
