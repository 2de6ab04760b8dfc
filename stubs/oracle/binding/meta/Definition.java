// Stand-in for the outside ADF binding metadata API (no registry serves it): oracle.binding.meta.Definition
package oracle.binding.meta;

/**
 * A node of the data control metadata tree. The definition type tells the kind of node.
 */
public interface Definition
{
  int TYPE_DATACONTROL = 10;
  int TYPE_VARIABLE = 20;
  int TYPE_ATTRIBUTE = 30;
  int TYPE_ACCESSOR = 40;
  int TYPE_STRUCTURE = 50;
  int TYPE_OPERATION = 60;
  int TYPE_PARAMETER = 70;
  int TYPE_OPERATION_RETURN = 80;

  int getDefinitionType();
}
