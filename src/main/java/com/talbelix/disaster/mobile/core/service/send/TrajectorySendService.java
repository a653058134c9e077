/*
 * A bound Android service that uploads trajectory data on a repeating schedule. Clients bind,
 * receive a LocalBinder, and call onSend with a rate and a GET or POST listener. Each call starts
 * its own Timer. On each tick the code checks that a user is logged in, then either sends over the
 * network or, if offline and BeiDou is enabled, sends a short message. Every outcome goes back
 * through the listener's success or failure callbacks. All Timers and tasks are kept in lists so
 * that onStop, and onDestroy through it, can cancel them.
 */
package com.talbelix.disaster.mobile.core.service.send;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;

import com.garvozo.bdservice.IBDService;
import com.talbelix.disaster.mobile.core.constants.SuperConstants;
import com.talbelix.disaster.mobile.core.listener.IRestfulListener;
import com.talbelix.disaster.mobile.utils.NetworkUtil;
import com.talbelix.disaster.mobile.utils.RestfulUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轨迹数据发送服务
 */
public class TrajectorySendService extends Service {

	public static final String ACTION = "com.talbelix.disaster.mobile.core.service.send.TrajectorySendService";

	protected static final String TAG = "TrajectorySendService";

	//主要是LocalBinder实现了上述接口，因此内部类的属性方法根据具体内容进行改动
	private final IBinder mBinder = new LocalBinder();

	/**
	 * Holds every task scheduled by either onSend overload, so that onStop can reach them later.
	 */
	private List<TimerTask> timerTasks = new ArrayList<>();
	/** The Timers that run the tasks; onStop cancels them so that their threads end. */
	private List<Timer> timers = new ArrayList<>();

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same binder, so all clients drive and stop this one instance's
		// timers.
		return mBinder;
	}

	/**
	 * Class used for the client Binder.  Because we know this service always
	 * runs in the same process as its clients, we don't need to deal with IPC.
	 */
	public class LocalBinder extends Binder implements ITrajectorySendService {

		/**
		 * Returns the enclosing service, which all binder calls forward to.
		 */
		TrajectorySendService getService() {
			// Return this instance of LocalService so clients can call public methods
			return TrajectorySendService.this;
		}

		public void onSend(int rate, IGetTrajectoryListener listener) {
			// The deprecated two-argument forms always pass enableBD as true.
			onSend(rate, true, listener);
		}

		//没用的方法设置为空方法
		@Override
		public void onSend(IRestfulListener.IOnGetCallbackListener listener) { }

		@Override
		public void onSend(int rate, boolean enableBD, IGetTrajectoryListener listener) {
			getService().onSend(rate, enableBD, listener);
		}

		public void onSend(int rate, IPostTrajectoryListener listener) {
			onSend(rate, true, listener);
		}

		//没用的方法设置为空方法
		@Override
		public void onSend(IRestfulListener.IOnPostCallbackListener listener) { }

		@Override
		public void onSend(int rate, boolean enableBD, IPostTrajectoryListener listener) {
			getService().onSend(rate, enableBD, listener);
		}

		@Override
		public void onStop() {
			getService().onStop();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(TAG, "轨迹上传服务[TrajectorySendService]...");
	}

	@Override
	public void onDestroy() {
		// Cancelling first stops the timer threads. Without it they would keep firing uploads
		// after the service is gone.
		onStop();
		super.onDestroy();
		Log.d(TAG, "轨迹上传服务[TrajectorySendService]...");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Starting the service does no work of its own; uploads begin only through onSend on the
		// binder.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 轨迹
	 *
	 * @param rate 上传频率
	 */
	@Deprecated
	public void onSend(int rate, ITrajectorySendService.IGetTrajectoryListener listener) {
		onSend(rate, true, listener);
	}

	/**
	 * 轨迹GET
	 *
	 * @param rate 上传频率
	 */
	public void onSend(int rate, boolean enableBD, ITrajectorySendService.IGetTrajectoryListener listener) {
		Log.d(TAG, "开始执行轨迹上传...");
		// Each call creates a separate Timer with its own background thread. Several uploads can
		// therefore run at once with different rates, and the network call happens off the main
		// thread.
		Timer mTimer = new Timer();
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run() {
				onGetSend(enableBD, listener);
			}
		};
		// With rate 30000, the first upload runs 30 s after this call and then every 30 s. A rate
		// of zero or less makes Timer throw IllegalArgumentException.
		mTimer.schedule(mTimerTask, rate, rate);

		//保存任务，用于停止
		timerTasks.add(mTimerTask);
		timers.add(mTimer);
	}

	/**
	 * 轨迹POST
	 *
	 * @param rate 上传频率
	 */
	@Deprecated
	public void onSend(int rate, ITrajectorySendService.IPostTrajectoryListener listener) {
		onSend(rate, true, listener);
	}

	/**
	 * 轨迹POST
	 *
	 * @param rate 上传频率
	 */
	public void onSend(int rate, boolean enableBD, ITrajectorySendService.IPostTrajectoryListener listener) {
		Log.d(TAG, "开始执行轨迹上传...");
		Timer mTimer = new Timer();
		TimerTask mTimerTask = new TimerTask() {
			@Override
			public void run() {
				onPostSend(enableBD, listener);
			}
		};
		// Same schedule as the GET form: the first run comes after one rate interval, then one run
		// per interval.
		mTimer.schedule(mTimerTask, rate, rate);

		//保存任务，用于停止
		timerTasks.add(mTimerTask);
		timers.add(mTimer);
	}


	/**
	 * 停止上传
	 */
	public void onStop() {
		// Tasks are cancelled before their Timers. Timer.cancel ends the thread, but a task that
		// is already running finishes its current upload.
		for (TimerTask timerTask : timerTasks) {
			timerTask.cancel();
		}
		for (Timer timer : timers) {
			timer.cancel();
		}
	}

	/**
	 * 轨迹GET
	 */
	protected void onGetSend(boolean mEnableBD, ITrajectorySendService.IGetTrajectoryListener listener) {
		//用户未登陆，不发送
		if (listener.getDisasterApp().getCurrentUser() != null) {
			// Login is checked again on every tick, so a user who logs in or out between ticks
			// changes what the next tick does.
			exeGetSend(mEnableBD, listener);
		} else {
			Log.d(TAG, "没有用户信息，不进行发送轨迹信息！");
			// While nobody is logged in, this failure is reported once per tick, for example every
			// 30 s at rate 30000.
			listener.failure(SuperConstants.ACTION_FAILURE, "没有用户信息，不进行发送轨迹信息！");
		}
	}

	/**
	 * 执行轨迹发送
	 *
	 * @param mEnableBD 是否启用北斗
	 */
	public static void exeGetSend(boolean mEnableBD, ITrajectorySendService.IGetTrajectoryListener listener) {
		//判断是否有互联网
		boolean hasNet = NetworkUtil.isNetworkAvailable(listener.getContext());
		// The network takes priority. Offline with mEnableBD false, no send happens and no
		// callback fires.
		if (hasNet) {
			//如果有网络则使用网络发送
			exeNWGetSend(listener);
		} else {
			//如果无网络，判断是否开启发北斗
			if (mEnableBD) {
				//使用北斗发送短报文
				exeBDShortMessageSend(listener);
			}
		}
		//如果北斗未开启则无法发送
	}

	/**
	 * 互联网轨迹发送
	 */
	public static <R> void exeNWGetSend(IRestfulListener.IOnGetCallbackListener listener) {
		try {
			// This is a blocking GET on the listener's URL; the response string is passed
			// unchanged to success.
			String result = RestfulUtil.getCallRestful(listener.getUrl());
			listener.success(SuperConstants.ACTION_SUCCESS, "网络轨迹发送成功！", result);
		} catch (NetworkOnMainThreadException ex) {
			// This exception occurs only if the call is made on the main thread. The scheduled
			// path runs on a Timer thread, but this public static method can be called from
			// elsewhere.
			listener.failure(SuperConstants.ACTION_FAILURE, "网络原因：轨迹发送失败！" + ex.getMessage());
		} catch (Exception ex) {
			// Catching everything keeps exceptions out of the TimerTask. An uncaught exception
			// there would end the Timer thread and stop all later uploads.
			listener.failure(SuperConstants.ACTION_FAILURE, "未知原因：轨迹发送失败！" + ex.getMessage());
		}
	}

	/**
	 * 轨迹POST
	 */
	protected void onPostSend(boolean mEnableBD, ITrajectorySendService.IPostTrajectoryListener listener) {
		//用户未登陆，不发送
		if (listener.getDisasterApp().getCurrentUser() != null) {
			exePostSend(mEnableBD, listener);
		} else {
			Log.d(TAG, "没有用户信息，不进行发送轨迹信息！");
			listener.failure(SuperConstants.ACTION_FAILURE, "没有用户信息，不进行发送轨迹信息！");
		}
	}

	/**
	 * 执行轨迹发送
	 *
	 * @param mEnableBD 是否启用北斗
	 */
	public static void exePostSend(boolean mEnableBD, ITrajectorySendService.IPostTrajectoryListener listener) {
		//判断是否有互联网
		boolean hasNet = NetworkUtil.isNetworkAvailable(listener.getContext());
		// This follows the same branching as exeGetSend, with POST used for the network path.
		if (hasNet) {
			//如果有网络则使用网络发送
			exeNWPostSend(listener);
		} else {
			//如果无网络，判断是否开启发北斗
			if (mEnableBD) {
				//使用北斗发送短报文
				exeBDShortMessageSend(listener);
			}
		}
		//如果北斗未开启则无法发送
	}

	/**
	 * 互联网轨迹发送
	 */
	public static <R> void exeNWPostSend(IRestfulListener.IOnPostCallbackListener listener) {
		try {
			// The listener provides both the URL and the request parameters for the POST.
			String result = RestfulUtil.postCallRestful(listener.getUrl(), listener.getParams());
			listener.success(SuperConstants.ACTION_SUCCESS, "网络轨迹发送成功！", result);
		} catch (NetworkOnMainThreadException ex) {
			listener.failure(SuperConstants.ACTION_FAILURE, "网络原因：轨迹发送失败！" + ex.getMessage());
		} catch (Exception ex) {
			listener.failure(SuperConstants.ACTION_FAILURE, "未知原因：轨迹发送失败！" + ex.getMessage());
		}
	}

	/**
	 * 北斗短报文发送
	 */
	private static void exeBDShortMessageSend(ITrajectorySendService.ITrajectoryListener listener) {
		try {
			IBDService bdService = listener.getDisasterApp().getBdService();
			// A null service means the app has no BeiDou service available, so the send ends with
			// a failure.
			if (bdService == null) {
				listener.failure(SuperConstants.ACTION_FAILURE, "短报文发送失败：无法获取北斗服务！");
				return;
			}
			// The first element of getBDICInfo is used as the card number; zero is treated as no
			// card.
			int BDICNum = bdService.getBDICInfo()[0];
			if (BDICNum == 0) {
				listener.failure(SuperConstants.ACTION_FAILURE, "短报文发送失败：无法获取北斗卡号！");
				return;
			}
			// The listener builds the message text and may query bdService while doing so.
			String shortMessage = listener.getShortMessage(bdService);
			boolean result = bdService.sendTXSQ(BDICNum, shortMessage, 2);
			if (result) {
				// There is no response body for a short message, so the result is null.
				listener.success(SuperConstants.ACTION_SUCCESS, "短报文发送成功！", null);
			} else {
				listener.failure(SuperConstants.ACTION_FAILURE, "短报文发送失败！");
			}
		} catch (RemoteException ex) {
			// RemoteException from the BeiDou service calls becomes a failure callback carrying
			// the exception message.
			listener.failure(SuperConstants.ACTION_FAILURE, "短报文发送失败：" + ex.getMessage());
		}
	}
}
