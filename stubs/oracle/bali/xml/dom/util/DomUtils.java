// Stand-in for the outside Oracle Bali XML library (no registry serves it): oracle.bali.xml.dom.util.DomUtils
package oracle.bali.xml.dom.util;

public final class DomUtils
{
}
