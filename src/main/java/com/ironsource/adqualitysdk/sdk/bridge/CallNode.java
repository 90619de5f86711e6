/*
 * Evaluates a call expression in a script. The target, if any, is evaluated first and then the
 * arguments left to right. A targeted call goes to the target's Dispatcher. An untargeted name
 * goes to the campaign's function if findFunction has one, otherwise to the built-in of that name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * A call: f(args) runs the campaign's script function f, else the built-in f; x.m(args) calls m on the object x.
 */
public final class CallNode extends Node {
    private final Node target;
    private final String name;
    private final List<Node> arguments;

    public CallNode(Node target, String name, List<Node> arguments, EventKey key) {
        super(key);
        this.target = target;
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public final ScriptValue evaluate(ExecutionContext scope, BridgeContext context) {
        Object object = this.target != null ? this.target.run(scope, context).getValue() : null;
        List<Object> values = new ArrayList<>();
        for (Node argument : this.arguments) {
            values.add(argument.run(scope, context).getValue());
        }
        if (this.target != null) {
            // The target must evaluate to a Dispatcher or the cast throws ClassCastException; its
            // method gets a listener bound to this campaign.
            return new ScriptValue(((Dispatcher) object).invoke(this.name, values, new ScriptEventListener(context), scope));
        }
        // A campaign or global script function of this name takes precedence over a built-in.
        FunctionCall function = context.findFunction(this.name);
        if (function == null) {
            return new ScriptValue(BaseFunction.invoke(this.name, context, values, scope));
        }
        ScriptValue result = function.call(scope, context, values);
        // Only the value is carried over into a new ScriptValue, so any marks on the function's
        // result stop here; a null result becomes a null value.
        return new ScriptValue(result != null ? result.getValue() : null);
    }

    @Override
    public final String toString() {
        // Prints source-like text, for example "obj.m(a, b)" or "f()" with no arguments.
        StringBuilder text = new StringBuilder();
        if (this.target != null) {
            text.append(this.target).append('.');
        }
        text.append(this.name).append('(');
        for (int i = 0; i < this.arguments.size(); i++) {
            text.append(i > 0 ? ", " : "").append(this.arguments.get(i));
        }
        return text.append(')').toString();
    }
}
