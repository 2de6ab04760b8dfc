package oracle.eclipse.tools.adf.dtrt.context.command;

import org.eclipse.core.resources.IFile;

/**
 * Turns a file into feature content under a target: a feature, its contents folder, a content
 * object or {@link oracle.eclipse.tools.adf.dtrt.context.util.IMobileObjectProvider#MOBILE_FEATURES}.
 */
public interface IFileToMobileFeatureObjectCommand extends IContextCommand
{
    /**
     * Untyped target: a feature, its contents folder, a content object or MOBILE_FEATURES.
     */
    IFileToMobileFeatureObjectCommand setTarget(Object target);

    Object getTarget();

    /**
     * The file turned into feature content under the target.
     */
    IFileToMobileFeatureObjectCommand setFile(IFile file);

    IFile getFile();

    IFileToMobileFeatureObjectCommand clone();
}
