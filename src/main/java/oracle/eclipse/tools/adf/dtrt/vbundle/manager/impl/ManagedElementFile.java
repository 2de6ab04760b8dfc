/*
 * Adapts the Document-based ManagedXMLFile to the IManagedFile contract for BaseElementObject
 * content. Every operation is forwarded to one delegate, and an element argument is first turned
 * into its DOM document by getContent. The delegate is built in the constructor through the
 * overridable createManagedXMLFile and released by dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.OutputStream;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;

class ManagedElementFile implements IManagedFile<BaseElementObject,Document>
{
  /**
   * Null after dispose; every method except dispose then dereferences it and throws
   * NullPointerException.
   */
  private ManagedXMLFile managedXMLFile;
  
  public ManagedElementFile(final IFile mFile)
  {
    this.managedXMLFile = createManagedXMLFile(mFile);
  }
  
  @Override
  public void dispose()
  {
    // Guarded so a second dispose does nothing.
    if (managedXMLFile != null)
    {
      managedXMLFile.dispose();
      managedXMLFile = null;
    }
  }
  
  /**
   * Called from the constructor, so an override runs before the subclass's own field initializers
   * and must not rely on them.
   */
  protected ManagedXMLFile createManagedXMLFile(final IFile mFile)
  {
    return new ManagedXMLFile(mFile);
  }

  @Override
  public final IFile getFile()
  {
    return managedXMLFile.getFile();
  }
  
  @Override
  public boolean isMountedFile()
  {
    return managedXMLFile.isMountedFile();
  }
  
  /**
   * Maps a null element to a null document, so the delegate receives null rather than this method
   * failing.
   */
  private Document getContent(final BaseElementObject mObject)
  {
    return (mObject != null ? mObject.getDocument() : null);
  }
  
  @Override
  public final Document createContent()
  {
    return managedXMLFile.createContent();
  }
  
  @Override
  public final Document loadContent()
  {
    final Document mDocument = managedXMLFile.loadContent();
    return mDocument;
  }
  
  @Override
  public final void storePersistedContent(final BaseElementObject mContent, final boolean adjustDocument)
  {
    managedXMLFile.storePersistedContent(getContent(mContent), adjustDocument);
  }
  
  @Override
  public final boolean fileWasLoaded()
  {
    return managedXMLFile.fileWasLoaded();
  }
  
  @Override
  public final boolean hasChangedExternally()
  {
    return managedXMLFile.hasChangedExternally();
  }
  
  @Override
  public final boolean needsSaving(final BaseElementObject mContent)
  {
    return managedXMLFile.needsSaving(getContent(mContent));
  }
  
  @Override
  public final void save(final BaseElementObject mContent, final IProgressMonitor pMonitor) throws Exception
  {
    managedXMLFile.save(getContent(mContent), pMonitor);
  }

  @Override
  public final void write(final BaseElementObject mContent, final OutputStream mOutputStream, final IProgressMonitor pMonitor) throws Exception
  {
    managedXMLFile.write(getContent(mContent), mOutputStream, pMonitor);
  }
  
  @Override
  public final boolean isRecording()
  {
    return managedXMLFile.isRecording();
  }
  
  @Override
  public final boolean beginRecording(final BaseElementObject mContent)
  {
    return managedXMLFile.beginRecording(getContent(mContent));
  }
  
  @Override
  public final boolean beginRecordingByContent(final Document mContent)
  {
    return managedXMLFile.beginRecordingByContent(mContent);
  }
  
  @Override
  public final Object endRecording(final BaseElementObject mContent)
  {
    return managedXMLFile.endRecording(getContent(mContent));
  }

  @Override
  public final void abortRecording(final BaseElementObject mContent)
  {
    managedXMLFile.abortRecording(getContent(mContent));
  }

  public final void resetRecording()
  {
    managedXMLFile.resetRecording();
  }

  @Override
  public final Object apply(final BaseElementObject mContent, final Object recordedDataUndo)
  {
    return managedXMLFile.apply(getContent(mContent), recordedDataUndo);
  }
  
  /**
   * Takes the document directly and skips getContent, forwarding to the same delegate apply as the
   * element-based variant.
   */
  @Override
  public final Object applyByContent(final Document mContent, Object recordedDataUndo)
  {
    return managedXMLFile.apply(mContent, recordedDataUndo);
  }
  
  @Override
  public final Object takeSnapshot(final BaseElementObject mContent)
  {
    return managedXMLFile.takeSnapshot(getContent(mContent));
  }
}
