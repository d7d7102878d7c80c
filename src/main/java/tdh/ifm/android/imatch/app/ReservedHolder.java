/*
 * Declares an empty final class with no members or behavior.
 */
package tdh.ifm.android.imatch.app;

public final class ReservedHolder {
}
