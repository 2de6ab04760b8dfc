// Stand-in for the outside Oracle IDE library (no registry serves it): oracle.ide.net.URLFactory
package oracle.ide.net;

public final class URLFactory
{
}
