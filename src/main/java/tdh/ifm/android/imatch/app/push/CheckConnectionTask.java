/*
 * Runs PushService.checkConnection once on an AsyncTask background thread, so the connection check
 * stays off the main thread.
 */
package tdh.ifm.android.imatch.app.push;

import android.os.AsyncTask;

class CheckConnectionTask extends AsyncTask<Void, Void, Void> {

    final PushService service;
    CheckConnectionTask(PushService service) {
        this.service = service;
    }
    @Override
    protected Void doInBackground(Void... arg0) {
        service.checkConnection();
        return null;
    }

}
