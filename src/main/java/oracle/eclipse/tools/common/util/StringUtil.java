package oracle.eclipse.tools.common.util;

/**
 * String helpers.
 */
public final class StringUtil
{
    private StringUtil()
    {
    }

    /**
     * @return true for null or "".
     */
    public static boolean isEmpty(String string)
    {
        return string == null || string.length() == 0;
    }

    /**
     * @return how many times the character occurs in the text (0 for null).
     */
    public static int getCharCount(String text, char c)
    {
        int count = 0;
        if (text != null)
        {
            for (int i = 0; i < text.length(); i++)
            {
                if (text.charAt(i) == c)
                {
                    count++;
                }
            }
        }
        return count;
    }
}
