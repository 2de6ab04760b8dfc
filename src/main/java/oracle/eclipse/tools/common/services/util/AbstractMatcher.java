package oracle.eclipse.tools.common.services.util;

public abstract class AbstractMatcher<T>
{
}
