package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;

/**
 * An expression about a connection, evaluated against the context the connection is used in.
 *
 * @param <T> the type of the value of the expression
 */
public interface IExpression<T>
{
  /**
   * @param context the connection context
   * @return the value of the expression in given context
   */
  T interpret(IConnectionContext context);
}
