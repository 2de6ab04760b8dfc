package oracle.eclipse.tools.common.ui;

public final class CommonImages
{
}
