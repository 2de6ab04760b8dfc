/*
 * Models an EL method as an id, a return type and a parameter type list that is built on first
 * request through an overridable hook and then frozen; the label renders the id and parameter
 * types in call form.
 */
package oracle.eclipse.tools.adf.dtrt.el.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELType;

/**
 * A method of EL metadata. Its parameter types are set up on first use by
 * initializeParameterELTypeList.
 */
public class ELMethodImpl extends ELPropertyProviderImpl implements IELMethod
{
    private final IELType returnType;
    private final String id;
    private List<IELType> parameterTypes;

    public ELMethodImpl(IELType returnType, String id)
    {
        // A null return type falls back to the shared default type.
        this.returnType = returnType != null ? returnType : ELTypeImpl.ELTYPE_DEFAULT;
        this.id = id;
    }

    /**
     * Fills the parameter types; the base method takes no parameter.
     */
    protected void initializeParameterELTypeList(List<IELType> list)
    {
        list.clear();
    }

    public List<? extends IELType> getParameterELTypes()
    {
        if (parameterTypes == null)
        {
            // Subclasses fill this fresh list; it is then wrapped unmodifiable and cached, so
            // later calls skip the hook.
            final List<IELType> list = new ArrayList<IELType>();
            initializeParameterELTypeList(list);
            parameterTypes = Collections.unmodifiableList(list);
        }
        return parameterTypes;
    }

    public String getId()
    {
        return id;
    }

    public IELType getELType()
    {
        return returnType;
    }

    /**
     * @return "id(type1, type2)"
     */
    @Override
    protected String getLabel()
    {
        // String.valueOf turns a null id into "null"; with id get and parameters java.lang.String
        // and int this yields "get(java.lang.String, int)".
        final StringBuilder sb = new StringBuilder(String.valueOf(id)).append('(');
        boolean first = true;
        for (IELType type : getParameterELTypes())
        {
            if (!first)
                sb.append(", "); //$NON-NLS-1$
            first = false;
            sb.append(type.getType());
        }
        return sb.append(')').toString();
    }

    @Override
    public String toString()
    {
        return getLabel();
    }
}
