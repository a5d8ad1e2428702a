package app.landmarks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Variables and functions that expressions compute with. A context opened on a parent sees the
 * parent's names behind its own. Variables defined by expressions are computed again, in the order
 * they were added, by refresh.
 */
public class ExpressionContext {

    private final ExpressionContext parent;
    private final Variables variables = new Variables();
    private final ArrayList<Variable> defined = new ArrayList<>();
    private final HashMap<String, Function> functions = new HashMap<>();
    /** The newest context opened on this one: the place where expressions parsed here compute. */
    private ExpressionContext scope = this;
    private boolean debug = false;
    private String debugTag = null;

    public ExpressionContext(ExpressionContext parent) {
        this.parent = parent;
        if (parent != null) parent.scope = this;
    }

    ExpressionContext getScope() {
        return scope;
    }

    public void addFunction(Function function) {
        functions.put(function.name, function);
    }

    /** Sets a plain variable of this context. */
    public void set(String name, Object value) {
        variables.set(name, value);
    }

    public Variables getVariables() {
        return variables;
    }

    /** Defines a variable by an expression, of the kind it computes. */
    public void add(String name, Expression expression) {
        add(name, expression, Variable.TYPE_ANY);
    }

    /** Defines a variable by an expression, forced to type 1 (double), 2 (long) or 3 (string). */
    public void add(String name, Expression expression, int type) {
        final Variable variable = new Variable(name, expression, type);
        for (int i = 0; i < defined.size(); i++) {
            if (defined.get(i).getName().equals(name)) defined.remove(i--);
        }
        defined.add(variable);
        variables.put(variable);
    }

    /** Computes the defined variables in order, so each sees the ones before it. */
    public void refresh() throws FunctionException {
        for (Variable variable : defined) {
            variable.store(variable.getExpression().compute(this));
            if (debug) Log.debug(debugTag, "(refresh) " + variable.getName() + " = " + variable.getString());
        }
    }

    /** The variables defined by expressions, in order. */
    public ArrayList getVariableList() {
        return defined;
    }

    public void setDebug(boolean debug, String tag) {
        this.debug = debug;
        this.debugTag = tag;
    }

    Variable find(String name) {
        final Variable variable = variables.get(name);
        return (variable != null || parent == null) ? variable : parent.find(name);
    }

    Function findFunction(String name) {
        final Function function = functions.get(name);
        return (function != null || parent == null) ? function : parent.findFunction(name);
    }
}
