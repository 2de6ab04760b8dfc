package oracle.eclipse.tools.adf.dtrt.ui.util;


public final class DropHelper
{
  public interface IDropInfo {}
  public interface IDropHandler {}
  public static class DropHandlerAdapter implements IDropHandler {}
}
