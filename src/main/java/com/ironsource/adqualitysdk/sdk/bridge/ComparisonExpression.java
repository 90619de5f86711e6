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
    Object value = this.getRight().run(exec, control).getValue();
    // Compare as decimals when both sides parse as numbers, otherwise fall back to compareValues.
    try {
      return new ScriptValue(this.compareResult(new BigDecimal(left.toString()).compareTo(new BigDecimal(value.toString()))));
    } catch (Exception e) {
      return new ScriptValue(this.compareValues(left, value));
    }
  }

  abstract boolean compareResult(int comparison);

  abstract boolean compareValues(Object left, Object right);
}
