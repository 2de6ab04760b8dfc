package oracle.eclipse.tools.adf.dtrt.util;

public class ManagedBeanObjectImpl
{
    public interface IComputeChildrenDelegator
    {
    }

    public static class TypeComputeChildrenDelegator implements IComputeChildrenDelegator
    {
    }
}
