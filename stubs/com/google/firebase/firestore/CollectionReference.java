// Stand-in for the Firestore client and its server: one collection's documents, in memory.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class CollectionReference {
    private final Map<String, DocumentReference> documents = new HashMap<>();

    public synchronized DocumentReference document(String documentPath) {
        DocumentReference document = documents.get(documentPath);
        if (document == null) {
            document = new DocumentReference();
            documents.put(documentPath, document);
        }
        return document;
    }
}
