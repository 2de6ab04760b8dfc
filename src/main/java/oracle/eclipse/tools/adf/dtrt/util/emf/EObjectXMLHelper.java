package oracle.eclipse.tools.adf.dtrt.util.emf;

public abstract class EObjectXMLHelper
{
    public static class LenientXMLoader
    {
    }

    public static final class RawValue<T>
    {
    }
}
