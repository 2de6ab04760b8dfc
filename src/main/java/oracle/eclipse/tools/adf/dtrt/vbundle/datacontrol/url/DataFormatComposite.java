/*
 * Builds an SWT panel for choosing no data format, XML or CSV, with schema and transform URLs and
 * CSV encoding, text qualifier and delimiter, reporting each edit as a property change to the
 * page's listener. Widgets are built, then hidden until selectionChanged receives an
 * IDataFormatType; it copies the values into fields, creates the PropertyChangeSupport and pushes
 * them into the widgets. Later edits go through setters that store the value and fire an event,
 * and updateTopControl swaps the matching pane into a StackLayout. Every setter but setXsdUri
 * needs that prior selection, since only it checks support for null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.url;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DialogColors;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.WebServiceSourceInfo;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Composite for choosing the data format (none, XML or CSV) together with
 * its XSD, XSL and CSV settings.
 */
public class DataFormatComposite
  extends Composite
  implements ISelectionChangedListener {
  /**
   * Null for no format, otherwise "xml" or "csv"; set by the radio handlers and selectionChanged,
   * though getFormatType reads the radio buttons instead.
   */
  private String                formatType;
  private String                xsdURL;
  protected String              xslURL;
  /**
   * Hold the last text read from the XSD and XSL fields by their modify listeners before it is
   * passed to the setters.
   */
  private String                validateXSD;
  private String                validateXSL;
  private String                encoding;
  private String                qualifier;
  private String                delimitter;

  private StackLayout           stackLayout;
  private Composite             stackComposite;
  private Composite             selectionComposite;
  private Composite             noFormattingComposite;
  private Composite             xmlComposite;
  private Composite             csvComposite;
  private Button                noneButton;
  private Button                xmlButton;
  private Button                csvButton;
  private Combo                 encodingCombo;
  private Combo                 textQualifierCombo;
  private Combo                 delimiterCombo;
  private Composite             xsdComposite;
  private Text                  xslTextField;
  private Text                  xsdTextField;
  private FormToolkit           toolkit;
  /**
   * Null until selectionChanged gets a data format; each such selection replaces it with a new one
   * that has only pagePropertyChangeListener registered.
   */
  private PropertyChangeSupport support;
  private PropertyChangeListener pagePropertyChangeListener;
  
  /**
   * The toolkit must exist before createMainComposite, since the browse hyperlinks are made with
   * it; initialize then hides the panes until a data format is selected.
   */
  public DataFormatComposite(PropertyChangeListener pagePropertyChangeListener, Composite parent, int style) {
    super(parent, style);
    this.pagePropertyChangeListener = pagePropertyChangeListener;
    toolkit = DialogColors.createDialogToolkit(parent.getDisplay());
    createMainComposite(this);
    initialize();
  }

  /**
   * Disposes the toolkit this composite created, drops widget and listener references, and lets
   * the superclass dispose the child widgets last.
   */
  public void dispose() {
    if (toolkit != null) {
      toolkit.dispose();
      toolkit = null;
    }
    support = null;
    pagePropertyChangeListener = null;

    stackComposite = null;
    stackLayout = null;
    selectionComposite = null;
    noFormattingComposite = null;
    xmlComposite = null;
    csvComposite = null;
    noneButton = null;
    xmlButton = null;
    csvButton = null;
    encodingCombo = null;
    textQualifierCombo = null;
    delimiterCombo = null;
    xslTextField = null;
    xsdTextField = null;
    
    super.dispose();
  }


  public String getFormatType() {

    // Answers from the radio buttons rather than the formatType field: none selected gives null,
    // csv gives "csv", and any other state, including no button selected, gives "xml".
    if (noneButton.getSelection())
      return null;
    else if (csvButton.getSelection())
      return "csv";
    else 
      return "xml";
      
  }

  public String getXsdUrl() {
    return xsdURL;
  }


  /**
   * Lays out the radio and XSD rows first, then the stack holding the blank, XML and CSV panes; no
   * pane is on top until updateTopControl sets one.
   */
  private void createMainComposite(Composite parent) {
    createXSDSelectionComposite(parent);
    stackComposite = new Composite(parent, SWT.NONE);
    DTRTUIUtil.applyGrabAllGridData(stackComposite);
    stackLayout = new StackLayout();
    stackComposite.setLayout(stackLayout);

    createNoFormattingComposite(stackComposite);
    createXMLComposite(stackComposite);
    createCSVComposite(stackComposite);
  }

  private void createXSDSelectionComposite(Composite parent) {
    Composite topComposite = new Composite(parent, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(topComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(topComposite);

    Label locationLabel = new Label(topComposite, SWT.NONE);
    locationLabel.setText(Messages.dataFormatLabel);

    selectionComposite = new Composite(topComposite, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(selectionComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(selectionComposite);
 
    Composite buttonComposite = new Composite(selectionComposite, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(3).applyTo(buttonComposite);
    // Left alignment keeps the three radio buttons together at the left instead of spread over the
    // grabbed width.
    DTRTUIUtil.applyGrabHorizontallyGridData(buttonComposite).horizontalAlignment =
        SWT.LEFT;
    noneButton =
        new Button(buttonComposite, SWT.RADIO);
    noneButton.setText(Messages.dataFormatNone);
    // Each radio handler stores its format, firing FORMAT_TYPE, and then updateUI rewrites the
    // widgets from the fields and shows the matching pane.
    noneButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        setFormatType(null);
        updateUI();
      }
    });
    xmlButton =
        new Button(buttonComposite, SWT.RADIO);
    xmlButton.setText(Messages.dataFormatXml);
    xmlButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        setFormatType("xml");
        updateUI();
      }
    });
    csvButton =
        new Button(buttonComposite, SWT.RADIO);
    csvButton.setText(Messages.dataFormatCsv);
    csvButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        setFormatType("csv");
        updateUI();
      }
    });

    // None is the default choice until refreshUIToValues applies a selected data format.
    noneButton.setSelection(true);

    xsdComposite = new Composite(topComposite, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(xsdComposite);
    // Spanning two columns lets the XSD row run under both the label and the radio buttons of the
    // top grid.
    DTRTUIUtil.applyGrabHorizontallyGridData(xsdComposite).horizontalSpan = 2;
    
    Label xsdLabel = new Label(xsdComposite, SWT.NONE);
    xsdLabel.setText(Messages.dataFormatXsdLabel);

    Composite nutherComposite = new Composite(xsdComposite, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(nutherComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(nutherComposite);
    xsdTextField = new Text(nutherComposite, SWT.SINGLE | SWT.BORDER);

    DTRTUIUtil.applyGrabHorizontallyGridData(xsdTextField);
    ImageHyperlink  imageHyperlink = DTRTUIUtil.createImageHyperlink(toolkit, nutherComposite, DTRTViewer.ACTION_BROWSE);
    // Browsing turns the chosen path into a file: URL string; setting the text fires the modify
    // listener, which stores it as the XSD URL. A cancelled dialog returns null and changes
    // nothing, and a failed conversion leaves the field as it was.
    imageHyperlink.addHyperlinkListener(new HyperlinkAdapter() {
      public void linkActivated(HyperlinkEvent e) {
        FileDialog dialog = new FileDialog(getShell());
        dialog.setFilterExtensions(new String[] { "*.xsd" });
        String path = dialog.open();
        if (path != null) {
          try {
            File file = new File(path);
            xsdTextField.setText(file.toURI().toURL().toString());
          } catch (Exception e1) {
          }
        }
      }
    });
    // Runs on every edit, including setText from browsing and from refreshUIToValues, so xsdURL
    // follows the field's text; the change is reported as "ResultTransform".
    xsdTextField.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {

        validateXSD = ((Text)event.widget).getText();
        if(validateXSD != null) {
            updateXsd(validateXSD);
        }
      }
    });
    Label sep = new Label(xsdComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
    DTRTUIUtil.applyGrabHorizontallyGridData(sep).horizontalSpan = 2;
  }

  /**
   * The XML pane holds only the XSL transform field, wired like the XSD field but reported as
   * "TransLoc".
   */
  private void createXMLComposite(Composite parent) {
    xmlComposite = new Composite(parent, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(3).applyTo(xmlComposite);
    DTRTUIUtil.applyGrabHorizontallyGridData(xmlComposite);
    Label xslLabel = new Label(xmlComposite, SWT.NONE);
    xslLabel.setText(Messages.dataFormatXslLabel);
    xslTextField =
        new Text(xmlComposite, SWT.BORDER);
    xslTextField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    ImageHyperlink imageHyperlink = DTRTUIUtil.createImageHyperlink(toolkit, xmlComposite, DTRTViewer.ACTION_BROWSE);
    imageHyperlink.addHyperlinkListener(new HyperlinkAdapter() {
      public void linkActivated(HyperlinkEvent e) {
        FileDialog dialog = new FileDialog(getShell());
        dialog.setFilterExtensions(new String[] { "*.xsl" });
        String path = dialog.open();
        if (path != null) {
          try {
            File file = new File(path);
            xslTextField.setText(file.toURI().toURL().toString());
          } catch (Exception e1) {
          }
        }
      }
    });
    xslTextField.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent event) {        
        validateXSL = ((Text)event.widget).getText();
        if(validateXSL != null) {
            updateXsl(validateXSL);
        }
      }
    });

  }
  
  /**
   * Empty pane put on top of the stack when no data format is chosen.
   */
  private void createNoFormattingComposite(Composite parent) {

    noFormattingComposite = new Composite(parent, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(noFormattingComposite);
    DTRTUIUtil.applyGrabAllGridData(noFormattingComposite);
  } 

  private void createCSVComposite(Composite parent) {
    csvComposite = new Composite(parent, SWT.NONE);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(csvComposite);
    DTRTUIUtil.applyGrabAllGridData(csvComposite);
    
    new Label(csvComposite, SWT.NONE).setText(Messages.dataFormatEncodingLabel);
    encodingCombo = new Combo(csvComposite, SWT.READ_ONLY);
    DTRTUIUtil.applyGrabHorizontallyGridData(encodingCombo);
    encodingCombo.setFont(parent.getFont());
    // The encoding combo is read-only and starts with nothing selected; setCSVValues picks an item
    // when a CSV format is loaded.
    encodingCombo.setItems (WebServiceSourceInfo.WSOperationInfo.getPossibleCSVEncodings());
    
    encodingCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        updateEncoding();
      }
    });
    new Label(csvComposite, SWT.NONE).setText(Messages.dataFormatTextQualifierLabel);
    textQualifierCombo = new Combo(csvComposite, SWT.READ_ONLY);
    DTRTUIUtil.applyGrabHorizontallyGridData(textQualifierCombo);
    textQualifierCombo.setFont(parent.getFont());
    
    textQualifierCombo.setItems (WebServiceSourceInfo.WSOperationInfo.getPossibleCSVTextQualifiers());
    // Index 0 is selected before the listener is attached, here and for the delimiter below, so
    // building the pane fires no change while support is still null.
    textQualifierCombo.select(0);
    textQualifierCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        updateTextQualifier();
      }
    });
    
    new Label(csvComposite, SWT.NONE).setText(Messages.dataFormatDataDelimiterLabel);
    // Unlike the other combos, the delimiter combo is editable, so each typed character reaches
    // updateDelimiter and fires "Delimiter".
    delimiterCombo = new Combo(csvComposite, SWT.NONE);
    DTRTUIUtil.applyGrabHorizontallyGridData(delimiterCombo);
    delimiterCombo.setFont(parent.getFont());
    delimiterCombo.setItems (WebServiceSourceInfo.WSOperationInfo.getCSVDelimiters());
    delimiterCombo.select(0);
    delimiterCombo.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        updateDelimiter();
      }
    });
 
  } 

    /**
     * Hides the radio row and the pane stack until selectionChanged supplies a data format; the
     * XSD row is left as it is here.
     */
    private void initialize() {
    selectionComposite.setVisible(false);
    stackComposite.setVisible(false);
  }

  /**
   * Applies the fields to the widgets, then re-runs updateTopControl, which refreshUIToValues has
   * also just called.
   */
  private void updateUI() {
    refreshUIToValues();
    updateTopControl();
  }

   private void updateXsd(String xsd) {
        setXsdUri(xsd);
  }
  
  private void updateXsl(String xsl) {
    setXslUri(xsl);
    
  }

  /**
   * Copies the combo's current text into the field and fires "Encoding"; the two methods below do
   * the same for "Delimiter" and "QuoteChar".
   */
  protected void updateEncoding() {
      setEncoding(encodingCombo.getText());
  }
 protected void updateDelimiter() {
       setDelimitter(delimiterCombo.getText());
  }
  
 protected void updateTextQualifier() {
       setQualifier(textQualifierCombo.getText());
   }

  
  
  /**
   * Shows both areas, then puts the pane for the radio state on top, focusing and selecting the
   * XSD text for XML or CSV so it can be typed over. For no format the blank pane is shown and the
   * XSD row is hidden; layout() makes the StackLayout display the new top control.
   */
  private void updateTopControl() {
    selectionComposite.setVisible(true);
    stackComposite.setVisible(true);
    String type = getFormatType();
    Composite composite = noFormattingComposite;
    if("xml".equals(type)) {
      composite = xmlComposite;
      selectSchemaField();
    } else if("csv".equals(type)) {
      composite = csvComposite;
      selectSchemaField();
    }
    stackLayout.topControl = composite;
    stackComposite.layout();
    xsdComposite.setVisible(type != null);
  }

  private void setFormatType(String formatType) {
      String oldValue = this.formatType;
      this.formatType = formatType;
      // PropertyChangeSupport fires nothing when old and new values are equal and non-null, so
      // picking "csv" twice fires once, while going from null to null does fire.
      support.firePropertyChange(IDataFormatType.FORMAT_TYPE, oldValue, this.formatType);
  }

  private void setXsdUri(String xsdUrl) {
      String oldValue = this.xsdURL;
      this.xsdURL = xsdUrl;
      // The null check lets the XSD field, which initialize leaves visible, be edited before any
      // data format has been selected.
      if (support != null) {
        support.firePropertyChange("ResultTransform", oldValue, this.xsdURL);
      }
  }

  private void setXslUri(String xslUrl) {
      String oldValue = this.xslURL;
      this.xslURL = xslUrl;
      support.firePropertyChange("TransLoc", oldValue, this.xslURL);
  }


  private void setEncoding(String encoding) {
      String oldValue = this.encoding;
      this.encoding = encoding;
      support.firePropertyChange("Encoding", oldValue, this.encoding);
    }

  private void setQualifier(String qualifier) {
      String oldValue = this.qualifier;
      this.qualifier = qualifier;
      support.firePropertyChange("QuoteChar", oldValue, this.qualifier);
    }
  
  private void setDelimitter(String delimitter) {
      String oldValue = this.delimitter;
      this.delimitter = delimitter;
      support.firePropertyChange("Delimiter", oldValue, this.delimitter);
    }


  /**
   * The selection must be an IStructuredSelection. Fields are assigned directly rather than
   * through the setters, then a new support is created with the page listener alone. An empty
   * selection or any other element hides the panes but keeps the previous values and support.
   */
  public void selectionChanged(SelectionChangedEvent event) {
    IStructuredSelection selection = (IStructuredSelection) event.getSelection();
    Object firstElement = selection.getFirstElement();
    if (firstElement instanceof IDataFormatType) {
      IDataFormatType dataFormat = (IDataFormatType) firstElement;
      this.xsdURL = dataFormat.getSchemaURL();
      this.xslURL = dataFormat.getTransformURL();
      this.encoding = dataFormat.getEncoding();
      this.qualifier = dataFormat.getQuoteChar();
      this.delimitter = dataFormat.getDelimiter();
      this.formatType = dataFormat.getFormatType();
      
      support = new PropertyChangeSupport(this);
      support.addPropertyChangeListener(pagePropertyChangeListener);

      // Writing the text fields here can trigger their modify listeners, which pass the same
      // values back through the setters and the new support.
      refreshUIToValues();
    } else {
      selectionComposite.setVisible(false);
      stackComposite.setVisible(false);
    }
  }
  
  /**
   * XSD text is always written, XSL text only for XML and the combos only for CSV; the radio
   * buttons are forced to match formatType, with any value other than "xml" or "csv" treated as
   * none.
   */
  private void refreshUIToValues() {

      if(xsdURL != null) {
          xsdTextField.setText(xsdURL.toString());
      } else {
          xsdTextField.setText("");          
      }
      if("xml".equals(formatType)) {
          if(xslURL != null) {
              xslTextField.setText(xslURL.toString());
          } else {
              xslTextField.setText("");
          }
          csvButton.setSelection(false);
          xmlButton.setSelection(true);
          noneButton.setSelection(false);
      } else if("csv".equals(formatType)) {
          csvButton.setSelection(true);
          xmlButton.setSelection(false);
          noneButton.setSelection(false);
          setCSVValues();
      } else {
          csvButton.setSelection(false);
          xmlButton.setSelection(false);
          noneButton.setSelection(true);
      }

      updateTopControl();
  }
  
  /**
   * Focus plus select-all lets the user type a new schema URL straight over the old one.
   */
  private void selectSchemaField() {
    xsdTextField.setFocus();
    xsdTextField.selectAll();
  }

  private void setCSVValues() {
    
    setCombo(encodingCombo, encoding);    
    setCombo(textQualifierCombo, qualifier);    
    setCombo(delimiterCombo, delimitter);    
  }
  
  /**
   * Selects the first item equal to select. Example: with items A and B, select B gives index 1,
   * select C leaves the current selection alone, and null selects index 0; a null combo is
   * ignored.
   */
  private void setCombo(Combo combo, String select) {
    if (combo == null)
      return;
    if (select != null) {
      int selectionIndex = -1;
      String[] items = combo.getItems();
      for (int i = 0; i < items.length; i++) {
        if (items[i].equals(select)) {
          selectionIndex = i;
          break;
        }
      }
      if (selectionIndex != -1) {
        combo.select(selectionIndex);
      }
    } else
      combo.select(0);
  } 
}
