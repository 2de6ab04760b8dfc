package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

/**
 * Marker for the helpers of the bean introspection engine; they share no state, only this type.
 */
interface EngineConstants {
}
