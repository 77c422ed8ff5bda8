/*
 * Holds the mod file version string as a constant in a class that cannot be instantiated.
 */
package obrivia;

public final class ModFileVersion {
    public static final String MOD_FILE_VERSION = "3.5-568.1.20.1-forge";

    private ModFileVersion() {}
}
