/*
 * Enumerates two load modes, REFRESH and MORE, with no fields or behavior.
 */
package tdh.ifm.android.imatch.app.activity.agent;

enum LoadMode
{
    REFRESH, MORE;
}
