/*
 * Holds the constraint and constraint-expression entries of a constraints element. The group
 * feature map keeps both kinds in one ordered sequence, which two separate typed lists cannot show
 * on their own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface MConstraintsType extends EObject {
    /**
     * Ordered entries across both kinds; use it when document order between constraints and
     * expressions matters.
     */
    FeatureMap getGroup();

    EList<MConstraintType> getConstraint();

    EList<MConstraintExpressionType> getConstraintExpression();

}
