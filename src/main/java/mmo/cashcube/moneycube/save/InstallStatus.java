/*
 * Three states for an install, declared in order from none through processing to done.
 */
package mmo.cashcube.moneycube.save;

public enum InstallStatus {
    NO_INSTALL,
    PROCESSING,
    DONE
}
