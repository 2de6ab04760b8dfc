package oracle.eclipse.tools.adf.dtrt.util;

/**
 * A named connection to a URL with its security settings.
 */
public interface IURLConnection extends ITypedDescribable, Comparable<IURLConnection>
{
    /**
     * The authentication types of a URL connection, each with the text written in the connection
     * file.
     */
    enum SecurityType
    {
        /**
         * The texts are lower case, as written in the connection file.
         */
        NONE("none"), BASIC("basic"), DIGEST("digest");

        private final String output;

        private SecurityType(String output)
        {
            this.output = output;
        }

        public String getOutput()
        {
            return output;
        }

        /**
         * @return the type written as the given text (case ignored), or NONE when there is none.
         */
        public static SecurityType getSecurityType(String output)
        {
            if (output != null)
            {
                // Surrounding blanks and case are ignored, so " Basic " gives BASIC; unknown text
                // also gives NONE, just as "none" does.
                String text = output.trim();
                for (SecurityType type : values())
                {
                    if (type.output.equalsIgnoreCase(text))
                    {
                        return type;
                    }
                }
            }
            return NONE;
        }
    }

    interface ISecurity
    {
        SecurityType getType();

        String getRealm();

        String getUserName();

        String getPassword();
    }

    String getName();

    String getURL();

    ISecurity getSecurity();
}
