/*
 * Model object that configures a springboard with one feature reference, an animation, three
 * boolean flags and a width kept as a string.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MSpringboardType extends EObject {
	MSpringboardFeatureReferenceType getSpringboardFeatureReference();

	void setSpringboardFeatureReference(MSpringboardFeatureReferenceType value);

	/**
	 * Animation and each boolean flag carry unset/isSet pairs, which is the usual EMF way to tell
	 * an attribute that was never set from one that was given a value.
	 */
	AnimationType getAnimation();

	void setAnimation(AnimationType value);

	void unsetAnimation();

	boolean isSetAnimation();

	boolean isDisplayGotoSpringboardControl();

	void setDisplayGotoSpringboardControl(boolean value);

	void unsetDisplayGotoSpringboardControl();

	boolean isSetDisplayGotoSpringboardControl();

	boolean isEnabled();

	void setEnabled(boolean value);

	void unsetEnabled();

	boolean isSetEnabled();

	boolean isShowSpringboardAtStartup();

	void setShowSpringboardAtStartup(boolean value);

	void unsetShowSpringboardAtStartup();

	boolean isSetShowSpringboardAtStartup();

	/**
	 * Width is a plain string, and this interface imposes no unit or numeric check.
	 */
	String getWidth();

	void setWidth(String value);
}
