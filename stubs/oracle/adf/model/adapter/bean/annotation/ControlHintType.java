// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.annotation.ControlHintType
package oracle.adf.model.adapter.bean.annotation;

/**
 * The kind of control an attribute hint asks for; DEFAULT lets the UI choose.
 */
public enum ControlHintType
{
  DEFAULT, INPUT_TEXT, INPUT_DATE, CHOICE, COMBO, LIST, RADIO, CHECKBOX, LABEL
}
