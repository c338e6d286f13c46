/*
 * Starts the host stand-in (LockScreenHost) under Robolectric, which plays the Android runtime
 * here, and prints what the lock screen shows.
 */
package host;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public final class Start {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void show() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockScreenHost.class)
				.putExtra("call", 3).putExtra("sms", 1);
		LockScreenHost host = Robolectric.buildActivity(LockScreenHost.class, intent).setup()
				.get();
		ViewGroup screen = host.lockScreen;
		System.out.println("Lock screen " + screen.getWidth() + " x " + screen.getHeight());
		for (int i = 0; i < screen.getChildCount(); i++) {
			View tile = screen.getChildAt(i);
			StringBuilder line = new StringBuilder(tile.getClass().getSimpleName() + " at "
					+ tile.getLeft() + "," + tile.getTop() + " " + tile.getWidth() + " x "
					+ tile.getHeight() + ":");
			texts(tile, line);
			System.out.println("  " + line);
		}
	}

	private static void texts(View view, StringBuilder line) {
		if (view instanceof TextView) {
			line.append(" [").append(((TextView) view).getText().toString().replace('\n', ' '))
					.append(']');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), line);
			}
		}
	}
}
