/*
 * Scans the source once from left to right and picks a branch by the current character: whitespace
 * is skipped, or a name, number, string or symbol is read, and the list always ends with an END
 * token that carries the last line number. The number and string helpers consume their text,
 * append the token and return the index just past it, and parse resumes from there. Lines are
 * counted only in parse's newline branch; strings refuse raw newlines, so no token spans two
 * lines. Each syntax failure is an IllegalArgumentException built by error, whose message starts
 * with tag/name:line.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a script's source into tokens.
 */
final class TokenParser {
    /**
     * Order matters because the loop takes the first candidate that matches, so "<=" must come
     * before "<"; otherwise "a<=b" would lex as "<" then "=".
     */
    private static final String[] SYMBOLS = {"||", "&&", "==", "!=", "<=", ">=", "+", "-", "*", "/", "%", "<", ">", "=",
            "(", ")", "{", "}", "[", "]", ",", ";", ":", "."};

    static List<Token> parse(String tag, String name, String source) {
        List<Token> tokens = new ArrayList<>();
        int line = 1;
        int i = 0;
        while (i < source.length()) {
            char c = source.charAt(i);
            if (c == '\n') {
                line++;
                i++;
            } else if (Character.isWhitespace(c)) {
                i++;
            } else if (Character.isJavaIdentifierStart(c) || c == '@') {
                int start = i++;
                // Only a name that starts with @ may also take dots, so "@ads.net" becomes one
                // HOST_NAME "ads.net", while a plain name stops at the dot.
                while (i < source.length() && (Character.isJavaIdentifierPart(source.charAt(i)) || c == '@' && source.charAt(i) == '.')) {
                    i++;
                }
                if (c == '@') {
                    // A bare @ such as "@ " or "@(" consumed nothing after the @, so it is
                    // rejected.
                    if (i == start + 1) {
                        throw error(tag, name, line, "a name must follow @");
                    }
                    // The @ itself is dropped from the token's text.
                    tokens.add(new Token(Token.Kind.HOST_NAME, source.substring(start + 1, i), null, line));
                } else {
                    tokens.add(new Token(Token.Kind.NAME, source.substring(start, i), null, line));
                }
            } else if (Character.isDigit(c)) {
                // Numbers carry no sign here: "-5" lexes as SYMBOL "-" followed by NUMBER 5.
                i = number(tokens, source, i, line);
            } else if (c == '"' || c == '\'') {
                i = string(tag, name, tokens, source, i, line);
            } else {
                String symbol = null;
                for (String candidate : SYMBOLS) {
                    if (source.startsWith(candidate, i)) {
                        symbol = candidate;
                        break;
                    }
                }
                if (symbol == null) {
                    throw error(tag, name, line, "unexpected character '" + c + "'");
                }
                tokens.add(new Token(Token.Kind.SYMBOL, symbol, null, line));
                i += symbol.length();
            }
        }
        tokens.add(new Token(Token.Kind.END, "", null, line));
        return tokens;
    }

    // An Integer, a Long (suffix L, or too large for an int) or a Double (a fraction).
    private static int number(List<Token> tokens, String source, int i, int line) {
        int start = i;
        boolean real = false;
        while (i < source.length() && Character.isDigit(source.charAt(i))) {
            i++;
        }
        // A fraction needs a digit after the dot, so "3.x" gives NUMBER 3 then SYMBOL ".", and
        // "3." never becomes a Double.
        if (i + 1 < source.length() && source.charAt(i) == '.' && Character.isDigit(source.charAt(i + 1))) {
            real = true;
            for (i++; i < source.length() && Character.isDigit(source.charAt(i)); i++) {
            }
        }
        String text = source.substring(start, i);
        Object value;
        if (real) {
            value = Double.valueOf(text);
        } else if (i < source.length() && (source.charAt(i) == 'L' || source.charAt(i) == 'l')) {
            value = Long.valueOf(text);
            i++;
        } else {
            // A literal of 2147483647 stays an Integer and 2147483648 becomes a Long; a literal
            // beyond long's range throws NumberFormatException directly, not through error.
            long number = Long.parseLong(text);
            value = number <= Integer.MAX_VALUE ? (Object) (int) number : (Object) number;
        }
        tokens.add(new Token(Token.Kind.NUMBER, source.substring(start, i), value, line));
        return i;
    }

    private static int string(String tag, String name, List<Token> tokens, String source, int i, int line) {
        // i now points past the opening quote; a string opened with ' closes only on ', so a "
        // inside it is ordinary text.
        char quote = source.charAt(i++);
        StringBuilder text = new StringBuilder();
        while (true) {
            // Strings cannot span lines: a raw newline, or the end of the source before the
            // closing quote, fails, and it is reported on the line where the string started.
            if (i >= source.length() || source.charAt(i) == '\n') {
                throw error(tag, name, line, "unterminated string");
            }
            char c = source.charAt(i++);
            if (c == quote) {
                break;
            }
            // The escapes n, t and r become control characters, and any other escaped character
            // stands for itself, so \" and \\ give a quote and a backslash. A backslash at the
            // very end is appended as it is, and the next pass then fails as unterminated.
            if (c == '\\' && i < source.length()) {
                char escaped = source.charAt(i++);
                switch (escaped) {
                    case 'n':
                        c = '\n';
                        break;
                    case 't':
                        c = '\t';
                        break;
                    case 'r':
                        c = '\r';
                        break;
                    default:
                        c = escaped;
                }
            }
            text.append(c);
        }
        // Text and value are the same content, with quotes removed and escapes applied.
        tokens.add(new Token(Token.Kind.STRING, text.toString(), text.toString(), line));
        return i;
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw error(...). For
     * example, the message reads "tag/name:3: unterminated string".
     */
    static IllegalArgumentException error(String tag, String name, int line, String message) {
        return new IllegalArgumentException(tag + "/" + name + ":" + line + ": " + message);
    }
}
