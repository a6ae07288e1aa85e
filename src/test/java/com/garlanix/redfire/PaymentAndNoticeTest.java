/*
 * Robolectric tests of the game's payment activity, its alarm receiver and its notice service,
 * each starting from GameHarness.newProcess(). The payment test polls the main looper until
 * PayActivity finishes and checks the result it hands back. The receiver test checks that only one
 * broadcast action starts TService. The service test advances TService's counter by idling the
 * main looper for set spans, and captures System.out to see a pushed message printed.
 */
package com.garlanix.redfire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import mp.MpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PaymentAndNoticeTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() {
		GameHarness.newProcess();
	}

	@Test
	public void payActivityEnablesTheBroadcastAndCompletesThePaymentUnpaid() throws InterruptedException {
		Intent start = new Intent(app, PayActivity.class).putExtra("SERVICE_ID", "s1").putExtra("APP_SECRET", "secret");
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, start).setup().get();
		assertTrue(MpUtils.isPaymentBroadcastEnabled(pay));
		// Polls at most 500 times, 10 ms apart (about 5 s in all), and stops as soon as the
		// activity is finishing; sleeping lets other threads advance, and idleMain runs whatever
		// was posted to the main looper meanwhile.
		for (int i = 0; i < 500 && !pay.isFinishing(); i++) {
			Thread.sleep(10);
			GameHarness.idleMain();
		}
		assertTrue(pay.isFinishing());
		// An unpaid end gives RESULT_CANCELED with billing_status 3; the default 0 in getIntExtra
		// keeps a missing extra from passing.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
		assertEquals(3, shadowOf(pay).getResultIntent().getIntExtra("billing_status", 0));
	}

	@Test
	public void onlyTheAlarmBroadcastStartsTService() {
		// An unrelated action must start no service, so the later check proves the receiver
		// filters on AlarmClockReceiver.ACTION.
		app.sendBroadcast(new Intent("another.action"));
		GameHarness.idleMain();
		assertNull(shadowOf(app).getNextStartedService());
		app.sendBroadcast(new Intent(AlarmClockReceiver.ACTION));
		GameHarness.idleMain();
		assertEquals(TService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void tServiceCountsSecondsWhileStartedAndPrintsPushedMessages() {
		// startCommand(0, 1) passes flags 0 and start id 1; 3000 ms of looper time gives an
		// intCounter of 3, one per second, and after destroy 2000 more ms leave it at 3, so
		// counting stops with the service.
		ServiceController<TService> started = Robolectric.buildService(TService.class).create().startCommand(0, 1);
		GameHarness.idleMainFor(3000);
		assertEquals(3, (int) ReflectionHelpers.getField(started.get(), "intCounter"));
		started.destroy();
		GameHarness.idleMainFor(2000);
		assertEquals(3, (int) ReflectionHelpers.getField(started.get(), "intCounter"));

		// System.out is swapped for a buffer so the printed message can be checked, and restored
		// in finally so a failure doesn't leave later tests printing into it.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			TService.pushMsg("build", "Your barracks are ready", 60);
			GameHarness.idleMain();
		} finally {
			System.setOut(out);
		}
		// Only the message text is checked, not the other two arguments.
		assertTrue(printed.toString().contains("Your barracks are ready"));
	}
}
