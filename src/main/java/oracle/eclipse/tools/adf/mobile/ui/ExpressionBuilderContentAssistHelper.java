/*
 * Computes EL content-assist proposals for a text node in a structured editor. It combines mobile
 * objects and page bindings with managed beans from the application's view controller projects.
 * computeCompletionProposals cuts the text before the cursor down to the innermost EL body, splits
 * it into a parent path and a child prefix, and has buildTree fill two caches keyed by dotted
 * label path down to that parent. Each cache is filled lazily, parents before children, and lives
 * for one session: sessionStarted must run before any proposals are computed, and sessionEnded
 * disposes the providers, contexts and caches.
 */
package oracle.eclipse.tools.adf.mobile.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ELContentProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELMetadataElement;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

@SuppressWarnings("restriction")
public class ExpressionBuilderContentAssistHelper implements
                                                 IExpressionBuilderContentAssistHelper {
  private static final String DOLLAR_STRING       = "${";
  private static final String HASH_STRING         = "#{";
  private static final String DOT                 = ".";
  private static final String EMPTY_STRING        = "";
  /**
   * Location of the managed-bean definition file, relative to each view controller project.
   */
  private static final IPath  ADFC_MOBILE_CONFIG_PATH =
    new Path("ViewContent/adfc-mobile-config.xml");

  /**
   * Node whose whole text a proposal replaces; null means proposals are inserted at the invocation
   * offset without replacing anything.
   */
  private IDOMNode _textNode;
  /**
   * Mobile-object cache: the key is a dotted label path, with "" for the top level, and the value
   * is the objects below that path.
   */
  private Map<String, Object[]> _mafObjectsELMap;
  /**
   * Managed-bean cache with the same top-level key; deeper entries are keyed by a ValueReference's
   * toString(), and their lists are appended to as siblings are expanded.
   */
  private Map<String, List<Object>> _managedBeanELMap;
  private ELContentProvider _mafELgenerator;
  private ManagedBeanContentAssistProvider _managedBeanContentAssistHelper;
  /**
   * Created from the edited file's project on first need and kept until sessionEnded; it stays
   * null while no file can be found, so creation is retried on the next request.
   */
  private IMobileApplicationContext _mobileAppContext;
  private IMobilePageContext _mobilePageContext;

  public ExpressionBuilderContentAssistHelper() {

  }

  /**
   * Example: text node "#{foo.ba" with the cursor at its end gives elToSearch "foo.ba", parent
   * "foo" and prefix "ba". Each object under "foo" whose label starts with "ba" becomes a proposal
   * that replaces the whole node and leaves the cursor one character before the end of the
   * replacement.
   */
  @Override
  public List<ICompletionProposal> computeCompletionProposals(CompletionProposalInvocationContext context,
                                                              IProgressMonitor monitor) {
    String selectedText = null;
    int textNodeOffset = -1;
    int cursorOffsetWithinTextNode = -1;

    if (_textNode != null) {
      selectedText = _textNode.getTextContent();
      textNodeOffset = _textNode.getStartOffset();

      // Precondition: the invocation offset lies within the node, since the substring below needs
      // an offset between 0 and the text length.
      cursorOffsetWithinTextNode =
          context.getInvocationOffset() - textNodeOffset;
    } else {
      selectedText = EMPTY_STRING;
      textNodeOffset = context.getInvocationOffset();
      cursorOffsetWithinTextNode = 0;
    }

    String beforeText =
      selectedText.substring(0, cursorOffsetWithinTextNode);
    List<ICompletionProposal> proposals =
      new ArrayList<ICompletionProposal>();
    String elToSearch = getSimpleEL(beforeText);

    // find the parent for which to invoke the children
    // in "foo." , parent -> foo, child -> null
    // in "foo", parent -> empty, child -> foo
    // in "foo.bar" parent -> foo, child -> bar
    String parentEl = null;
    String childEL = null;
    // A trailing dot asks for all children of the typed path, so there is no prefix and childEL
    // stays null, which matches every label.
    if (beforeText.endsWith(DOT)) {
      parentEl =
          getParentEL(elToSearch.endsWith(DOT) ? elToSearch : elToSearch +
                                                              DOT);
    } else {
      parentEl = getParentEL(elToSearch);

      if (parentEl == null) {
        parentEl = EMPTY_STRING;
      }

      // For a top-level word the parent is "" and the whole word is the prefix; otherwise the
      // prefix starts after the last dot, so "foo.ba" gives "ba".
      childEL = elToSearch.substring(parentEl.isEmpty() ? 0 : parentEl.length() + 1);
    }

    buildTree(parentEl, context, monitor);

    Object[] mafElements = _mafObjectsELMap.get(parentEl);
    // a scope object of the managed beans (e.g. applicationScope) may be a mobile object too
    Set<String> offered = new HashSet<String>();

    if (mafElements != null) {
      for (Object element : mafElements) {

        if (element instanceof IDescribable) {
          IDescribable describable = (IDescribable)element;
          String text = DTRTUtil.getLabel(describable);

          if (childEL == null || text.startsWith(childEL)) {
            String replacementText = generateElForMAFObject(element);
            offered.add(replacementText);

            // The replacement covers the whole text node, from its start offset for its full
            // length, so any text after the cursor is replaced too.
            proposals.add(new CompletionProposal(replacementText,
                                                 textNodeOffset,
                                                 selectedText.length(),
                                                 replacementText.length() -
                                                 1, null, text, null, null));
          }
        }

      }
    }

    List<Object> managedBeansElems = _managedBeanELMap.get(parentEl);

    if (managedBeansElems != null) {

      for (Object element : managedBeansElems) {
        String text = element.toString();
        int dotIndex = text.lastIndexOf(DOT);
        if (dotIndex != -1) {
          text = text.substring(dotIndex + 1);
        }

        String replacementText =
          _managedBeanContentAssistHelper.generateElForManagedBean(element);

        // The prefix is tested against the last dotted segment of the bean's toString(), not
        // against the whole path.
        if ((childEL == null || text.startsWith(childEL)) && !offered.contains(replacementText)) {
          proposals.add(new CompletionProposal(replacementText,
                                               textNodeOffset,
                                               selectedText.length(),
                                               replacementText.length() - 1,
                                               null, text, null, null));
        }
      }

      return proposals;
    }

    return proposals;
  }

  /**
   * Walks the parent chain up from the element, then reverses it so generateEL receives the path
   * root first: for c under b under a, the list [c, b, a] becomes [a, b, c].
   */
  private String generateElForMAFObject(Object element) {
    List<Object> objects = new ArrayList<Object>();
    objects.add(element);
    Object parent = _mafELgenerator.getParent(element);

    while (parent != null) {
      objects.add(parent);
      parent = _mafELgenerator.getParent(parent);
    }

    Object[] objectArray = new Object[objects.size()];

    int objectArrayIndex = 0;
    for (int index = objects.size() - 1; index >= 0; index--) {
      objectArray[objectArrayIndex++] = objects.get(index);
    }

    return _mafELgenerator.generateEL(objectArray);
  }

  /**
   * Brings both caches up to inputString; the two trees are built independently, each into its own
   * cache.
   */
  private void buildTree(String inputString,
                         CompletionProposalInvocationContext context,
                         IProgressMonitor monitor) {
    buildMAFObjectTree(inputString, context, monitor);
    buildManagedBeanObjectTree(inputString, context, monitor);
  }

  private void buildManagedBeanObjectTree(String inputString,
                                          CompletionProposalInvocationContext context,
                                          IProgressMonitor monitor) {
    // Stops at null, which getParentEL returns for "", and at paths already cached, so each call
    // walks up only until it meets a built ancestor.
    if (inputString == null || _managedBeanELMap.containsKey(inputString)) {
      return;
    }

    String parentEl = getParentEL(inputString);

    // Parents first: children of this path can only be found among the cached siblings of its
    // parent.
    if (!_managedBeanELMap.containsKey(parentEl)) {
      buildManagedBeanObjectTree(parentEl, context, monitor);
    }

    if (inputString.isEmpty()) {
      List<IFile> managedBeanFiles =
        getManagedBeanDefFiles(getMobileAppContext(context, monitor));
      List<Object> managedBeanList =
        _managedBeanContentAssistHelper.getElements(managedBeanFiles);
      _managedBeanELMap.put(EMPTY_STRING, managedBeanList);
    } else {
      // Expands every sibling under the parent at once, not only the one the user typed, so later
      // requests that match one of these keys are served from the cache.
      List<Object> siblings = _managedBeanELMap.get(parentEl);

      if (siblings != null) {
        for (Object sibling : siblings) {
          List<Object> siblingChildren =
            _managedBeanContentAssistHelper.getChildren(sibling);
          String key = null;
          List<Object> allChildren = null;

          if (sibling instanceof ValueReference) {
            key = sibling.toString();

            if (_managedBeanELMap.containsKey(key)) {
              _managedBeanELMap.get(key).addAll(siblingChildren);
            } else {
              // A fresh ArrayList is stored because getChildren may return a fixed-size
              // Arrays.asList view or an empty list, and a later addAll into this entry would then
              // fail.
              allChildren = new ArrayList<Object>();
              allChildren.addAll(siblingChildren);
              _managedBeanELMap.put(key, allChildren);
            }
          }
        }
      }
    }
  }

  /**
   * Returns only files that exist, at most one per view controller project; returns null when the
   * application is not a MobileApplication, and getElements then treats that null as a non-list
   * input.
   */
  private List<IFile>
    getManagedBeanDefFiles(IMobileApplicationContext mobileAppContext) {

    IMobileApplication application =
      mobileAppContext.getMobileApplication();
    List<IFile> toReturn = new ArrayList<IFile>();

    if (application instanceof MobileApplication) {
      MobileApplication mobileApp = (MobileApplication)application;
      Collection<? extends IProject> viewProjects =
        MobileUtil.getViewControllerProjects(mobileApp);

      for (IProject iProject : viewProjects) {
        IPath managedBeanDefFilePath =
          iProject.getFullPath().append(ADFC_MOBILE_CONFIG_PATH);

        IFile managedBeanDefFile =
          ResourcesPlugin.getWorkspace().getRoot().getFile(managedBeanDefFilePath);

        if (managedBeanDefFile != null && managedBeanDefFile.exists()) {
          toReturn.add(managedBeanDefFile);
        }
      }

      return toReturn;
    }

    return null;
  }

  private void buildMAFObjectTree(String el,
                                  CompletionProposalInvocationContext context,
                                  IProgressMonitor monitor) {
    // Same recursion as the managed-bean tree: null ends it, cached paths are skipped, and the
    // parent is built before the path itself.
    if (el == null || _mafObjectsELMap.containsKey(el)) {
      return;
    }

    String parentEl = getParentEL(el);

    if (!_mafObjectsELMap.containsKey(parentEl)) {
      buildMAFObjectTree(parentEl, context, monitor);
    }

    if (el.isEmpty()) {
      // The top level is the union of the children of all mobile-object roots, not the roots
      // themselves, so typed paths start one level below them.
      Collection<? extends ELRoot> roots =
        MobileUtil.getELRoots(getMobileAppContext(context, monitor),
                              MobileUtil.ELRootType.MOBILE_OBJECTS);
      final Object[] elements = _mafELgenerator.getElements(roots);

      // The children of every root are gathered under the "" entry.
      List<Object> rootChildren = new ArrayList<Object>();
      for (Object element : elements) {
        final Object[] children = _mafELgenerator.getChildren(element);
        if (children != null) {
          rootChildren.addAll(Arrays.asList(children));
        }
      }
      _mafObjectsELMap.put(EMPTY_STRING, rootChildren.toArray());

      // the bindings of the page's page definition stand beside them
      IELMetadata bindings = getBindingELMetadata(context, monitor);
      // Skipped when the page has no page definition or the definition gives no metadata, leaving
      // only the root children at the top level.
      if (bindings != null) {
        List<Object> children = new ArrayList<Object>();
        if (_mafObjectsELMap.containsKey(EMPTY_STRING)) {
          children.addAll(Arrays.asList(_mafObjectsELMap.get(EMPTY_STRING)));
        }
        children.add(new ELMetadataElement(null, bindings));
        _mafObjectsELMap.put(EMPTY_STRING, children.toArray());
      }

      return;
    }

    Object[] siblings = _mafObjectsELMap.get(parentEl);

    if (siblings != null) {

      for (Object sibling : siblings) {
        final Object[] siblingChildren =
          _mafELgenerator.getChildren(sibling);

        // Only IDescribable siblings get an entry, keyed by their label: a sibling labelled "x"
        // under parent "a" is stored at "a.x", or at "x" when the parent is the top level.
        if (sibling instanceof IDescribable) {
          IDescribable describable = (IDescribable)sibling;
          final String text = DTRTUtil.getLabel(describable);

          if (parentEl.isEmpty()) {
            _mafObjectsELMap.put(text, siblingChildren);
          } else {
            _mafObjectsELMap.put(parentEl + DOT + text, siblingChildren);
          }
        }
      }

      return;
    }
  }

  private IMobileApplicationContext
    getMobileAppContext(CompletionProposalInvocationContext context,
                        IProgressMonitor monitor) {

    if (_mobileAppContext == null) {
      IFile file = getFile(context);

      if (file != null) {
        _mobileAppContext =
            DTRTUtil.createContext(file.getProject(),
                                                              IMobileApplicationContext.class);

        try {
          _mobileAppContext.initialize(file.getProject(), monitor);
        } catch (InterruptedException e) {
        } catch (CoreException e) {
        }
      }
    }

    return _mobileAppContext;
  }

  /**
   * The "bindings" EL metadata of the page definition of the edited page, or null when the page
   * has none. The page context is created once per session, like the application context.
   */
  private IELMetadata getBindingELMetadata(CompletionProposalInvocationContext context,
                                           IProgressMonitor monitor) {
    if (_mobilePageContext == null) {
      IFile file = getFile(context);

      if (file != null) {
        _mobilePageContext =
            DTRTUtil.createContext(file, IMobilePageContext.class);

        try {
          _mobilePageContext.initialize(file.getProject(), file, monitor);
        } catch (InterruptedException e) {
        } catch (CoreException e) {
        }
      }
    }

    // Only an initialized page context is asked for its definition, and only a PageDefinitionImpl
    // yields metadata; any other case gives null.
    IPageDefinition pageDefinition = _mobilePageContext != null && _mobilePageContext.isInitialized() ?
      _mobilePageContext.getPageDefinition() : null;
    return pageDefinition instanceof PageDefinitionImpl ?
      ((PageDefinitionImpl)pageDefinition).getBindingELMetadata() : null;
  }

  /**
   * The file of the edited document, or null.
   */
  private IFile getFile(CompletionProposalInvocationContext context) {
    IModelManager mm = StructuredModelManager.getModelManager();
    IStructuredModel model = null;

    try {
      if (mm != null) {
        model = mm.getExistingModelForRead(context.getDocument());
      }

      if (model != null) {
        String location = model.getBaseLocation();
        // The model's base location is taken as a workspace-relative path.
        return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location));
      }
      return null;
    } finally {

      // Releases the read reference taken above on every path out, including the return of a file.
      if (model != null) {
        model.releaseFromRead();
      }
    }
  }

  /**
   * Examples: "" gives null, "foo" gives "", and "a.b.c" gives "a.b"; the null is what ends both
   * tree-building recursions.
   */
  private String getParentEL(String inputString) {

    if (inputString.isEmpty()) {
      return null;
    }

    int parentIndex = inputString.lastIndexOf(DOT);
    String elToQuery = inputString;

    if (parentIndex == -1) {
      elToQuery = EMPTY_STRING;
    } else {
      String parentEL = inputString.substring(0, parentIndex);
      elToQuery = parentEL;
    }

    return elToQuery;
  }

  /**
   * Keeps the text after the later of "#{" and "${" and drops one trailing dot: "x #{foo." gives
   * "foo". With neither opener present the text is returned unchanged, trailing dot included.
   */
  private String getSimpleEL(String el) {

    if (el != null && !el.isEmpty()) {
      int hashIndex = el.lastIndexOf(HASH_STRING);
      int dolloarIndex = el.lastIndexOf(DOLLAR_STRING);
      int endIndex = 0;

      if (el.endsWith(DOT)) {
        endIndex = 1;
      }

      if (hashIndex > dolloarIndex) {
        return el.substring(hashIndex + 2, el.length() - endIndex);
      } else if (hashIndex < dolloarIndex) {
        return el.substring(dolloarIndex + 2, el.length() - endIndex);

      }
    }

    return el;
  }

  @Override
  public void sessionStarted() {
    // computeCompletionProposals dereferences these maps and providers, so this must run before
    // any proposals are asked for; existing cache entries are discarded.
    _mafObjectsELMap = new HashMap<String, Object[]>();
    _managedBeanELMap = new HashMap<String, List<Object>>();
    _mafELgenerator = new ELContentProvider();
    _managedBeanContentAssistHelper =
        new ManagedBeanContentAssistProvider();
  }

  @Override
  public void sessionEnded() {

    if (_mafELgenerator != null) {
      _mafELgenerator.dispose();
      _mafELgenerator = null;
    }

    if (_mobileAppContext != null) {
      _mobileAppContext.dispose();
      _mobileAppContext = null;
    }

    if (_mobilePageContext != null) {
      _mobilePageContext.dispose();
      _mobilePageContext = null;
    }

    if (_managedBeanContentAssistHelper != null) {
      _managedBeanContentAssistHelper.dispose();
      _managedBeanContentAssistHelper = null;
    }

    _mafObjectsELMap = null;
    _managedBeanELMap = null;
    _textNode = null;
  }

  @Override
  public void setTextNode(IDOMNode textNode) {
    this._textNode = textNode;
  }

}
