package jp.co.evsato.dot_ranger_free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.ServerManagedPolicy;

public final class LicensingUtil {
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0 };

	private static final String TAG = "LVLVerify";
	/**
	 * Both strings are read from Global.mainActivity when the class is first loaded, so that
	 * activity must already be set before any method here is called.
	 */
	private static String sDialogTitle = Global.mainActivity.getResources()
			.getString(R.string.LVLAlertTitle);
	private static String sDialogMessage = Global.mainActivity.getResources()
			.getString(R.string.LVLAlertMessage);

	private LicensingUtil() {
		// Utility class; don't instantiate it.
	}

	public static AlertDialog createAlertDialog(final Context context) {
		// display error dialog
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(sDialogTitle);
		alertDialogBuilder.setMessage(sDialogMessage);
		// With cancel disabled and no other button, the dialog can only be closed through the
		// positive button, which exits the process.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("\ufffd\uff7dn\ufffd\uff7dj",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(-1);
					}
				});
		return alertDialogBuilder.create();
	}

	public static LicenseChecker createLisenceChecker(final Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new LicenseChecker(
            context, new ServerManagedPolicy(context,
                new AESObfuscator(SALT, context.getPackageName(), deviceId)),
            						BASE64_PUBLIC_KEY);
	}
	
	// Writes the licensing cache explicitly.
	public static void createLicensingCache(final Context context){
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		ServerManagedPolicy.createLicensingCache (
				context,
				new AESObfuscator(SALT, context.getPackageName(), deviceId)
		);
	}
	
}
