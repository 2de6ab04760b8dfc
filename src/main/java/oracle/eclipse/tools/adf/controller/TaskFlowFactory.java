package oracle.eclipse.tools.adf.controller;

public final class TaskFlowFactory
{
}
