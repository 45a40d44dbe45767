/*
 * Holds the package-qualified C2D_MESSAGE permission name as a compile-time constant for code
 * references.
 */
package net.norretia.me.sfasonsrep;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="net.norretia.me.sfasonsrep.permission.C2D_MESSAGE";
    }
}
