// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// the value of a value property.
package org.eclipse.sapphire;

/** Read-only view of the current content of a value property. */
public final class Value<T> {
    private final T _content;

    public Value(T content) {
        _content = content;
    }

    public T content() {
        return _content;
    }

    public String text() {
        return _content == null ? null : String.valueOf(_content);
    }

    @Override
    public String toString() {
        return text();
    }
}
