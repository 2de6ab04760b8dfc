/*
 * Base class for managed XML files whose content is held as an EMF model, through a helper built
 * from the file's DOM document. setDocument creates or replaces the helper. getDocument saves the
 * model back into the DOM before returning it. clearDocument removes the main object and drops the
 * helper. Subclasses supply the helper and define what the main object is. An optional manager
 * listener clears the resource's load errors whenever a save touches this file.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.IOException;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerAdapter;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.BaseManagedElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.ManagedXMLElementFile;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;

abstract class EObjectElement<H extends EObjectXMLHelper> extends BaseManagedElement
  implements ManagedXMLElementFile.IXMLElement, IManagerProvider
{
  /**
   * The manager and the listener are released together in dispose. The listener is removed only
   * while the manager is not yet disposed.
   */
  private IDTRTManager manager;
  private H helper;
  private IManagerListener managerListener;

  protected EObjectElement(IDTRTManager manager, IFile file)
  {
    super(file);
    assert (manager != null);
    this.manager = manager;
  }

  @Override
  public void dispose()
  {
    if (helper != null)
    {
      helper.dispose();
      helper = null;
    }

    if (manager != null && !manager.isDisposed())
    {
      if (managerListener != null)
      {
        manager.removeListener(managerListener);
        managerListener = null;
      }

      manager = null;
    }

    super.dispose();
  }

  @Override
  public final IDTRTManager getManager()
  {
    return manager;
  }

  protected H getHelper()
  {
    return helper;
  }

  /**
   * Passing true installs at most one listener, so repeated calls add nothing more; passing false
   * removes it. Both do nothing once the manager is gone. The listener acts when the save summary
   * lists this file as changed, created or deleted.
   */
  public void setClearResourceErrorOnFileSave(boolean clear)
  {
    if (getManager() != null)
    {
      if (clear)
      {
        if (managerListener == null)
        {
          managerListener = new ManagerAdapter()
          {
            @Override
            public void handleSave(IDTRTManager manager, IOEPEExecutableContext.ISaveSummary saveSummary)
            {
              if (getHelper() != null &&
                  (saveSummary.getChangedFiles().contains(getFile()) ||
                   saveSummary.getCreatedFiles().contains(getFile()) ||
                   saveSummary.getDeletedFiles().contains(getFile())))
              {
                getHelper().getResource().getErrors().clear();
              }
            }
          };

          getManager().addListener(managerListener);
        }
      }
      else
      {
        if (managerListener != null)
        {
          getManager().removeListener(managerListener);
          managerListener = null;
        }
      }
    }
  }

  public boolean isClearResourceErrorOnFileSave()
  {
    return managerListener != null ? true : false;
  }

  @Override
  public final Document getDocument()
  {
    // helper.save writes the model into the DOM first, so callers see the current model state. An
    // IOException is logged and null is returned, the same result as when no helper exists.
    if (helper != null)
    {
      try
      {
        helper.save();
        return helper.getDocument();
      }
      catch (IOException e)
      {
        DTRTvBundle.log(e);
      }
    }

    return null;
  }

  @Override
  public final void setDocument(Document document)
  {
    // A null document clears the main object but keeps the helper. A document with no root element
    // clears the object of an existing helper, or builds a helper on the empty document when there
    // is none. A document with a root always replaces the helper, disposing the old one first. A
    // failed build is logged and leaves the helper null.
    if (document == null)
    {
      if (helper != null)
        clearMainObject();
    }
    else if (document.getDocumentElement() == null)
    {
      if (helper != null)
        clearMainObject();
      else
      {
        try
        {
          helper = createEObjectXMLHelper(getFile(), document);
        }
        catch (IOException e)
        {
          DTRTvBundle.log(e);
        }
      }
    }
    else
    {
      if (helper != null)
      {
        helper.dispose();
        helper = null;
      }

      try
      {
        helper = createEObjectXMLHelper(getFile(), document);
      }
      catch (IOException e)
      {
        DTRTvBundle.log(e);
      }
    }
  }

  protected abstract H createEObjectXMLHelper(IFile file, Document document) throws IOException;

  protected abstract void clearMainObject();

  @Override
  public final void clearDocument()
  {
    if (helper != null)
    {
      // The main object is cleared before the helper is disposed, because clearMainObject reaches
      // the model through getHelper.
      clearMainObject();

      helper.dispose();
      helper = null;
    }
  }
}
