package com.DalbeTo.Control;

class AutoScrollRunnable implements Runnable {
	final JKViewPager pager;

	AutoScrollRunnable(JKViewPager pager) { // 自动滚动线程
		this.pager = pager;
	}

	@Override
	public void run() {
		// Polls every 40 ms until interrupted; the page change goes through the handler so this
		// thread never touches the view.
		while(true) {
			try {
				Thread.sleep(40);
			} catch(InterruptedException e) {
				// An interrupt stops the auto-scroll thread.
				return;
			}

			long currentMillis = System.currentTimeMillis();

			if(pager.autoScrolling && currentMillis >= pager.lastInteractionTime + pager.scrollInterval)
				//如果系统时间超过了用户操作的时间点
				//就滚动到下一页
				pager.handler.sendEmptyMessage(0);
		}
	}
}
