/*
 * Runs a TaskCallback's doInBackground on a new thread, then posts its onPostExecute to the main
 * thread.
 */
package com.DalbeTo.http;

import android.os.Handler;
import android.os.Looper;

/**
 * 在新线程中执行任务，完成后回到主线程
 */
public class TaskRunner {

	public void execute(final TaskCallback task) {
		// Bound to the main looper, not the caller's, so execute works from any thread, including
		// ones without a looper.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// If this throws, the thread ends and onPostExecute never runs.
				task.doInBackground();
				handler.post(new Runnable() {
					@Override
					public void run() {
						task.onPostExecute();
					}
				});
			}
		}).start();
	}
}
