// Stand-in for the outside Oracle Bali XML library (no registry serves it): oracle.bali.xml.grammar.QualifiedName
package oracle.bali.xml.grammar;

public final class QualifiedName
{
}
