package oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder;

public abstract class DocumentRecorder {
}
