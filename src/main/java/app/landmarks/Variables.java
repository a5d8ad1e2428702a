package app.landmarks;

import java.util.LinkedHashMap;

/**
 * The variables of one expression context, by name.
 */
public class Variables {

    private final LinkedHashMap<String, Variable> byName = new LinkedHashMap<>();

    /** Sets a plain value, creating the variable if needed. */
    public void set(String name, Object value) {
        Variable variable = byName.get(name);
        if (variable == null) {
            variable = new Variable(name, null, Variable.TYPE_ANY);
            byName.put(name, variable);
        }
        variable.assign(value);
    }

    Variable get(String name) {
        return byName.get(name);
    }

    void put(Variable variable) {
        byName.put(variable.getName(), variable);
    }
}
