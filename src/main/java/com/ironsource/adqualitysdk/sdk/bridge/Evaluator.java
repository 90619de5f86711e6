/*
 * Recursive-descent parser that turns a list of Tokens into Node trees for one script. A cursor
 * into the token list is moved by peek, next, accept and expect. Every node is stamped with an
 * EventKey built from the script name and the line of its token. expression adds assignment on top
 * of binary, which climbs the LEVELS table down to postfix (indexing, calls, method calls) and
 * primary (literals, names, groups, maps, lists). Any mismatch goes to error, which throws, so
 * parsing stops at the first problem.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the expressions of a script from its tokens; ExpressionBuilder parses the statements around them.
 */
final class Evaluator {

    /**
     * A rule hook. Its list argument carries the node to check as the first element, and callee
     * uses it for call targets.
     */
    interface Function {
        Object apply(List arguments);
    }

    // Binary operators by precedence, loosest first.
    private static final String[][] LEVELS = {{"||"}, {"&&"}, {"==", "!="}, {"<", "<=", ">", ">="}, {"+", "-"}, {"*", "/", "%"}};

    /**
     * Passed to TokenParser.error together with name and a line, to identify the script that
     * failed.
     */
    private final String tag;
    private final String name;
    private final List<Token> tokens;
    /**
     * Index of the next unread token. It starts at 0 and never moves past an END token.
     */
    private int position;

    // The rule for a call: what is called must be a name.
    private final Function callee = new Function() {
        private static char[] encodedChars = {};

        @Override
        public final Object apply(List arguments) {
            return this.process(arguments);
        }

        private Node process(List<Expression> arguments) {
            Node called = node(arguments);
            // Only a StringNode or a VariableReference can be called. f(1) passes, but (f)(1) or
            // a[0](1) reaches error, which throws, so the return null is not reached.
            if (!(called instanceof StringNode) && !(called instanceof VariableReference)) {
                error(decodeString(true, "", new int[]{}).intern() + called);
                return null;
            }
            return called;
        }

        // Decodes an obfuscated string from the shared char table using a bit mask, rotation, reversal and offset.
        private static String decodeString(boolean reverse, String mask, int[] params) {
            try {
                byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
                String result;
                // Holds ArrayState.lock for the same reason as the other decoders:
                // ArrayState.index is a shared static loop counter.
                synchronized (ArrayState.lock) {
                    int offset = params[0];
                    int length = params[1];
                    int subtract = params[2];
                    int rotation = params[3];
                    char[] source = encodedChars;
                    char[] chars = new char[length];
                    System.arraycopy(source, offset, chars, 0, length);
                    if (maskBytes != null) {
                        char[] decoded = new char[length];
                        ArrayState.index = 0;
                        char previous = '\0';
                        while (ArrayState.index < length) {
                            if (maskBytes[ArrayState.index] == 1) {
                                decoded[ArrayState.index] = (char) ((chars[ArrayState.index] << 1) + 1 - previous);
                            } else {
                                decoded[ArrayState.index] = (char) ((chars[ArrayState.index] << 1) - previous);
                            }
                            previous = decoded[ArrayState.index];
                            ArrayState.index++;
                        }
                        chars = decoded;
                    }
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int remaining = length - rotation;
                        System.arraycopy(copy, 0, chars, remaining, rotation);
                        System.arraycopy(copy, rotation, chars, 0, remaining);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        ArrayState.index = 0;
                        while (ArrayState.index < length) {
                            reversed[ArrayState.index] = chars[length - ArrayState.index - 1];
                            ArrayState.index++;
                        }
                        chars = reversed;
                    }
                    if (subtract > 0) {
                        ArrayState.index = 0;
                        while (ArrayState.index < length) {
                            chars[ArrayState.index] = (char) (chars[ArrayState.index] - params[2]);
                            ArrayState.index++;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };

    Evaluator(String tag, String name, List<Token> tokens) {
        this.tag = tag;
        this.name = name;
        this.tokens = tokens;
    }

    final Token peek() {
        // Relies on the token list ending with an END token. Because next never moves past END,
        // peek stays within the list.
        return this.tokens.get(this.position);
    }

    final Token next() {
        Token token = peek();
        // Stopping at END means callers can keep calling next at the end of input and keep getting
        // END instead of an index error.
        if (token.kind != Token.Kind.END) {
            this.position++;
        }
        return token;
    }

    final boolean accept(String word) {
        // The token is consumed only on a match, so a failed accept leaves the cursor unchanged.
        if (peek().is(word)) {
            next();
            return true;
        }
        return false;
    }

    final Token expect(String word) {
        // On a mismatch error throws, so the next() below runs only when the token is the expected
        // one.
        if (!peek().is(word)) {
            error("expected " + word + " but found " + peek());
        }
        return next();
    }

    final VariableReference name() {
        // Consumes one token whatever its kind. A non-name reaches error before any
        // VariableReference is built.
        Token token = next();
        if (token.kind != Token.Kind.NAME) {
            error("expected a name but found " + token);
        }
        return new VariableReference(token.text, position(token));
    }

    final EventKey position(Token token) {
        // Identifies the script and the line that the token came from; every node built by this
        // parser gets its key from here.
        return EventKey.create(this.name, token.line);
    }

    final Node expression() {
        Node left = binary(0);
        // Assignment binds loosest and groups to the right, because its right side is parsed by
        // expression again. So a = b = 1 parses as a = (b = 1).
        if (peek().is("=")) {
            Token token = next();
            // The left side must have parsed to a bare VariableReference. So x[0] = 1 or (x) = 1
            // reaches error.
            if (!(left instanceof VariableReference)) {
                error("only a name can be assigned");
            }
            return new Assignment((VariableReference) left, expression(), position(token));
        }
        return left;
    }

    private Node binary(int level) {
        // Past the last level the operand is a postfix expression. Each level takes its operands
        // from the next, tighter level.
        if (level == LEVELS.length) {
            return postfix();
        }
        Node left = binary(level + 1);
        // The loop makes operators of one level left-associative: 1 - 2 - 3 builds
        // Subtract(Subtract(1, 2), 3). 1 + 2 * 3 builds Add(1, Multiply(2, 3)) because the right
        // operand comes from the tighter level.
        while (true) {
            Token token = peek();
            String operator = null;
            for (String candidate : LEVELS[level]) {
                if (token.is(candidate)) {
                    operator = candidate;
                }
            }
            if (operator == null) {
                return left;
            }
            next();
            left = operator(operator, left, binary(level + 1), position(token));
        }
    }

    /**
     * Maps the operator text to its node class. "!=" builds a PairTableDecoder, and any unmatched
     * text, which binary only passes as "%", builds a ModuloOperator.
     */
    private static Node operator(String operator, Node left, Node right, EventKey key) {
        switch (operator) {
            case "||":
                return new OrOperator(left, right, key);
            case "&&":
                return new AndOperator(left, right, key);
            case "==":
                return new EqualOperator(left, right, key);
            case "!=":
                return new PairTableDecoder(left, right, key);
            case "<":
                return new LessThanOperator(left, right, key);
            case "<=":
                return new LessOrEqualOperator(left, right, key);
            case ">":
                return new GreaterThanOperator(left, right, key);
            case ">=":
                return new GreaterOrEqualOperator(left, right, key);
            case "+":
                return new AddOperator(left, right, key);
            case "-":
                return new SubtractOperator(left, right, key);
            case "*":
                return new MultiplyOperator(left, right, key);
            case "/":
                return new DivideOperator(left, right, key);
            default:
                return new ModuloOperator(left, right, key);
        }
    }

    private Node postfix() {
        Node node = primary();
        // Suffixes chain left to right on the node built so far. For example, a[0].f(1) first
        // indexes a and then calls f on the result.
        while (true) {
            Token token = peek();
            if (accept("[")) {
                Node index = expression();
                expect("]");
                node = new IndexExpression(node, index, position(token));
            } else if (accept("(")) {
                // A direct call has no receiver. The callee rule checks the target, and the
                // function name is the variable's text or, for a StringNode, its toString.
                Node called = (Node) this.callee.apply(Collections.singletonList(node));
                String function = called instanceof VariableReference ? ((VariableReference) called).getText() : called.toString();
                node = new CallNode(null, function, arguments(), position(token));
            } else if (accept(".")) {
                // After a dot there must be a name and then "(". The node built so far becomes the
                // receiver, and the position comes from the method name's token.
                Token method = next();
                if (method.kind != Token.Kind.NAME) {
                    error("expected a method name but found " + method);
                }
                expect("(");
                node = new CallNode(node, method.text, arguments(), position(method));
            } else {
                return node;
            }
        }
    }

    private List<Node> arguments() {
        List<Node> arguments = new ArrayList<>();
        // Called after "(" has already been consumed, and an immediate ")" gives an empty list.
        // Otherwise the expressions are separated by commas and must end with ")". So f(1,)
        // reaches error when ")" is parsed as an expression.
        if (!accept(")")) {
            do {
                arguments.add(expression());
            } while (accept(","));
            expect(")");
        }
        return arguments;
    }

    private Node primary() {
        // The first token is consumed before deciding, so every branch below starts after it and
        // takes its position from it.
        Token token = next();
        EventKey key = position(token);
        switch (token.kind) {
            case NUMBER:
                return literal(token.value, key);
            case STRING:
                return new StringValue((String) token.value, key);
            case HOST_NAME:
                return new StringNode(token.text, key);
            case NAME:
                // true, false and null arrive as NAME tokens and become literals here, so they
                // never act as variable names.
                if (token.is("true") || token.is("false")) {
                    return new BooleanValue(token.is("true"), key);
                }
                if (token.is("null")) {
                    return EmptyNode.getInstance();
                }
                return new VariableReference(token.text, key);
            default:
                break;
        }
        // A minus is folded into the number that follows and keeps its type: -5 stays an Integer
        // and -2.5 a Double, and 1 - -2 works. Any other minus, such as -x, falls through to
        // error, since - is not a prefix operator.
        if (token.is("-") && peek().kind == Token.Kind.NUMBER) {
            Object value = next().value;
            return literal(value instanceof Integer ? (Object) (-(Integer) value)
                    : value instanceof Long ? (Object) (-(Long) value) : (Object) (-(Double) value), key);
        }
        if (token.is("(")) {
            Node inner = expression();
            expect(")");
            return new GroupExpression(inner, key);
        }
        if (token.is("{")) {
            // Keys are NAME or STRING tokens and use the token's text. LinkedHashMap keeps source
            // order, and a repeated key keeps its first position but takes the later value.
            Map<String, Node> entries = new LinkedHashMap<>();
            if (!accept("}")) {
                do {
                    Token entry = next();
                    if (entry.kind != Token.Kind.NAME && entry.kind != Token.Kind.STRING) {
                        error("expected a key but found " + entry);
                    }
                    expect(":");
                    entries.put(entry.text, expression());
                } while (accept(","));
                expect("}");
            }
            return new MapNode(entries, key);
        }
        if (token.is("[")) {
            List<Node> items = new ArrayList<>();
            // An empty [] is accepted. As with arguments, a trailing comma reaches error at the
            // closing bracket.
            if (!accept("]")) {
                do {
                    items.add(expression());
                } while (accept(","));
                expect("]");
            }
            return new ListNode(items, key);
        }
        // error throws, so the return null is not reached.
        error("unexpected " + token);
        return null;
    }

    /**
     * Any value other than Integer or Long is cast to Double, so a NUMBER token must carry one of
     * those three types.
     */
    private static Node literal(Object value, EventKey key) {
        if (value instanceof Integer) {
            return new IntegerValue((Integer) value, key);
        }
        if (value instanceof Long) {
            return new LongValue((Long) value, key);
        }
        return new DoubleValue((Double) value, key);
    }

    // The node that a rule is given.
    private Node node(List<?> parts) {
        // Reads the first element of the list given to a rule; an empty list throws
        // IndexOutOfBoundsException.
        return (Node) parts.get(0);
    }

    // A parse error: reported to whoever parses the script.
    final void error(String message) {
        // The line comes from the token at the cursor. When the caller has already consumed the
        // offending token, that is the line of the token after it.
        throw TokenParser.error(this.tag, this.name, peek().line, message);
    }
}
