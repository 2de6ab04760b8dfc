// Stand-in for the outside Oracle XML parser library (no registry serves it): oracle.xml.parser.v2.XMLDocument
package oracle.xml.parser.v2;

/**
 * Empty here, unlike the library's XMLDocument, which is a DOM Document.
 */
public class XMLDocument
{
}
