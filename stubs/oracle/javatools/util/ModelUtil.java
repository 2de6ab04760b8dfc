// Stand-in for the outside Oracle javatools library (no registry serves it): oracle.javatools.util.ModelUtil
package oracle.javatools.util;

public final class ModelUtil
{
}
