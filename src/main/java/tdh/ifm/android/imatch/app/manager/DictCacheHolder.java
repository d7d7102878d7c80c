/*
 * Holds the single DictCache, built when this class is first initialized.
 */
package tdh.ifm.android.imatch.app.manager;

class DictCacheHolder {

    public static final DictCache instance = new DictCache();

}
