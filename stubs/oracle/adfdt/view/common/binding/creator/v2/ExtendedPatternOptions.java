// Stand-in for the outside ADF design-time view-binding library (no registry serves it):
// options that carry extended properties.
package oracle.adfdt.view.common.binding.creator.v2;

public interface ExtendedPatternOptions {
    ExtendedProperties getExtendedProperties();
}
