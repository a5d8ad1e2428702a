/*
 * Parses expression text by recursive descent into Expression trees and gives a shared root
 * context eight math functions. parse runs a Parser that descends sum → product → unary → primary.
 * Each level loops over its own operators, so * / % bind tighter than + - and operators of one
 * level group from the left. Every node is bound to root, so names resolve only when computed, in
 * root's newest scope. MathFunction reads the values its argument nodes already hold, so it
 * depends on Expression computing the arguments before calling evaluate.
 */
package app.landmarks;

import java.util.ArrayList;

/**
 * Parses expressions (see Expression) against a root context that holds the functions and the
 * default variables.
 */
public class ExpressionEngine {

    /**
     * Has no parent; a context later opened on it becomes its scope, which is where parsed
     * expressions compute.
     */
    private final ExpressionContext root = new ExpressionContext(null);

    /** Adds the default functions: abs, floor, ceil, round, sqrt, pow, min and max. */
    public ExpressionEngine withDefaults() {
        for (String name : new String[] {"abs", "floor", "ceil", "round", "sqrt", "pow", "min", "max"}) {
            root.addFunction(new MathFunction(name));
        }
        return this;
    }

    public ExpressionEngine build() {
        return this;
    }

    public ExpressionContext getRootContext() {
        return root;
    }

    /** Parses source; its names are looked up when the expression is computed. */
    public Expression parse(String source) throws FunctionException {
        final Parser parser = new Parser(source);
        final Expression expression = parser.sum();
        // Once the sum ends, anything left but blanks is text the grammar could not use: "1 2"
        // stops after 1 and fails with a syntax error at 2.
        parser.skipBlanks();
        if (parser.pos < source.length()) throw parser.error();
        return expression;
    }

    private final class Parser {
        private final String text;
        private int pos = 0;

        Parser(String text) {
            this.text = text;
        }

        Expression sum() throws FunctionException {
            Expression left = product();
            // Left grouping: "8 - 3 - 2" builds ((8 - 3) - 2), which gives 3.
            for (char op = peek(); op == '+' || op == '-'; op = peek()) {
                // peek has already skipped blanks, so pos is on the operator itself.
                pos++;
                left = binary(op, left, product());
            }
            return left;
        }

        private Expression product() throws FunctionException {
            Expression left = unary();
            for (char op = peek(); op == '*' || op == '/' || op == '%'; op = peek()) {
                pos++;
                left = binary(op, left, unary());
            }
            return left;
        }

        private Expression unary() throws FunctionException {
            final char c = peek();
            // Recurses, so "--5" negates twice. A leading + adds no node, and "-2 * 3" reads as
            // (-2) * 3 because unary sits below product.
            if (c == '-' || c == '+') {
                pos++;
                final Expression operand = unary();
                return c == '+' ? operand : node(Expression.NEGATE, null, null, list(operand));
            }
            return primary();
        }

        private Expression primary() throws FunctionException {
            final char c = peek();
            if (c == '(') {
                pos++;
                final Expression inner = sum();
                expect(')');
                return inner;
            }
            if (c == '\'' || c == '"') {
                // The literal ends at the next quote of the same kind, so the other kind may
                // appear inside: "it's" is valid.
                final int end = text.indexOf(c, pos + 1);
                if (end < 0) throw error();
                final String literal = text.substring(pos + 1, end);
                pos = end + 1;
                return node(Expression.TEXT, literal, null, null);
            }
            // A leading dot starts a number, so ".5" parses.
            if (Character.isDigit(c) || c == '.') return number();
            if (Character.isLetter(c) || c == '_') {
                final int start = pos;
                while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) pos++;
                final String name = text.substring(start, pos);
                // Blanks may sit between a name and '(' because peek skips them; a name without
                // '(' is a variable.
                if (peek() != '(') return node(Expression.VARIABLE, null, name, null);
                pos++;
                final ArrayList<Expression> args = new ArrayList<>();
                // "f()" gives an empty argument list.
                if (peek() != ')') {
                    args.add(sum());
                    while (peek() == ',') {
                        pos++;
                        args.add(sum());
                    }
                }
                expect(')');
                return node(Expression.CALL, null, name, args);
            }
            throw error();
        }

        private Expression number() throws FunctionException {
            final int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            if (pos < text.length() && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E')) {
                pos++;
                if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) pos++;
                while (pos < text.length() && Character.isDigit(text.charAt(pos))) pos++;
            }
            final String digits = text.substring(start, pos);
            try {
                // Only a dot or an exponent makes a real number: "2" becomes Long 2, "2.0" Double
                // 2.0, "1e3" Double 1000.0. Malformed digits such as "1.2.3" or "1e" make the
                // parse throw, which becomes a syntax error.
                final boolean real = digits.indexOf('.') >= 0 || digits.indexOf('e') >= 0 || digits.indexOf('E') >= 0;
                return node(Expression.NUMBER, real ? (Object) Double.parseDouble(digits) : (Object) Long.parseLong(digits), null, null);
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private Expression binary(char op, Expression left, Expression right) {
            final ArrayList<Expression> args = list(left);
            args.add(right);
            return node(op, null, null, args);
        }

        private ArrayList<Expression> list(Expression first) {
            final ArrayList<Expression> args = new ArrayList<>();
            args.add(first);
            return args;
        }

        private Expression node(char kind, Object literal, String name, ArrayList<Expression> args) {
            // Every node gets root, not the context it will compute in.
            return new Expression(kind, literal, name, args, root);
        }

        private void expect(char c) throws FunctionException {
            if (peek() != c) throw error();
            pos++;
        }

        /** The next character after blanks, or 0 at the end. */
        private char peek() {
            skipBlanks();
            // The 0 at the end matches no operator or expected character, so every loop stops and
            // expect fails.
            return pos < text.length() ? text.charAt(pos) : 0;
        }

        void skipBlanks() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }

        FunctionException error() {
            // pos is where parsing stopped.
            return new FunctionException("syntax error at " + pos + " in '" + text + "'");
        }
    }

    /** The default functions, of real numbers except where whole numbers stay whole. */
    private static final class MathFunction extends Function {

        MathFunction(String name) {
            super(name);
        }

        @Override
        public Object evaluate(ArrayList params) throws FunctionException {
            // pow, min and max take two arguments and the rest take one; checkArgs is given that
            // count.
            final boolean two = name.equals("pow") || name.equals("min") || name.equals("max");
            checkArgs(name, two ? 2 : 1, params);
            final Expression a = (Expression) params.get(0);
            // Whole only when every argument computed to Long. Then abs, min and max keep Long:
            // min(3, 5) gives 3, but min(3, 5.0) gives 3.0.
            final boolean whole = a.getValue() instanceof Long
                    && (!two || ((Expression) params.get(1)).getValue() instanceof Long);
            final double x = a.doubleValue();
            final double y = two ? ((Expression) params.get(1)).doubleValue() : 0;
            switch (name) {
                case "abs": return whole ? (Object) Math.abs(a.longValue()) : (Object) Math.abs(x);
                // floor, ceil and round always return Long, while sqrt and pow always return
                // Double: pow(2, 3) gives 8.0.
                case "floor": return (long) Math.floor(x);
                case "ceil": return (long) Math.ceil(x);
                case "round": return Math.round(x);
                case "sqrt": return Math.sqrt(x);
                case "pow": return Math.pow(x, y);
                case "min": return whole ? (Object) Math.min(a.longValue(), (long) y) : (Object) Math.min(x, y);
                default: return whole ? (Object) Math.max(a.longValue(), (long) y) : (Object) Math.max(x, y);
            }
        }
    }
}
