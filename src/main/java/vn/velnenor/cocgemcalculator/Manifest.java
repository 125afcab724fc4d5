/*
 * Holds one permission name, prefixed with the app package, as a string constant.
 */
package vn.velnenor.cocgemcalculator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="vn.velnenor.cocgemcalculator.permission.C2D_MESSAGE";
    }
}
