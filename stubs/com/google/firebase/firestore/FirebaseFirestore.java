// Stand-in for the Firestore client and its server: collections of documents kept in memory, in
// this process. It holds and ships no data of its own.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final Map<String, CollectionReference> collections = new HashMap<>();

    /**
     * Needs no initialised FirebaseApp, unlike Firestore's getInstance.
     */
    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, path -> new CollectionReference());
    }
}
