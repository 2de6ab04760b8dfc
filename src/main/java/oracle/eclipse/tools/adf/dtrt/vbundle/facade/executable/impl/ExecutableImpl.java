/*
 * Exposes a page-definition executable as an EMF facade object. Its refresh attributes are read
 * and written through the reflective eGet/eSet with feature literals from ExecutablePackage. The
 * enum form of the refresh flag is read from and written to the decorated executable directly,
 * choosing between its "Refresh" attribute and its implicit refresh flag. The icon comes from the
 * decorated object's runtime type first, then from the creatable-type lookup, and finally from a
 * generic fallback.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;
import oracle.adfdt.model.objects.ActionBindingReference;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.adfdt.model.objects.RegionController;
import oracle.adfdt.model.objects.ShuttleRegion;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Executable</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ExecutableImpl#getRefreshAfter <em>Refresh After</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ExecutableImpl#getImplicitRefreshFlag <em>Implicit Refresh Flag</em>}</li>
 *   <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ExecutableImpl#getImplicitRefreshExpression <em>Implicit Refresh Expression</em>}</li>
 * </ul>
 * </p>
 */
public class ExecutableImpl extends IControlBindingImpl implements Executable {

	protected ExecutableImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.EXECUTABLE;
	}

	@Override
	public String getRefreshAfter() {

		return (String) eGet(ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER,
				true);
	}

	@Override
	public void setRefreshAfter(String newRefreshAfter) {

		eSet(ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER,
				newRefreshAfter);
	}

	@Override
	public int getImplicitRefreshFlag() {

		// The cast unboxes an Integer, so if the feature ever yields null this throws
		// NullPointerException instead of returning a default.
		return (Integer) eGet(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG,
				true);
	}

	@Override
	public void setImplicitRefreshFlag(int newImplicitRefreshFlag) {

		eSet(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG,
				newImplicitRefreshFlag);
	}

	@Override
	public String getImplicitRefreshExpression() {

		return (String) eGet(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION,
				true);
	}

	@Override
	public void setImplicitRefreshExpression(String newImplicitRefreshExpression) {

		eSet(ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION,
				newImplicitRefreshExpression);
	}

	@Override
	public RefreshOption getImplicitRefreshFlagEnum() {

		// The raw "Refresh" attribute is checked first: when it holds the REFRESH_AFTER literal,
		// that answer wins over whatever the numeric flag says. Otherwise the numeric flag is
		// mapped through RefreshOption.get.
		String attribute = ((oracle.adfdt.model.objects.Executable) getDecoratedObject()).getAttribute("Refresh");
		if (RefreshOption.REFRESH_AFTER.getLiteral().equals(attribute)) {
			return RefreshOption.REFRESH_AFTER;
		}
		int implicitRefreshFlag = getImplicitRefreshFlag();
		RefreshOption option = RefreshOption.get(implicitRefreshFlag);
		return option;
	}

	@Override
	public void setImplicitRefreshFlagEnum(RefreshOption newImplicitRefreshFlagEnum) {

		// PNAME_OPTION_IF_NEEDED and REFRESH_AFTER are stored as literal text in the "Refresh"
		// attribute, and every other option goes through setImplicitRefreshFlagFromString. A null
		// argument passes both inequality tests and then fails on getLiteral with
		// NullPointerException.
		if (newImplicitRefreshFlagEnum != RefreshOption.PNAME_OPTION_IF_NEEDED
				&& newImplicitRefreshFlagEnum != RefreshOption.REFRESH_AFTER) {
			((oracle.adfdt.model.objects.Executable) getDecoratedObject()).setImplicitRefreshFlagFromString(newImplicitRefreshFlagEnum.getLiteral());
		} else {
			((oracle.adfdt.model.objects.Executable) getDecoratedObject()).setAttribute("Refresh",
					newImplicitRefreshFlagEnum.getLiteral());
		}
	}

	@Override
	protected ImageManager.IImageData getImageData() {

		ImageManager.IImageData imageData = null;

		Object e = getDecoratedObject();
		// The instanceof checks run in order and the first match wins. PageDefinitionUsage,
		// RegionController and ShuttleRegion all share the BINDING_CONTEXT icon.
		if (e instanceof ActionBindingReference) {
			imageData = DTRTvCommonBundleIcon.ACTION_BINDING;
		} else if (e instanceof TaskFlowBinding) {
			imageData = DTRTvCommonBundleIcon.TASK_FLOW_BINDING;
		} else if (e instanceof PageDefinitionUsage) {
			imageData = DTRTvCommonBundleIcon.BINDING_CONTEXT;
		} else if (e instanceof RegionController) {
			imageData = DTRTvCommonBundleIcon.BINDING_CONTEXT;
		} else if (e instanceof ShuttleRegion) {
			imageData = DTRTvCommonBundleIcon.BINDING_CONTEXT;
		}
		// The type lookup is reached only when none of the five classes matched. For example, an
		// object that is none of them and is unknown to findType ends up with EXECUTABLE_GENERIC,
		// so the result is never null.
		if (imageData == null) {
			PageDefinitionObjectCreatableType type = PageDefinitionObjectCreatableType.findType(e);
			if (type != null) {
				imageData = type.getDescriptor().getImageData();
			} else {
				imageData = DTRTvCommonBundleIcon.EXECUTABLE_GENERIC;
			}
		}
		return imageData;
	}

	@Override
	public IPageDefinitionChild.BindingObjectType getBindingObjectType() {

		return IPageDefinitionChild.BindingObjectType.EXECUTABLE;
	}

} //ExecutableImpl
