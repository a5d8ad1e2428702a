package app.landmarks;

/**
 * A named value of an expression context: a whole number, a real number, a text or nothing. A
 * variable defined by an expression may force its kind.
 */
public class Variable {

    public static final int TYPE_ANY = 0;
    public static final int TYPE_DOUBLE = 1;
    public static final int TYPE_LONG = 2;
    public static final int TYPE_STRING = 3;

    private final String name;
    private final Expression expression;
    private final int type;
    private Object value;

    Variable(String name, Expression expression, int type) {
        this.name = name;
        this.expression = expression;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    Expression getExpression() {
        return expression;
    }

    /** Stores a plain value, ints as Long and floats as Double. */
    void assign(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) value = ((Number) value).longValue();
        else if (value instanceof Float) value = ((Number) value).doubleValue();
        this.value = value;
    }

    /** Stores a computed value, converted to the forced kind if there is one. */
    void store(Object value) throws FunctionException {
        assign(value);
        if (this.value == null || type == TYPE_ANY) return;
        if (type == TYPE_DOUBLE) this.value = Expression.toDouble(this.value);
        else if (type == TYPE_LONG) this.value = (long) Expression.toDouble(this.value);
        else if (type == TYPE_STRING) this.value = Expression.toText(this.value);
    }

    Object get() {
        return value;
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isString() {
        return value instanceof String;
    }

    public boolean isLong() {
        return value instanceof Long;
    }

    public String getString() {
        return value != null ? Expression.toText(value) : null;
    }

    public long getLong() {
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    /** The value as a real number, NaN when it is not a number. */
    public double getValue() {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }
}
