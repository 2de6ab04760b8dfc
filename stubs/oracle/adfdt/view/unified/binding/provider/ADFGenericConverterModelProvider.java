// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFGenericConverterModelProvider
package oracle.adfdt.view.unified.binding.provider;

public class ADFGenericConverterModelProvider extends ADFPrimitiveModelProvider {
}
