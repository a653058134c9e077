package com.talbelix.disaster.mobile.village.host;

import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import standin.StandInServer;

/** A test of a job from the app's start: the stand-in server runs and Android starts the app. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTest {
	protected StandInServer server;
	protected VillageDisasterApp app;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(StandInServer.PORT);
		app = (VillageDisasterApp) AndroidHost.start();
	}

	@After
	public void stop() {
		server.stop();
	}
}
