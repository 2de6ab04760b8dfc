/*
 * Extends a JboNamedData with its own mutable option code. The option editor can then store a new
 * option through setOption, and getOption reports it back.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui;

import oracle.jbo.server.util.JboNamedData;

public class ParameterModel extends JboNamedData {

    private int option;

    public ParameterModel(JboNamedData namedData, int option) {
        super(namedData);
        this.option = option;
    }

    @Override
    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
