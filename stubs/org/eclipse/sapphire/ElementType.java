// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// the type of a model element.
package org.eclipse.sapphire;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The type of a model element, given by its interface. instantiate creates an element that keeps
 * its properties in memory: getX()/isX() return the value (or the list for a list property) and
 * setX(v) stores it.
 */
public final class ElementType {
    private final Class<?> _type;

    public ElementType(Class<?> type) {
        _type = type;
    }

    @SuppressWarnings("unchecked")
    public <T extends Element> T instantiate() {
        return (T)Proxy.newProxyInstance(_type.getClassLoader(), new Class<?>[] { _type }, new Handler());
    }

    /** The element type of a list property, from its @Type annotation. */
    private ElementType _listElementType(String property) {
        for (Field f : _type.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && ListProperty.class.isAssignableFrom(f.getType())) {
                try {
                    ListProperty p = (ListProperty)f.get(null);
                    Type t = f.getAnnotation(Type.class);
                    if (p != null && property.equals(p.name()) && t != null) {
                        return new ElementType(t.base());
                    }
                } catch (IllegalAccessException e) {
                    // skip fields that cannot be read
                }
            }
        }
        throw new IllegalStateException("No list property " + property + " in " + _type.getName());
    }

    private final class Handler implements InvocationHandler {
        private final Map<String, Object> _values = new HashMap<String, Object>();
        private boolean _disposed;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            int argc = args == null ? 0 : args.length;
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(name)) {
                    return proxy == args[0];
                }
                if ("hashCode".equals(name)) {
                    return System.identityHashCode(proxy);
                }
                return _type.getName() + _values;
            }
            if ("type".equals(name) && argc == 0) {
                return ElementType.this;
            }
            if ("dispose".equals(name) && argc == 0) {
                // Only the flag is set, and list elements held by this element are left
                // undisposed, whereas Sapphire also disposes the element's child elements.
                _disposed = true;
                return null;
            }
            if ("disposed".equals(name) && argc == 0) {
                return _disposed;
            }
            if (name.startsWith("set") && argc == 1) {
                _values.put(name.substring(3), args[0]);
                return null;
            }
            String property = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
            if (property != null && argc == 0) {
                if (ElementList.class.isAssignableFrom(method.getReturnType())) {
                    Object list = _values.get(property);
                    if (list == null) {
                        list = new ElementList<Element>(_listElementType(property));
                        _values.put(property, list);
                    }
                    return list;
                }
                if (Value.class.isAssignableFrom(method.getReturnType())) {
                    // The stored object is wrapped exactly as setX received it, with no parsing or
                    // conversion, so content() returns that object unchanged; Sapphire instead
                    // keeps the value's text and derives the content from it.
                    return new Value<Object>(_values.get(property));
                }
            }
            throw new UnsupportedOperationException(method.toString());
        }
    }
}
