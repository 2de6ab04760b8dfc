package oracle.eclipse.tools.adf.dtrt.util;

public enum DTRTApplicationProjectType
{
    MOBILE_ASSEMBLY, MOBILE_APPLICATION_CONTROLLER, MOBILE_VIEW_CONTROLLER;
}
