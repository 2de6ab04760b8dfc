/*
 * The static hashCode, equals and compareTo give any IURLConnection implementation an identity
 * based on its name alone, and this class's own overrides delegate to them. The nested
 * BasicSecurity keeps a type and realm fixed at construction, plus user credentials that only
 * subclasses or this package can set.
 */
package oracle.eclipse.tools.adf.dtrt.util;

/**
 * A URL connection known by its name only, standing for a connection that the application does not
 * (or not yet) define; it has no URL and no security. Also holds the identity rules shared by all
 * {@link IURLConnection}s: two connections are the same when their names are.
 */
public class URLConnection implements IURLConnection
{
    /**
     * Security settings held in memory.
     */
    public static class BasicSecurity implements IURLConnection.ISecurity
    {
        /**
         * Every URLConnection returns this one instance, so they all share one security object.
         */
        public static final BasicSecurity SECURITY_NONE = new BasicSecurity();

        private final SecurityType type;
        private final String realm;
        private String userName;
        private String password;

        protected BasicSecurity()
        {
            // The no-argument form means type NONE with a null realm; the user name and password
            // stay null until set.
            this(SecurityType.NONE, null);
        }

        public BasicSecurity(SecurityType type, String realm)
        {
            this.type = type;
            this.realm = realm;
        }

        public SecurityType getType()
        {
            return type;
        }

        public String getRealm()
        {
            return realm;
        }

        public String getUserName()
        {
            return userName;
        }

        protected void setUserName(String userName)
        {
            this.userName = userName;
        }

        public String getPassword()
        {
            return password;
        }

        protected void setPassword(String password)
        {
            this.password = password;
        }
    }

    /**
     * One descriptor shared by all instances; it describes the kind of object rather than one
     * connection, and its tooltip is null.
     */
    private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor("URL Connection", null, DTRTBundleIcon.CONNECTION_URL);

    public static int hashCode(IURLConnection connection)
    {
        // Uses only the name, matching equals, so two connections with the same name hash alike
        // even when their classes differ.
        return DTRTUtil.hashCode(connection.getName());
    }

    public static boolean equals(IURLConnection connection, Object obj)
    {
        // Any IURLConnection with the same name matches, including an instance of another class.
        return obj == connection
            || (obj instanceof IURLConnection && DTRTUtil.equals(connection.getName(), ((IURLConnection)obj).getName()));
    }

    public static int compareTo(IURLConnection connection, IURLConnection other)
    {
        // A null other gives -1, which sorts this connection first; otherwise the names decide the
        // order.
        return other == null ? -1 : DTRTUtil.compare(connection.getName(), other.getName());
    }

    private final String name;
    private BaseDescriptor descriptor;

    public URLConnection(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String getURL()
    {
        // There is no URL, because this connection stands only for a name.
        return null;
    }

    public ISecurity getSecurity()
    {
        return BasicSecurity.SECURITY_NONE;
    }

    public IDescriptor getTypeDescriptor()
    {
        return TYPE_DESCRIPTOR;
    }

    public IDescriptor getDescriptor()
    {
        if (descriptor == null)
        {
            // Created on first request and cached; the label is the name and there is no tooltip.
            descriptor = new BasicDescriptor(name, null, DTRTBundleIcon.CONNECTION_URL);
        }
        return descriptor;
    }

    public int compareTo(IURLConnection o)
    {
        return compareTo(this, o);
    }

    @Override
    public int hashCode()
    {
        // Delegating keeps equals, hashCode and compareTo in step with other IURLConnection
        // implementations that use the same helpers.
        return hashCode(this);
    }

    @Override
    public boolean equals(Object obj)
    {
        return equals(this, obj);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
