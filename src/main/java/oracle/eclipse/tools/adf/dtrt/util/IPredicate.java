package oracle.eclipse.tools.adf.dtrt.util;

/**
 * A test on an object.
 */
public interface IPredicate<T>
{
    /**
     * @return true when the object satisfies this predicate.
     */
    boolean evaluate(T object);
}
