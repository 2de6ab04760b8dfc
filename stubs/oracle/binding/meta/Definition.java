// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.Definition
package oracle.binding.meta;

/**
 * A node of the data control metadata tree. The definition type tells the kind of node.
 */
public interface Definition
{
  int TYPE_STRUCTURE = 20;
  int TYPE_ATTRIBUTE = 30;
  int TYPE_ACCESSOR = 40;
  int TYPE_DATACONTROL = 50;
  int TYPE_OPERATION = 60;
  int TYPE_PARAMETER = 70;
  int TYPE_VARIABLE = 80;
  int TYPE_OPERATION_RETURN = 100;
  int TYPE_CRITERIA = 110;

  int getDefinitionType();
}
