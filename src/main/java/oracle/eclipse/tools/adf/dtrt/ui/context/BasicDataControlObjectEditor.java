package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Editor of a data control object: shows the object (a hyperlink opening its declaration when it
 * can be viewed) and, in a structure context, the object it is a member of (a hyperlink
 * navigating to it), then the controls subclasses add in
 * {@link #createObjectSpecificControls(FormToolkit, Composite)}. The controls are laid out in two
 * columns, a label and a value.
 */
public abstract class BasicDataControlObjectEditor extends BasicObjectEditor
{
  /**
   * Null when the editor was built from a plain IObject, so no declaration can be opened.
   */
  private final IDataControlProvider dataControlProvider;
  private final boolean declarationViewable;
  private final boolean inStructureContext;
  private DescribableViewer2 objectViewer;
  private DescribableViewer2 parentViewer;

  protected BasicDataControlObjectEditor(IObject object)
  {
    this(object, true);
  }

  /**
   * These constructors set no provider and clear both flags, so only the name row is shown,
   * without a declaration link or member-of row.
   */
  protected BasicDataControlObjectEditor(IObject object, boolean refreshOnCreate)
  {
    super(object, refreshOnCreate);
    this.dataControlProvider = null;
    this.declarationViewable = false;
    this.inStructureContext = false;
  }

  /**
   * @param dataControlProvider the context the object belongs to, which finds its declaration
   * @param object the edited object
   * @param declarationViewable whether the object is shown as a link to its declaration (see
   *          {@link #showDeclarationAsLink(IDataControlProvider, IDataControlObject)})
   * @param inStructureContext whether the object it is a member of is shown
   */
  protected BasicDataControlObjectEditor(IDataControlProvider dataControlProvider, IDataControlObject object,
                                         boolean declarationViewable, boolean inStructureContext)
  {
    super(object);
    this.dataControlProvider = dataControlProvider;
    this.declarationViewable = declarationViewable;
    this.inStructureContext = inStructureContext;
  }

  /**
   * @return true when the provider knows an accessible declaration of the object, which an editor
   *         can then show as a link
   */
  public static boolean showDeclarationAsLink(IDataControlProvider dataControlProvider, IDataControlObject object)
  {
    // Accepts null for either argument and returns false.
    return dataControlProvider != null && object != null && dataControlProvider.getAccessibleDeclaration(object) != null;
  }

  /**
   * @return the context given to the editor, null if none was
   */
  public IDataControlProvider getDataControlProvider()
  {
    return dataControlProvider;
  }

  /**
   * @return the viewer showing the object, null before the controls are created
   */
  public DescribableViewer2 getObjectViewer()
  {
    return objectViewer;
  }

  @Override
  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent)
  {
    Composite composite = toolkit.createComposite(parent);
    // Each row is a label followed by a value. Subclasses adding controls must add them in pairs
    // or span two columns, or the rows shift.
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(composite);
    GridDataFactory.fillDefaults().grab(true, false).applyTo(composite);

    toolkit.createLabel(composite, Messages.nameLabel);
    objectViewer = new DescribableViewer2();
    GridDataFactory.fillDefaults().grab(true, false).applyTo(objectViewer.createControl(toolkit, composite, null));
    // The hyperlink is wired only here. Its tooltip replaces the describable's own tooltip, so the
    // two do not compete.
    if (declarationViewable)
    {
      objectViewer.setUseDescribableToolTipText(false);
      objectViewer.setHyperlinkToolTipText(NLS.bind(Messages.openDeclarationToolTip, DTRTUtil.getLabel(getObject())));
      objectViewer.addHyperlinkListener(new HyperlinkAdapter()
      {
        @Override
        public void linkActivated(HyperlinkEvent e)
        {
          openDeclaration();
        }
      });
    }

    // The member-of row exists only if the object had a parent when the controls were created. A
    // parent set later is not shown.
    if (inStructureContext && getObject() instanceof IDataControlObject && ((IDataControlObject)getObject()).getParent() != null)
    {
      toolkit.createLabel(composite, Messages.memberOfLabel);
      parentViewer = new DescribableViewer2();
      GridDataFactory.fillDefaults().grab(true, false).applyTo(parentViewer.createControl(toolkit, composite, null));
      parentViewer.addHyperlinkListener(new HyperlinkAdapter()
      {
        @Override
        public void linkActivated(HyperlinkEvent e)
        {
          // A link without an href notifies no listener.
          if (e.getHref() != null)
          {
            notifyObjectSelectionListeners(new StructuredSelection(e.getHref()));
          }
        }
      });
    }

    // The composite is laid out again only when the subclass asks for it.
    if (createObjectSpecificControls(toolkit, composite))
    {
      composite.layout(true, true);
    }
  }

  /**
   * Adds the controls of the kind of object under the common ones, in the two column composite.
   * @return true if the composite must be laid out again
   */
  protected boolean createObjectSpecificControls(FormToolkit toolkit, Composite parent)
  {
    return false;
  }

  @Override
  public void refresh()
  {
    if (objectViewer != null && !objectViewer.isDisposed())
    {
      objectViewer.setInput(getObject());
      if (getClient() != null)
      {
        objectViewer.setStatus(getClient().getValidationStatus(getObject()));
      }
    }
    if (parentViewer != null && !parentViewer.isDisposed())
    {
      // The cast holds because parentViewer is only created for an IDataControlObject.
      parentViewer.setInput(((IDataControlObject)getObject()).getParent());
    }
    // Called last, so the redraw in the base class sees the new inputs.
    super.refresh();
  }

  /**
   * Opens the editor of the object's declaration; a failure is reported to the user.
   */
  protected void openDeclaration()
  {
    // The provider is asked again at click time. A declaration that is no longer accessible is
    // then silently skipped.
    IFileMarker declaration = dataControlProvider != null && getObject() instanceof IDataControlObject
      ? dataControlProvider.getAccessibleDeclaration((IDataControlObject)getObject()) : null;
    if (declaration != null)
    {
      try
      {
        DTRTUIUtil.openEditor(declaration);
      }
      catch (PartInitException e)
      {
        // The error dialog is parented to the shell of the object viewer.
        UIExceptionHandler.DEFAULT.setShell(objectViewer.getShell()).handleException(e);
      }
    }
  }

  @Override
  public void dispose()
  {
    // Viewers are disposed before the base class disposes the composite. Nulling them makes a
    // later refresh skip them.
    if (objectViewer != null)
    {
      objectViewer.dispose();
      objectViewer = null;
    }
    if (parentViewer != null)
    {
      parentViewer.dispose();
      parentViewer = null;
    }
    super.dispose();
  }
}
