package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

public abstract class ObjectTableViewerEditor {
}
