/*
 * Builds a form editor for a mobile application's navigation settings, with navigation bar and
 * springboard sections whose headers carry a check box bound to an enable property, plus a launch
 * screen section. addControls creates the widgets and registers a listener on the two enable
 * properties and the animation property. Once the base class binds the fields,
 * refreshDataBoundValues looks up each dependent control, tags it with its single Binding under
 * BINDING_KEY, and sets its enablement from the current model. After that, model changes reach the
 * listener's handleSet, which re-enables controls and revalidates the springboard feature binding.
 * dispose removes the listener from the same properties before clearing the control fields.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.TextViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationNavigation;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.RegisteredFeatureValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectListener;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyBindingHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectSimplePropertyObservableValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertyUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectSimplePropertyBindingUIHelper;

import org.eclipse.core.databinding.Binding;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;

final class MobileApplicationNavigationEditor extends BaseMobileObjectEditor
{
   /**
    * Key under which each dependent control stores its Binding through setData;
    * validateSpringboardControls reads the feature binding back through it.
    */
   private static final String BINDING_KEY = "BINDING_KEY";
   
   /**
    * These stay null until refreshDataBoundValues succeeds and are nulled again by dispose; the
    * adjust and validate methods test navigationShowToggleButtonControl for null before touching
    * any of them.
    */
   private Control navigationShowToggleButtonControl;
   private Control springboardShowApplicationOnLaunchControl;
   private Control springboardShowToggleButtonControl;
   private Control springboardAnimationControl;
   private Control springboardWidthControl;
   private Control springboardFeatureControl;
   
   /**
    * Created in addControls and registered on three properties; it stays null if addControls never
    * ran, which is why dispose checks it.
    */
   private BaseObjectListener controlEnabler;
   
   public MobileApplicationNavigationEditor(IMobileApplicationContext context, MobileApplicationNavigation mobileApplicationNavigation)
   {
      super(context, mobileApplicationNavigation);
   }
   
   @Override
   public void dispose()
   {      
      // Unregisters from exactly the three properties passed to addListener in addControls, so the
      // model no longer calls handleSet once the widgets are gone.
      if(controlEnabler != null)
      {
         ObjectPropertyUtil.removeListener(controlEnabler, 
               new IObjectProperty[]{MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_ENABLE,
                                     MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ENABLE,
                                     MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ANIMATION});
         controlEnabler.dispose();
         controlEnabler = null;
      }
      
      navigationShowToggleButtonControl = null;
      springboardShowApplicationOnLaunchControl= null;
      springboardShowToggleButtonControl = null;
      springboardAnimationControl = null;
      springboardWidthControl = null;
      springboardFeatureControl = null;
      
      super.dispose();
   }

   /* (non-Javadoc)
    * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui.BaseMobileObjectEditor#addControls(org.eclipse.ui.forms.IManagedForm, org.eclipse.ui.forms.widgets.FormToolkit, org.eclipse.swt.widgets.Composite)
    */
   @Override
   protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
   {
      // The returned composite is the section body, not the header; the navigation bar body holds
      // only the show toggle button property, whose control is later enabled or disabled with the
      // bar.
      Composite navigationBarComposite = createExpandableComposite(managedForm, toolkit, parent, 
            Messages.showNavigationBar, MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_ENABLE);
      
      renderObjectProperty(managedForm, toolkit, navigationBarComposite, MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_SHOW_TOGGLE_BUTTON);

      Composite springboardComposite = createExpandableComposite(managedForm, toolkit, parent, 
            Messages.showSpringboard, MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ENABLE);
      
      // These four springboard properties share one body, and refreshDataBoundValues later finds
      // each one's control through getFirstWidget.
      renderObjectProperties(managedForm, toolkit, springboardComposite, new IObjectProperty[]
                                                                 {MobileApplicationNavigation.PROPERTY_SPRINGBOARD_SHOW_ON_APPLICATION_LAUNCH,
                                                                  MobileApplicationNavigation.PROPERTY_SPRINGBOARD_SHOW_TOGGLE_BUTTON,
                                                                  MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ANIMATION,
                                                                  MobileApplicationNavigation.PROPERTY_SPRINGBOARD_WIDTH});
      // The springboard feature row uses a text viewer rather than the default rendering so that
      // it can offer a go-to-declaration action alongside selection and modify.
      addBindingHelper(
         ObjectPropertyUIUtil.createTextViewerRow(
               getContext(), getObject(), MobileApplicationNavigation.PROPERTY_SPRINGBOARD_FEATURE, 
               toolkit, 
               springboardComposite, 
               new ObjectPropertyUIUtil.ObjectPropertyValueLabelProvider(MobileApplicationNavigation.PROPERTY_SPRINGBOARD_FEATURE),
               new ObjectPropertyUIUtil.BasicViewerActionExecutor()
               {
                  @Override
                  protected boolean doExecuteAction(DTRTViewer viewer, DTRTViewer.IViewerAction action) throws Exception
                  {
                     // For go to declaration, true is returned even when the input is not a
                     // RegisteredFeatureValue, so the action counts as handled and never reaches
                     // the base executor; every other action is delegated to it.
                     if(action == DTRTViewer.ACTION_GOTO_DECLARATION)
                     {
                        Object input = viewer.getInput();
                        if(input instanceof RegisteredFeatureValue)
                        {
                           IMobileApplication mobileApplication = DTRTObjectUtil.getMobileApplication((IMobileObject) getObject());
                           if(mobileApplication != null)
                           {
                              // Looks up the application's registered features child by that name,
                              // adds the feature value to the client when one exists, then
                              // publishes a selection of the child to the object selection
                              // listeners.
                              IMobileChild registeredFeaturesChild = (IMobileChild) DTRTObjectUtil.find(mobileApplication.getChildren(), 
                                                                            "MobileApplicationRegisteredFeatures");
                              // This check runs only with assertions enabled; otherwise a null
                              // child would go into the StructuredSelection unchecked.
                              assert(registeredFeaturesChild != null);
                              
                              if(getClient() != null)
                              {
                                 getClient().addObject(input);
                              }
                              
                              ISelection selection = new StructuredSelection(registeredFeaturesChild);
                              notifyObjectSelectionListeners(selection);
                           }
                        }
                        return true;
                     }
                     return super.doExecuteAction(viewer, action);
                  }
               },
               new DTRTViewer.IViewerActionEnablementHandler()
               {
                  @Override
                  public void handleActionEnablement(DTRTViewer viewer)
                  {
                     // Uses the same RegisteredFeatureValue test as doExecuteAction, so the action
                     // is enabled only when it can navigate.
                     viewer.setActionEnabled(DTRTViewer.ACTION_GOTO_DECLARATION, viewer.getInput() instanceof RegisteredFeatureValue);
                  }
               },
               new DTRTViewer.IViewerAction[]{TextViewer.ACTION_SELECTION,
                                              TextViewer.ACTION_MODIFY, 
                                              DTRTViewer.ACTION_GOTO_DECLARATION}
            )
      );
      
      // For the enable properties newValue is the Boolean to apply; for an animation change
      // newValue is the animation, so the springboard enable flag is read from the model instead,
      // and the springboard controls are recomputed because width enablement depends on the
      // animation.
      controlEnabler = new BaseObjectListener(getContext(), getObject())
      {
         @Override
         protected void handleSet(IObjectProperty objectProperty, Object oldValue, Object newValue)
         {
            if(objectProperty == MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_ENABLE)
            {
               adjustNavigationBarControls((Boolean) newValue);
            }else if(objectProperty == MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ENABLE)
            {
               adjustSpringboardControls((Boolean) newValue);
               // Revalidation is needed because enabling or disabling the springboard changes the
               // validation state of the feature binding.
               validateSpringboardControls();
            }else if(objectProperty == MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ANIMATION)
            {
               boolean enable = Boolean.TRUE.equals(MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ENABLE.getValue(getContext(), getObject()));
               adjustSpringboardControls(enable);
            }else
            {
               // Only the three properties registered just below are expected here; anything else
               // fails only when assertions are enabled.
               assert(false): objectProperty;
            }
         }
      };
      
      ObjectPropertyUtil.addListener(controlEnabler, 
            new IObjectProperty[]{MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_ENABLE,
                                  MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ENABLE,
                                  MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ANIMATION});      

      // The launch screen section has no enable check box: its text client is an empty
      // three-column composite, and the launch page property is rendered straight into the
      // section's client.
      final int sectionSelectedStyle = 8818;
      final ExpandableComposite expandableComposite = 
            DTRTUIUtil.createSectionExpandableComposite(toolkit, parent, sectionSelectedStyle, 
                  MobileMessages.launchScreen, DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
      GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
      
      // Spans both columns of the parent's grid so the section takes the full width.
      gridData.horizontalSpan = 2;

      Composite textClient = toolkit.createComposite(expandableComposite);
      GridLayoutFactory.fillDefaults().numColumns(3).applyTo(textClient);
      
      expandableComposite.setTextClient(textClient);
      
      renderObjectProperty(managedForm, toolkit, (Composite) expandableComposite.getClient(), MobileApplicationNavigation.PROPERTY_LAUNCH_PAGE);      
   }
   
   /**
    * Creates a section whose header holds a check box bound two-way to objectProperty and a label
    * styled like a section title, and returns the section's client composite for the property
    * rows.
    */
   private Composite createExpandableComposite(IManagedForm managedForm, FormToolkit toolkit, Composite parent, final String text, IObjectProperty objectProperty)
   {
      final int sectionSelectedStyle = 12914;
      final ExpandableComposite expandableComposite = 
            DTRTUIUtil.createSectionExpandableComposite(toolkit, parent, sectionSelectedStyle, 
                  text, DTRTUIUtil.getExpandableCompositeAdapter(managedForm));
      GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
      
      gridData.horizontalSpan = 2;

      Composite textClient = toolkit.createComposite(expandableComposite);
      GridLayoutFactory.fillDefaults().numColumns(2).applyTo(textClient);
      
      expandableComposite.setTextClient(textClient);
      
      final Button enableButton = new Button(textClient, SWT.CHECK);
      // Starts checked only when the property value is Boolean.TRUE; null or any other value
      // leaves it unchecked until the binding updates it.
      enableButton.setSelection(Boolean.TRUE.equals(objectProperty.getValue(getContext(), getObject())));
      
      // The size is measured before the text is set, so the width hint limits the check box to the
      // box alone; the visible title is the separate Label created below with the section's font
      // and colour.
      final Point sizeWithoutLabel = enableButton.computeSize(-1, -1);

      enableButton.setText(text);
      
      enableButton.setSize(sizeWithoutLabel);
      
      gridData = new GridData();
      gridData.widthHint = sizeWithoutLabel.x;
      enableButton.setLayoutData(gridData);
      
      final ISWTObservableValue selectionValue = WidgetProperties.selection().observe(enableButton);      
      // The binding helper keeps the check box selection and the property value in sync in both
      // directions.
      addBindingHelper((ObjectSimplePropertyBindingHelper) new ObjectSimplePropertyBindingUIHelper(
            selectionValue, 
            new ObjectSimplePropertyObservableValue(getContext(), getObject(), objectProperty)));

      final Label title = DTRTUIUtil.createSectionLabel(toolkit, textClient, text);
      title.setFont(expandableComposite.getFont());
      title.setForeground(DTRTUIUtil.getSectionLabelColor(toolkit));      
      
      return (Composite) expandableComposite.getClient();
   }
   
   /**
    * Requires exactly one binding for the property: with zero or with two or more bindings it
    * throws IllegalStateException carrying the property's label.
    */
   private Binding getBinding(Map<IObjectProperty, List<Binding>> objectPropertyBindingMap, IObjectProperty objectProperty)
   {
      List<Binding> bindings = objectPropertyBindingMap.get(objectProperty);
      if(bindings.size() != 1)
      {
         throw new IllegalStateException(DTRTUtil.getLabel(objectProperty));
      }
      return bindings.get(0);
   }

   @Override
   protected boolean refreshDataBoundValues()
   {
      // Controls are looked up and tagged only when the base refresh reports success; otherwise
      // false is passed on and the fields keep their earlier values.
      if(super.refreshDataBoundValues())
      {
         Map<IObjectProperty, List<Binding>> objectPropertyBindingMap = getObjectPropertyBindingMap();
         
         navigationShowToggleButtonControl = (Control) getFirstWidget(MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_SHOW_TOGGLE_BUTTON);
         navigationShowToggleButtonControl.setData(BINDING_KEY, getBinding(objectPropertyBindingMap, MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_SHOW_TOGGLE_BUTTON));
         
         springboardShowApplicationOnLaunchControl = (Control) getFirstWidget(MobileApplicationNavigation.PROPERTY_SPRINGBOARD_SHOW_ON_APPLICATION_LAUNCH);
         springboardShowApplicationOnLaunchControl.setData(BINDING_KEY, getBinding(objectPropertyBindingMap, MobileApplicationNavigation.PROPERTY_SPRINGBOARD_SHOW_ON_APPLICATION_LAUNCH));

         springboardShowToggleButtonControl = (Control) getFirstWidget(MobileApplicationNavigation.PROPERTY_SPRINGBOARD_SHOW_TOGGLE_BUTTON);
         springboardShowToggleButtonControl.setData(BINDING_KEY, getBinding(objectPropertyBindingMap, MobileApplicationNavigation.PROPERTY_SPRINGBOARD_SHOW_TOGGLE_BUTTON));

         springboardAnimationControl = (Control) getFirstWidget(MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ANIMATION);
         springboardAnimationControl.setData(BINDING_KEY, getBinding(objectPropertyBindingMap, MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ANIMATION));
         
         springboardWidthControl = (Control) getFirstWidget(MobileApplicationNavigation.PROPERTY_SPRINGBOARD_WIDTH);
         springboardWidthControl.setData(BINDING_KEY, getBinding(objectPropertyBindingMap, MobileApplicationNavigation.PROPERTY_SPRINGBOARD_WIDTH));

         springboardFeatureControl = (Control) getFirstWidget(MobileApplicationNavigation.PROPERTY_SPRINGBOARD_FEATURE);      
         springboardFeatureControl.setData(BINDING_KEY, getBinding(objectPropertyBindingMap, MobileApplicationNavigation.PROPERTY_SPRINGBOARD_FEATURE));
         
         // Sets the initial enablement from the current model values, because the listener reacts
         // only to later changes; null values count as disabled.
         adjustNavigationBarControls(Boolean.TRUE.equals(MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_ENABLE.getValue(getContext(), getObject())));
         adjustSpringboardControls(Boolean.TRUE.equals(MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ENABLE.getValue(getContext(), getObject())));
         
         return true;
      }
      return false;
   }
   
   /**
    * Does nothing until refreshDataBoundValues has found the control.
    */
   private void adjustNavigationBarControls(boolean enable)
   {
      if(navigationShowToggleButtonControl != null)
      {
         navigationShowToggleButtonControl.setEnabled(enable);
      }
   }
   
   private void adjustSpringboardControls(boolean enable)
   {
      if(navigationShowToggleButtonControl != null)
      {
         springboardShowApplicationOnLaunchControl.setEnabled(enable);
         springboardShowToggleButtonControl.setEnabled(enable);
         springboardAnimationControl.setEnabled(enable);
         
         springboardFeatureControl.setEnabled(enable);
         
         // Width is editable only when the springboard is enabled and the animation value is
         // identical (==) to ANIMATION_SLIDE_RIGHT; for example, with the springboard enabled and
         // any other animation, width stays disabled while the other four controls are enabled.
         springboardWidthControl.setEnabled(enable && 
               MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ANIMATION.getValue(getContext(), getObject()) == 
               MobileApplicationNavigation.ANIMATION_SLIDE_RIGHT);
      }
   }
   
   private void validateSpringboardControls()
   {
      if(navigationShowToggleButtonControl != null)
      {
         // Reruns target-to-model validation on the feature binding stored under BINDING_KEY, so
         // its status is recomputed with the current enable state.
         Binding binding = (Binding) springboardFeatureControl.getData(BINDING_KEY);
         binding.validateTargetToModel();         
      }
   }
}
