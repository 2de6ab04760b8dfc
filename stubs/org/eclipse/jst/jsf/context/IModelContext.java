// Stand-in for Eclipse JSF Tools (org.eclipse.jst.jsf; no registry serves it): the context in
// which a model is resolved.
package org.eclipse.jst.jsf.context;

import org.eclipse.core.runtime.IAdaptable;

/** The context a model is resolved in; what it holds is reached through its adapters. */
public interface IModelContext extends IAdaptable {
}
