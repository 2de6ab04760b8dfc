package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

public final class DTRTUtil
{
    private DTRTUtil()
    {
    }

    public static IImageData getImageData(Object object)
    {
        return null;
    }
}
