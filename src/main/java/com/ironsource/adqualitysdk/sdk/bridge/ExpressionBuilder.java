/*
 * Turns a token list into a tree of statements. build loops until the END token, and statement
 * picks a form by its leading keyword or brace. Each form hands its expressions to one shared
 * Evaluator that walks the tokens in order. Block, if, while, for and try forms need no trailing
 * semicolon; return, break, continue and bare expressions must end with one.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a script's tree: its statements, with the expressions parsed by Evaluator.
 */
final class ExpressionBuilder {
    private final String tag;
    private final String name;

    ExpressionBuilder(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    final Expression build(List<Token> tokens) {
        // One Evaluator per build holds the read position, so every helper must be passed this
        // same instance.
        Evaluator evaluator = new Evaluator(this.tag, this.name, tokens);
        List<Expression> statements = new ArrayList<>();
        while (evaluator.peek().kind != Token.Kind.END) {
            statements.add(statement(evaluator));
        }
        return new Block(statements);
    }

    private Expression statement(Evaluator evaluator) {
        if (evaluator.peek().is("{")) {
            return block(evaluator);
        }
        if (evaluator.accept("if")) {
            Node condition = condition(evaluator);
            Expression whenTrue = statement(evaluator);
            // The inner statement call runs first, so an else always binds to the nearest
            // unmatched if.
            return new IfStatement(condition, whenTrue, evaluator.accept("else") ? statement(evaluator) : null);
        }
        if (evaluator.accept("while")) {
            Node condition = condition(evaluator);
            return new WhileLoop(condition, statement(evaluator));
        }
        if (evaluator.peek().is("for")) {
            // The for keyword is taken with next rather than accept so that its position can label
            // the default condition below.
            Token token = evaluator.next();
            evaluator.expect("(");
            Node init = evaluator.peek().is(";") ? null : evaluator.expression();
            evaluator.expect(";");
            // An empty condition becomes a true literal, so for (;;) loops until a break or
            // return; an empty init or step stays null.
            Node condition = evaluator.peek().is(";") ? new BooleanValue(true, evaluator.position(token)) : evaluator.expression();
            evaluator.expect(";");
            Node step = evaluator.peek().is(")") ? null : evaluator.expression();
            evaluator.expect(")");
            return new ForLoop(init, condition, step, statement(evaluator));
        }
        if (evaluator.accept("try")) {
            Block body = block(evaluator);
            evaluator.expect("catch");
            evaluator.expect("(");
            VariableReference error = evaluator.name();
            evaluator.expect(")");
            // Both the try and catch bodies must be braced blocks, and the catch names exactly one
            // variable.
            return new TryCatchExpression(body, block(evaluator), error);
        }
        Expression statement;
        if (evaluator.accept("return")) {
            // A bare return; carries a null expression.
            statement = new ReturnStatement(evaluator.peek().is(";") ? null : evaluator.expression());
        } else if (evaluator.accept("break")) {
            statement = new BreakStatement();
        } else if (evaluator.accept("continue")) {
            statement = new ContinueStatement();
        } else {
            statement = new ExpressionStatement(evaluator.expression());
        }
        evaluator.expect(";");
        return statement;
    }

    private static Node condition(Evaluator evaluator) {
        evaluator.expect("(");
        Node condition = evaluator.expression();
        evaluator.expect(")");
        return condition;
    }

    private Block block(Evaluator evaluator) {
        evaluator.expect("{");
        List<Expression> statements = new ArrayList<>();
        // Loops until a closing brace is consumed; reaching END first is reported through
        // evaluator.error.
        while (!evaluator.accept("}")) {
            if (evaluator.peek().kind == Token.Kind.END) {
                evaluator.error("expected } but found the end of the script");
            }
            statements.add(statement(evaluator));
        }
        return new Block(statements);
    }
}
