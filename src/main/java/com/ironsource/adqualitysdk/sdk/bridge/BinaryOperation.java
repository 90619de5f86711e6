/*
 * Subclasses give the operator text; toString joins left, operator and right with single spaces,
 * so a, op and b print as "a op b".
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A binary operator: its two operands and its text.
 */
public abstract class BinaryOperation extends BinaryExpression {

    BinaryOperation(Node left, Node right, EventKey key) {
        super(left, right, key);
    }

    public abstract String getOperator();

    @Override
    public String toString() {
        return getLeft() + " " + getOperator() + " " + getRight();
    }
}
