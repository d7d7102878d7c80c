/*
 * Cancels CommonUtil's shared toast; its show methods post this after creating the toast.
 */
package tdh.ifm.android.imatch.app;

class ToastCanceller implements Runnable {

	@Override
	public void run() {
		CommonUtil.toast.cancel();
	}
}
