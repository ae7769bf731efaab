package workspec;

import java.util.Arrays;
import java.util.List;

/**
 * A stored piece of work: its id, the class name of its worker and the constraints it waits for.
 */
public final class WorkSpecRecord {
    public final String id;
    public final String name;
    public final List<String> constraints;

    public WorkSpecRecord(String id, String name, String... constraints) {
        this.id = id;
        this.name = name;
        this.constraints = Arrays.asList(constraints);
    }

    public boolean hasConstraints() {
        return !constraints.isEmpty();
    }
}
