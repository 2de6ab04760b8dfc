/*
 * Empty subclass of PatternOptions that adds no state or behavior.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.nbox;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

public class NBoxOptions extends PatternOptions {

}
