/*
 * Enumerates five registration states; a missing stored installation loads as ATTEMPT_MIGRATION.
 */
package installations;

public enum RegistrationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
