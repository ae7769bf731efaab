// Stand-in for WorkManager's database: the work specs are held in memory.
package androidx.work.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import workspec.WorkSpecRecord;

public final class WorkDatabase {
    private final SpecDao specDao = new SpecDao();

    public SpecDao n() {
        return specDao;
    }

    public static final class SpecDao {
        public final Map<String, WorkSpecRecord> specs = new ConcurrentHashMap<>();

        public WorkSpecRecord h(String id) {
            return specs.get(id);
        }
    }
}
