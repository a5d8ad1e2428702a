package app.landmarks;

import java.util.ArrayList;

/**
 * A function that expressions can call by name. Its arguments arrive computed, as Expressions.
 */
public abstract class Function {

    protected final String name;

    public Function(String name) {
        this.name = name;
    }

    /** The result (a Long, Double or String) of the call with these computed arguments. */
    public abstract Object evaluate(ArrayList params) throws FunctionException;

    /** True when the function takes a changing number of arguments and checks them itself. */
    public boolean isVariadic() {
        return false;
    }

    /** Throws unless exactly count arguments were given. */
    protected static void checkArgs(String name, int count, ArrayList params) throws FunctionException {
        if (params.size() != count) {
            throw new FunctionException(name + "() takes " + count + " argument(s), not " + params.size());
        }
    }
}
