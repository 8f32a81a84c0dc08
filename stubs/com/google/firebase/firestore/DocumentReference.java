// Stand-in for the Firestore client and its server: one document's fields, in memory, read and
// written through play-services Tasks as the real client does.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private Map<String, Object> fields;

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(fields == null ? null : new HashMap<>(fields)));
    }

    public Task<Void> update(Map<String, Object> data) {
        // Creates a missing document, where Firestore's update fails instead.
        if (fields == null) {
            fields = new HashMap<>();
        }
        fields.putAll(data);
        return Tasks.forResult(null);
    }
}
