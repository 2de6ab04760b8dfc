/*
 * Presents an IVariablesIterator as a structured-type node whose children are the raw variables of
 * the page definition at the root of that iterator's object tree. The node has no parent,
 * descriptor, type descriptor or URI. Disposing it drops the owner, and after that it reports
 * itself as deleted.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;

public class VariableIteratorStructuredTypeObject implements
		IStructuredTypeObject {
	/**
	 * Shared by all instances, so every id gets a distinct suffix. For example, if two objects
	 * were built before, one built for owner "it1" gets "it1_structuredTypeObject3".
	 */
	private static AtomicInteger counter = new AtomicInteger();
	private AtomicBoolean disposed = new AtomicBoolean();
	private IVariablesIterator owner;
	private final String id;

	public VariableIteratorStructuredTypeObject(IVariablesIterator owner) {
		this.owner = owner;
		id = owner.getId() + "_structuredTypeObject"
				+ counter.incrementAndGet();
	}

	public void dispose() {
		// compareAndSet lets only the first dispose clear the owner; later calls do nothing.
		if (disposed.compareAndSet(false, true)) {
			owner = null;
		}
	}

	public boolean isDisposed() {
		return disposed.get();
	}

	public IDescriptor getTypeDescriptor() {
		return null;
	}

	public String getId() {
		return id;
	}

	public URI getURI() {
		return null;
	}

	public IDescriptor getDescriptor() {
		return null;
	}

	/**
	 * Every object orders as equal to every other.
	 */
	public int compareTo(IObject o) {
		return 0;
	}

	public int compareTo(Object o) {
		return o instanceof IObject ? compareTo((IObject) o) : 0;
	}

	@Override
	public IStructuredTypeObject<?> getParent() {
		return null;
	}

	public final boolean mayHaveRepeatedDescendants() {
		return false;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List<? extends IStructuredTypeObject<?>> getChildren() {
		// Children come from the root of the owner's tree, not from the owner. Any root other than
		// a PageDefinition yields an empty list.
		IObject parent = DTRTObjectUtil.getRootObject(owner);

		if (parent instanceof PageDefinition) {
			return (List) ((PageDefinition) parent).getRawVariables();
		}

		return Collections.emptyList();
	}

	@Override
	public boolean isDeleted() {
		// A null owner means dispose() has run, so a disposed object also reads as deleted.
		if (owner == null || owner.isDeleted()) {
			return true;
		}
		return false;
	}
}
