package com.talbelix.disaster.mobile.village.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.app.IntentService;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talbelix.disaster.mobile.core.app.DisasterApp;
import com.talbelix.disaster.mobile.core.service.send.TrajectorySendService;
import com.talbelix.disaster.mobile.village.service.beidou.BeidouService;
import com.talbelix.disaster.mobile.village.service.location.GpsLocationService;
import com.talbelix.disaster.mobile.village.service.location.NetworkLocationService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import standin.BeidouServiceApp;
import standin.BeidouTerminal;

/**
 * Android's part, played for the tests and the start example: mounted storage, the permissions a
 * person grants, the camera app, the runs of started services and the binders of the app's own
 * services, taken from the services' own onBind. The test class must carry
 * @LazyApplication(LazyLoad.ON), so that the binders are known before the application binds its
 * services in onCreate.
 */
public class AndroidHost {
	static final String PACKAGE = "com.talbelix.disaster.mobile.village";

	public static Application start() throws Exception {
		return start(null);
	}

	/**
	 * Starts the app; with a Beidou service app, that other app is installed first, registered for
	 * its action, and binds to its own binder.
	 */
	@SuppressWarnings("unchecked")
	public static Application start(BeidouServiceApp beidouApp) throws Exception {
		List<Service> services = new ArrayList<Service>();
		List<Intent> intents = new ArrayList<Intent>();
		Method bind = ShadowInstrumentation.class.getDeclaredMethod("setComponentNameAndServiceForBindServiceForIntent",
				Intent.class, ComponentName.class, IBinder.class);
		bind.setAccessible(true);
		// A new process: the binding of the external Beidou service that the app keeps statically
		// starts empty.
		Field bdService = DisasterApp.class.getDeclaredField("bdService");
		bdService.setAccessible(true);
		bdService.set(null, null);
		InstalledApps.beidouApp = null;
		if (beidouApp != null) {
			InstalledApps.beidouApp = new ComponentName("com.garvozo.bdservice", BeidouServiceApp.class.getName());
			Intent intent = new Intent(BeidouServiceApp.ACTION).setComponent(InstalledApps.beidouApp);
			bind.invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()), intent, InstalledApps.beidouApp,
					beidouApp.onBind(intent));
		}
		// BeidouService comes last: loading its class (a Bluetooth adapter in a static field) creates
		// the application.
		for (Class<? extends Service> type : new Class[] { GpsLocationService.class, NetworkLocationService.class,
				TrajectorySendService.class, BeidouService.class }) {
			Service service = type.newInstance();
			Intent intent = new Intent().setClassName(PACKAGE, type.getName());
			bind.invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()), intent, intent.getComponent(),
					service.onBind(intent));
			services.add(service);
			intents.add(intent);
		}
		Application app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
		// Every service is attached and created before the main looper runs the connections that
		// the application queued: each controller's create() would run them right after its own.
		for (int i = 0; i < services.size(); i++) {
			ServiceController.of(services.get(i), intents.get(i));
			services.get(i).onCreate();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return app;
	}

	/**
	 * The camera app: takes the capture the activity asked for, writes a real small JPEG of the
	 * given colour into the file the intent names, and returns OK.
	 */
	public static void takePhoto(Activity activity, int rgb) throws Exception {
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction())) {
			throw new AssertionError("not a camera request: " + capture);
		}
		File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		writeJpeg(file, rgb);
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A real image file on the device, 64 by 48 pixels of one colour. */
	public static void writeJpeg(File file, int rgb) throws Exception {
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		file.getParentFile().mkdirs();
		ImageIO.write(image, "jpg", file);
	}

	/** The other apps on the device: the Beidou service app, when the test's device has it. */
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class InstalledApps extends ShadowApplicationPackageManager {
		static ComponentName beidouApp;

		@Implementation
		@Override
		protected List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
			if (beidouApp == null || !BeidouServiceApp.ACTION.equals(intent.getAction())) {
				return super.queryIntentServices(intent, flags);
			}
			ResolveInfo service = new ResolveInfo();
			service.serviceInfo = new ServiceInfo();
			service.serviceInfo.packageName = beidouApp.getPackageName();
			service.serviceInfo.name = beidouApp.getClassName();
			return Collections.singletonList(service);
		}
	}

	/**
	 * Pairs a Bluetooth device of the given name whose RFCOMM link is the terminal's side; with no
	 * terminal, the device is switched off and its link can't be opened.
	 */
	public static BluetoothDevice pair(String name, BeidouTerminal terminal) {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:15:83:00:00:07");
		shadowOf(device).setName(name);
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
		PairedDevice.terminal = terminal;
		return device;
	}

	/** A paired device's RFCOMM socket: its streams are joined to the paired terminal's. */
	@Implements(BluetoothDevice.class)
	public static class PairedDevice extends ShadowBluetoothDevice {
		static BeidouTerminal terminal;

		@Implementation
		protected BluetoothSocket createRfcommSocket(int channel) throws IOException {
			BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
			ShadowBluetoothSocket link = Shadow.extract(socket);
			if (terminal == null) {
				socket.close();
			} else {
				terminal.attach(link.getOutputStreamSink(), link.getInputStreamFeeder());
			}
			return socket;
		}
	}

	/** Runs each intent service that the app has started since, as Android would: in turn. */
	@SuppressWarnings("unchecked")
	public static void runStartedServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			Class<?> type = Class.forName(intent.getComponent().getClassName());
			if (IntentService.class.isAssignableFrom(type)) {
				// The service gets its own copy of the extras, as a start through the system gives.
				Parcel parcel = Parcel.obtain();
				intent.writeToParcel(parcel, 0);
				parcel.setDataPosition(0);
				Intent delivered = Intent.CREATOR.createFromParcel(parcel);
				parcel.recycle();
				Robolectric.buildIntentService((Class<? extends IntentService>) type, delivered).create().handleIntent();
			}
		}
	}

	/** Runs the main looper until the condition holds, as the app's background threads answer. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("condition not reached");
	}
}
