// Stand-in for the outside ADF share library (no registry serves it): oracle.adf.share.common.ClassUtils
package oracle.adf.share.common;

public final class ClassUtils
{
}
