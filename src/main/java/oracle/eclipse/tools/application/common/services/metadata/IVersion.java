package oracle.eclipse.tools.application.common.services.metadata;

/**
 * Text of this form compares segment by segment in DTRTvCommonUtil.isFirstRuntimeVersion.
 */
public interface IVersion
{
    /**
     * @return the version as text, "major.minor.micro"
     */
    String getVersionString();
}
