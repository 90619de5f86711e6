/*
 * Base for two-operand arithmetic nodes: evaluates left, then right, converts each with asNumber,
 * and wraps whatever compute returns in a ScriptValue.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

@SuppressWarnings("All")
public abstract class NumericExpression extends BinaryOperation {
  public NumericExpression(Node left, Node right, EventKey position) {
    super(left, right, position);
  }

  @Override
  public final ScriptValue evaluate(ExecutionContext exec, BridgeContext control) {
    Number left = this.getLeft().run(exec, control).asNumber();
    Number right = this.getRight().run(exec, control).asNumber();
    return new ScriptValue(this.compute(left, right));
  }

  /**
   * Receives both operands already converted; the subclass chooses the result's Number type.
   */
  public abstract Number compute(Number left, Number right);
}
