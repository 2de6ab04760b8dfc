/*
 * Lists the features of a MobileArchivedFeaturesNode in a table, and shows an expandable details
 * section below it for the selected feature with its id and a bound description field. addControls
 * stores the form, toolkit and parent composite, which handleSelectionChanged later uses to
 * rebuild the section, so addControls must run before any selection change. Features in the list
 * are validated through the node's features property, and refresh can reselect a feature taken
 * from the client.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.IObjectValidationStatusProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedFeaturesNode;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertyUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectTableViewerEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MobileArchivedFeaturesNodeEditor extends ObjectTableViewerEditor
  implements IObjectValidationStatusProvider
{
  /**
   * The form, toolkit and parent are captured in addControls so the details section can be rebuilt
   * on each selection change. All are cleared in dispose.
   */
  private IManagedForm managedForm;
  
  private FormToolkit toolkit;
  
  private Composite parentComposite;
  
  /**
   * Holds the current details section. It is null when no feature is selected.
   */
  private Composite featureDetailComposite;
  
  public MobileArchivedFeaturesNodeEditor(IOEPEExecutableContext context, MobileArchivedFeaturesNode object)
  {
    super(context, object, false);
  }

  @Override
  public void dispose()
  {
    managedForm = null;
    toolkit = null;
    parentComposite = null;
    featureDetailComposite = null;
    super.dispose();
  }

  @Override
  protected boolean showMoveUpAndDownActions()
  {
    return false;
  }

  @Override
  protected Collection< ? extends IObject> getChildren()
  {
    // The property value is returned through a raw Collection cast to match the declared return
    // type.
    return (Collection)MobileArchivedFeaturesNode.PROPERTY_FEATURES.getValue(getContext(), getObject());
  }

  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    this.managedForm = managedForm;
    this.toolkit = toolkit;
    this.parentComposite = parent;
    addChildListControl(managedForm, toolkit, parent);
  }

  @Override
  public void refresh()
  {
    super.refresh();
    if (getClient() != null)
    {
      // After the superclass refresh, a feature returned by the client's removeObject becomes the
      // table selection.
      IMobileFeature mobileFeature = getClient().removeObject(IMobileFeature.class);
      if (mobileFeature != null)
        getViewer().setSelection(new StructuredSelection(mobileFeature));
    }
  }

  @Override
  protected IObjectValidationStatusProvider getViewerValidationStatusProvider()
  {
    return this;
  }

  @Override
  public IStatus getValidationStatus(IObject object)
  {
    // An object in the list is validated as a one-element list against the features property. Any
    // other object goes to the superclass provider, or is treated as OK when there is none.
    return (getChildren().contains(object) ?
      MobileArchivedFeaturesNode.PROPERTY_FEATURES.validateValue(getContext(), getObject(), Collections.singletonList(object)) :
      (super.getViewerValidationStatusProvider() != null ? super.getViewerValidationStatusProvider().getValidationStatus(object) : 
        Status.OK_STATUS));
  }

  @Override
  protected void handleSelectionChanged(IObject object)
  {
    boolean changed = false;
    // The old section is always disposed first, so at most one details section exists under the
    // parent.
    if (featureDetailComposite != null)
    {
      featureDetailComposite.dispose();
      featureDetailComposite = null;
      changed = true;
    }
    
    if (object instanceof IMobileFeature)
    {
      featureDetailComposite = toolkit.createComposite(parentComposite, SWT.NONE);
      // Redraw stays off while the section is built, and the finally block turns it back on even
      // if building fails.
      featureDetailComposite.setRedraw(false);
      try
      {
        DTRTUIUtil.applyGrabHorizontallyGridData(featureDetailComposite).horizontalSpan = 2;
        GridLayoutFactory.fillDefaults().applyTo(featureDetailComposite);
        
        ExpandableComposite expandableComposite = DTRTUIUtil.createSectionExpandableComposite(toolkit,
          featureDetailComposite, Messages.featureDetails,
          DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
        DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
        Composite client = (Composite)expandableComposite.getClient();
        createObjectIdViewer(toolkit, client, object).setInput(object);
        
        ObjectSimplePropertyBindingHelper<ISWTObservableValue> descriptionBindingHelper =
          ObjectPropertyUIUtil.createTextRow(getContext(), object, MobileFeature.PROPERTY_DESCRIPTION, toolkit, client);
        // Binds the description row to the editor's data binding context so that edits reach the
        // feature's property.
        descriptionBindingHelper.create(getDataBindingContext());
      }
      finally
      {
        featureDetailComposite.setRedraw(true);
      }
      
      changed = true;
    }
    
    // The parent is laid out again only when a section was removed or added.
    if (changed)
      DTRTUIUtil.controlChanged(parentComposite);
  }

  @Override
  protected void handleGotoDeclaration(IObject object)
  {
    // Only a MobileFeature with a file is opened, in the named feature editor with the feature
    // selected. Any exception goes to the default handler.
    if (object instanceof MobileFeature)
    {
      IFile file = ((MobileFeature)object).getFile();
      if (file != null)
      {
        try
        {
          DTRTUIUtil.openEditor(file, "oracle.eclipse.tools.adf.view.ui.mobile.feature.Editor", 
            new StructuredSelection(object));
        }
        catch (Exception e)
        {
          UIExceptionHandler.DEFAULT.handleException(e);
        }
      }
    }
  }
}
