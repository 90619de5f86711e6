/*
 * Base for two-operand nodes that evaluate the left child, then the right child, and return a
 * boolean ScriptValue that subclasses decide through compareResult or compareValues.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.math.BigDecimal;

@SuppressWarnings("All")
public abstract class ComparisonExpression extends BinaryOperation {
  public ComparisonExpression(Node left, Node right, EventKey position) {
    super(left, right, position);
  }

  @Override
  public final ScriptValue evaluate(ExecutionContext exec, BridgeContext control) {
    Object left = getLeft().run(exec, control).getValue();
    Object right = this.getRight().run(exec, control).getValue();
    // Compare as decimals when both sides parse as numbers, otherwise fall back to compareValues.
    try {
      // Both values go through toString into BigDecimal, so "2" and 2.0 compare as equal numbers;
      // a null value or non-numeric text throws and routes to compareValues.
      return new ScriptValue(this.compareResult(new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString()))));
    } catch (Exception e) {
      return new ScriptValue(this.compareValues(left, right));
    }
  }

  /**
   * Receives the sign from BigDecimal.compareTo: negative, zero or positive.
   */
  abstract boolean compareResult(int comparison);

  abstract boolean compareValues(Object left, Object right);
}
