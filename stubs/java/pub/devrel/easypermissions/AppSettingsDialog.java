// Stand-in for the EasyPermissions 1.x library (not served here): dialog sending the user to this
// app's system settings screen (result arrives with DEFAULT_SETTINGS_REQ_CODE).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final String title, rationale, positiveButton, negativeButton;

    private AppSettingsDialog(Builder builder) {
        activity = builder.activity;
        title = builder.title != null ? builder.title : "Permissions Required";
        rationale = builder.rationale != null ? builder.rationale
                : "This app may not work correctly without the requested permissions. "
                + "Open the app settings screen to modify app permissions.";
        positiveButton = builder.positiveButton != null ? builder.positiveButton : activity.getString(android.R.string.ok);
        negativeButton = builder.negativeButton != null ? builder.negativeButton : activity.getString(android.R.string.cancel);
    }

    public void show() {
        // The library shows this dialog from its own holder activity, so the caller's
        // onActivityResult gets DEFAULT_SETTINGS_REQ_CODE even on cancel. The stub shows it on the
        // given activity, and the negative button only closes it, with no result.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)),
                        DEFAULT_SETTINGS_REQ_CODE))
                .setNegativeButton(negativeButton, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        private String title, rationale, positiveButton, negativeButton;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
