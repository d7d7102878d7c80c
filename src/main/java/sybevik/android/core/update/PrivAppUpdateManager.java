/*
 * Update manager for priv-app installs, inheriting all behaviour from BaseUpdateManager.
 */
package sybevik.android.core.update;

public class PrivAppUpdateManager extends BaseUpdateManager implements UpdateManager {
}
