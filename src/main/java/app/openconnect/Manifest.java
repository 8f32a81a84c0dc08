/*
 * Defines the app's custom permission name as a string constant.
 */
package app.openconnect;

public final class Manifest {
    public static final class permission {
        public static final String REMOTE_API="worldplus.openconnect.REMOTE_API";
    }

}
