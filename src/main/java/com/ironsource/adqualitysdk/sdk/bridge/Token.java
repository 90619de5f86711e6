/*
 * Holds one unit that TokenParser read: its kind, its source text, a parsed value (set only for
 * NUMBER and STRING tokens, null for the rest) and the 1-based line where it started.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A token of a script's source: a name, a host name (@name), a literal, a symbol or the end.
 */
final class Token {
    enum Kind { NAME, HOST_NAME, NUMBER, STRING, SYMBOL, END }

    final Kind kind;
    final String text;
    final Object value;
    final int line;

    Token(Kind kind, String text, Object value, int line) {
        this.kind = kind;
        this.text = text;
        this.value = value;
        this.line = line;
    }

    /** Whether this is the keyword or symbol with the given text. */
    final boolean is(String word) {
        // Keywords arrive as NAME tokens, so both NAME and SYMBOL can match; a STRING token whose
        // text is "if" never does.
        return (this.kind == Kind.NAME || this.kind == Kind.SYMBOL) && this.text.equals(word);
    }

    @Override
    public String toString() {
        return this.kind == Kind.END ? "end of script" : this.text;
    }
}
