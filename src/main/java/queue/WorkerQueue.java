package queue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workspec.WorkSpecRecord;

/**
 * The work specs whose constraints are watched; TaskRunner case 6 adds to it under the lock.
 */
public final class WorkerQueue {
    public final Object lock = new Object();
    public final Map<String, WorkSpecRecord> recordsById = new HashMap<>();
    public final List<WorkSpecRecord> trackedRecords = new ArrayList<>();
    public final Tracker tracker = new Tracker();

    public static final class Tracker {
        public List<WorkSpecRecord> watched = new ArrayList<>();

        public void update(Collection<WorkSpecRecord> records) {
            watched = new ArrayList<>(records);
        }
    }
}
