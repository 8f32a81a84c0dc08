// Stand-in for the Firestore client and its server: one collection's documents, in memory.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class CollectionReference {
    private final Map<String, DocumentReference> documents = new HashMap<>();

    public DocumentReference document(String documentPath) {
        // Any path is accepted here, while Firestore rejects malformed ones.
        return documents.computeIfAbsent(documentPath, path -> new DocumentReference());
    }
}
