// Stand-in for the outside ADF controller library (no registry serves it): oracle.adf.controller.ControllerException
package oracle.adf.controller;

public class ControllerException extends RuntimeException
{
}
