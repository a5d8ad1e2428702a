package app.landmarks;

import java.util.ArrayList;

/**
 * A parsed expression: numbers, 'texts' or "texts", variables, function calls, parentheses,
 * unary minus and the operators * / % + -. Whole numbers compute as Long (Java integer rules) and
 * turn Double when mixed with a real number; + joins texts when either side is one.
 */
public class Expression {

    /** A node: its kind is one of the characters below, or an operator. */
    private final char kind;
    private final Object literal;
    private final String name;
    private final ArrayList<Expression> args;
    private final ExpressionContext context;
    private Object value;

    static final char NUMBER = '#', TEXT = '"', VARIABLE = '$', CALL = '(', NEGATE = '~';

    Expression(char kind, Object literal, String name, ArrayList<Expression> args, ExpressionContext context) {
        this.kind = kind;
        this.literal = literal;
        this.name = name;
        this.args = args;
        this.context = context;
    }

    /**
     * Computes the value in the newest context opened on the one the expression was parsed in,
     * so that it sees that context's variables.
     */
    public Object compute() throws FunctionException {
        return compute(context.getScope());
    }

    Object compute(ExpressionContext in) throws FunctionException {
        switch (kind) {
            case NUMBER:
            case TEXT:
                value = literal;
                break;
            case VARIABLE: {
                final Variable variable = in.find(name);
                if (variable == null) throw new FunctionException("unknown variable '" + name + "'");
                value = variable.get();
                break;
            }
            case CALL: {
                final Function function = in.findFunction(name);
                if (function == null) throw new FunctionException("unknown function '" + name + "'");
                for (Expression arg : args) arg.compute(in);
                value = function.evaluate(args);
                break;
            }
            case NEGATE: {
                final Object operand = args.get(0).compute(in);
                value = operand instanceof Long ? (Object) (-(Long) operand) : (Object) (-toDouble(operand));
                break;
            }
            default:
                value = operate(kind, args.get(0).compute(in), args.get(1).compute(in));
        }
        return value;
    }

    private static Object operate(char op, Object a, Object b) throws FunctionException {
        if (op == '+' && (a instanceof String || b instanceof String)) return toText(a) + toText(b);
        if (a instanceof Long && b instanceof Long) {
            final long x = (Long) a, y = (Long) b;
            if ((op == '/' || op == '%') && y == 0) throw new FunctionException("division by zero");
            switch (op) {
                case '+': return x + y;
                case '-': return x - y;
                case '*': return x * y;
                case '/': return x / y;
                default: return x % y;
            }
        }
        final double x = toDouble(a), y = toDouble(b);
        switch (op) {
            case '+': return x + y;
            case '-': return x - y;
            case '*': return x * y;
            case '/': return x / y;
            default: return x % y;
        }
    }

    /** The value of the last compute. */
    public Object getValue() {
        return value;
    }

    public double doubleValue() throws FunctionException {
        return toDouble(value);
    }

    public long longValue() throws FunctionException {
        return value instanceof Long ? (Long) value : (long) toDouble(value);
    }

    static double toDouble(Object value) throws FunctionException {
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return Double.parseDouble(((String) value).trim());
        } catch (RuntimeException e) {
            throw new FunctionException("not a number: '" + value + "'");
        }
    }

    /** Whole numbers without a decimal part, real numbers as StringUtils.format writes them. */
    static String toText(Object value) {
        if (value instanceof Double) return StringUtils.format((Double) value);
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        switch (kind) {
            case NUMBER: return toText(literal);
            case TEXT: return "'" + literal + "'";
            case VARIABLE: return name;
            case CALL: {
                final StringBuilder sb = new StringBuilder(name).append('(');
                for (int i = 0; i < args.size(); i++) sb.append(i > 0 ? ", " : "").append(args.get(i));
                return sb.append(')').toString();
            }
            case NEGATE: return "-" + args.get(0);
            default: return "(" + args.get(0) + " " + kind + " " + args.get(1) + ")";
        }
    }
}
